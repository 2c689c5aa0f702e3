// Stand-in for the in-app billing helper library that the code names com.b.a.a.a.c_2 (a wrapper
// around the store's billing service: built with the activity, the app's public key and a
// handler; purchase(productId); handleActivityResult). This machine has no store: the stand-in
// reports itself ready and answers every purchase unpaid. Only a test's own call to setPaid may
// make the store answer a purchase as paid.
package com.b.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class c_2
{
	/** The calls the store makes back to the app. */
	public interface Listener
	{
		void onBillingInitialized();

		void onProductPurchased( String productId );

		void onBillingError( int errorCode, Throwable error );
	}

	/** The store's answer when the buyer does not pay. */
	public static final int RESULT_USER_CANCELED = 1;

	private static final Set<String> paidProducts = new HashSet<String>();

	private final Listener listener;

	private final Handler main = new Handler( Looper.getMainLooper() );

	public c_2( Activity activity, String licenseKey, Listener listener )
	{
		this.listener = listener;
		main.post( new Runnable()
		{
			public void run()
			{
				c_2.this.listener.onBillingInitialized();
			}
		} );
	}

	/** Test hook: the store answers the next purchase of productId as paid. */
	public static void setPaid( String productId )
	{
		synchronized( paidProducts )
		{
			paidProducts.add( productId );
		}
	}

	public void purchase( final String productId )
	{
		main.post( new Runnable()
		{
			public void run()
			{
				boolean paid;
				synchronized( paidProducts )
				{
					paid = paidProducts.remove( productId );
				}
				if( paid )
				{
					listener.onProductPurchased( productId );
				}
				else
				{
					listener.onBillingError( RESULT_USER_CANCELED, null );
				}
			}
		} );
	}

	/** The stand-in starts no purchase activity, so no activity result is its own. */
	public boolean handleActivityResult( int requestCode, int resultCode, Intent data )
	{
		return false;
	}
}
