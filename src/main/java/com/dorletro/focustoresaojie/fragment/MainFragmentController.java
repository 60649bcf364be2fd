package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Main screen tabs: 0 shops, 1 work, 2 self.
 */
public class MainFragmentController extends FragmentController {

	private static MainFragmentController controller;

	/**
	 * Only the first call's activity and id are kept; the host calls exit() in onDestroy so that
	 * its next instance gets a new controller.
	 */
	public static MainFragmentController getInstance(FragmentActivity activity, int id) {
		if (controller == null) {
			controller = new MainFragmentController(activity, id);
		}
		return controller;
	}

	public static void exit() {
		controller = null;
	}

	private MainFragmentController(FragmentActivity activity, int id) {
		super(activity, id, new ShopAdminFragment(), new WorkFragment(), new SelfInfoFragment());
	}
}
