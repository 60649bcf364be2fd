/*
 * Drives the shop screens from start to finish as a signed-in user would, using the Shops helpers.
 * Rows are tapped in the main screen's shop list or in a search list, the store hub is reached
 * through hub, and detail, edit, map and binding screens follow from there. Most tests check a
 * result twice: in the views, and in the stubbed backend's records found with backend.find by
 * table and key. tap idles the main looper, but server answers can arrive later, so most checks
 * wait through Host.await. main and backend are inherited from LoggedInTest.
 */
package com.dorletro.focustoresaojie.shop;

import static com.dorletro.focustoresaojie.shop.Shops.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.LoggedInTest;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.*;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

public class ShopJobsTest extends LoggedInTest {
    @Test
    public void hubRegistersTheShopToTheMarket() {
        tapRow(shops(main), "灵隐副食品商店");
        CustomerActivity hub = hub("灵隐副食品商店");
        assertEquals("周明", text(hub, R.id.customer_name));
        assertEquals("浙江省杭州市西湖区灵隐街道灵隐路18号", text(hub, R.id.customer_shop_address));
        // The bind button stays hidden for one of the user's own shops; a shop found through the
        // shared list shows it instead.
        assertEquals(View.GONE, hub.findViewById(R.id.bindBtn).getVisibility());
        assertEquals("注册", text(hub, R.id.register_btn));
        tap(hub, R.id.register_btn);
        // The registration answer is asynchronous, so the test waits for the new label instead of
        // reading it right after the tap.
        assertTrue(Host.await(() -> text(hub, R.id.register_btn).equals("已注册")));
        // Reopening the same shop shows 已注册 on a new hub, so the label comes from the stored shop
        // and not only from the first hub's button.
        tapRow(shops(main), "灵隐副食品商店");
        CustomerActivity again = hub("灵隐副食品商店");
        assertEquals("已注册", text(again, R.id.register_btn));
    }

    @Test
    public void aHubWhoseShopDidNotLoadDoesNotActForTheLastOne() throws Exception {
        tapRow(shops(main), "好又多便利店");
        // Loads one shop fully first, so the app already holds a previous shop when the next
        // look-up fails.
        hub("好又多便利店");
        // From here on, requests to the shop look-up endpoint fail, so the second hub never
        // receives its shop.
        Host.failing(Backend.APP + "mobile/shop/searchShopList");
        tapRow(shops(main), "灵隐副食品商店");
        // hub() cannot be used here because it waits for the shop's name, which never arrives
        // after the failure.
        CustomerActivity other = Host.next(CustomerActivity.class);
        assertTrue(Host.await(() -> "获取店铺信息失败!".equals(Host.toast())));
        tap(other, R.id.researchBtn);
        // No activity is started, so the research button did nothing on behalf of the shop that
        // had loaded before.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void detailsShowTheShopItsMapAndDialTheOwner() {
        tapRow(shops(main), "好又多便利店");
        tap(hub("好又多便利店"), R.id.first_rl);
        CustomerDetailActivity detail = Host.next(CustomerDetailActivity.class);
        assertEquals("330106000101", text(detail, R.id.customer_shop_number));
        assertEquals("浙江省杭州市西湖区", text(detail, R.id.belongTv));
        assertEquals("西溪街道", text(detail, R.id.belongStreetTv));
        tap(detail, R.id.address_detail_ll);
        SignMapActivity map = Host.next(SignMapActivity.class);
        // The map screen gets the shop's latitude as a string extra, in the same form it is stored
        // in.
        assertEquals("30.2779", map.getIntent().getStringExtra("shopMapLat"));
        tap(detail, R.id.customerTelTv);
        // Tapping the phone number starts an ACTION_DIAL intent, which only opens the dialer with
        // the owner's number.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
    }

