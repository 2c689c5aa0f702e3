// Stand-in for the Facebook Android SDK 3.x: com.facebook.Settings. This machine has no Facebook
// service; sdkInitialize only notes that the SDK was set up.
package com.facebook;

import android.content.Context;

public final class Settings
{
	private static boolean initialized;

	public static void sdkInitialize( Context context )
	{
		initialized = true;
	}

	public static boolean isInitialized()
	{
		return initialized;
	}
}
