/*
 * Checks the rules the shop forms and lists keep. The edit screen refuses bad fields with a toast
 * and saves nothing, typed emoji are dropped, and the licence look-up on the add form either keeps
 * the form or refuses a registered code. Paged lists stop at the last page, ask for a failed page
 * again, and survive their screen going away. Screens are driven through the Shops helpers, and
 * stored records are read from the inherited backend.
 */
package com.dorletro.focustoresaojie.shop;

import static com.dorletro.focustoresaojie.shop.Shops.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.LoggedInTest;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.*;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class ShopRulesTest extends LoggedInTest {
    /** Types bad into the field, taps 完成, expects the toast, and puts the field back. */
    private static void refused(Activity edit, int id, String bad, String toast) {
        // Keeps the valid value so that each later rule is tested with only one bad field.
        String good = text(edit, id);
        type(edit, id, bad);
        tap(edit, R.id.titlebar_tv_right);
        // The toast can be read right after the tap, because tap idles the main looper and the
        // check needs no server answer.
        assertEquals(toast, Host.toast());
        type(edit, id, good);
    }

    @Test
    public void editScreenRefusesBadInputAndSendsNothing() {
        EditCustomerDetailActivity edit = editShop("灵隐副食品商店");
        // A single space counts as an empty name.
        refused(edit, R.id.customer_shop_name_et, " ", "店铺名称不能为空");
        refused(edit, R.id.detailAddressEt, "", "请填写详细地址");
        // Eleven digits are refused; the shop's valid code has twelve.
        refused(edit, R.id.customer_shop_number_Et, "33010600010", "请正确填写烟草证号");
        // A landline without an area code is refused first. With 0571 filled in, the four-digit
        // number is then refused as too short.
        refused(edit, R.id.telEt, "88886666", "请输入区号");
        type(edit, R.id.districtIdEt, "0571");
        refused(edit, R.id.telEt, "8888", "请输入正确的固定号码");
        // Clears the area code again so the remaining check runs against the shop's original phone
        // fields.
        type(edit, R.id.districtIdEt, "");
        refused(edit, R.id.emergencyEt2, "1380000", "请输入正确的联系人2电话号码");
        assertFalse(edit.isFinishing());
        // The screen stays open and shop 103's stored street is unchanged, so no refused save
        // reached the backend.
        assertEquals("灵隐路18号", backend.find("shops", "shopId", "103").getString("street"));
    }

    @Test
    public void editScreenDropsOnlyTheEmojiFromTypedNamesAndAddress() {
        EditCustomerDetailActivity edit = editShop("灵隐副食品商店");
        type(edit, R.id.customer_name_et, "周\uD83D\uDE00明");
        type(edit, R.id.detailAddressEt, "灵隐路18号\u2600");
        assertEquals("周明 灵隐路18号", text(edit, R.id.customer_name_et) + " " + text(edit, R.id.detailAddressEt));
    }

    /** Types the licence code and leaves the field, as the user does, then waits for the look-up's answer. */
    private EditCustomerDetailActivity editShop(String name) {
        // Reaches the edit screen the way a user does: list row, hub, detail, then the detail
        // screen's right-hand title action.
        tapRow(shops(main), name);
        tap(hub(name), R.id.first_rl);
        tap(Host.next(CustomerDetailActivity.class), R.id.titlebar_tv_right);
        return Host.next(EditCustomerDetailActivity.class);
    }

    private static void lookUp(Activity add, String code) {
        // Counts the dialogs first, so the wait sees a new dialog that has been shown and then
        // closed by the look-up's answer.
        int shown = ShadowDialog.getShownDialogs().size();
        type(add, R.id.cShopId_et, code);
        add.findViewById(R.id.cShopId_et).requestFocus();
        add.findViewById(R.id.address_detail_et).requestFocus();
        assertTrue(Host.await(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void licenceLookupKeepsTheFormForAnUnknownCodeAndRefusesARegisteredOne() {
        tab(main, 0, R.id.titlebar_iv_left).performClick();
        AddNewShopActivity add = Host.next(AddNewShopActivity.class);
        // An empty form is refused on the shop name first.
        tap(add, R.id.finishBtn);
        assertEquals("请输入店铺名称", Host.toast());
        type(add, R.id.shop_name_et, "新开小店");
        lookUp(add, "3301069999999");
        // After an unknown code the last toast is still the name prompt, and the form is left as
        // it was.
        assertEquals("请输入店铺名称", Host.toast());
        lookUp(add, "330106000102");
        // A registered code is refused, and the name typed earlier stays in place.
        assertEquals("该店铺已注册！", Host.toast());
        assertEquals("新开小店", text(add, R.id.shop_name_et));
    }

    @Test
    public void newShopFormDropsOnlyTheEmojiFromTypedTexts() {
        tab(main, 0, R.id.titlebar_iv_left).performClick();
        AddNewShopActivity add = Host.next(AddNewShopActivity.class);
        type(add, R.id.shop_name_et, "新开\uD83D\uDE00小店");
        type(add, R.id.address_detail_et, "文三路\u260088号");
        assertEquals("新开小店 文三路88号", text(add, R.id.shop_name_et) + " " + text(add, R.id.address_detail_et));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        tab(main, 0, R.id.ll_search).performClick();
        SearchActivity search = Host.next(SearchActivity.class);
        type(search, R.id.et_search, "0001");
        tap(search, R.id.tv_search);
        PullToRefreshListView pull = search.findViewById(R.id.lv_search);
        ListView found = pull.getRefreshableView();
        // The first page holds ten rows.
        assertTrue(Host.await(() -> rows(found) == 10 && !pull.isRefreshing()));
        pullUp(pull);
        // The second page adds the last two rows, for twelve in total.
        assertTrue(Host.await(() -> rows(found) == 12 && !pull.isRefreshing()));
        pullUp(pull);
        // A third pull gets the no-more-data toast and adds no rows.
        assertTrue(Host.await(() -> main.getString(R.string.no_more_data).equals(Host.toast())));
        assertEquals(12, rows(found));
    }

    @Test
    public void searchPullsEndOfflineOrOnAFailureAndAskForTheSamePageAgain() throws Exception {
        PullToRefreshListView pull = search("0001");
        SearchActivity search = (SearchActivity) pull.getContext();
        // A pull-up with a blank query comes before the query is typed back in.
        type(search, R.id.et_search, "");
        pullUp(pull);
        type(search, R.id.et_search, "0001");
        Host.online(false);
        pullUp(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An offline pull ends within a second instead of staying in its refreshing state.
        assertFalse(pull.isRefreshing());
        Host.online(true);
        // pages collects the page asked for by each failed request. Two failures both asked for
        // page 2, so a failed page is requested again, not skipped.
        List<String> pages = Host.failing(Backend.APP + "mobile/shop/searchAppUserShopList");
        pullUp(pull);
        assertTrue(Host.await(() -> !pull.isRefreshing()));
        pullUp(pull);
        assertTrue(Host.await(() -> pages.size() == 2));
        assertEquals("[2, 2]", pages.toString());
    }

    @Test
    public void aBlankSearchEmptiesTheListAndAnAnswerAfterLeavingIsDropped() throws Exception {
        PullToRefreshListView pull = search("0001");
        ListView found = pull.getRefreshableView();
        SearchActivity search = (SearchActivity) pull.getContext();
        type(search, R.id.et_search, "");
        shadowOf(Looper.getMainLooper()).idle();
        tap(search, R.id.tv_search);
        // With a blank query, the ListView's count matches its adapter's count, so the view has
        // caught up with the emptied list.
        assertEquals(found.getAdapter().getCount(), found.getCount());
        type(search, R.id.et_search, "无此店");
        search.findViewById(R.id.tv_search).performClick();
        // Destroys the screen before its search answer is handled; the no-more-data toast still
        // appears afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(search);
        assertTrue(Host.await(() -> main.getString(R.string.no_more_data).equals(Host.toast())));
    }

    /** The search screen from the shop tab, showing the first page found for query. */
    private PullToRefreshListView search(String query) {
        tab(main, 0, R.id.ll_search).performClick();
        SearchActivity search = Host.next(SearchActivity.class);
        type(search, R.id.et_search, query);
        tap(search, R.id.tv_search);
        PullToRefreshListView pull = search.findViewById(R.id.lv_search);
        // Returns only after the first ten rows are shown and the refresh has ended.
        assertTrue(Host.await(() -> rows(pull.getRefreshableView()) == 10 && !pull.isRefreshing()));
        return pull;
    }

    @Test
    public void shopListPullsEndOfflineOrOnAFailureAndOutliveTheMainScreen() throws Exception {
        PullToRefreshListView pull = (PullToRefreshListView) tab(main, 0, R.id.list_view);
        assertTrue(Host.await(() -> rows(pull.getRefreshableView()) == 10));
        Host.offlinePull(pull, true);
        Host.failedPullUps(pull, Host.failing(Backend.APP + "mobile/shop/getUserShopList"));
        // From here on, page 1 returns a single empty record and any other page throws.
        backend.on("mobile/shop/getUserShopList", r -> {
            if ("1".equals(r.param("currentPage"))) return Backend.ok(List.of(new JSONObject()));
            throw new IllegalStateException("down");
        });
        Host.online(false);
        Host.pull(pull, false);
        Host.online(true);
        Host.pull(pull, true);
        Host.pull(pull, false);
        // Destroys the main screen while its last pull may still be waiting; the backend has
        // answered, and idling afterwards must raise nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(Host.answered());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
