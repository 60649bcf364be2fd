/*
 * Drives the visit-plan screens under Robolectric by clicking views and asserting on their texts,
 * list rows, toasts and stored rows. Each test starts from Visits.dayPlan() and moves between
 * screens with Host.click followed by Host.next for the activity opened, and uses Host.back to
 * hand a child screen's result to its parent. Conditions filled in by asynchronous loading are
 * checked through Host.await, while values set synchronously are asserted directly. newPlanForMe,
 * picker and saveWeeklyFromToday bundle the steps the new-plan tests share: choosing the default
 * visitor, opening the shop picker, and saving a plan that starts today.
 */
package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.AddCustomerActivity;
import com.dorletro.focustoresaojie.activity.AddCustomerManActivity;
import com.dorletro.focustoresaojie.activity.AddNewPlanActivity;
import com.dorletro.focustoresaojie.activity.ModifyPlanActivity;
import com.dorletro.focustoresaojie.activity.VisitActivity;
import com.dorletro.focustoresaojie.activity.VisitPlanActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** Issue 5, jobs 1-2: the day plan, whose plan it shows, a new plan laid on the days of its cycle; the plan screens' required fields;
 * issue 11: a plan made after changing the visitor. */
@RunWith(RobolectricTestRunner.class)
public class DayPlanTest {
    /**
     * Fetched anew in setUp before every test; only the test that reads stored scheduleRules uses
     * it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @Test
    public void dayPlanShowsTheDaysShopsAndASubordinatesPlan() throws Exception {
        VisitPlanActivity plan = Visits.dayPlan();
        TextView counts = plan.findViewById(R.id.tv_schedulecount_actualcount);
        // The shop list arrives asynchronously, so the first shop is awaited; once it is there,
        // the second is checked without waiting.
        assertTrue(Host.await(() -> Visits.shops(plan).contains("南门烟酒店")));
        assertTrue(Visits.shops(plan).contains("教工路杂货铺"));
        // The expected count line is built from the size of the shown list and zero visits, so it
        // holds however many shops today's plan has.
        assertEquals("计划拜访" + Visits.shops(plan).size() + "家，已拜访0家", counts.getText().toString());

        // other is yesterday, or tomorrow when today is the 1st, so it always names a real day: on
        // the 15th it is 14, on the 1st it is 2.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH), other = today > 1 ? today - 1 : today + 1;
        // Calendar cells are indexed from zero while days of the month start at one, hence other -
        // 1.
        Host.click(((LinearLayout) plan.findViewById(R.id.ly_calendar)).getChildAt(other - 1));
        // Only the earlier day is expected to show two visits; the later day, used on the 1st, has
        // none.
        assertTrue(Host.await(() -> counts.getText().toString().endsWith(today > 1 ? "已拜访2家" : "已拜访0家")));

        // The title filter opens a user list on the same activity; tapping row 0 and confirming
        // switches the title and the shop list to that user's plan.
        Host.click(plan.findViewById(R.id.tv_title_filtrate));
        PullToRefreshListView users = plan.findViewById(R.id.list_view);
        assertTrue(Host.await(() -> Visits.rows(users).size() == 2));
        Visits.tap(users, 0);
        Host.click(plan.findViewById(R.id.tv_ok));
        assertEquals("李业务的拜访计划", Visits.text(plan, R.id.tv_title));
        assertTrue(Host.await(() -> Visits.shops(plan).contains("鼓楼烟酒店")));

        // another user picked and cancelled: OK then keeps the shown user's plan
        List<String> his = Visits.shops(plan);
        // Row 1 is tapped but the choice is cancelled, so confirming the reopened filter must
        // leave the title and the shops captured just above unchanged.
        Host.click(plan.findViewById(R.id.tv_title_filtrate));
        assertTrue(Host.await(() -> Visits.rows(users).size() == 2));
        Visits.tap(users, 1);
        Host.click(plan.findViewById(R.id.tv_cancel));
        Host.click(plan.findViewById(R.id.tv_title_filtrate));
        // Blanking the count line lets the await below detect the reload that OK starts, since the
        // reload writes the line again.
        counts.setText("");
        Host.click(plan.findViewById(R.id.tv_ok));
        assertTrue(Host.await(() -> counts.length() > 0));
        // Title and shop list are joined so that one assertion compares both with the values
        // captured before.
        assertEquals("李业务的拜访计划 " + his, Visits.text(plan, R.id.tv_title) + " " + Visits.shops(plan));

        // a pull-down with the network off ends
        PullToRefreshListView shops = plan.findViewById(R.id.list_view_plan);
        // The second argument is up, so false makes this a pull-down on the plan's shop list
        // rather than on the user list.
        Host.offlinePull(shops, false);
    }

    @Test
    public void newWeeklyPlanShowsOnEverySeventhDay() {
        VisitPlanActivity plan = Visits.dayPlan();
        // Confirming the visitor picker without a tap keeps its default visitor, whose name the
        // next line checks.
        AddNewPlanActivity add = newPlanForMe(plan);
        assertEquals("王经理", Visits.text(add, R.id.tv_visiter));

        AddCustomerActivity shops = picker(add);
        PullToRefreshListView list = shops.findViewById(R.id.list_view);
        // The first page holds ten shops; the search below narrows them to two.
        assertTrue(Host.await(() -> Visits.rows(list).size() == 10));
        EditText search = shops.findViewById(R.id.et_search);
        search.setText("副食");
        // The search is started by firing the send editor action after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 2));
        // Select-all followed by select-none leaves nothing ticked, so the tap on row 0 is the
        // only shop sent back.
        Host.click(shops.findViewById(R.id.btn_all_select));
        Host.click(shops.findViewById(R.id.btn_all_not_select));
        Visits.tap(list, 0);
        Host.click(shops.findViewById(R.id.tv_add_customer));
        Host.back(add, shops);
        assertEquals("灵隐副食品商店", Visits.text(add, R.id.tv_shop_names));

        saveWeeklyFromToday(add);

        Host.back(plan, add);
        assertTrue(Host.await(() -> Visits.shops(plan).contains("灵隐副食品商店")));
        LinearLayout days = plan.findViewById(R.id.ly_calendar);
        TextView counts = plan.findViewById(R.id.tv_schedulecount_actualcount);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Checks the seven days after today, stopping at the strip's last cell: on the 10th it
        // visits days 11 to 17 and only day 17 must list the shop; with 30 cells on the 28th it
        // stops at day 30 and every day must lack it.
        for (int day = today + 1; day <= Math.min(today + 7, days.getChildCount()); day++) {
            // Blanking the count line lets the await tell when the clicked day has loaded.
            counts.setText("");
            Host.click(days.getChildAt(day - 1));
            assertTrue(Host.await(() -> counts.length() > 0));
            // The message names the day, so a failure shows which day differed.
            assertEquals("day " + day, day == today + 7, Visits.shops(plan).contains("灵隐副食品商店"));
        }
    }

    @Test
    public void shopPickerKeepsEarlierChoicesAndDropsAnEmojiFromTheSearch() throws Exception {
        AddNewPlanActivity add = newPlanForMe(Visits.dayPlan());
        AddCustomerActivity shops = picker(add);
        PullToRefreshListView list = shops.findViewById(R.id.list_view);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 10));
        // true pulls up, adding a second page of two shops for twelve rows in all.
        Host.pull(list, true);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 12));
        // Select-none pressed twice in a row must still leave nothing ticked before the tap on row
        // 10, a shop of the second page.
        Host.click(shops.findViewById(R.id.btn_all_not_select));
        Host.click(shops.findViewById(R.id.btn_all_not_select));
        Visits.tap(list, 10);
        Host.click(shops.findViewById(R.id.tv_add_customer));
        Host.back(add, shops);
        // Read from the same list after the picker has returned, to learn the id of the ticked
        // second-page shop.
        String chosen = ((Shop) Visits.rows(list).get(10)).getShopId();

        // Reopened, the picker loads only its first page, yet the earlier choice must still come
        // back in its result.
        AddCustomerActivity again = picker(add);
        PullToRefreshListView first = again.findViewById(R.id.list_view);
        assertTrue(Host.await(() -> Visits.rows(first).size() == 10));
        Visits.tap(first, 0);
        EditText search = again.findViewById(R.id.et_search);
        // The emoji between the two characters must be stripped, leaving the same query as in the
        // weekly test, which again finds two rows.
        search.setText("副\uD83D\uDE00食");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Host.await(() -> Visits.rows(first).size() == 2));
        assertEquals("副食", search.getText().toString());
        ListView found = first.getRefreshableView();
        // Row 1's view is built from the adapter so that its checkbox can be read; it must be
        // unticked after the search.
        assertFalse(((CheckBox) found.getAdapter().getView(1, null, found).findViewById(R.id.cb_add_customer)).isChecked());
        Host.click(again.findViewById(R.id.btn_all_select));
        Host.click(again.findViewById(R.id.tv_add_customer));
        List<String> ids = shadowOf(again).getResultIntent().getStringArrayListExtra("shopIds");
        // Four ids: the two search results, row 0 tapped before the search, and the shop kept from
        // the first visit to the picker.
        assertEquals(4, ids.size());
        assertTrue(ids.contains(chosen));
    }

    @Test
    public void shopPickerEndsItsPullsOfflineOrOnAFailureAndAsksForTheSamePageAgain() throws Exception {
        AddNewPlanActivity add = newPlanForMe(Visits.dayPlan());
        // The picker opens offline, so its first load brings nothing and the select buttons act on
        // an empty list.
        Host.online(false);
        AddCustomerActivity shops = picker(add);
        Host.click(shops.findViewById(R.id.btn_all_select));
        Host.click(shops.findViewById(R.id.btn_all_not_select));
        PullToRefreshListView list = shops.findViewById(R.id.list_view);
        Host.online(true);
        // Back online, a pull-down fetches the first page of ten.
        Host.pull(list, false);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 10));
        offlinePull(list, false);
        // A second online pull-down still shows ten rows, not twenty.
        Host.pull(list, false);
        assertTrue(Host.await(() -> Visits.rows(list).size() == 10));
        // An offline pull-up must end while the list keeps its rows.
        offlinePull(list, true);
        // Host.failing builds a failing answer for the shops-by-user path, against which the
        // pull-ups are run.
        Host.failedPullUps(list, Host.failing(Backend.APP + "mobile/shop/getShopsByUser"));
    }

    /** A pull while offline, which the list must end within a second, showing what it still holds. */
    private static void offlinePull(PullToRefreshListView list, boolean up) throws Exception {
        Host.offlinePull(list, up);
        // The list view's count matches its adapter's only once the view has taken in the
        // adapter's current data, so this checks the list was left consistent after the pull.
        assertEquals(list.getRefreshableView().getAdapter().getCount(), list.getRefreshableView().getCount());
    }