    @Test
    public void editChecksAndSavesTheShopThenHubAndListShowIt() {
        tapRow(shops(main), "好又多便利店");
        CustomerActivity hub = hub("好又多便利店");
        tap(hub, R.id.first_rl);
        CustomerDetailActivity detail = Host.next(CustomerDetailActivity.class);
        tap(detail, R.id.titlebar_tv_right);
        EditCustomerDetailActivity edit = Host.next(EditCustomerDetailActivity.class);
        tap(edit, R.id.belongPcdTv);
        Dialog pick = ShadowDialog.getLatestDialog();
        ((WheelView) pick.findViewById(R.id.wheel_district)).setCurrentItem(0);
        pick.findViewById(R.id.positiveButton).performClick();
        assertEquals("浙江省杭州市上城区", text(edit, R.id.belongPcdTv));
        // Changing the district empties the street field, because the old street belongs to the
        // old district.
        assertEquals("", text(edit, R.id.belongStreetTv));
        tap(edit, R.id.belongStreetTv);
        choose("小营街道");
        type(edit, R.id.customer_shop_name_et, "好又多超市");
        // Ten digits are one short, so the save is refused with a toast and the screen stays open.
        type(edit, R.id.customerTelEt, "1391111222");
        tap(edit, R.id.titlebar_tv_right);
        assertEquals("请填写正确的电话号码", Host.toast());
        type(edit, R.id.customerTelEt, "13911112222");
        tap(edit, R.id.titlebar_tv_right);
        // The save answer is asynchronous; the screen finishes only once the backend has accepted
        // it.
        assertTrue(Host.await(edit::isFinishing));
        JSONObject saved = backend.find("shops", "shopId", "101");
        // All saved fields are joined into one string so a single assert shows every one. Latitude
        // stays 30.2779 because the position was never touched.
        assertEquals("好又多超市 13911112222 330102 小营街道 30.2779", saved.getString("shopName") + " " + saved.getString("ownerMobile")
                + " " + saved.getString("districtId") + " " + saved.getString("districtStreetName") + " " + saved.getString("latitude"));
        assertTrue(edit.isFinishing());
        // Returns from the edit screen to the detail screen, which should now show the new name.
        Host.back(detail, edit);
        assertEquals("好又多超市", text(detail, R.id.customer_shop_name));
        tap(detail, R.id.titlebar_iv_left);
        assertTrue(detail.isFinishing());
        Host.back(hub, detail);
        // The hub's address joins the new district and street with the unchanged street address
        // 文三路128号.
        assertTrue(Host.await(() -> text(hub, R.id.customer_shop_address).equals("浙江省杭州市上城区小营街道文三路128号")));
        // Resuming the main screen is what brings the renamed shop into its list.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(Host.await(() -> row(shops(main), "好又多超市") >= 0));
    }

