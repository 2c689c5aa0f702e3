package bio.group;

import android.webkit.WebView;

/**
 * Creates the shared web view on the main thread; CacheLoader and BillingConstants load pages
 * into it.
 */
class WebViewCreator implements Runnable
{
	final AppDelegate owner;

	WebViewCreator( AppDelegate owner )
	{
		this.owner = owner;
	}

	public void run()
	{
		WebView view = new WebView( owner );
		view.getSettings().setJavaScriptEnabled( true );
		AppDelegate.webView = view;
	}
}
