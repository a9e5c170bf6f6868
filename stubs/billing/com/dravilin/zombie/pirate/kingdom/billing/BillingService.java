// Stand-in for the app store's billing service, which is not part of this project: no purchase can be
// made, so every purchase answers unpaid. Only a test's own call to setPaid changes that.
package com.dravilin.zombie.pirate.kingdom.billing;

import android.os.Handler;
import android.os.Looper;

public class BillingService {

	public interface PurchaseListener {
		void onPurchase(boolean paid);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean paid = false;

	/** For tests only. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Answers on the main thread, as a store does once its purchase screen closes. */
	public void purchase(String sku, final PurchaseListener listener) {
		final boolean answer = paid;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchase(answer);
			}
		});
	}
}
