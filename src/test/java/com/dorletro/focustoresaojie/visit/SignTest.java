/*
 * Exercises the sign-in screen opened from a shop hub of today's plan, with the device position
 * given through the focustore.location system property, which tearDown clears after each test. The
 * sign helper waits until the address text and the private distance field are set before a test
 * uses the screen. Some tests replace the sign-rule route on the Backend, answering with an error
 * status or closing without a reply; others read the stored scheduleRecords to check what a submit
 * sent.
 */
package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.LoginActivity;
import com.dorletro.focustoresaojie.activity.SignActivity;
import com.dorletro.focustoresaojie.activity.SignMapActivity;
import com.dorletro.stub.Backend;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;

/** Issue 5, job 3: sign-in at a shop of today's plan, within the sign rule's distance and beyond it. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @After
    public void tearDown() {
        // Cleared so that a position set by one test cannot carry over into the next.
        System.clearProperty("focustore.location");
    }

    /** From the hub of that shop of today's plan, the sign-in screen once it has its rule and address. */
    private SignActivity sign(CustomerActivity hub) {
        Host.click(hub.findViewById(R.id.signBtn));
        SignActivity sign = Host.next(SignActivity.class);
        // Returns only once both the address and the distance field are set, so callers act on a
        // screen that has finished loading.
        assertTrue(Host.await(() -> !Visits.text(sign, R.id.sign_address_tv).isEmpty() && Visits.field(sign, "distance") != null));
        return sign;
    }

    @Test
    public void signsInWithinTheDistanceOnce() {
        // Set before the hub is opened so that the sign screen reads this position.
        System.setProperty("focustore.location", "30.2796,120.1421");
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        SignActivity sign = sign(hub);

        Host.click(sign.findViewById(R.id.loc_ll));
        SignMapActivity map = Host.next(SignMapActivity.class);
        BaiduMap baidu = ((MapView) map.findViewById(R.id.mv_baidu)).getMap();
        // Three overlays; marker 1 must carry the latitude set in the property, marker 0 a
        // different point.
        assertTrue(Host.await(() -> baidu.getOverlays().size() == 3));
        assertEquals(30.2795, ((Marker) baidu.getOverlays().get(0)).getPosition().latitude, 1e-6);
        assertEquals(30.2796, ((Marker) baidu.getOverlays().get(1)).getPosition().latitude, 1e-6);
        // The rule's range reaches the map as an intent extra.
        assertEquals(500, map.getIntent().getIntExtra("signRangeLength", 0));

        ((EditText) sign.findViewById(R.id.sign_remark_et)).setText("到店检查陈列");
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(sign::isFinishing));
        assertEquals("提交成功", Host.toast());

        // A second sign-in at the same shop must be refused with a toast.
        Host.click(hub.findViewById(R.id.signBtn));
        assertTrue(Host.await(() -> "该店铺已签到，不可重复签到".equals(Host.toast())));
    }

    @Test
    public void withoutTheRuleTheMapTakesItsOwnRangeStopsLocatingWhenLeftAndSubmitWaits() throws Exception {
        // The rule request is answered with status 502 and no body; the IOException from sending
        // the headers is rethrown unchecked.
        Host.answer(Backend.APP + "check/findSignRule", r -> {
            try {
                r.ex.sendResponseHeaders(502, -1);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            r.ex.close();
            return null;
        });
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        Host.click(hub.findViewById(R.id.signBtn));
        SignActivity sign = Host.next(SignActivity.class);
        assertTrue(Host.await(() -> ShadowToast.showedToast("获取签到规则失败")));

        Host.click(sign.findViewById(R.id.loc_ll));
        // The map is built from the intent started by the location tap so its lifecycle can be
        // driven below.
        ActivityController<SignMapActivity> map = Robolectric.buildActivity(SignMapActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Without a rule, no range extra is passed to the map.
        assertFalse(map.get().getIntent().hasExtra("signRangeLength"));
        BaiduMap baidu = ((MapView) map.get().findViewById(R.id.mv_baidu)).getMap();
        // The map is destroyed before the position changes, so three seconds later its location
        // data must not show the new position.
        map.pause().stop().destroy();
        System.setProperty("focustore.location", "30.2570,120.1725");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(30.2741, baidu.getMyLocationData().latitude, 1e-6);

        int toasts = ShadowToast.shownToastCount();
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        // Submitting without a rule shows exactly one toast, the rule failure, and leaves the
        // screen open.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("获取签到规则失败", Host.toast());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void aRuleRequestWithNoAnswerEndsItsWaitBeforeTheLogin() throws Exception {
        // The rule request is closed with no response at all.
        Host.answer(Backend.APP + "check/findSignRule", r -> {
            r.ex.close();
            return null;
        });
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        Host.click(hub.findViewById(R.id.signBtn));
        Host.next(SignActivity.class);
        // The sign screen opens and the login screen follows; the failure toast must already have
        // been shown by then.
        Host.next(LoginActivity.class);
        assertTrue(ShadowToast.showedToast("获取签到规则失败"));
    }

    @Test
    public void aPhotoDeletedBeforeItIsEncodedIsNotSentAndAnEmojiAnywhereGoes() throws Exception {
        SignActivity sign = sign(Visits.hub(Visits.dayPlan(), "南门烟酒店"));
        EditText remark = sign.findViewById(R.id.sign_remark_et);
        remark.setText("到店😀检查");
        // The emoji must be stripped from the remark.
        assertEquals("到店检查", remark.getText().toString());

        GridView grid = sign.findViewById(R.id.gv_sign);
        // Read once and then watched as the screen adds encodings, so it has to be the list object
        // the screen keeps.
        List<?> encoded = (List<?>) Visits.field(sign, "mBase64List");
        Visits.tapCell(grid, 0);
        Host.photo(sign);
        assertTrue(Host.await(() -> encoded.size() == 1));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // Long-press on cell 0 then the negative button keeps the first photo.
        Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cell 1 is now the add cell.
        Visits.tapCell(grid, 1);
        Host.photo(sign);
        // deleted at once, while its encoding still runs
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Two cells remain: the kept photo and the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(sign::isFinishing));

        // Today's record for shop 110.
        JSONObject record = backend.where("scheduleRecords", "visitCustomer", "110").stream()
                .filter(r -> r.get("checkDate") != null && r.getString("checkDate").startsWith(java.time.LocalDate.now().toString())).findFirst().get();
        assertTrue(record.getString("imgA").endsWith(".jpg"));
        // Only imgA is set; the photo deleted during encoding left no imgB.
        assertNull(record.get("imgB"));
    }

    @Test
    public void beyondTheDistanceAPhotoComesFirstAndTheSignInIsUnusual() throws Exception {
        SignActivity sign = sign(Visits.hub(Visits.dayPlan(), "南门烟酒店"));
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        // Submitting beyond the distance first shows a dialog whose positive button leads to
        // taking a photo.
        Host.click(Host.dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        Host.photo(sign);
        // The second submit is sent only after the photo has been encoded.
        assertTrue(Host.await(() -> !((java.util.List<?>) Visits.field(sign, "mBase64List")).isEmpty()));
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(sign::isFinishing));

        JSONObject record = backend.where("scheduleRecords", "visitCustomer", "110").stream()
                .filter(r -> r.get("checkDate") != null && r.getString("checkDate").startsWith(java.time.LocalDate.now().toString())).findFirst().get();
        // A sign-in beyond the distance is stored as unusual.
        assertEquals(true, record.get("unusual"));
        assertTrue(record.getString("imgA").endsWith(".jpg"));
    }
}
