package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Coupon tabs: 0 usable, 1 all coupons.
 */
public class SelectCouponFragmentController extends FragmentController {

	private static SelectCouponFragmentController controller;

	/**
	 * Only the first call's activity and id are kept; the host calls exit() in onDestroy so that
	 * its next instance gets a new controller.
	 */
	public static SelectCouponFragmentController getInstance(FragmentActivity activity, int id) {
		if (controller == null) {
			controller = new SelectCouponFragmentController(activity, id);
		}
		return controller;
	}

	public static void exit() {
		controller = null;
	}

	private SelectCouponFragmentController(FragmentActivity activity, int id) {
		super(activity, id, new SelectUseableCouponFragment(), new SelectAllCouponFragment());
	}
}
