// Stand-in for the Facebook Android SDK 3.x: com.facebook.AppEventsLogger. Nothing is sent; the
// stand-in only counts the app's activations.
package com.facebook;

import android.content.Context;

public class AppEventsLogger
{
	private static int activeCount;

	public static void activateApp( Context context )
	{
		activeCount++;
	}

	public static void deactivateApp( Context context )
	{
		activeCount--;
	}

	public static int getActiveCount()
	{
		return activeCount;
	}
}
