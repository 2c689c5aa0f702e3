package bio.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The "learn more" button of AppDelegate's notice dialogs: opens the help page.
 */
class InterstitialListener implements DialogInterface.OnClickListener
{
	final AppDelegate owner;

	final Uri helpUrl;

	InterstitialListener( AppDelegate owner, Uri helpUrl )
	{
		this.owner = owner;
		this.helpUrl = helpUrl;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		owner.startActivity( new Intent( Intent.ACTION_VIEW, helpUrl ) );
	}
}
