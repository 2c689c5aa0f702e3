package utils;

import android.content.Context;

import bio.group.AppDelegate;
import bio.group.BO1GCMIntentService;

import com.google.android.gcm.GCMRegistrar;

/**
 * The device's push (GCM) registration id. While the device has none, getPushId asks GCM to
 * register it; the id then reaches BO1GCMIntentService.onRegistered, which sends it to the server.
 */
public class PushManager
{
	private static PushManager instance;

	public static PushManager getInstance()
	{
		if( instance == null )
		{
			instance = new PushManager();
		}
		return instance;
	}

	/** The stored registration id, or an empty string while there is none. */
	public String getPushId()
	{
		Context context = AppDelegate.getContext();
		String pushId = GCMRegistrar.getRegistrationId( context );
		if( pushId.length() == 0 )
		{
			GCMRegistrar.register( context, BO1GCMIntentService.senderId );
		}
		return pushId;
	}
}