    /** A new plan from the day plan, with the manager himself as the visitor. */
    private static AddNewPlanActivity newPlanForMe(VisitPlanActivity plan) {
        Host.click(plan.findViewById(R.id.btn_new_add_plan));
        AddNewPlanActivity add = Host.next(AddNewPlanActivity.class);
        Host.click(add.findViewById(R.id.ly_visitor));
        AddCustomerManActivity man = Host.next(AddCustomerManActivity.class);
        // Confirmed without tapping a row, so the picker's default visitor is kept.
        Host.click(man.findViewById(R.id.titlebar_tv_right));
        Host.back(add, man);
        return add;
    }

    /**
     * Opens the shop picker from the plan form; the form refuses it until a visitor is set, so
     * callers choose one first.
     */
    private static AddCustomerActivity picker(AddNewPlanActivity add) {
        Host.click(add.findViewById(R.id.ly_shop_name));
        return Host.next(AddCustomerActivity.class);
    }

    @Test
    public void aPlanForAnotherVisitorHoldsOnlyTheShopsShownForHim() {
        VisitPlanActivity plan = Visits.dayPlan();
        Host.click(plan.findViewById(R.id.btn_new_add_plan));
        AddNewPlanActivity add = Host.next(AddNewPlanActivity.class);
        // Two rounds: first the default visitor with one shop, then row 1 of the user list with
        // another; only the second pair must remain.
        for (int visitor = 0; visitor < 2; visitor++) {
            Host.click(add.findViewById(R.id.ly_visitor));
            AddCustomerManActivity man = Host.next(AddCustomerManActivity.class);
            PullToRefreshListView users = man.findViewById(R.id.list_view);
            assertTrue(Host.await(() -> Visits.rows(users).size() == 2));
            // In the first round no row is tapped, keeping the default.
            if (visitor == 1) Visits.tap(users, 1);
            Host.click(man.findViewById(R.id.titlebar_tv_right));
            Host.back(add, man);
            Host.click(add.findViewById(R.id.ly_shop_name));
            AddCustomerActivity shops = Host.next(AddCustomerActivity.class);
            PullToRefreshListView list = shops.findViewById(R.id.list_view);
            // Row 0 of each visitor's shop list is taken, whichever shop it is.
            assertTrue(Host.await(() -> Visits.rows(list).size() > 0));
            Visits.tap(list, 0);
            Host.click(shops.findViewById(R.id.tv_add_customer));
            Host.back(add, shops);
        }
        assertEquals("张业务 洪武路杂货店", Visits.text(add, R.id.tv_visiter) + " " + Visits.text(add, R.id.tv_shop_names));
        saveWeeklyFromToday(add);
        // The stored rules for visiter 3 must hold shop 301 alone, so the shop chosen for the
        // first visitor was not saved with the second.
        assertEquals("[301]", backend.where("scheduleRules", "visiter", "3").stream().map(r -> r.getString("visitCustomer"))
                .collect(Collectors.toList()).toString());
    }

