// Stand-in for the Facebook Android SDK 3.x: com.facebook.Session, a plain sign-in. Opening with
// the login UI starts the sign-in activity for a result (request code 0xface); when that result
// comes back to the activity's onActivityResult, a RESULT_OK carrying an access token opens the
// session, anything else closes it, and the status callback hears which. No Facebook server is
// asked.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session
{
	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

	/** The extra of the sign-in result that holds the access token. */
	public static final String EXTRA_ACCESS_TOKEN = "access_token";

	/** The action of the sign-in activity's intent. */
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";

	public interface StatusCallback
	{
		void call( Session session, SessionState state, Exception exception );
	}

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;

	private String accessToken = "";

	private StatusCallback callback;

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public static Session openActiveSession( Activity activity, boolean allowLoginUI, StatusCallback callback )
	{
		if( activeSession != null && activeSession.isOpened() )
		{
			if( callback != null )
			{
				callback.call( activeSession, activeSession.state, null );
			}
			return activeSession;
		}
		Session session = new Session();
		session.callback = callback;
		activeSession = session;
		if( !allowLoginUI )
		{
			return null;
		}
		session.state = SessionState.OPENING;
		activity.startActivityForResult( new Intent( ACTION_LOGIN ), DEFAULT_AUTHORIZE_ACTIVITY_CODE );
		return session;
	}

	public boolean onActivityResult( Activity activity, int requestCode, int resultCode, Intent data )
	{
		if( requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || state != SessionState.OPENING )
		{
			return false;
		}
		String token = data == null ? null : data.getStringExtra( EXTRA_ACCESS_TOKEN );
		if( resultCode == Activity.RESULT_OK && token != null && token.length() > 0 )
		{
			accessToken = token;
			state = SessionState.OPENED;
		}
		else
		{
			state = SessionState.CLOSED_LOGIN_FAILED;
		}
		if( callback != null )
		{
			callback.call( this, state, null );
		}
		return true;
	}

	public boolean isOpened()
	{
		return state.isOpened();
	}

	public SessionState getState()
	{
		return state;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void closeAndClearTokenInformation()
	{
		accessToken = "";
		state = SessionState.CLOSED;
	}
}
