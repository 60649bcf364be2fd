package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class AddNewFragmentController {
	
	private static AddNewFragmentController controller;

	private int containerId;
	
	private FragmentManager fm;

	/**
	 * Calls from the same activity return the same controller; a new activity (e.g. after it was
	 * recreated) gets a new controller on its own fragment manager.
	 */
	public static AddNewFragmentController getInstance(FragmentActivity activity, int id) {
		if (controller == null || controller.fm != activity.getSupportFragmentManager()) {
			controller = new AddNewFragmentController(activity, id);
		}
		return controller;
	}

	private AddNewFragmentController(FragmentActivity activity, int id) {
		containerId = id;
		fm = activity.getSupportFragmentManager();
	}

	public void init(){
		fm.beginTransaction().add(containerId,LatLngCollectionFragment.getInstance()).addToBackStack("tag").commit();
	}

	public void replace(Fragment fragment, String tag){
		// This adds rather than replaces, so earlier fragments stay in the container; each one
		// goes on the back stack under tag.
		fm.beginTransaction().add(containerId,fragment).addToBackStack(tag).commit();
	}
}
