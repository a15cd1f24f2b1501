/*
 * Drives the SDK's login screens in Robolectric activities against the server that ServerTest
 * provides. Two login dialog fragments are shown in a plain host activity and their buttons are
 * clicked. The certificate dialog launches ToCertificateActivity, whose form is sent first empty
 * and then filled. The notice activity shows the server's notice, and each third-party login type
 * is started. Dialog fragments are committed asynchronously, so the tests idle the main looper
 * before reading their views.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.paysdk.ServerTest;
import com.weldatra.paysdk.dialog.PlatformPasscheckDialog;
import com.weldatra.paysdk.dialog.PlatlodingDialog;
import com.weldatra.paysdk.dialog.ToCertificateDialog;
import com.weldatra.paysdk.utils.PreSharedManager;
import com.weldatra.paysdk.utils.ResUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class LoginScreensTest extends ServerTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test;
     * only the first test adds to it.
     */
    private final List<String> clicks = new ArrayList<String>();

    @Test
    public void loginDialogsHandTheLoginClickToTheHost() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PreSharedManager.setString("", "USERLOGIN", host);
        PreSharedManager.setString("account", "alice", host);
        PlatlodingDialog loading = new PlatlodingDialog.Builder().setLoginClick(v -> clicks.add("saved"))
                .show(host, host.getFragmentManager());
        // Runs the pending fragment transaction, so getDialog() below returns the built dialog
        // rather than null.
        ShadowLooper.idleMainLooper();
        Dialog d = loading.getDialog();
        assertEquals("alice", ((TextView) d.findViewById(ResUtils.getViewId(host, "mch_username"))).getText().toString());
        d.findViewById(ResUtils.getViewId(host, "btn_mc_platform_login")).performClick();
        assertEquals("ISQH", PreSharedManager.getString("AUTOLOGIN", host));

        PlatformPasscheckDialog passcheck = new PlatformPasscheckDialog.Builder().setLoginClick(v -> clicks.add("password"))
                .show(host, host.getFragmentManager());
        ShadowLooper.idleMainLooper();
        passcheck.getDialog().findViewById(ResUtils.getViewId(host, "btn_mc_platform_login")).performClick();
        // Runs the work posted by the clicks, so the check below sees both fragments after any
        // posted removal.
        ShadowLooper.idleMainLooper();
        // The order proves each listener ran once, the loading dialog's listener first.
        assertEquals("[saved, password]", clicks.toString());
        assertFalse(loading.isAdded() || passcheck.isAdded());
    }

    @Test
    public void shownLoginDialogsCloseWhenTheHostIsRecreated() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        new PlatlodingDialog.Builder().show(host.get(), host.get().getFragmentManager());
        new PlatformPasscheckDialog.Builder().show(host.get(), host.get().getFragmentManager());
        ShadowLooper.idleMainLooper();
        // Destroys the activity and builds a new one from its saved state; get() now returns the
        // new instance.
        host.recreate();
        ShadowLooper.idleMainLooper();
        // Only the tag PlatformPasscheckDialog is looked up; the loading dialog is not checked
        // here.
        assertNull(host.get().getFragmentManager().findFragmentByTag("PlatformPasscheckDialog"));
    }

    @Test
    public void certificateChecksFieldsThenSubmits() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ToCertificateDialog plain = new ToCertificateDialog(host);
        plain.show();
        assertNotNull(plain.findViewById(ResUtils.getViewId(host, "btn_certificate")));
        ToCertificateDialog dialog = new ToCertificateDialog(host, ResUtils.getIdentifier(host, "style", "dialog"));
        dialog.show();
        dialog.findViewById(ResUtils.getViewId(host, "btn_certificate")).performClick();
        // Robolectric records the started intent instead of launching it; the activity is built
        // from that intent below.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ToCertificateActivity.class.getName(), opened.getComponent().getClassName());

        loggedIn();
        ToCertificateActivity a = Robolectric.buildActivity(ToCertificateActivity.class, opened).setup().get();
        a.findViewById(a.getViewId("btn_mch_certificate_submit")).performClick();
        // The empty form is answered with a toast saying that name and ID number cannot be empty.
        assertEquals("姓名和身份证号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(a.getViewId("edt_mch_real_name"))).setText("张三");
        ((EditText) a.findViewById(a.getViewId("edt_mch_id_card"))).setText("11010119900307123X");
        a.findViewById(a.getViewId("btn_mch_certificate_submit")).performClick();
        // The answer comes back on the main looper from a background thread, so the test polls
        // until the activity finishes.
        waitFor(a::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeShowsAndConfirmCloses() throws Exception {
        loggedIn();
        // Set before the activity is set up, since the dialog then appears with no further step.
        server.setNotice("今晚维护");
        LoginNoticeActivity a = Robolectric.setupActivity(LoginNoticeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("今晚维护", ((TextView) d.findViewById(ResUtils.getViewId(a, "tv_mch_message"))).getText().toString());
        d.findViewById(ResUtils.getViewId(a, "btn_mch_message_confirm")).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void thirdLoginsEndNotSignedIn() {
        // The sign-in stubs end every login unsigned, so each type must finish at once and start
        // nothing; the type names the failing case.
        for (String type : new String[] {"qqlogin", "qqloginoff", "wxlogin", "bdlogin", "wblogin"}) {
            Intent intent = new Intent().putExtra("logintype", type);
            ThirdLoginActivity a = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
            assertTrue(type, a.isFinishing());
            assertNull(type, shadowOf(a).getNextStartedActivity());
        }
    }
}
