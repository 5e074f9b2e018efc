// Stand-in for the in-app billing service's interface (billing service, not rebuilt).
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
	abstract class Stub {
		public static IInAppBillingService asInterface(IBinder binder) {
			// A remote binder gives null here, where AIDL's asInterface wraps it in a proxy.
			return binder == null ? null
					: (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.class.getName());
		}
	}
}
