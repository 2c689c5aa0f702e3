// Stand-in for the legacy GCM client helper (gcm.jar): com.google.android.gcm.GCMRegistrar. The
// registration id is kept in the app's shared preferences as the helper keeps it. register() would
// ask Google's push service, which this machine lacks, so it sends nothing and no id arrives.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar
{
	private static final String PREFERENCES = "com.google.android.gcm";

	private static final String PROPERTY_REG_ID = "regId";

	private static String[] lastSenderIds;

	public static String getRegistrationId( Context context )
	{
		return prefs( context ).getString( PROPERTY_REG_ID, "" );
	}

	static void setRegistrationId( Context context, String registrationId )
	{
		prefs( context ).edit().putString( PROPERTY_REG_ID, registrationId ).commit();
	}

	public static void register( Context context, String... senderIds )
	{
		lastSenderIds = senderIds;
	}

	public static String[] getLastSenderIds()
	{
		return lastSenderIds;
	}

	private static SharedPreferences prefs( Context context )
	{
		return context.getSharedPreferences( PREFERENCES, Context.MODE_PRIVATE );
	}
}
