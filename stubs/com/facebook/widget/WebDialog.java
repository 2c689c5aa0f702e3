// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.WebDialog (the app-requests
// dialog). There is no Facebook web page here: show() only records the dialog as the last one
// shown, with its action and parameters, and shows nothing.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

public class WebDialog
{
	private static WebDialog lastShown;

	private final String action;

	private final Bundle parameters;

	WebDialog( String action, Bundle parameters )
	{
		this.action = action;
		this.parameters = parameters;
	}

	public void show()
	{
		lastShown = this;
	}

	public static WebDialog getLastShown()
	{
		return lastShown;
	}

	public String getAction()
	{
		return action;
	}

	public Bundle getParameters()
	{
		return parameters;
	}

	public static class RequestsDialogBuilder
	{
		private final Bundle parameters;

		public RequestsDialogBuilder( Context context, Session session, Bundle parameters )
		{
			this.parameters = parameters == null ? new Bundle() : parameters;
		}

		public WebDialog build()
		{
			return new WebDialog( "apprequests", parameters );
		}
	}
}
