package bio.group;

import codec.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Settings of the client. The game server's host and the address the remote settings
 * (RemoteConfig) are read from point at this machine unless the system properties
 * server.host and config.url say otherwise.
 */
public class AppConfig
{
	public static String defaultResourcePath = StringDecoder.getInstance().decode("");

	public static String serverHost = System.getProperty("server.host", "localhost");

	/**
	 * RemoteConfig resolves its addresses against this one, so a full address is used as it is and
	 * any other name is looked up on this machine.
	 */
	public static URL configUrl = makeUrl(System.getProperty("config.url", "http://localhost:23457/"));

	/**
	 * BO1InstallReferrerReceiver posts the install referrer to its address appended to this one,
	 * on this machine unless the system property referrer.url says otherwise.
	 */
	public static String referrerUrl = System.getProperty("referrer.url", "http://localhost:23457/");

	static URL makeUrl( String address )
	{
		try
		{
			return new URL( address );
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}
}
