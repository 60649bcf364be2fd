/*
 * Drives the market screens reached from a shop's hub: mini-site ordering, market orders and their
 * search, the order form with its address, pay-way, coupon and price steps, and a shop's order and
 * coupon lists, checked against the backend's seeded data. Each test starts logged in on the main
 * screen, taps through with Host, and uses rows to wait for a pull list's beans, shown to find the
 * visible tab fragment, pick to tap area rows, text to read labels and frames to let drawers
 * slide.
 */
package com.dorletro.focustoresaojie.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.LoggedInTest;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.*;
import com.dorletro.focustoresaojie.bean.DiscountCouponBean;
import com.dorletro.focustoresaojie.bean.OrderListBean;
import com.dorletro.focustoresaojie.bean.YxOrderItem;
import com.dorletro.focustoresaojie.fragment.*;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class MarketTest extends LoggedInTest {
    @Test
    public void orderingOnTheMiniSite() {
        MinisiteActivity site = open("好又多便利店", R.id.orderBtn, MinisiteActivity.class);
        ViewPager pager = site.findViewById(R.id.viewpager_minisite_content);
        Host.click(site.findViewById(R.id.rb_minisite_gift));
        // The gift radio button moves the pager to page 2, and swiping to page 1 checks the events
        // button, so tabs and pager stay in step both ways.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(((CompoundButton) site.findViewById(R.id.rb_minisite_events)).isChecked());
        Host.click(site.findViewById(R.id.rb_minisite_product));
        assertEquals(0, pager.getCurrentItem());
        DrawerLayout drawer = site.findViewById(R.id.drawer_minisite_product);
        Host.click(site.findViewById(R.id.tv_minisite_productsort));
        // Drawers slide only as frames are drawn, so a second of frames runs before isDrawerOpen
        // is read.
        frames(site);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        RecyclerView products = site.findViewById(R.id.recyclerview_minisite_product);
        LinearLayoutManager rows = (LinearLayoutManager) products.getLayoutManager();
        // Before the tap, position 17 of the product list is off screen; tapping menu entry 6 must
        // scroll the products until it is visible.
        assertTrue(rows.findLastVisibleItemPosition() < 17);
        Host.click(((RecyclerView) site.findViewById(R.id.recyclerview_minisite_product_menu)).findViewHolderForAdapterPosition(6).itemView);
        frames(site);
        assertTrue(rows.findLastVisibleItemPosition() >= 17);
        View cart = site.findViewById(R.id.llyt_minisite_shoping_cart);
        // The open icon shows the cart panel, and tapping the panel itself hides it again.
        Host.click(site.findViewById(R.id.iv_minisite_open));
        assertEquals(View.VISIBLE, cart.getVisibility());
        Host.click(cart);
        assertEquals(View.GONE, cart.getVisibility());
        // Settle and the customer-order label each only start a screen; Host.next checks and
        // builds it, while site stays the activity tapped next.
        Host.click(site.findViewById(R.id.btn_minisite_settle));
        Host.next(SubmitOrderActivity.class);
        Host.click(site.findViewById(R.id.tv_minisite_order_customer));
        Host.next(MarketOrderActivity.class);
        Host.click(site.findViewById(R.id.iv_minisite_open));
        // Back presses close one layer at a time: first the open cart panel, then the drawer, and
        // only the third finishes the activity.
        site.onBackPressed();
        assertEquals(View.GONE, cart.getVisibility());
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        site.onBackPressed();
        frames(site);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(site.isFinishing());
        site.onBackPressed();
        assertTrue(site.isFinishing());
    }

    @Test
    public void marketOrdersAndTheirSearch() {
        Host.click(open("好又多便利店", R.id.orderBtn, MinisiteActivity.class).findViewById(R.id.tv_minisite_order_customer));
        MarketOrderActivity orders = Host.next(MarketOrderActivity.class);
        // The all-orders tab shows first, with 7 orders for this shop.
        assertEquals(7, ((RecyclerView) shown(orders).getView().findViewById(R.id.rcyview_list)).getAdapter().getItemCount());
        // Each radio button swaps the visible fragment; shown returns the first visible one, so
        // these checks rely on a single tab being visible at a time.
        Host.click(orders.findViewById(R.id.rbtn_unfinish_order));
        assertTrue(shown(orders) instanceof UnFinishedOrderFragment);
        Host.click(orders.findViewById(R.id.rbtn_finished_order));
        assertTrue(shown(orders) instanceof FinishedOrderFragment);
        Host.click(orders.findViewById(R.id.rbtn_all_order));
        assertTrue(shown(orders) instanceof AllOrderFragment);
        // The title bar's right text opens order search, which starts on keyword search and
        // switches between the two search fragments.
        Host.click(orders.findViewById(R.id.titlebar_tv_right));
        MarketOrderSearchActivity search = Host.next(MarketOrderSearchActivity.class);
        assertTrue(shown(search) instanceof KeyWordsSearchFragment);
        Host.click(search.findViewById(R.id.rbtn_range_search));
        assertTrue(shown(search) instanceof RangeSearchFragment);
        Host.click(search.findViewById(R.id.rbtn_key_words_search));
        assertTrue(shown(search) instanceof KeyWordsSearchFragment);
    }

    @Test
    public void theOrderFormAndItsAddress() {
        Host.click(open("好又多便利店", R.id.orderBtn, MinisiteActivity.class).findViewById(R.id.btn_minisite_settle));
        SubmitOrderActivity form = Host.next(SubmitOrderActivity.class);
        assertEquals(8, ((RecyclerView) form.findViewById(R.id.recyview_lv)).getAdapter().getItemCount());
        Host.click(form.findViewById(R.id.rl_submit_order_address));
        Host.click(Host.next(SelectAddressActivity.class).findViewById(R.id.titlebar_tv_right));
        AddNewAddressActivity address = Host.next(AddNewAddressActivity.class);
        Host.click(address.findViewById(R.id.tv_select_pronvincial_areas));
        SelectAreasActivity areas = Host.next(SelectAreasActivity.class);
        // Picking province row 3 shows the city fragment; the title bar's back icon returns to the
        // provinces without finishing the screen.
        pick(areas, 3);
        assertTrue(shown(areas) instanceof SelectCityFragment);
        Host.click(areas.findViewById(R.id.titlebar_iv_left));
        assertTrue(shown(areas) instanceof SelectProvinceFragment);
        // Four picks walk down four area levels, and the last one finishes the area screen with
        // its result.
        for (int row : new int[]{3, 0, 0, 0}) pick(areas, row);
        assertTrue(areas.isFinishing());
        // Results are not delivered by themselves here, so the area screen's code and intent are
        // handed back by hand; the label then joins the four chosen names with spaces.
        shadowOf(address).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("浙江省 杭州市 拱墅区 祥符街道", text(address, R.id.tv_add_address_provincial_areas));
        // The form stays the activity tapped; each row only has to start its screen, which
        // Host.next checks.
        Host.click(form.findViewById(R.id.rl_pay_way));
        Host.next(PayWayActivity.class);
        Host.click(form.findViewById(R.id.rl_coupon));
        SelectCouponActivity coupons = Host.next(SelectCouponActivity.class);
        assertTrue(shown(coupons) instanceof SelectUseableCouponFragment);
        Host.click(coupons.findViewById(R.id.rbtn_all_coupon));
        assertTrue(shown(coupons) instanceof SelectAllCouponFragment);
        Host.click(form.findViewById(R.id.rl_adjuct_price));
        Host.next(AdjuctPriceActivity.class);
    }

    @Test
    public void aShopsOrdersAndCoupons() {
        CustomerDataActivity data = open("好又多便利店", R.id.customerDataBtn, CustomerDataActivity.class);
        Host.click(data.findViewById(R.id.rl_orders));
        OrderListActivity orders = Host.next(OrderListActivity.class);
        // Waits for exactly one page of 10 orders.
        List<OrderListBean> rows = rows(orders, OrderListBean.class, 10);
        assertEquals("YX101001", rows.get(0).getSn());
        ((PullToRefreshListView) orders.findViewById(R.id.list_view)).getRefreshableView().performItemClick(null, 1, 0);
        // The click at list position 1 must open YX101001, the first OrderListBean that rows
        // collected.
        OrderDetailActivity detail = Host.next(OrderDetailActivity.class);
        assertTrue(Host.await(() -> text(detail, R.id.tv_order_sn).equals("YX101001")));
        assertEquals("陈建国", text(detail, R.id.tv_detail_receiver));
        assertEquals("13900000101", text(detail, R.id.tv_detail_mobile));
        assertEquals("浙江省杭州市西湖区西溪街道文三路128号", text(detail, R.id.tv_detail_receive_address));
        // Amounts are matched by their ending or a pattern so any currency sign before them is
        // ignored: 496.00 less the 10.00 discount gives 486.00 paid.
        assertTrue(text(detail, R.id.tv_detail_prodect_amount).endsWith("496.00"));
        assertTrue(text(detail, R.id.tv_detail_discount_amount).matches("-\\D*10\\.00"));
        assertTrue(text(detail, R.id.tv_detail_amount_paid).endsWith("486.00"));
        ListView products = detail.findViewById(R.id.lv_order);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("利群(新版)", ((YxOrderItem) products.getAdapter().getItem(0)).getName());
        Host.click(data.findViewById(R.id.rl_coupons));
        CouponActivity coupons = Host.next(CouponActivity.class);
        // The coupon screen opens on the unused tab, whose 6 coupons carry only two statuses.
        assertTrue(((CompoundButton) coupons.findViewById(R.id.rbtn_discount_unused)).isChecked());
        assertEquals(Set.of("可使用", "即将过期"), statuses(rows(coupons, DiscountCouponBean.class, 6)));
    }

    @Test
    public void ordersAreTheLast30DaysTenAPage() throws Exception {
        Host.click(open("好又多便利店", R.id.customerDataBtn, CustomerDataActivity.class).findViewById(R.id.rl_orders));
        OrderListActivity orders = Host.next(OrderListActivity.class);
        PullToRefreshListView list = orders.findViewById(R.id.list_view);
        rows(orders, OrderListBean.class, 10);
        // A pull-up adds the 3 orders of page 2 for 13 in all, ending with YX101013; another
        // pull-up adds none, and a pull-down reloads page 1 alone, back to 10 rows.
        Host.pull(list, true);
        List<OrderListBean> all = rows(orders, OrderListBean.class, 13);
        assertEquals("YX101013", all.get(12).getSn());
        Host.pull(list, true);
        rows(orders, OrderListBean.class, 13);
        Host.pull(list, false);
        rows(orders, OrderListBean.class, 10);
        // A second shop's order list ends with its no-data view shown.
        Host.click(open("文新超市", R.id.customerDataBtn, CustomerDataActivity.class).findViewById(R.id.rl_orders));
        OrderListActivity old = Host.next(OrderListActivity.class);
        assertTrue(Host.await(() -> old.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
    }

    @Test
    public void orderAndCouponPullsEndOfflineOrOnAFailureAndAskForTheSamePageAgain() throws Exception {
        CustomerDataActivity data = open("好又多便利店", R.id.customerDataBtn, CustomerDataActivity.class);
        Host.click(data.findViewById(R.id.rl_orders));
        // Both lists go through the same checks in pullsEnd, each against its own market endpoint.
        pullsEnd(Host.next(OrderListActivity.class), OrderListBean.class, 10, "listOrder.jhtml");

        Host.click(data.findViewById(R.id.rl_coupons));
        pullsEnd(Host.next(CouponActivity.class), DiscountCouponBean.class, 6, "listCoupon.jhtml");
    }

    /** Offline pulls end, a pull-down reloads the rows, and a failed pull-up asks for the same page again. */
    private static <T> void pullsEnd(Activity a, Class<T> kind, int n, String path) throws Exception {
        PullToRefreshListView list = a.findViewById(R.id.list_view);
        rows(a, kind, n);
        Host.offlinePull(list, false);
        // Host.pull calls the listener without setting refreshing, so rows then checks that the
        // reload brought back n rows.
        Host.pull(list, false);
        rows(a, kind, n);
        Host.offlinePull(list, true);
        // The failing route lasts until the next test's Host.backend restores the routes, so it is
        // set last; both pull-ups asking for page 2 show that a failed load does not move the page
        // on.
        Host.failedPullUps(list, Host.failing(Backend.MARKET + path));
    }

    @Test
    public void couponTabsFilterByType() throws Exception {
        Host.click(open("好又多便利店", R.id.customerDataBtn, CustomerDataActivity.class).findViewById(R.id.rl_coupons));
        CouponActivity coupons = Host.next(CouponActivity.class);
        // Unused shows 6 coupons; the all tab gives a first page of 10, and a pull-up brings 12
        // that cover all four statuses.
        rows(coupons, DiscountCouponBean.class, 6);
        Host.click(coupons.findViewById(R.id.rbtn_discount_all));
        rows(coupons, DiscountCouponBean.class, 10);
        Host.pull(coupons.findViewById(R.id.list_view), true);
        assertEquals(Set.of("可使用", "即将过期", "已过期", "已使用"), statuses(rows(coupons, DiscountCouponBean.class, 12)));
        Host.click(coupons.findViewById(R.id.rbtn_discount_app));
        // The app tab keeps 4 coupons, each with getApplyType true.
        assertTrue(rows(coupons, DiscountCouponBean.class, 4).stream().allMatch(DiscountCouponBean::getApplyType));
        // A shop with no coupons shows the no-data view and the toast 没有更多数据了.
        Host.click(open("湖畔烟酒店", R.id.customerDataBtn, CustomerDataActivity.class).findViewById(R.id.rl_coupons));
        CouponActivity none = Host.next(CouponActivity.class);
        assertTrue(Host.await(() -> none.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        assertEquals("没有更多数据了", Host.toast());
    }

    @Test
    public void aShopWithoutLicenceCodeHasNoData() {
        // Blanking shop 105's shopCode in the backend data before its hub loads makes the data
        // button show a toast and start nothing.
        backend.find("shops", "shopId", "105").put("shopCode", "");
        Host.click(Host.hub(main, "教工路杂货铺").findViewById(R.id.customerDataBtn));
        assertEquals("未获取到该店铺的许可证号", Host.toast());
        // A null next intent means the tap started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The shop's hub, then the screen its button opens. */
    private <T extends Activity> T open(String shop, int button, Class<T> screen) {
        // hub taps the shop's row in the shop tab and waits until CustomerActivity shows that
        // shop; Host.next then fails if another screen starts.
        Host.click(Host.hub(main, shop).findViewById(button));
        return Host.next(screen);
    }

    /** Waits until the screen's pull list holds n rows of that kind, and answers them. */
    private static <T> List<T> rows(Activity a, Class<T> kind, int n) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
        List<T> out = new ArrayList<>();
        // The message names the kind and count that were awaited, so a timeout shows which wait
        // failed.
        assertTrue(kind.getSimpleName() + " " + n, Host.await(() -> {
            // out is refilled on every await pass, skipping items of other types; the count must
            // equal n exactly, so too many rows fail as well as too few.
            out.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (kind.isInstance(list.getAdapter().getItem(i))) out.add(kind.cast(list.getAdapter().getItem(i)));
            }
            return out.size() == n;
        }));
        return out;
    }

    private static Set<String> statuses(List<DiscountCouponBean> coupons) {
        // As a set, duplicates collapse, so the checks are on which statuses appear, not how
        // often.
        return coupons.stream().map(DiscountCouponBean::getStatus).collect(Collectors.toSet());
    }

    /** The tab fragment the screen shows. */
    private static Fragment shown(FragmentActivity a) {
        // Null entries are skipped; if no fragment is visible, get throws NoSuchElementException,
        // and if several are, the first in the manager's list wins.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isVisible()).findFirst().get();
    }

    /** Taps row i of the area list on show. */
    private static void pick(SelectAreasActivity areas, int i) {
        RecyclerView list = shown(areas).getView().findViewById(R.id.rcyview_list);
        // A holder exists only once the list has laid out that row; the await result is not
        // checked, so a row that never appears makes the next line throw.
        Host.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        Host.click(list.findViewHolderForAdapterPosition(i).itemView);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A second of frames, each drawn (a drawer slides as it draws). */
    private static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        // 60 steps of 16 ms make about one second at 60 frames a second, and drawing the decor
        // view at each step advances the drawer's slide.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }
}
