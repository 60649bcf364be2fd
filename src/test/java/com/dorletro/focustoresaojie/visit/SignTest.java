package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.SignActivity;
import com.dorletro.focustoresaojie.activity.SignMapActivity;
import com.dorletro.stub.Backend;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        System.clearProperty("focustore.location");
    }

    /** From the hub of that shop of today's plan, the sign-in screen once it has its rule and address. */
    private SignActivity sign(CustomerActivity hub) {
        Host.click(hub.findViewById(R.id.signBtn));
        SignActivity sign = Host.next(SignActivity.class);
        assertTrue(Host.await(() -> !Visits.text(sign, R.id.sign_address_tv).isEmpty() && Visits.field(sign, "distance") != null));
        return sign;
    }

    @Test
    public void signsInWithinTheDistanceOnce() {
        System.setProperty("focustore.location", "30.2796,120.1421");
        CustomerActivity hub = Visits.hub(Visits.dayPlan(), "教工路杂货铺");
        SignActivity sign = sign(hub);

        Host.click(sign.findViewById(R.id.loc_ll));
        SignMapActivity map = Host.next(SignMapActivity.class);
        BaiduMap baidu = ((MapView) map.findViewById(R.id.mv_baidu)).getMap();
        assertTrue(Host.await(() -> baidu.getOverlays().size() == 3));
        assertEquals(30.2795, ((Marker) baidu.getOverlays().get(0)).getPosition().latitude, 1e-6);
        assertEquals(30.2796, ((Marker) baidu.getOverlays().get(1)).getPosition().latitude, 1e-6);
        assertEquals(500, map.getIntent().getIntExtra("signRangeLength", 0));

        ((EditText) sign.findViewById(R.id.sign_remark_et)).setText("到店检查陈列");
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(sign::isFinishing));
        assertEquals("提交成功", Host.toast());

        Host.click(hub.findViewById(R.id.signBtn));
        assertTrue(Host.await(() -> "该店铺已签到，不可重复签到".equals(Host.toast())));
    }

    @Test
    public void beyondTheDistanceAPhotoComesFirstAndTheSignInIsUnusual() throws Exception {
        SignActivity sign = sign(Visits.hub(Visits.dayPlan(), "南门烟酒店"));
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        Host.click(Host.dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        Host.photo(sign);
        assertTrue(Host.await(() -> !((java.util.List<?>) Visits.field(sign, "mBase64List")).isEmpty()));
        Host.click(sign.findViewById(R.id.titlebar_tv_right));
        assertTrue(Host.await(sign::isFinishing));

        JSONObject record = backend.where("scheduleRecords", "visitCustomer", "110").stream()
                .filter(r -> r.get("checkDate") != null && r.getString("checkDate").startsWith(java.time.LocalDate.now().toString())).findFirst().get();
        assertEquals(true, record.get("unusual"));
        assertTrue(record.getString("imgA").endsWith(".jpg"));
    }
}
