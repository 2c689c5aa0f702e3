package bio.group;

/**
 * Reads the remote message on its own thread and hands a non-empty one to the UI thread, where
 * ResultMessageTask shows it.
 */
class RemoteConfigLoader implements Runnable
{
	final LoadingScene scene;

	RemoteConfigLoader( LoadingScene scene )
	{
		this.scene = scene;
	}

	public void run()
	{
		String message = RemoteConfig.readMessageFromUrl();
		if( message.length() > 0 )
		{
			AppDelegate.getInstance().runOnUiThread( new ResultMessageTask( this, message ) );
		}
	}
}
