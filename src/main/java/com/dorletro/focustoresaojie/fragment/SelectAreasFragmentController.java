package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Area picker levels: 0 province, 1 city, 2 district, 3 street.
 */
public class SelectAreasFragmentController extends FragmentController {

	private static SelectAreasFragmentController controller;

	/** The level shown last. */
	private int pos;

	/**
	 * Only the first call's activity and id are kept; the host calls exit() in onDestroy so that
	 * its next instance gets a new controller.
	 */
	public static SelectAreasFragmentController getInstance(FragmentActivity activity, int id) {
		if (controller == null) {
			controller = new SelectAreasFragmentController(activity, id);
		}
		return controller;
	}

	public static void exit() {
		controller = null;
	}

	private SelectAreasFragmentController(FragmentActivity activity, int id) {
		super(activity, id, new SelectProvinceFragment(), new SelectCityFragment(), new SelectDistrictFragment(), new SelectStreetFragment());
	}

	@Override
	public void showFragment(int position) {
		pos = position;
		super.showFragment(position);
	}

	public int getPos() {
		return pos;
	}
}
