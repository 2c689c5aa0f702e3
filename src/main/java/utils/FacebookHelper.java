package utils;

import android.os.Bundle;

import bio.group.AppDelegate;
import bio.group.GameController;
import bio.group.UserData;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

/**
 * Facebook for the game: sign-in, which logs in to the game server with the Facebook access token,
 * the app-requests (invite) dialog and publishing a picture. The sign-in's result comes back
 * through AppDelegate.onActivityResult to the active session.
 */
public class FacebookHelper
{
	private static FacebookHelper instance;

	/** A picture to publish once the sign-in that publishFeed started has opened the session. */
	private Bundle pendingFeed;

	public static FacebookHelper getInstance()
	{
		if( instance == null )
		{
			instance = new FacebookHelper();
		}
		return instance;
	}

	/**
	 * Signs in with Facebook; once the session is open, request 1 logs in to the game server with
	 * the access token as the password of an external login.
	 */
	public void login()
	{
		Session.openActiveSession( AppDelegate.getInstance(), true, new Session.StatusCallback()
		{
			public void call( Session session, SessionState state, Exception exception )
			{
				if( state.isOpened() )
				{
					loginToServer( session );
				}
			}
		} );
	}

	/** Signs the game account in with Facebook: the same sign-in as login. */
	public void signAccoutWithFacebook()
	{
		login();
	}

	/** Opens the app-requests dialog; no sign-in is needed for it. */
	public void inviteFriendNoLogin()
	{
		new WebDialog.RequestsDialogBuilder( AppDelegate.getInstance(), Session.getActiveSession(), new Bundle() )
			.build().show();
	}

	/** Publishes the picture with its text and link; signs in first when no session is open. */
	public void publishFeed( String text, String link, byte[] image )
	{
		Bundle feed = new Bundle();
		feed.putString( "message", text );
		feed.putString( "link", link );
		feed.putByteArray( "picture", image );
		Session session = Session.getActiveSession();
		if( session != null && session.isOpened() )
		{
			publish( session, feed );
			return;
		}
		pendingFeed = feed;
		Session.openActiveSession( AppDelegate.getInstance(), true, new Session.StatusCallback()
		{
			public void call( Session session, SessionState state, Exception exception )
			{
				if( state.isOpened() && pendingFeed != null )
				{
					publish( session, pendingFeed );
				}
				pendingFeed = null;
			}
		} );
	}

	private void publish( Session session, Bundle feed )
	{
		new Request( session, "me/photos", feed, HttpMethod.POST ).executeAsync();
	}

	private void loginToServer( Session session )
	{
		UserData user = GameController.userData;
		user.password = session.getAccessToken();
		user.loginMode = 0;
		user.externalLogin = true;
		user.quickLogin = false;
		user.loginStep = 0;
		user.isLoggingIn = true;
		GameController.c_request( GameController.currentScreen, 1, true, null );
	}
}
