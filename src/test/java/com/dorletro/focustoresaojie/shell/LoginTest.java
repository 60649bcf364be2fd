/*
 * Exercises launch and login under Robolectric: the welcome screen's routing, paging the shop
 * list, and refused credentials. `Host.backend()` runs before each test. Tests that need a saved
 * login call `Host.login()` first, then launch `WelcomeActivity` again. Each test checks which
 * activity starts next, or that none does.
 */
package com.dorletro.focustoresaojie.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.LoginActivity;
import com.dorletro.focustoresaojie.activity.MainActivity;
import com.dorletro.focustoresaojie.activity.WelcomeActivity;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Issue 3, jobs 1-3: first launch, a launch with saved credentials, a refused login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test begins with the backend in place.
        Host.backend();
    }

    @Test
    public void firstLaunchLogsInAndPagesThroughTheShops() throws Exception {
        MainActivity main = Host.login();
        PullToRefreshListView ptr = main.findViewById(R.id.list_view);
        ListView list = ptr.getRefreshableView();
        // The first page holds 10 shops, headed by the shop the tests use as the hub.
        assertTrue(Host.await(() -> SessionModel.getInstant().shopList.size() == 10));
        assertEquals("好又多便利店", SessionModel.getInstant().shopList.get(0).getShopName());

        // Loading more adds a second page, bringing the session list to 12.
        Host.pull(ptr, true);
        assertTrue(Host.await(() -> SessionModel.getInstant().shopList.size() == 12));
        // At least 12, because the list's adapter may also count header rows.
        assertTrue(list.getAdapter().getCount() >= 12);

        Host.pull(ptr, true);
        // A third load finds nothing more; it shows the no-more toast and leaves the list at 12.
        assertTrue(Host.await(() -> "没有更多数据了".equals(Host.toast())));
        assertEquals(12, SessionModel.getInstant().shopList.size());
    }

    @Test
    public void withoutALoginTheWelcomeShowsWhileItWaits() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.next(LoginActivity.class);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Right after the second setup no activity has started yet, so the welcome screen waits
        // before moving on to login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Host.next(LoginActivity.class);
    }

    @Test
    public void repliesWithoutTheirFieldsStillLeaveTheWelcome() throws Exception {
        Host.login();
        Host.backend();
        // The update check fails with code "00" and no data, yet the welcome still opens the main
        // screen.
        Host.answer(Backend.APP + "user/checkAppUpdate", r -> Backend.fail("00", null));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.next(MainActivity.class);

        // Once the saved user loses its `userId`, the welcome falls back to the login screen.
        Host.backend().user("1").remove("userId");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.next(LoginActivity.class);
    }

    @Test
    public void leavingTheWelcomeBeforeItsRepliesGoesNowhere() throws Exception {
        Host.login();
        Host.backend();
        // Destroyed before its replies arrive. The version info still reaches the session, but no
        // screen is started.
        Robolectric.buildActivity(WelcomeActivity.class).create().destroy();
        assertTrue(Host.await(() -> SessionModel.getInstant().versionInfo != null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedCredentialsLogInByThemselves() throws Exception {
        Host.login();
        Host.backend();
        // `Host.login()` above saved credentials, so a new welcome logs in without input.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.next(MainActivity.class);
        assertEquals("1", SessionModel.getInstant().user.getUserId());
    }

    @Test
    public void wrongPasswordAndBlankFieldsAreRefused() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoginActivity login = Host.next(LoginActivity.class);
        EditText mobile = login.findViewById(R.id.et_mobile), password = login.findViewById(R.id.et_password);
        // The checks run in order: empty mobile, then empty password, then a wrong password.
        Host.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", Host.toast());

        mobile.setText("13800000001");
        Host.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", Host.toast());

        password.setText("654321");
        Host.click(login.findViewById(R.id.btn_login));
        assertTrue(Host.await(() -> "用户名或密码错误".equals(Host.toast())));
        // The refused login starts nothing and stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
