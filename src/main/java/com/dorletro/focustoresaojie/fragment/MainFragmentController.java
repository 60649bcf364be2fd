package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen tabs: 0 shops, 1 work, 2 self.
 */
public class MainFragmentController {

	private static MainFragmentController controller;

	private int containerId;

	private FragmentManager fm;

	private List<Fragment> fragments;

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

	/**
	 * Every fragment is added once, hidden, in list order.
	 */
	private MainFragmentController(FragmentActivity activity, int id) {
		containerId = id;
		fm = activity.getSupportFragmentManager();
		fragments = new ArrayList<Fragment>();
		fragments.add(new ShopAdminFragment());
		fragments.add(new WorkFragment());
		fragments.add(new SelfInfoFragment());
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment fragment : fragments) {
			ft.add(containerId, fragment).hide(fragment);
		}
		ft.commit();
	}

	public void showFragment(int position) {
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			if (i == position) {
				ft.show(fragments.get(i));
			} else {
				ft.hide(fragments.get(i));
			}
		}
		ft.commit();
	}

	public Fragment getFragment(int position) {
		return fragments.get(position);
	}
}
