/*
 * Covers the main screen's self and work tabs, the password change and the update download under
 * Robolectric. `setUp` blanks `versionInfo` so logins skip the update prompt. The two update tests
 * call `Host.backend()` again before logging in and then expect the prompt. Password tests check
 * both the toast for each refused input and what is left in the saved preferences.
 */
package com.dorletro.focustoresaojie.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.ChangePasswordActivity;
import com.dorletro.focustoresaojie.activity.DataReportActivity;
import com.dorletro.focustoresaojie.activity.LoginActivity;
import com.dorletro.focustoresaojie.activity.MainActivity;
import com.dorletro.focustoresaojie.activity.ShareUserActivity;
import com.dorletro.focustoresaojie.activity.VisitPlanActivity;
import com.dorletro.focustoresaojie.activity.WorkAttendanceActivity;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.dorletro.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Issue 3, jobs 4-7: the self tab and logout, changing the password, the update, the work tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        Host.backend().data.put("versionInfo", null);
    }

    @Test
    public void selfTabShowsTheUserAndLogoutForgetsTheLogin() {
        MainActivity main = Host.login();
        Host.click(main.findViewById(R.id.rb_self));
        assertEquals("王经理", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_user_mobile)).getText().toString());

        Host.click(main.findViewById(R.id.btn_logout));
        Host.next(LoginActivity.class);
        // Logout clears the saved username to an empty string.
        assertEquals("", SharedPreferencesUtils.getUsername());
    }

    @Test
    public void changePasswordChecksThenTheNewPasswordLogsIn() {
        MainActivity main = Host.login();
        Host.click(main.findViewById(R.id.rb_self));
        Host.click(main.findViewById(R.id.rl_modify_password));
        ChangePasswordActivity change = Host.next(ChangePasswordActivity.class);
        // Each try breaks one rule, in checking order: empty old password, a 3-character new one,
        // a wrong old one, a mismatched confirmation. The last entry is the expected toast.
        String[][] tries = {
                {"", "abcdef", "abcdef", "请输入原密码"},
                {"123456", "abc", "abc", "密码长度应小于15位或大于等于6位"},
                {"111111", "abcdef", "abcdef", "原密码输入不正确"},
                {"123456", "abcdef", "abcdeg", "两次输入的新密码不同"}};
        for (String[] t : tries) {
            type(change, t[0], t[1], t[2]);
            assertEquals(t[3], Host.toast());
        }
        // A valid change ends the session and returns to login.
        type(change, "123456", "abcdef", "abcdef");
        Host.next(LoginActivity.class);

        // The new password logs in, and the old one is refused afterwards.
        Host.login("13800000001", "abcdef");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Host.click(login.findViewById(R.id.btn_login));
        assertTrue(Host.await(() -> "用户名或密码错误".equals(Host.toast())));
    }

    @Test
    public void aPasswordChangeThatFailsKeepsTheLogin() throws Exception {
        // Set before login, so the change request fails. The saved username and password must stay
        // as they were.
        Host.failing(Backend.APP + "user/updatePassword");
        MainActivity main = Host.login();
        Host.click(main.findViewById(R.id.rb_self));
        Host.click(main.findViewById(R.id.rl_modify_password));
        ChangePasswordActivity change = Host.next(ChangePasswordActivity.class);
        type(change, "123456", "abcdef", "abcdef");
        assertTrue(Host.await(() -> "修改失败".equals(Host.toast())));
        assertEquals("13800000001", SharedPreferencesUtils.getUsername());
        assertEquals("123456", SharedPreferencesUtils.getPassword());
    }

    private static void type(ChangePasswordActivity change, String old, String pwd, String pwd2) {
        ((EditText) change.findViewById(R.id.oldPwd_et)).setText(old);
        ((EditText) change.findViewById(R.id.newPwd_et)).setText(pwd);
        ((EditText) change.findViewById(R.id.newPwd2_et)).setText(pwd2);
        Host.click(change.findViewById(R.id.changePwdBtn));
    }

    @Test
    public void newerVersionAsksAndYesDownloads() throws Exception {
        Host.backend();
        Host.login();
        AlertDialog ask = Host.dialog(AlertDialog.class);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> Host.toast() != null && Host.toast().startsWith("下载完成：")));
        // The toast carries the saved file's path after its prefix. The file must hold 64 × 1024 =
        // 65536 bytes.
        assertEquals(64 * 1024, new File(Host.toast().substring("下载完成：".length())).length());
    }

    @Test
    public void aDownloadThatCannotConnectClosesItsProgress() throws Exception {
        // Port 1 on the loopback address makes the connection fail. The progress dialog must still
        // be dismissed.
        Host.backend().data.getJSONObject("versionInfo").put("downloadUrl", "http://127.0.0.1:1/app.apk");
        Host.login();
        Host.dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void workTabOpensItsFourScreens() {
        MainActivity main = Host.login();
        Host.click(main.findViewById(R.id.rb_work));
        // Parallel arrays: tapping row i must open screen i.
        int[] rows = {R.id.rl_visit_plan, R.id.rl_attendance, R.id.rl_data_report, R.id.rl_share_user};
        Class<?>[] screens = {VisitPlanActivity.class, WorkAttendanceActivity.class, DataReportActivity.class, ShareUserActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Host.click(main.findViewById(rows[i]));
            Host.next(screens[i].asSubclass(Activity.class));
        }
    }
}
