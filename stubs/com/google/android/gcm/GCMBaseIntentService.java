// Stand-in for the legacy GCM client helper (gcm.jar): com.google.android.gcm.GCMBaseIntentService.
// It reads the intents that Google's push service sends to the app (REGISTRATION with a
// registration_id, unregistered or error extra; RECEIVE with a message) and calls the matching
// callback, storing the registration id as GCMRegistrar does. No push service runs on this machine.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService
{
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	public static final String EXTRA_REGISTRATION_ID = "registration_id";

	public static final String EXTRA_UNREGISTERED = "unregistered";

	public static final String EXTRA_ERROR = "error";

	private final String[] senderIds;

	protected GCMBaseIntentService( String... senderIds )
	{
		super( "GCMIntentService" );
		this.senderIds = senderIds;
	}

	protected abstract void onRegistered( Context context, String registrationId );

	protected abstract void onUnregistered( Context context, String registrationId );

	protected abstract void onMessage( Context context, Intent intent );

	protected abstract void onError( Context context, String errorId );

	protected boolean onRecoverableError( Context context, String errorId )
	{
		return true;
	}

	@Override
	protected void onHandleIntent( Intent intent )
	{
		if( intent == null )
		{
			return;
		}
		Context context = getApplicationContext();
		String action = intent.getAction();
		if( ACTION_REGISTRATION.equals( action ) )
		{
			String registrationId = intent.getStringExtra( EXTRA_REGISTRATION_ID );
			String error = intent.getStringExtra( EXTRA_ERROR );
			String unregistered = intent.getStringExtra( EXTRA_UNREGISTERED );
			if( registrationId != null )
			{
				GCMRegistrar.setRegistrationId( context, registrationId );
				onRegistered( context, registrationId );
			}
			else if( unregistered != null )
			{
				String old = GCMRegistrar.getRegistrationId( context );
				GCMRegistrar.setRegistrationId( context, "" );
				onUnregistered( context, old );
			}
			else if( error != null )
			{
				if( !onRecoverableError( context, error ) )
				{
					return;
				}
				onError( context, error );
			}
		}
		else if( ACTION_RECEIVE.equals( action ) )
		{
			onMessage( context, intent );
		}
	}
}
