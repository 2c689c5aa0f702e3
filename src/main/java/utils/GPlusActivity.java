package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import bio.group.GameController;

/**
 * Shares GameController.gplusText through the Google+ app, then closes. Without that app nothing
 * is shared.
 */
public class GPlusActivity extends Activity
{
	/** The package of the Google+ app, which receives the shared text. */
	static final String GPLUS_PACKAGE = "com.google.android.apps.plus";

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		Intent share = new Intent( Intent.ACTION_SEND );
		share.setType( "text/plain" );
		share.putExtra( Intent.EXTRA_TEXT, GameController.gplusText );
		share.setPackage( GPLUS_PACKAGE );
		try
		{
			startActivity( share );
		}
		catch( ActivityNotFoundException e )
		{
		}
		finish();
	}
}
