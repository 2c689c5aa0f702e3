package bio.group;

import android.view.ViewGroup;

/**
 * The back key while a page covers the game: goes back in the page's history, or closes the
 * page when there is none.
 */
class BackPressAction implements Runnable
{
	final AppDelegate owner;

	BackPressAction( AppDelegate owner )
	{
		this.owner = owner;
	}

	public void run()
	{
		if( AppDelegate.webView == null )
		{
			GameController.cacheLoading = false;
			return;
		}

		if( AppDelegate.webView.canGoBack() )
		{
			AppDelegate.webView.goBack();
			return;
		}

		if( AppDelegate.webView.getParent() != null )
		{
			( (ViewGroup) AppDelegate.webView.getParent() ).removeView( AppDelegate.webView );
		}

		GameController.cacheLoading = false;
	}
}
