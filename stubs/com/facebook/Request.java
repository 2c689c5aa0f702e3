// Stand-in for the Facebook Android SDK 3.x: com.facebook.Request (a Graph API call). No Facebook
// server is asked: executeAsync only records the request as the last one sent.
package com.facebook;

import android.os.Bundle;

public class Request
{
	private static Request lastSent;

	private final Session session;

	private final String graphPath;

	private final Bundle parameters;

	private final HttpMethod httpMethod;

	public Request( Session session, String graphPath, Bundle parameters, HttpMethod httpMethod )
	{
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.httpMethod = httpMethod;
	}

	public void executeAsync()
	{
		lastSent = this;
	}

	public static Request getLastSent()
	{
		return lastSent;
	}

	public Session getSession()
	{
		return session;
	}

	public String getGraphPath()
	{
		return graphPath;
	}

	public Bundle getParameters()
	{
		return parameters;
	}

	public HttpMethod getHttpMethod()
	{
		return httpMethod;
	}
}
