/*
 * init and pay do nothing, so the two flags change only when a test sets them.
 */
package net.elnevo.andorid.billing;

import android.app.Activity;

/**
 * Stand-in for the maker's analytics and billing service, which can't be had here. init records
 * nothing and pay answers unpaid: neither flag is ever set by it, only by a test's own call.
 */
public final class Analytics {

	/** Set when the service grants the unlock of a locked level. */
	public static boolean unlockGranted;

	/** Set when the service sells a continue of a timed-out run. */
	public static boolean continuePurchased;

	public static void init(Activity activity, String appId, String appKey) {
	}

	public static void pay(Activity activity, String payCode, String productId) {
	}
}
