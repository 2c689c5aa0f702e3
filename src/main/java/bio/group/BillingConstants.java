package bio.group;

/**
 * AppDelegate.runJavaScript's worker: loads the given address (a page or a javascript: call)
 * into the shared web view on the main thread.
 */
class BillingConstants implements Runnable
{
	final AppDelegate owner;

	final String address;

	BillingConstants( AppDelegate owner, String address )
	{
		this.owner = owner;
		this.address = address;
	}

	public void run()
	{
		owner.runOnUiThread( new Runnable()
		{
			public void run()
			{
				if( AppDelegate.webView != null )
				{
					AppDelegate.webView.loadUrl( address );
				}
			}
		} );
	}
}
