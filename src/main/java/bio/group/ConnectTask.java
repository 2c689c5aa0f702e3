package bio.group;

import android.util.Log;

/**
 * GameController.ConnectToServer's thread: drops the current connection and opens one to the
 * given host and port, which become GameController.serverHost and serverPort. The third value
 * is the log level of the line written about it (Log's V, D, I, W or E; anything else is I).
 */
public class ConnectTask implements Runnable
{
	private final GameController controller;
	private final String host;
	private final int port;
	private final String logSeverity;

	public ConnectTask(GameController controller, String host, int port, String logSeverity)
	{
		this.controller = controller;
		this.host = host;
		this.port = port;
		this.logSeverity = logSeverity;
	}

	public void run()
	{
		Log.println(priority(logSeverity), ConnectionManager.TAG, "connect to " + host + ":" + port);
		synchronized (ConnectionManager.class)
		{
			if (GameController.connection != null)
			{
				GameController.connection.closeConnection(-1);
				GameController.connection = null;
			}
			GameController.serverHost = host;
			GameController.serverPort = (short) port;
		}
		ConnectionManager.getConnection();
	}

	private static int priority(String severity)
	{
		if (severity != null && severity.length() > 0)
		{
			switch (Character.toUpperCase(severity.charAt(0)))
			{
			case 'V':
				return Log.VERBOSE;
			case 'D':
				return Log.DEBUG;
			case 'W':
				return Log.WARN;
			case 'E':
				return Log.ERROR;
			}
		}
		return Log.INFO;
	}
}
