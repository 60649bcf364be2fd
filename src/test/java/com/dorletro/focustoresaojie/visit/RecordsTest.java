/*
 * Opens the visit-record list from the day plan and checks its paging, a record's detail and photo
 * browser, filtering by a start date, and how pull-ups end offline or when the record service
 * throws. Both tests wait on the list's row counts: ten for the first page and thirteen once the
 * second page is added.
 */
package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.ImageBrowserActivity;
import com.dorletro.focustoresaojie.activity.VisitRecordActivity;
import com.dorletro.focustoresaojie.activity.VisitRecordDetailActivity;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** Issue 5, job 5: the visit records, paged and over a chosen range, a record's detail and its photos. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @Test
    public void pagesOpensARecordOfAnEarlierPageAndBrowsesItsPhotos() throws Exception {
        Host.click(Visits.dayPlan().findViewById(R.id.btn_visit_record));
        VisitRecordActivity records = Host.next(VisitRecordActivity.class);
        PullToRefreshListView list = records.findViewById(R.id.list_view);
        // Ten records on the first page; one pull-up adds the remaining three.
        assertTrue(Host.await(() -> Visits.rows(list).size() == 10));
        Host.pull(list, true);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 13));

        // Row 2 belongs to the first page but is opened after the second page has loaded.
        Visits.tap(list, 2);
        VisitRecordDetailActivity detail = Host.next(VisitRecordDetailActivity.class);
        assertTrue(Host.await(() -> "货架陈列整齐，补货两条".equals(Visits.text(detail, R.id.record_detail_content_tv))));
        assertEquals("教工路杂货铺", Visits.text(detail, R.id.record_detail_name_tv));
        GridView photos = detail.findViewById(R.id.gv_visit_record_detail);
        // Three photos in the grid; tapping cell 1 must open the browser at the second one.
        assertEquals(3, photos.getAdapter().getCount());
        Visits.tapCell(photos, 1);
        // The browser is built from the intent the tap started, and its controller is kept so the
        // activity can be recreated below.
        ActivityController<ImageBrowserActivity> shown = Robolectric.buildActivity(ImageBrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ImageBrowserActivity browser = shown.get();
        assertEquals("2/3", Visits.text(browser, R.id.tv_image_index));
        ((ViewPager) browser.findViewById(R.id.vp_image_browser)).setCurrentItem(2);
        assertEquals("3/3", Visits.text(browser, R.id.tv_image_index));
        browser = shown.recreate().get(); // the device is turned
        // After recreation the pager must still hold all three photos.
        assertEquals(3, ((ViewPager) browser.findViewById(R.id.vp_image_browser)).getAdapter().getCount());

        Host.click(records.findViewById(R.id.titlebar_tv_right));
        Host.click(records.findViewById(R.id.edt_record_begin_date));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Visits.pick(yesterday);
        Host.click(records.findViewById(R.id.tv_ok));
        // Filtering from yesterday leaves three records.
        assertTrue(Host.await(() -> Visits.rows(list).size() == 3));
    }

    /** A pull-up that sends nothing (network off) or fails ends its pull, and the next one asks for the same page again. */
    @Test
    public void aPullUpOfflineOrFailedEndsAndKeepsItsPage() throws Exception {
        Host.click(Visits.dayPlan().findViewById(R.id.btn_visit_record));
        PullToRefreshListView list = Host.next(VisitRecordActivity.class).findViewById(R.id.list_view);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 10));
        Host.online(false);
        // With the network off the pull-up must stop refreshing.
        Host.pullAndWait(list, true);
        assertTrue(Host.await(() -> !list.isRefreshing()));
        Host.online(true);
        String path = Backend.APP + "schedule/findRecordDetails";
        // Host.answer returns the handler it replaces, which is put back after one failing pull.
        Backend.Handler route = Host.answer(path, r -> {
            throw new IllegalStateException("down");
        });
        Host.pullAndWait(list, true);
        assertTrue(Host.await(() -> !list.isRefreshing()));
        Host.answer(path, route);
        Host.pullAndWait(list, true);
        // With the route restored, one pull-up brings the count to thirteen, so neither earlier
        // pull moved on to a later page.
        assertTrue(Host.await(() -> Visits.rows(list).size() == 13));
    }
}
