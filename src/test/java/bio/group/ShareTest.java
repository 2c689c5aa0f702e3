package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import codec.StringDecoder;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A picture of the screen; saving a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest
{
	private AppDelegate app;

	@Before
	public void start()
	{
		z.a.h.c_2.reset();
		app = Robolectric.buildActivity( AppDelegate.class ).setup().get();
	}

	@Test
	public void screenPicturesHaveTheScreenSize()
	{
		View view = new View( app );
		view.measure( View.MeasureSpec.makeMeasureSpec( 8, View.MeasureSpec.EXACTLY ),
			View.MeasureSpec.makeMeasureSpec( 6, View.MeasureSpec.EXACTLY ) );
		Bitmap shot = GameController.captureScreen( view );
		assertEquals( 8, shot.getWidth() );
		assertEquals( 6, shot.getHeight() );

		Bitmap screen = GameController.getScreen();
		assertNotNull( screen );
		assertEquals( (int) z.a.h.c_2.sharedDirector().winSize().a, screen.getWidth() );
	}

	@Test
	public void savedPictureIsWrittenAsPng() throws Exception
	{
		PhotoViewer.clearInstance();
		PhotoViewer.getInstance().saveBitmap( Bitmap.createBitmap( 3, 3, Bitmap.Config.ARGB_8888 ) );
		// a second photo of the same owner gets its own file
		PhotoViewer.getInstance().photoId = 7;
		PhotoViewer.getInstance().saveBitmap( Bitmap.createBitmap( 3, 3, Bitmap.Config.ARGB_8888 ) );

		StringDecoder codec = StringDecoder.getInstance();
		String name = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ codec.decode( "aiogOzRfNyoIHDcPTA==" ) + codec.decode( "J188" );
		File saved = new File( name + 0 + codec.decode( "ax4NFQ==" ) );
		assertTrue( saved.exists() );
		File second = new File( name + 7 + codec.decode( "ax4NFQ==" ) );
		assertTrue( second.exists() );
		second.delete();
		byte[] head = new byte[4];
		FileInputStream in = new FileInputStream( saved );
		in.read( head );
		in.close();
		assertEquals( (byte) 0x89, head[0] );
		assertEquals( 'P', head[1] );
		saved.delete();
	}
}
