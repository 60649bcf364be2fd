package com.dorletro.focustoresaojie.research;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.ResearchListActivity;
import com.dorletro.focustoresaojie.activity.ResearchQuestionActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** The survey, JF and report tests' taps: a shop's hub from the shop list, list rows, question blocks, dialogs. */
final class Surveys {
    /** What the rows of a list show: the name, or the name and figure of a ranking (a header row left out). */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue;
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.tv_research_name) != null) out.add(text(row, R.id.tv_research_name));
            else if (row.findViewById(R.id.rank_detail_name) != null) out.add(text(row, R.id.rank_detail_name) + " " + text(row, R.id.rank_detail_data));
            else out.add(text(row, R.id.tv_rank_num) + " " + text(row, R.id.tv_rank_name) + " " + text(row, R.id.tv_rank_data));
        }
        return out;
    }

    /** Opens the survey of the list with this name. */
    static ResearchQuestionActivity open(ResearchListActivity surveys, String name) {
        ListView list = list(surveys);
        assertTrue(Host.await(() -> names(list).contains(name)));
        list.performItemClick(null, names(list).indexOf(name) + 1, 0);
        ResearchQuestionActivity form = Host.next(ResearchQuestionActivity.class);
        assertTrue(Host.await(() -> ((ViewGroup) form.findViewById(R.id.llyt_content)).getChildCount() > 0));
        return form;
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
    }

    static void tap(Activity a, int id) {
        Host.click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Question block i of the questionnaire screen. */
    static ViewGroup block(Activity questions, int i) {
        return (ViewGroup) ((ViewGroup) questions.findViewById(R.id.llyt_content)).getChildAt(i);
    }

    /** Taps the option of a choice question that shows label. */
    static void option(ViewGroup block, String label) {
        Host.click(find(block, label));
    }

    /** The view in the block that shows exactly this text, or null. */
    static View find(ViewGroup block, String label) {
        for (int i = 0; i < block.getChildCount(); i++) {
            View v = block.getChildAt(i);
            View found = v instanceof ViewGroup ? find((ViewGroup) v, label) : v instanceof TextView
                    && label.equals(((TextView) v).getText().toString()) ? v : null;
            if (found != null) return found;
        }
        return null;
    }

    static void type(ViewGroup block, String s) {
        ((TextView) block.findViewById(R.id.edt_edittext_content)).setText(s);
    }

    /** Taps the date button of a date question and picks the day in the picker. */
    static void date(ViewGroup block, int year, int month, int day) {
        Host.click(block.findViewById(R.id.ibtn_date_select));
        pick(year, month, day);
    }

    /** Picks the day (month from 1) in the open date picker and confirms it. */
    static void pick(int year, int month, int day) {
        Dialog d = Host.dialog(android.app.AlertDialog.class);
        ((DatePicker) d.findViewById(R.id.datepicker)).updateDate(year, month - 1, day);
        Host.click(d.findViewById(R.id.btn_date_finish));
    }

    /** The open alert's message, then a tap on its positive or negative button. */
    static String answer(boolean yes) {
        AlertDialog d = Host.dialog(AlertDialog.class);
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        Host.click(d.getButton(yes ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE));
        return message;
    }
}
