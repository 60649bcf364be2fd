package com.dorletro.focustoresaojie.shop;

import static com.dorletro.focustoresaojie.shop.Shops.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.CustomerDetailActivity;
import com.dorletro.focustoresaojie.activity.MainActivity;
import com.dorletro.focustoresaojie.activity.SignMapActivity;
import com.dorletro.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        main = Host.login();
    }

    @Test
    public void hubRegistersTheShopToTheMarket() {
        tapRow(list(tab(main, 0, R.id.list_view)), "灵隐副食品商店");
        CustomerActivity hub = hub("灵隐副食品商店");
        assertEquals("周明", text(hub, R.id.customer_name));
        assertEquals("浙江省杭州市西湖区灵隐街道灵隐路18号", text(hub, R.id.customer_shop_address));
        assertEquals(View.GONE, hub.findViewById(R.id.bindBtn).getVisibility());
        assertEquals("注册", text(hub, R.id.register_btn));
        tap(hub, R.id.register_btn);
        assertTrue(Host.await(() -> text(hub, R.id.register_btn).equals("已注册")));
        tapRow(list(tab(main, 0, R.id.list_view)), "灵隐副食品商店");
        CustomerActivity again = hub("灵隐副食品商店");
        assertEquals("已注册", text(again, R.id.register_btn));
    }

    @Test
    public void detailsShowTheShopItsMapAndDialTheOwner() {
        tapRow(list(tab(main, 0, R.id.list_view)), "好又多便利店");
        tap(hub("好又多便利店"), R.id.first_rl);
        CustomerDetailActivity detail = Host.next(CustomerDetailActivity.class);
        assertEquals("330106000101", text(detail, R.id.customer_shop_number));
        assertEquals("浙江省杭州市西湖区", text(detail, R.id.belongTv));
        assertEquals("西溪街道", text(detail, R.id.belongStreetTv));
        tap(detail, R.id.address_detail_ll);
        SignMapActivity map = Host.next(SignMapActivity.class);
        assertEquals("30.2779", map.getIntent().getStringExtra("shopMapLat"));
        tap(detail, R.id.customerTelTv);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
    }
}
