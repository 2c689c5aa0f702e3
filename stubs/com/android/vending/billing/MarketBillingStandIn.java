// Stand-in for the store's billing-v2 service (the far side of IMarketBillingService). This
// machine has no store. It does not read the request's method name: every request is answered
// RESULT_OK with a new request id, and a purchase request (one that names an item) gets no
// purchase page, so it stays unpaid. Only a test's own call to setPaid makes the store answer the
// next purchase of that item with a purchase page.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class MarketBillingStandIn implements IMarketBillingService
{
	public static final String RESPONSE_CODE = "RESPONSE_CODE";

	public static final String REQUEST_ID = "REQUEST_ID";

	public static final String PURCHASE_INTENT = "PURCHASE_INTENT";

	public static final String ITEM_ID = "ITEM_ID";

	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

	private static final Set<String> paidItems = new HashSet<String>();

	private static long lastRequestId;

	private final Context context;

	public MarketBillingStandIn( Context context )
	{
		this.context = context;
	}

	/** Test hook: the store answers the next purchase of itemId with a purchase page. */
	public static void setPaid( String itemId )
	{
		synchronized( paidItems )
		{
			paidItems.add( itemId );
		}
	}

	public Bundle sendBillingRequest( Bundle request )
	{
		Bundle response = new Bundle();
		response.putInt( RESPONSE_CODE, 0 );
		synchronized( paidItems )
		{
			response.putLong( REQUEST_ID, ++lastRequestId );
			String itemId = request.getString( ITEM_ID );
			if( itemId != null && context != null && paidItems.remove( itemId ) )
			{
				Intent page = new Intent( ACTION_PURCHASE ).putExtra( ITEM_ID, itemId );
				response.putParcelable( PURCHASE_INTENT,
					PendingIntent.getActivity( context, 0, page, PendingIntent.FLAG_IMMUTABLE ) );
			}
		}
		return response;
	}
}
