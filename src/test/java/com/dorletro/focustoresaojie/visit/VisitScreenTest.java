/*
 * Walks from a shop hub of today's plan into the visit screen to change the plan's cycle, write
 * and reopen the visit summary with photos, and list the shop's records. Photos are added through
 * addPhoto, which taps a grid cell, takes a picture and waits until the screen's private encoding
 * map grows to match. The second test edits the stored record on the Backend in place and reopens
 * the summary to check which grid cells it lists.
 */
package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.ModifyPlanActivity;
import com.dorletro.focustoresaojie.activity.VisitActivity;
import com.dorletro.focustoresaojie.activity.VisitRecordActivity;
import com.dorletro.focustoresaojie.activity.VisitSummaryActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetailInfo;
import com.dorletro.focustoresaojie.dialog.ImagePopupWindow;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 5, job 4: the visit screen: adjusting the plan, writing and reopening the visit summary
 * (issue 10: its photos come back from the stand-in and are sent again), the shop's visit records. */
@RunWith(RobolectricTestRunner.class)
public class VisitScreenTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @Test
    public void adjustsThePlanWritesTheSummaryAndListsTheShopsRecords() throws Exception {
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        Host.click(hub.findViewById(R.id.visitBtn));
        VisitActivity visit = Host.next(VisitActivity.class);

        Host.click(visit.findViewById(R.id.rl_modify_plan));
        ModifyPlanActivity modify = Host.next(ModifyPlanActivity.class);
        // The modify screen first loads the current cycle text; item 1 of the cycle dialog then
        // replaces it.
        assertTrue(Host.await(() -> "日".equals(Visits.text(modify, R.id.tv_modify_cycle))));
        Host.click(modify.findViewById(R.id.tv_modify_cycle));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) modify.findViewById(R.id.edt_modify_reason)).setText("店主要求每周一次");
        Host.click(modify.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(modify::isFinishing));
        Host.back(visit, modify);
        // The visit screen is finished and reopened from the hub, so the new one must arrive with
        // isModify set.
        visit.finish();
        Host.back(hub, visit);
        Host.click(hub.findViewById(R.id.visitBtn));
        visit = Host.next(VisitActivity.class);
        assertTrue(visit.getIntent().getBooleanExtra("isModify", false));

        Host.click(visit.findViewById(R.id.rl_visit_summary));
        VisitSummaryActivity summary = Host.next(VisitSummaryActivity.class);
        // Each photo moves the add cell one place to the right, so cells are tapped as 0, then 1.
        addPhoto(summary, 0);
        addPhoto(summary, 1);
        ((EditText) summary.findViewById(R.id.visit_remark_et)).setText("陈列整改完成");
        Host.click(summary.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(summary::isFinishing));

        // reopened, it downloads its two photos from the stand-in and sends them again with a third
        Host.click(visit.findViewById(R.id.rl_visit_summary));
        VisitSummaryActivity again = Host.next(VisitSummaryActivity.class);
        assertEquals("陈列整改完成", Visits.text(again, R.id.visit_remark_et));
        // Three cells: two photos and the add cell.
        assertEquals(3, ((GridView) again.findViewById(R.id.gv_visit_summary)).getAdapter().getCount());
        // Both photos must be encoded again before a third is added at cell 2.
        assertTrue(Host.await(() -> photos(again) == 2));
        addPhoto(again, 2);
        Host.click(again.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(again::isFinishing));
        JSONObject stored = backend.find("recordDetails", "content", "陈列整改完成");
        // img1 to img3 must each name a photo that the backend holds.
        for (int i = 1; i <= 3; i++) assertTrue(backend.photos.containsKey(stored.getString("img" + i)));

        Host.click(visit.findViewById(R.id.rl_visit_record));
        VisitRecordActivity records = Host.next(VisitRecordActivity.class);
        PullToRefreshListView list = records.findViewById(R.id.list_view);
        // Four records for this shop, the summary just written first.
        assertTrue(Host.await(() -> Visits.rows(list).size() == 4));
        List<Object> rows = Visits.rows(list);
        assertEquals("陈列整改完成", ((JdScheduleRecordDetailInfo) rows.get(0)).getContent());
        for (Object row : rows) assertEquals("教工路杂货铺", ((JdScheduleRecordDetailInfo) row).getShopName());
    }

    /** A saved summary without its first photos lists the others ahead of the add cell; an emoji in its remark is dropped. */
    @Test
    public void aSavedSummaryWithoutItsFirstPhotosOpens() throws Exception {
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        Host.click(hub.findViewById(R.id.visitBtn));
        VisitActivity visit = Host.next(VisitActivity.class);
        // Edits the stored record in place, dating it today, adding an emoji and dropping img1, so
        // that the next opening reads these values.
        JSONObject saved = backend.find("recordDetails", "id", 1);
        saved.put("date", LocalDate.now().toString());
        saved.put("content", "货架\uD83D\uDE00陈列");
        saved.remove("img1");
        String at = "http://images.example/photo/";
        // The grid lists the remaining photo URLs, then the add cell's item; with img1 gone, img2
        // and img3 come first.
        assertEquals(Arrays.asList(at + "v1b.jpg", at + "v1c.jpg", "1"), cells(summary(visit)));
        saved.remove("img2");
        VisitSummaryActivity again = summary(visit);
        assertEquals(Arrays.asList(at + "v1c.jpg", "1"), cells(again));
        assertEquals("货架陈列", Visits.text(again, R.id.visit_remark_et));
    }

    private static VisitSummaryActivity summary(VisitActivity visit) {
        Host.click(visit.findViewById(R.id.rl_visit_summary));
        return Host.next(VisitSummaryActivity.class);
    }

    /**
     * Collects each grid item through the adapter's getItem, in cell order.
     */
    private static List<Object> cells(VisitSummaryActivity summary) {
        GridView grid = summary.findViewById(R.id.gv_visit_summary);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(grid.getAdapter().getItem(i));
        return out;
    }

    /**
     * On this screen mBase64List is a map, so its size counts the encoded photos.
     */
    private static int photos(VisitSummaryActivity summary) {
        return ((java.util.Map<?, ?>) Visits.field(summary, "mBase64List")).size();
    }

    /** Taps the add cell, takes a picture and waits until it is encoded. */
    private static void addPhoto(VisitSummaryActivity summary, int cell) throws Exception {
        Visits.tapCell(summary.findViewById(R.id.gv_visit_summary), cell);
        Host.click(ImagePopupWindow.mBtnCamera);
        Host.photo(summary);
        // Waits until cell + 1 photos are encoded, so cells must be tapped in order from an empty
        // grid.
        assertTrue(Host.await(() -> photos(summary) == cell + 1));
    }
}
