package com.dorletro.focustoresaojie.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the shop screens: read a view, tap, type, pick a list row, take a photo. */
final class Shops {
    static View tab(FragmentActivity main, int tab, int id) {
        return MainFragmentController.getInstance(main, R.id.fl_content).getFragment(tab).getView().findViewById(id);
    }

    /** The main screen's shop list. */
    static ListView shops(FragmentActivity main) {
        return list(tab(main, 0, R.id.list_view));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the main looper run (ButterKnife's click debounce is lifted by a post). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static ListView list(View pullList) {
        return ((PullToRefreshListView) pullList).getRefreshableView();
    }

    /** The position of the first row whose item holds text, or -1. */
    static int row(ListView list, String text) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            Object item = list.getAdapter().getItem(p);
            if (item != null && JSON.toJSONString(item).contains(text)) return p;
        }
        return -1;
    }

    static int rows(ListView list) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getCount(); p++) if (list.getAdapter().getItem(p) != null) n++;
        return n;
    }

    /** Scrolls the list to its end and drags it up past the footer, as a finger does, then lets go. */
    static void pullUp(View pull) {
        ListView list = list(pull);
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) list.scrollListBy(100);
        long t = SystemClock.uptimeMillis();
        int x = pull.getWidth() / 2, y = pull.getHeight() * 3 / 4;
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 80},
                {MotionEvent.ACTION_MOVE, y}, {MotionEvent.ACTION_UP, y}};
        for (int[] m : moves) pull.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], x, y - m[1], 0));
    }

    /** Picks the item that shows text in the single-choice dialog the app opened. */
    static void choose(String text) {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int p = 0; p < items.getAdapter().getCount(); p++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(p)))) items.performItemClick(null, p, p);
        }
    }

    /** Waits for a row holding text and taps it. */
    static void tapRow(ListView list, String text) {
        assertTrue(text, Host.await(() -> row(list, text) >= 0));
        int p = row(list, text);
        list.performItemClick(null, p, list.getAdapter().getItemId(p));
    }

    /** The store screen the app opened, once it shows the shop's name. */
    static CustomerActivity hub(String name) {
        CustomerActivity hub = Host.next(CustomerActivity.class);
        assertTrue(Host.await(() -> text(hub, R.id.customer_shop_name).equals(name)));
        return hub;
    }
}
