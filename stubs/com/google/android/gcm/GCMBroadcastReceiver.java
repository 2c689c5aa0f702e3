// Stand-in for the legacy GCM client helper (gcm.jar): com.google.android.gcm.GCMBroadcastReceiver.
// It hands each push intent it receives to the app's own service that handles that action (the
// manifest gives the service the same intent filter).
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive( Context context, Intent intent )
	{
		Intent service = new Intent( intent );
		service.setComponent( null );
		service.setPackage( context.getPackageName() );
		context.startService( service );
	}
}
