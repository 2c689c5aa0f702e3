// Stand-in for the Facebook Android SDK 3.x: com.facebook.SessionState, the states of a sign-in.
package com.facebook;

public enum SessionState
{
	CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened()
	{
		return this == OPENED;
	}
}
