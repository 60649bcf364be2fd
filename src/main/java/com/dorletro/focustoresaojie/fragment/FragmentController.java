/*
 * Keeps a fixed, ordered list of fragments in one container and switches which one is visible,
 * without re-adding or replacing any of them. The constructor adds and hides every fragment in a
 * single committed transaction. showFragment then shows the fragment at the given index and hides
 * all the others.
 */
package com.dorletro.focustoresaojie.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Arrays;
import java.util.List;

/**
 * A screen's fragments in one container: each is added once, hidden, in list order, and
 * showFragment shows one of them.
 */
public class FragmentController {

	private FragmentManager fm;

	private List<Fragment> fragments;

	FragmentController(FragmentActivity activity, int containerId, Fragment... fragments) {
		fm = activity.getSupportFragmentManager();
		this.fragments = Arrays.asList(fragments);
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment fragment : this.fragments) {
			ft.add(containerId, fragment).hide(fragment);
		}
		ft.commit();
	}

	public void showFragment(int position) {
		FragmentTransaction ft = fm.beginTransaction();
		// A position outside 0..size-1 matches no fragment, so every fragment ends up hidden.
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
