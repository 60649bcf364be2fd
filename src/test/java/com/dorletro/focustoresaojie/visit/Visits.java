package com.dorletro.focustoresaojie.visit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.VisitPlanActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecord;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The visit tests' way in (the manager's login, the work tab) and the taps they share. */
final class Visits {
    /** Logs in and taps the work tab's entry with this id. */
    static Activity work(int entry) {
        Activity main = Host.login();
        Host.click(main.findViewById(R.id.rb_work));
        Host.await(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        Host.click(main.findViewById(entry));
        return main;
    }

    static VisitPlanActivity dayPlan() {
        work(R.id.rl_visit_plan);
        return Host.next(VisitPlanActivity.class);
    }

    /** From the day plan, the hub of the shop of today's plan with this name. */
    static CustomerActivity hub(VisitPlanActivity plan, String shop) {
        Host.await(() -> shops(plan).contains(shop));
        tap(plan.findViewById(R.id.list_view_plan), shops(plan).indexOf(shop));
        CustomerActivity hub = Host.next(CustomerActivity.class);
        Host.await(() -> shop.equals(text(hub, R.id.customer_shop_name)));
        return hub;
    }

    /** The rows of a pull-to-refresh list (its header row left out). */
    static List<Object> rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        List<Object> out = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i) != null) out.add(view.getAdapter().getItem(i));
        }
        return out;
    }

    static List<String> shops(VisitPlanActivity plan) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(plan.findViewById(R.id.list_view_plan))) out.add(((JdScheduleRecord) o).getStoreName());
        return out;
    }

    /** Taps row i (from 0) of a pull-to-refresh list, whose header row comes first. */
    static void tap(PullToRefreshListView list, int i) {
        ListView view = list.getRefreshableView();
        view.performItemClick(view.getAdapter().getView(i + 1, null, view), i + 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapCell(AdapterView<?> grid, int i) {
        grid.performItemClick(null, i, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A screen's own state that no view shows, e.g. the photos still being encoded. */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the day in the open date picker and confirms it. */
    static void pick(Calendar day) {
        Dialog d = Host.dialog(android.app.AlertDialog.class);
        ((DatePicker) d.findViewById(R.id.datepicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Host.click(d.findViewById(R.id.btn_date_finish));
    }
}
