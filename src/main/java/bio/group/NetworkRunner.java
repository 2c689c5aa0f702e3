package bio.group;

/**
 * Started once by AppDelegate.onCreate: while the activity lives and is the app's current one,
 * it keeps the connection indicator (the root layer's node 16773125, hidden again by
 * closeConnection) shown while a request waits for its answer on an open connection, and hidden
 * otherwise. It looks every 200 ms and changes the node on the UI thread.
 */
public class NetworkRunner implements Runnable
{
	public static final int INDICATOR_TAG = 16773125;

	private final AppDelegate activity;

	public NetworkRunner(AppDelegate activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		while (!activity.isFinishing() && !activity.isDestroyed() && AppDelegate.getInstance() == activity)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					update();
				}
			});
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	static void update()
	{
		if (GameController.rootLayer == null)
		{
			return;
		}
		z.a.h.h_2 indicator = GameController.rootLayer.getChildByTag(INDICATOR_TAG);
		if (indicator != null)
		{
			ConnectionManager connection = GameController.connection;
			indicator.setVisible(connection != null && connection.connected && GameController.waitingForServer);
		}
	}
}
