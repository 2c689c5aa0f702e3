package bio.group;

/**
 * The billing helper's listener. The store's answers reach the AppDelegate that asked: once the
 * store is ready, requestPurchase may start purchases; a purchase of the pending product, paid or
 * not, ends the purchase in progress.
 */
class BillingListener implements com.b.a.a.a.c_2.Listener
{
	final AppDelegate owner;

	BillingListener( AppDelegate owner )
	{
		this.owner = owner;
	}

	public void onBillingInitialized()
	{
		owner.billingReady = true;
	}

	public void onProductPurchased( String productId )
	{
		if( productId.equals( owner.pendingProductId ) )
		{
			owner.pendingProductId = "";
		}
		owner.purchaseInProgress = false;
	}

	public void onBillingError( int errorCode, Throwable error )
	{
		owner.purchaseInProgress = false;
	}
}