    @Test
    public void remarkAndSaveAfterTheDetailsMapKeepTheShop() {
        tapRow(shops(main), "好又多便利店");
        tap(hub("好又多便利店"), R.id.first_rl);
        CustomerDetailActivity detail = Host.next(CustomerDetailActivity.class);
        tap(detail, R.id.address_detail_ll);
        // The read-only map is opened and closed first, so the later saves happen after a trip
        // through it.
        Host.next(SignMapActivity.class).finish();
        tap(detail, R.id.titlebar_tv_right);
        EditCustomerDetailActivity edit = Host.next(EditCustomerDetailActivity.class);
        tap(edit, R.id.address_ll);
        EditDetailMapActivity map = Host.next(EditDetailMapActivity.class);
        ((MapView) map.findViewById(R.id.mv_baidu)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.2801, 120.1333)));
        tap(map, R.id.titlebar_tv_right);
        JSONObject shop = backend.find("shops", "shopId", "101");
        // The map screen writes the new position to the backend before the edit screen's own save
        // runs.
        assertTrue(Host.await(() -> "30.2801".equals(shop.getString("latitude"))));
        // Only the position changed; name, street and photo keep their stored values.
        assertEquals("120.1333 好又多便利店 文三路128号 s101.jpg", shop.getString("longitude") + " " + shop.getString("shopName")
                + " " + shop.getString("street") + " " + shop.getString("photoA"));
        // The map's result tells the edit screen that the position changed.
        assertTrue(shadowOf(map).getResultIntent().getBooleanExtra("latLngChange", false));
        Host.back(edit, map);
        type(edit, R.id.customer_shop_name_et, "好又多超市");
        tap(edit, R.id.titlebar_tv_right);
        assertTrue(Host.await(edit::isFinishing));
        // The edit screen's later save keeps the map's latitude instead of the one it loaded with.
        assertEquals("好又多超市 30.2801", shop.getString("shopName") + " " + shop.getString("latitude"));
    }

    @Test
    public void searchListsTheUsersMatchesOrAllShopsFromTheSharedList() {
        tab(main, 0, R.id.ll_search).performClick();
        SearchActivity search = Host.next(SearchActivity.class);
        type(search, R.id.et_search, "无此店");
        tap(search, R.id.tv_search);
        // A query with no match shows the no-more-data toast and the info line under the search
        // box.
        assertTrue(Host.await(() -> main.getString(R.string.no_more_data).equals(Host.toast())));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_info).getVisibility());
        type(search, R.id.et_search, "湖");
        tap(search, R.id.tv_search);
        ListView found = list(search.findViewById(R.id.lv_search));
        // "湖" matches three of the user's shops.
        assertTrue(Host.await(() -> rows(found) == 3));
        assertTrue(row(found, "湖畔烟酒店") >= 0 && row(found, "湖墅南路超市") >= 0);
        tapRow(found, "湖滨便利店");
        hub("湖滨便利店");
        // Switches to the work tab; its fragment, at index 1, holds the shared-shops entry.
        tap(main, R.id.rb_work);
        tab(main, 1, R.id.rl_share_user).performClick();
        tap(Host.next(ShareUserActivity.class), R.id.ll_search);
        SearchActivity all = Host.next(SearchActivity.class);
        type(all, R.id.et_search, "便利店");
        tap(all, R.id.tv_search);
        ListView shared = list(all.findViewById(R.id.lv_search));
        // The same kind of query made from the shared screen returns five shops, more than the
        // user's own matches.
        assertTrue(Host.await(() -> rows(shared) == 5));
        tapRow(shared, "徐家汇便利店");
        // A shop reached from the shared search shows the bind button.
        assertEquals(View.VISIBLE, hub("徐家汇便利店").findViewById(R.id.bindBtn).getVisibility());
    }

    @Test
    public void newShopFromTheLicenceLookupJoinsTheListWithPhotoAndPosition() throws Exception {
        tab(main, 0, R.id.titlebar_iv_left).performClick();
        AddNewShopActivity add = Host.next(AddNewShopActivity.class);
        // The district label fills in asynchronously once the screen has its location.
        assertTrue(Host.await(() -> text(add, R.id.pcdTv).equals("浙江省杭州市西湖区")));
        type(add, R.id.cShopId_et, "330106000901");
        // Moving focus from the licence field to the address field triggers the look-up, as
        // leaving the field does for a user.
        add.findViewById(R.id.cShopId_et).requestFocus();
        add.findViewById(R.id.address_detail_et).requestFocus();
        // The look-up fills in the shop name, owner and phone for this code.
        assertTrue(Host.await(() -> text(add, R.id.shop_name_et).equals("紫金港便利店")));
        assertEquals("王海 13900000901", text(add, R.id.customer_name_et) + " " + text(add, R.id.telephone_number_et));
        tap(add, R.id.streetBtn);
        choose("西溪街道");
        tap(add, R.id.address_btn);
        LatLngCollectionActivity position = Host.next(LatLngCollectionActivity.class);
        // Waits for a location fix on the map before confirming, so the form receives a real
        // position.
        assertTrue(Host.await(() -> ((MapView) position.findViewById(R.id.mv_baidu)).getMap().getMyLocationData() != null));
        tap(position, R.id.titlebar_tv_right);
        tap(add, R.id.finishBtn);
        // The form refuses to finish without the shop-front photo.
        assertEquals("请拍摄门头照", Host.toast());
        tap(add, R.id.photoIBtn1);
        Host.photo(add);
        tap(add, R.id.finishBtn);
        assertTrue(Host.await(add::isFinishing));
        JSONObject shop = backend.find("shops", "shopCode", "330106000901");
        // userId 1 is the signed-in user; latitude and longitude come from the position taken on
        // the map screen.
        assertEquals("1 西溪街道 30.2741 120.1551", shop.getString("userId") + " " + shop.getString("districtStreetName")
                + " " + shop.getString("latitude") + " " + shop.getString("longitude"));
        // The stored photo name is made of s, digits, a, a hyphen, word characters and .jpg.
        assertTrue(shop.getString("photoA").matches("s\\d+a-\\w+\\.jpg"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // row searches each item's JSON, so the new shop is found by its photo name.
        assertTrue(Host.await(() -> row(shops(main), shop.getString("photoA")) >= 0));
    }

    @Test
    public void mapOfTheUsersShopsLeadsToTheHub() {
        tab(main, 0, R.id.titlebar_iv_right).performClick();
        BaiduMap map = ((MapView) Host.next(MapDetailActivity.class).findViewById(R.id.mv_baidu)).getMap();
        // Waits until all twelve overlays are on the map.
        assertTrue(Host.await(() -> map.getOverlays().size() == 12));
        // The overlay at index 2 is 灵隐副食品商店's marker, as the hub reached below shows.
        Marker marker = (Marker) map.getOverlays().get(2);
        map.getOnMarkerClickListener().onMarkerClick(marker);
        // The marker click opens an info window, and clicking that window opens the hub.
        map.getInfoWindow().getListener().onInfoWindowClick();
        hub("灵隐副食品商店");
    }

    @Test
    public void sharedShopsListTheBoundOnesAndTheNearbyMapLeadsToBinding() {
        tap(main, R.id.rb_work);
        tab(main, 1, R.id.rl_share_user).performClick();
        ShareUserActivity shared = Host.next(ShareUserActivity.class);
        ListView bound = list(shared.findViewById(R.id.list_view));
        // The shared list holds the two shops already bound.
        assertTrue(Host.await(() -> rows(bound) == 2 && row(bound, "洪武路杂货店") >= 0));
        tapRow(bound, "鼓楼烟酒店");
        CustomerActivity hub = hub("鼓楼烟酒店");
        // On a bound shared shop's hub, the sign, research, sign-up and visit actions are all
        // hidden.
        for (int id : new int[]{R.id.signBtn, R.id.researchBtn, R.id.signUpJfBtn, R.id.visitBtn}) {
            assertEquals(View.GONE, hub.findViewById(id).getVisibility());
        }
        tap(shared, R.id.titlebar_iv_right);
        ShareMapDetailActivity near = Host.next(ShareMapDetailActivity.class);
        // The nearby map already has seven overlays when it is read, without waiting.
        assertEquals(7, ((MapView) near.findViewById(R.id.bmapView2)).getMap().getOverlays().size());
        tap(near, R.id.shareMapshopTv1);
        CustomerActivity other = hub("曙光路烟杂店");
        tap(other, R.id.bindBtn);
        // Binding is asynchronous; the button's label changes once it succeeds.
        assertTrue(Host.await(() -> text(other, R.id.bindBtn).equals("已绑定")));
        tab(main, 1, R.id.rl_share_user).performClick();
        ListView now = list(Host.next(ShareUserActivity.class).findViewById(R.id.list_view));
        // Reopening the shared list shows the newly bound shop.
        assertTrue(Host.await(() -> row(now, "曙光路烟杂店") >= 0));
    }

    @Test
    public void sharedShopsPullsEndOfflineOrOnAFailureAndLeavingStopsLocating() throws Exception {
        tap(main, R.id.rb_work);
        tab(main, 1, R.id.rl_share_user).performClick();
        ShareUserActivity shared = Host.next(ShareUserActivity.class);
        PullToRefreshListView pull = shared.findViewById(R.id.list_view);
        assertTrue(Host.await(() -> rows(list(pull)) == 2));
        Host.offlinePull(pull, true);
        Host.failedPullUps(pull, Host.failing(Backend.APP + "mobile/shop/searchBindedShopList"));
        Host.online(false);
        Host.pull(pull, false);
        Host.online(true);
        // Clears earlier toasts, so the wait below sees only a toast from the last pull.
        ShadowToast.reset();
        Host.pull(pull, true);
        // Destroys the screen and removes its window while the last pull is still running; its
        // toast still arrives.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(shared);
        shared.getWindowManager().removeViewImmediate(shared.getWindow().getDecorView());
        assertTrue(Host.await(() -> Host.toast() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds nothing is left queued on the main looper, so leaving the screen
        // stopped any repeated work such as locating.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void regionPickerShowsTheTurnedAddress() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        tap(test, R.id.single);
        Dialog pick = ShadowDialog.getLatestDialog();
        ((WheelView) pick.findViewById(R.id.wheel_province)).setCurrentItem(2);
        ((WheelView) pick.findViewById(R.id.wheel_city)).setCurrentItem(1);
        pick.findViewById(R.id.positiveButton).performClick();
        assertEquals("江苏省苏州市吴中区", Host.toast());
    }

    @Test
    public void shopDetailShowsAShopAndImageCollectShowsFourPhotos() throws Exception {
        // The session's shop list is filled only once the main list has loaded, so the test waits
        // for that first.
        assertTrue(Host.await(() -> rows(shops(main)) > 0));
        Shop shop = SessionModel.getInstant().shopList.get(0);
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("shop", shop)).setup().get();
        // The first session shop is 好又多便利店; the address shown joins its region, street name and
        // street address.
        assertEquals("好又多便利店 浙江省杭州市西湖区西溪街道文三路128号", text(detail, R.id.tv_shop_name) + " " + text(detail, R.id.tv_shop_address));
        ShopImageCollectActivity collect = Robolectric.buildActivity(ShopImageCollectActivity.class).setup().get();
        int[] modify = {R.id.tv_modify1, R.id.tv_modify2, R.id.tv_modify3, R.id.tv_modify4};
        // For each of the four slots: tap modify, choose the camera, then supply a photo.
        for (int i = 0; i < 4; i++) {
            tap(collect, modify[i]);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_camera).performClick();
            Host.photo(collect);
        }
        ImageView fourth = collect.findViewById(R.id.iv_thumbnail4);
        // The fourth thumbnail gets an image once the last photo has been handled.
        assertTrue(Host.await(() -> fourth.getDrawable() != null));
    }
}
