package com.dorletro.focustoresaojie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.LoginActivity;
import com.dorletro.focustoresaojie.activity.MainActivity;
import com.dorletro.focustoresaojie.activity.WelcomeActivity;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.dorletro.focustoresaojie.fragment.OrderFragmentController;
import com.dorletro.focustoresaojie.fragment.OrderSearchFragmentController;
import com.dorletro.focustoresaojie.fragment.SelectAreasFragmentController;
import com.dorletro.focustoresaojie.fragment.SelectCouponFragmentController;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.stub.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Runs the app in Robolectric against the stand-in backend on this machine, as the app's start does. */
public final class Host {
    private static Backend backend;
    private static java.util.Map<String, Backend.Handler> routes;

    /** The stand-in backend (one per Robolectric sandbox, so that RequestManager reads its address), back at its seed. */
    public static Backend backend() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
            System.setProperty("focustore.server", backend.url());
            routes = new java.util.HashMap<>(routes());
        }
        // each test is a fresh process: an earlier test's requests answer first, then the app's singletons start anew
        answered();
        backend.reset();
        routes().putAll(routes);
        online(true);
        SessionModel.exit();
        MainActivity.instance = null;
        MainFragmentController.exit();
        OrderFragmentController.exit();
        OrderSearchFragmentController.exit();
        SelectCouponFragmentController.exit();
        SelectAreasFragmentController.exit();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        return backend;
    }

    /** The device's network, on or off, as NetState reads it. */
    public static void online(boolean on) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Waits until the app's requests are answered, and lets their callbacks run; false if they took over 8 s. */
    public static boolean answered() throws Exception {
        Field client = RequestManager.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
        boolean done = await(() -> requests.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    /** Makes the backend handle this endpoint (Backend.APP or MARKET and its path) this way until the next test; gives the handler it had. */
    public static Backend.Handler answer(String path, Backend.Handler handler) throws Exception {
        return routes().put(path, handler);
    }

    /** Makes the backend answer this endpoint with a server error until the next test, and gives the pages asked of it (currentPage, or the market's pageNumber). */
    public static List<String> failing(String path) throws Exception {
        List<String> pages = new ArrayList<>();
        answer(path, r -> {
            pages.add(r.param("currentPage") != null ? r.param("currentPage") : r.param("pageNumber"));
            throw new IllegalStateException("down");
        });
        return pages;
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Backend.Handler> routes() throws Exception {
        Field field = Backend.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (java.util.Map<String, Backend.Handler>) field.get(backend);
    }

    /** A user's tap, then the frame after it (ButterKnife's click handlers take one tap a frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start up to the main screen: the launcher, the login screen, the login typed and sent. */
    public static MainActivity login(String mobile, String password) {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return next(MainActivity.class);
    }

    /** The seeded manager's login (README). */
    public static MainActivity login() {
        return login("13800000001", "123456");
    }

    /** A user's pull on a pull-to-refresh list: down reloads, up loads more (the listener its screen registered; a list with one listener reloads). */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshBase<?> list, boolean up) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<View> listener = (PullToRefreshBase.OnRefreshListener2<View>) field.get(list);
        if (listener == null) {
            Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            one.setAccessible(true);
            ((PullToRefreshBase.OnRefreshListener<View>) one.get(list)).onRefresh((PullToRefreshBase<View>) list);
            return;
        }
        if (up) listener.onPullUpToRefresh((PullToRefreshBase<View>) list);
        else listener.onPullDownToRefresh((PullToRefreshBase<View>) list);
    }

    /** A pull as the list takes it (refreshing, then its listener), and the second after it, in which a screen ends a pull that sent nothing. */
    public static void pullAndWait(PullToRefreshBase<?> list, boolean up) throws Exception {
        list.setRefreshing(false);
        pull(list, up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A pull with the network off, which the list must end within that second. */
    public static void offlinePull(PullToRefreshBase<?> list, boolean up) throws Exception {
        online(false);
        pullAndWait(list, up);
        assertFalse(list.isRefreshing());
        online(true);
    }

    /** Two pull-ups from the first page that a failing endpoint answers: the first ends, and both ask for page 2. */
    public static void failedPullUps(PullToRefreshBase<?> list, List<String> pages) throws Exception {
        list.setRefreshing(false);
        pull(list, true);
        assertTrue(await(() -> !list.isRefreshing()));
        pull(list, true);
        assertTrue(await(() -> pages.size() == 2));
        assertEquals("[2, 2]", pages.toString());
    }

    /** The last dialog shown, once one shows. */
    public static Dialog dialog() {
        return dialog(Dialog.class);
    }

    /** The last dialog of that kind shown, once one shows. */
    public static <T extends Dialog> T dialog(Class<T> kind) {
        Object[] found = new Object[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return kind.cast(found[0]);
    }

    /** Plays the camera the app just started: writes a picture to the file it asked for, then returns to a. */
    public static void photo(Activity a) throws Exception {
        Intent[] camera = new Intent[1];
        await(() -> (camera[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        File out = new File(((Uri) camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            Bitmap.createBitmap(960, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
        }
        shadowOf(a).receiveResult(camera[0], Activity.RESULT_OK, new Intent());
    }

    /** Hands the result that the child screen set back to the screen that started it, as the system does. */
    public static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The hub of the shop with this name, tapped in the shop tab's list. */
    public static CustomerActivity hub(MainActivity main, String shop) {
        tapRow(((PullToRefreshListView) MainFragmentController.getInstance(main, R.id.fl_content).getFragment(0)
                .getView().findViewById(R.id.list_view)).getRefreshableView(), shop);
        return opened(shop);
    }

    /** Waits for the row of the shop with this name and taps it. */
    public static void tapRow(ListView list, String shop) {
        int[] p = {-1};
        assertTrue(await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (JSON.toJSONString(list.getAdapter().getItem(i)).contains("\"" + shop + "\"")) p[0] = i;
            }
            return p[0] >= 0;
        }));
        list.performItemClick(null, p[0], list.getAdapter().getItemId(p[0]));
    }

    /** The hub the app just opened, once it shows the shop. */
    public static CustomerActivity opened(String shop) {
        CustomerActivity hub = next(CustomerActivity.class);
        assertTrue(await(() -> shop.equals(((TextView) hub.findViewById(R.id.customer_shop_name)).getText().toString())));
        return hub;
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper run until done holds, or 8 s passed (requests answer on other threads). */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the app to start an activity and opens it, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (intent[0] == null || !intent[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent[0]);
        }
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }
}