    /** Reopened with the network off, the visitor picker lists nobody; confirming keeps the visitor chosen before. */
    @Test
    public void theVisitorPickerOfflineKeepsTheVisitor() {
        Host.click(Visits.dayPlan().findViewById(R.id.btn_new_add_plan));
        AddNewPlanActivity add = Host.next(AddNewPlanActivity.class);
        Host.click(add.findViewById(R.id.ly_visitor));
        AddCustomerManActivity man = Host.next(AddCustomerManActivity.class);
        PullToRefreshListView users = man.findViewById(R.id.list_view);
        assertTrue(Host.await(() -> Visits.rows(users).size() == 2));
        Visits.tap(users, 1);
        Host.click(man.findViewById(R.id.titlebar_tv_right));
        Host.back(add, man);
        // The visitor is set while online; going offline only afterward makes the reopened picker
        // empty.
        Host.online(false);
        Host.click(add.findViewById(R.id.ly_visitor));
        AddCustomerManActivity again = Host.next(AddCustomerManActivity.class);
        Host.click(again.findViewById(R.id.titlebar_tv_right));
        Host.back(add, again);
        assertEquals("张业务", Visits.text(add, R.id.tv_visiter));
    }

    /**
     * Sets the visit date to today, picks item 1 of the cycle dialog, which the seventh-day test
     * relies on, and saves; the await on isFinishing confirms the form closed after saving.
     */
    private static void saveWeeklyFromToday(AddNewPlanActivity add) {
        Host.click(add.findViewById(R.id.ly_visit_date));
        Visits.pick(Calendar.getInstance());
        Host.click(add.findViewById(R.id.ly_visit_cycle));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.click(add.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(add::isFinishing));
    }

