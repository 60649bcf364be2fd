package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Order search tabs: 0 key words, 1 range.
 */
public class OrderSearchFragmentController extends FragmentController {

	private static OrderSearchFragmentController controller;

	/**
	 * Only the first call's activity and id are kept; the host calls exit() in onDestroy so that
	 * its next instance gets a new controller.
	 */
	public static OrderSearchFragmentController getInstance(FragmentActivity activity, int id) {
		if (controller == null) {
			controller = new OrderSearchFragmentController(activity, id);
		}
		return controller;
	}

	public static void exit() {
		controller = null;
	}

	private OrderSearchFragmentController(FragmentActivity activity, int id) {
		super(activity, id, new KeyWordsSearchFragment(), new RangeSearchFragment());
	}
}
