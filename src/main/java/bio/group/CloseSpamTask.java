package bio.group;

import java.io.IOException;

/**
 * GameController.closeSpamSocket's thread: closes GameController.spamSocket, if one is open, and
 * clears it.
 */
public class CloseSpamTask implements Runnable
{
	private final GameController controller;

	public CloseSpamTask(GameController controller)
	{
		this.controller = controller;
	}

	public void run()
	{
		java.net.Socket socket = GameController.spamSocket;
		GameController.spamSocket = null;
		if (socket != null)
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