    @Test
    public void planScreensRefuseAMissingField() {
        VisitPlanActivity plan = Visits.dayPlan();
        Host.click(plan.findViewById(R.id.btn_new_add_plan));
        AddNewPlanActivity add = Host.next(AddNewPlanActivity.class);
        // Saving an empty form must toast that no visitor is chosen.
        Host.click(add.findViewById(R.id.titlebar_tv_right));
        assertEquals("请选择拜访人", Host.toast());
        // The shop row likewise toasts when no visitor is set.
        Host.click(add.findViewById(R.id.ly_shop_name));
        assertEquals("请先选择拜访人", Host.toast());

        // Reaches the modify screen through the hub's visit button and the visit screen.
        Host.click(Visits.hub(plan, "教工路杂货铺").findViewById(R.id.visitBtn));
        Host.click(Host.next(VisitActivity.class).findViewById(R.id.rl_modify_plan));
        ModifyPlanActivity modify = Host.next(ModifyPlanActivity.class);
        assertTrue(Host.await(() -> "教工路杂货铺".equals(Visits.text(modify, R.id.tv_modify_name))));
        // Saving without a reason toasts and must leave the screen open.
        Host.click(modify.findViewById(R.id.titlebar_tv_right));
        assertEquals("修改原因不能为空", Host.toast());
        assertTrue(!modify.isFinishing());
        ((EditText) modify.findViewById(R.id.edt_modify_reason)).setText("店主\uD83D\uDE00外出");
        ((EditText) modify.findViewById(R.id.edt_modify_info)).setText("改\u2600期");
        // The escaped characters typed into both fields must be gone from what the fields hold.
        assertEquals("店主外出 改期", Visits.text(modify, R.id.edt_modify_reason) + " " + Visits.text(modify, R.id.edt_modify_info));
    }
}
