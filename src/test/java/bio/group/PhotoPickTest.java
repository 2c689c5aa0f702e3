package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import codec.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import album.SocialHarness;

/**
 * A camera shot (result 2) and a gallery pick (result 1) reach the profile panel that asked, as
 * JPEG, and go up as its avatar upload: request 59 with the length, then the bytes. The panel's
 * menu starts them for an account whose login answer gave flag 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickTest
{
	@Rule
	public final SocialHarness harness = new SocialHarness();

	/** The profile panel's avatar menu, its entry chosen, by a player with flag 1. */
	private void chooseAvatarSource( int entry ) throws Exception
	{
		harness.signIn( 1 );
		spinner.OptionMenu menu = new spinner.OptionMenu( "avatar" );
		menu.selectedId = entry;
		UserInfoPanel.getInstance().onOptionMenuAccount( menu );
	}

	/** The upload's two frames: the request with the length, then the JPEG bytes. */
	private void assertJpegUploaded() throws Exception
	{
		harness.server.waitFor( "0 ", 5000 );
		List<String> received = harness.server.getReceived();
		String request = received.get( received.size() - 2 );
		String data = received.get( received.size() - 1 );
		assertTrue( data, data.startsWith( "0 a:ffd8" ) );
		assertEquals( "59 b:0 i:" + ( data.length() - "0 a:".length() ) / 2, request );
	}

	@Test
	public void cameraShotIsUploadedByTheScreenThatAsked() throws Exception
	{
		chooseAvatarSource( 2 );

		AppDelegate app = AppDelegate.getInstance();
		ShadowActivity.IntentForResult shot = shadowOf( app ).getNextStartedActivityForResult();
		assertEquals( 2, shot.requestCode );
		Bitmap thumbnail = Bitmap.createBitmap( 4, 3, Bitmap.Config.ARGB_8888 );
		shadowOf( app ).receiveResult( shot.intent, Activity.RESULT_OK,
			new Intent().putExtra( StringDecoder.getInstance().decode( "IQ8XEw==" ), thumbnail ) );

		assertJpegUploaded();
	}

	@Test
	public void galleryPickIsUploadedByTheScreenThatAsked() throws Exception
	{
		File picture = File.createTempFile( "pick", ".png" );
		picture.deleteOnExit();
		FileOutputStream out = new FileOutputStream( picture );
		Bitmap.createBitmap( 5, 5, Bitmap.Config.ARGB_8888 ).compress( Bitmap.CompressFormat.PNG, 100, out );
		out.close();

		chooseAvatarSource( 3 );

		AppDelegate app = AppDelegate.getInstance();
		ShadowActivity.IntentForResult pick = shadowOf( app ).getNextStartedActivityForResult();
		assertEquals( 1, pick.requestCode );
		assertEquals( Intent.ACTION_CHOOSER, pick.intent.getAction() );
		shadowOf( app ).receiveResult( pick.intent, Activity.RESULT_OK, new Intent().setData( Uri.fromFile( picture ) ) );

		assertJpegUploaded();
	}
}
