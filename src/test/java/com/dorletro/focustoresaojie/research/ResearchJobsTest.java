/*
 * Drives the survey, JF sign-up, data report and ranking screens under Robolectric, starting from
 * the inherited `main` screen and `backend` fields. Each test taps views through `Host` and the
 * `Surveys` helpers and polls with `Host.await` wherever a reply arrives asynchronously. It then
 * checks what the screens show and which rows the backend recorded. The two private helpers at the
 * end count backend rows that match a predicate, and read the questionnaire screen's private
 * answer array by reflection.
 */
package com.dorletro.focustoresaojie.research;

import static com.dorletro.focustoresaojie.Host.hub;
import static com.dorletro.focustoresaojie.Host.opened;
import static com.dorletro.focustoresaojie.Host.tapRow;
import static com.dorletro.focustoresaojie.research.Surveys.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.LoggedInTest;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.DataRankDetailActivity;
import com.dorletro.focustoresaojie.activity.DataReportActivity;
import com.dorletro.focustoresaojie.activity.JfActivity;
import com.dorletro.focustoresaojie.activity.RankListActivity;
import com.dorletro.focustoresaojie.activity.RegisterBusinessActivity;
import com.dorletro.focustoresaojie.activity.ResearchListActivity;
import com.dorletro.focustoresaojie.activity.ResearchQuestionActivity;
import com.dorletro.focustoresaojie.activity.SearchActivity;
import com.dorletro.focustoresaojie.dialog.ImagePopupWindow;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ResearchJobsTest extends LoggedInTest {
    @Test
    public void aShopsSurveysAreListedByTab() {
        // `hub` brings up the named shop's hub screen, and its survey button opens that shop's
        // survey list.
        tap(hub(main, "文新超市"), R.id.researchBtn);
        ResearchListActivity surveys = Host.next(ResearchListActivity.class);
        // The list fills from an asynchronous reply, so it is polled. List equality also fixes the
        // order in which the pending surveys must appear.
        assertTrue(Host.await(() -> names(list(surveys)).equals(Arrays.asList("门店经营情况调查", "卷烟陈列检查"))));
        // On the finished tab this shop has nothing, so the no-data view shows. `names` returns an
        // empty list whether the adapter is null or empty.
        tap(surveys, R.id.rbtn_finish);
        assertTrue(Host.await(() -> surveys.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        assertEquals(0, names(list(surveys)).size());
    }

    /** A pull-down with the network off or a failing server ends. */
    @Test
    public void aPullOfflineOrFailedEnds() throws Exception {
        tap(hub(main, "文新超市"), R.id.researchBtn);
        ResearchListActivity surveys = Host.next(ResearchListActivity.class);
        PullToRefreshListView list = surveys.findViewById(R.id.list_view);
        // Waits for the first load, so both pulls start from a filled list.
        assertTrue(Host.await(() -> names(list(surveys)).size() == 2));
        // The first pull runs with the network off; then `phoneList` is made to fail and a second
        // pull waits for its reply. The final await checks that the refresh indicator is cleared
        // after a failure, not left spinning.
        Host.offlinePull(list, false);
        Host.failing(Backend.APP + "research/phoneList");
        Host.pullAndWait(list, false);
        assertTrue(Host.await(() -> !list.isRefreshing()));
    }

    @Test
    public void aFilledSurveyIsSentFinishedAndShownAgain() throws Exception {
        tap(hub(main, "好又多便利店"), R.id.researchBtn);
        ResearchListActivity surveys = Host.next(ResearchListActivity.class);
        ResearchQuestionActivity form = open(surveys, "门店经营情况调查");
        // Blocks 0 to 7 are the questions in screen order. Block 1 is a multi-choice question, so
        // two options are tapped.
        option(block(form, 0), "是");
        option(block(form, 1), "卷烟");
        option(block(form, 1), "饮料");
        // The padded name checks trimming: it comes back stored and shown without the spaces.
        type(block(form, 2), " 陈建国 ");
        type(block(form, 3), "客流减少\n需要促销");
        date(block(form, 4), 2016, 3, 17);
        Host.click(block(form, 5).findViewById(R.id.edt_research_photo));
        Host.click(ImagePopupWindow.mBtnCamera);
        Host.photo(form);
        // Ten digits, one short of a mobile number, so the first submit is refused.
        type(block(form, 6), "1390000010");
        type(block(form, 7), "42000");
        // Back with unsaved answers asks first. `answer(false)` taps the negative button, so the
        // form stays open.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("调研内容还未保存，是否确定返回？", answer(false));
        tap(form, R.id.titlebar_tv_right);
        // The toast numbers questions from 1, so block 6 is reported as question 7.
        assertEquals("第7题手机号码输入不符合要求", Host.toast());
        type(block(form, 6), "13900000101");
        // The photo answer in slot 5 is filled only after the camera returns. Waiting for it keeps
        // the photo in the submitted answers.
        assertTrue(Host.await(() -> photoSent(form)));
        tap(form, R.id.titlebar_tv_right);
        // Every question is answered, so the prompt is the complete one.
        assertEquals("您已经填完问卷，是否提交", answer(true));
        assertTrue(Host.await(form::isFinishing));
        Host.back(surveys, form);
        assertEquals("上传成功", Host.toast());
        // Picks store 101's result for survey 1. Its `answers` object is keyed by question id, 101
        // to 108.
        JSONObject sent = backend.where("researchResults", "storeId", "101").stream()
                .filter(x -> x.getIntValue("researchId") == 1).findFirst().get().getJSONObject("answers");
        // Choice answers are stored as JSON mapping option position to label: "是" under "1"; "卷烟"
        // under "1" and "饮料" under "3". Text is trimmed, line breaks survive, and the date is
        // zero-padded as 2016年03月17日.
        assertEquals("{\"1\":\"是\"}|{\"1\":\"卷烟\",\"3\":\"饮料\"}|陈建国|客流减少\n需要促销|2016年03月17日|13900000101|42000",
                String.join("|", sent.getString("101"), sent.getString("102"), sent.getString("103"), sent.getString("104"),
                        sent.getString("105"), sent.getString("107"), sent.getString("108")));
        // The photo answer is a generated file name, so only its shape, r1-101-<word
        // characters>.jpg, is checked.
        assertTrue(sent.getString("106").matches("r1-101-\\w+\\.jpg"));
        // After the send, only the remaining survey is left on the pending tab.
        assertTrue(Host.await(() -> names(list(surveys)).equals(Arrays.asList("春节备货意向调查"))));
        tap(surveys, R.id.rbtn_finish);
        // Reopening from the finished tab must restore the saved answers: the checked radio, the
        // trimmed name, the date and one photo in the grid.
        ResearchQuestionActivity again = open(surveys, "门店经营情况调查");
        assertTrue(((RadioButton) find(block(again, 0), "是")).isChecked());
        assertEquals("陈建国", text(block(again, 2), R.id.edt_edittext_content));
        assertEquals("2016年03月17日", text(block(again, 4), R.id.edt_date_content));
        assertEquals(1, ((GridView) block(again, 5).findViewById(R.id.gv_photo)).getAdapter().getCount());
    }

    @Test
    public void jfSignUpChecksAnswersAndRegistersTheHubsShop() {
        hub(main, "好又多便利店");
        // Search is reached through the first fragment's search bar, to open a shop other than the
        // hub shop.
        MainFragmentController.getInstance(main, R.id.fl_content).getFragment(0).getView().findViewById(R.id.ll_search).performClick();
        SearchActivity search = Host.next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("灵隐");
        tap(search, R.id.tv_search);
        tapRow(((PullToRefreshListView) search.findViewById(R.id.lv_search)).getRefreshableView(), "灵隐副食品商店");
        tap(opened("灵隐副食品商店"), R.id.signUpJfBtn);
        JfActivity jf = Host.next(JfActivity.class);
        // Before any check, the name field is editable.
        assertTrue(jf.findViewById(R.id.jfNameEt).isEnabled());
        fill(jf, "张三", "13900000103", "33010619800101123X", "6222021202001234567");
        // The first check sends a name that is not the owner's, and the backend refuses it.
        assertTrue(Host.await(() -> "审核未通过：姓名与店主不符".equals(Host.toast())));
        fill(jf, "周明", "13900000103", "33010619800101123X", "6222021202001234567");
        assertTrue(Host.await(() -> "审核通过".equals(Host.toast())));
        // A passed check locks the name field.
        assertFalse(jf.findViewById(R.id.jfNameEt).isEnabled());
        tap(jf, R.id.jfNextBtn);
        ResearchQuestionActivity form = Host.next(ResearchQuestionActivity.class);
        option(block(form, 0), "3年以上");
        option(block(form, 1), "进货");
        type(block(form, 2), "30000");
        type(block(form, 3), "周小明");
        type(block(form, 4), "13900009103");
        tap(form, R.id.titlebar_tv_right);
        // All five JF questions are answered, so the complete-prompt text appears. Accepting it
        // leads on to the registration screen.
        assertEquals("您已经填完问卷，是否提交", answer(true));
        RegisterBusinessActivity register = Host.next(RegisterBusinessActivity.class);
        tap(register, R.id.creditLoanBtn);
        // After the credit-loan registration succeeds, the button shows the success text and is
        // disabled.
        assertTrue(Host.await(() -> "已成功注册！".equals(text(register, R.id.creditLoanBtn))));
        assertFalse(register.findViewById(R.id.creditLoanBtn).isEnabled());
        // The `sd` flag is set on store 103's registration only; store 101's stays false.
        assertEquals("true false", backend.find("registrations", "storeId", "103").getBooleanValue("sd")
                + " " + backend.find("registrations", "storeId", "101").getBooleanValue("sd"));
        // A freshly built registration screen reads the stored state. Credit loan stays disabled,
        // small loan stays enabled.
        RegisterBusinessActivity reopened = Robolectric.buildActivity(RegisterBusinessActivity.class).setup().get();
        assertTrue(Host.await(() -> !reopened.findViewById(R.id.creditLoanBtn).isEnabled()));
        assertTrue(reopened.findViewById(R.id.smallLoanBtn).isEnabled());
        tap(hub(main, "好又多便利店"), R.id.signUpJfBtn);
        JfActivity passed = Host.next(JfActivity.class);
        // The hub shop's JF form opens already passed: saved name and card shown, name locked,
        // next button visible.
        assertEquals("陈建国 6222021202001234567 false " + View.VISIBLE, text(passed, R.id.jfNameEt) + " "
                + text(passed, R.id.jfBankNumEt) + " " + passed.findViewById(R.id.jfNameEt).isEnabled() + " "
                + passed.findViewById(R.id.jfNextBtn).getVisibility());
    }

    @Test
    public void theReportCountsTheRangesRecordsAndRanksUsers() {
        Host.click(main.findViewById(R.id.rb_work));
        assertTrue(Host.await(() -> main.findViewById(R.id.rl_data_report) != null && main.findViewById(R.id.rl_data_report).isShown()));
        Host.click(main.findViewById(R.id.rl_data_report));
        DataReportActivity report = Host.next(DataReportActivity.class);
        LocalDate today = LocalDate.now();
        // A filled completion count marks the report's reply as loaded before any figures are
        // read.
        assertTrue(Host.await(() -> !text(report, R.id.tv_research_table_completion_num).isEmpty()));
        // The default range is the last 30 days up to today, joined by the separator.
        assertEquals(today.minusDays(30) + "   ——   " + today, text(report, R.id.startEndDate_tv));
        // Codes of user 1's shops, used to match orders by `licenseCode`.
        List<String> codes = backend.where("shops", "userId", "1").stream().map(x -> x.getString("shopCode")).collect(Collectors.toList());
        // Each expected figure is recomputed from the backend tables. Visits are user 1's records
        // with `time` or a non-null `checkDate`; orders are for user 1's shops within 30 days; new
        // shops and survey results are user 1's within 30 days. The joined string is then compared
        // with the four counters.
        assertEquals(String.join(" ", count("scheduleRecords", x -> "1".equals(x.getString("visiter"))
                        && (x.containsKey("time") || x.get("checkDate") != null)), count("orders", x -> codes.contains(x.getString("licenseCode"))
                        && x.getIntValue("daysAgo") <= 30), count("shopAdds", x -> "1".equals(x.getString("userId")) && x.getIntValue("daysAgo") <= 30),
                count("researchResults", x -> "1".equals(x.getString("userId")) && x.getIntValue("daysAgo") <= 30)),
                String.join(" ", text(report, R.id.tv_actual_visit_num), text(report, R.id.tv_customer_order_num),
                        text(report, R.id.tv_new_customer_num), text(report, R.id.tv_research_table_completion_num)));
        tap(report, R.id.rl_research_table_completion_num);
        DataRankDetailActivity rank = Host.next(DataRankDetailActivity.class);
        ListView rows = rank.findViewById(R.id.rank_detail_listview);
        // Ranking rows read "name N家", sorted from highest to lowest count.
        assertTrue(Host.await(() -> names(rows).equals(Arrays.asList("李业务 3家", "王经理 2家", "张业务 1家"))));
        assertEquals("调研表完成数排行榜", text(rank, R.id.titlebar_tv_title));
        tap(rank, R.id.titlebar_tv_right);
        AlertDialog filter = Host.dialog(AlertDialog.class);
        // Choosing the second filter entry widens the ranking, so one row appears for every user.
        filter.getListView().performItemClick(null, 1, 1);
        assertTrue(Host.await(() -> !filter.isShowing()));
        assertTrue(Host.await(() -> names(rows).size() == backend.table("users").size()));
        tap(report, R.id.titlebar_tv_right);
        tap(report, R.id.edt_start_date);
        // Start date is three days ago and end date is today. The picker takes months from 1.
        pick(today.minusDays(3).getYear(), today.minusDays(3).getMonthValue(), today.minusDays(3).getDayOfMonth());
        tap(report, R.id.edt_end_date);
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        tap(report, R.id.tv_ok);
        assertTrue(Host.await(() -> (today.minusDays(3) + "   ——   " + today).equals(text(report, R.id.startEndDate_tv))));
        // Within the narrower window, one survey result and no new shops are counted.
        assertTrue(Host.await(() -> "1".equals(text(report, R.id.tv_research_table_completion_num))));
        assertEquals("0", text(report, R.id.tv_new_customer_num));
    }

    @Test
    public void rankListShowsItsRowsAndFilter() {
        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class,
                new Intent(main, RankListActivity.class).putExtra("title", "拜访")).setup().get();
        // The `title` extra is shown with the ranking suffix appended.
        assertEquals("拜访排行榜", text(rank, R.id.titlebar_tv_title));
        // Read without waiting, so the four rows are present as soon as setup returns.
        List<String> rows = names(list(rank));
        assertEquals(Arrays.asList("1 张三 12家", "2 张三 12家", "3 张三 12家", "4 张三 12家"), rows);
        tap(rank, R.id.titlebar_tv_right);
        AlertDialog filter = Host.dialog(AlertDialog.class);
        // The filter offers exactly the department and company scopes, in that order.
        assertEquals("本部门 本公司", filter.getListView().getAdapter().getItem(0) + " " + filter.getListView().getAdapter().getItem(1));
    }

    /** How many rows of the table the records match. */
    private String count(String table, Predicate<JSONObject> match) {
        // Each table row is cast to `JSONObject`. The count is returned as a decimal string, so it
        // can be joined and compared with the screen's text.
        return String.valueOf(backend.table(table).stream().map(x -> (JSONObject) x).filter(match).count());
    }

    /** Whether the new photo's Base64 has been added to the answers, as the screen does after the camera returns. */
    private static boolean photoSent(ResearchQuestionActivity form) {
        try {
            // Reads the screen's private `results` array. Index 5 holds the photo question's
            // answer.
            java.lang.reflect.Field f = ResearchQuestionActivity.class.getDeclaredField("results");
            f.setAccessible(true);
            // Image data runs far past 100 characters, so a longer value means the photo's data
            // has been stored.
            return ((String[]) f.get(form))[5].length() > 100;
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test rather than reading as "not sent".
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the four JF fields, then taps check, which runs validation and the backend
     * verification.
     */
    private static void fill(JfActivity jf, String name, String mobile, String id, String card) {
        ((EditText) jf.findViewById(R.id.jfNameEt)).setText(name);
        ((EditText) jf.findViewById(R.id.jfTelEt)).setText(mobile);
        ((EditText) jf.findViewById(R.id.jfIdNumEt)).setText(id);
        ((EditText) jf.findViewById(R.id.jfBankNumEt)).setText(card);
        tap(jf, R.id.jfCheckBtn);
    }
}
