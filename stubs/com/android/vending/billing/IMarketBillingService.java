// Stand-in for the store's billing-v2 service interface (com.android.vending.billing.
// IMarketBillingService, an AIDL interface: one call, sendBillingRequest(Bundle) -> Bundle).
// MarketBillingStandIn is the stand-in store behind it.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IMarketBillingService
{
	Bundle sendBillingRequest( Bundle request ) throws RemoteException;

}
