package bio.group;

import android.view.ViewGroup;

/**
 * Loads a page into the shared web view. When shown, the view covers the game until the back
 * key (BackPressAction) closes it.
 */
class CacheLoader implements Runnable
{
	final AppDelegate owner;

	final boolean shown;

	final String url;

	CacheLoader( AppDelegate owner, boolean shown, String url )
	{
		this.owner = owner;
		this.shown = shown;
		this.url = url;
	}

	public void run()
	{
		if( AppDelegate.webView == null )
		{
			return;
		}

		AppDelegate.webView.loadUrl( url );

		if( shown && AppDelegate.webView.getParent() == null )
		{
			owner.addContentView( AppDelegate.webView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		}
	}
}
