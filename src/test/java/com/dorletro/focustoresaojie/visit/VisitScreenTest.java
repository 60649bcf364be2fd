package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.ModifyPlanActivity;
import com.dorletro.focustoresaojie.activity.VisitActivity;
import com.dorletro.focustoresaojie.activity.VisitRecordActivity;
import com.dorletro.focustoresaojie.activity.VisitSummaryActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetailInfo;
import com.dorletro.focustoresaojie.dialog.ImagePopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Issue 5, job 4: the visit screen: adjusting the plan, writing and reopening the visit summary, the shop's visit records. */
@RunWith(RobolectricTestRunner.class)
public class VisitScreenTest {
    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    @Test
    public void adjustsThePlanWritesTheSummaryAndListsTheShopsRecords() throws Exception {
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        Host.click(hub.findViewById(R.id.visitBtn));
        VisitActivity visit = Host.next(VisitActivity.class);

        Host.click(visit.findViewById(R.id.rl_modify_plan));
        ModifyPlanActivity modify = Host.next(ModifyPlanActivity.class);
        assertTrue(Host.await(() -> "日".equals(Visits.text(modify, R.id.tv_modify_cycle))));
        Host.click(modify.findViewById(R.id.tv_modify_cycle));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) modify.findViewById(R.id.edt_modify_reason)).setText("店主要求每周一次");
        Host.click(modify.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(modify::isFinishing));
        Host.back(visit, modify);
        visit.finish();
        Host.back(hub, visit);
        Host.click(hub.findViewById(R.id.visitBtn));
        visit = Host.next(VisitActivity.class);
        assertTrue(visit.getIntent().getBooleanExtra("isModify", false));

        Host.click(visit.findViewById(R.id.rl_visit_summary));
        VisitSummaryActivity summary = Host.next(VisitSummaryActivity.class);
        GridView grid = summary.findViewById(R.id.gv_visit_summary);
        Visits.tapCell(grid, 0);
        Host.click(ImagePopupWindow.mBtnCamera);
        Host.photo(summary);
        assertTrue(Host.await(() -> ((java.util.Map<?, ?>) Visits.field(summary, "mBase64List")).size() == 1));
        ((EditText) summary.findViewById(R.id.visit_remark_et)).setText("陈列整改完成");
        Host.click(summary.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(summary::isFinishing));

        Host.click(visit.findViewById(R.id.rl_visit_summary));
        VisitSummaryActivity again = Host.next(VisitSummaryActivity.class);
        assertEquals("陈列整改完成", Visits.text(again, R.id.visit_remark_et));
        assertEquals(2, ((GridView) again.findViewById(R.id.gv_visit_summary)).getAdapter().getCount());

        Host.click(visit.findViewById(R.id.rl_visit_record));
        VisitRecordActivity records = Host.next(VisitRecordActivity.class);
        PullToRefreshListView list = records.findViewById(R.id.list_view);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 4));
        List<Object> rows = Visits.rows(list);
        assertEquals("陈列整改完成", ((JdScheduleRecordDetailInfo) rows.get(0)).getContent());
        for (Object row : rows) assertEquals("教工路杂货铺", ((JdScheduleRecordDetailInfo) row).getShopName());
    }
}
