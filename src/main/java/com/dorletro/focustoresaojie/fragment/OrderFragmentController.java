package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Market order tabs: 0 all, 1 unfinished, 2 finished orders.
 */
public class OrderFragmentController extends FragmentController {

	private static OrderFragmentController controller;

	/**
	 * Only the first call's activity and id are kept; the host calls exit() in onDestroy so that
	 * its next instance gets a new controller.
	 */
	public static OrderFragmentController getInstance(FragmentActivity activity, int id) {
		if (controller == null) {
			controller = new OrderFragmentController(activity, id);
		}
		return controller;
	}

	public static void exit() {
		controller = null;
	}

	private OrderFragmentController(FragmentActivity activity, int id) {
		super(activity, id, new AllOrderFragment(), new UnFinishedOrderFragment(), new FinishedOrderFragment());
	}
}
