/*
 * Sends the SDK's requests to the server held by ServerTest and checks the answers. Most requests
 * post their result as a Message to the shared handler, which the test reads back with next(). The
 * IMEI report is checked through a stored flag and the server's request records instead. The last
 * test drives the saved-account table directly through UserDao and SdkDbHelper.
 */
package com.weldatra.paysdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.ServerTest;
import com.weldatra.paysdk.database.SdkDbHelper;
import com.weldatra.paysdk.database.UserDao;
import com.weldatra.paysdk.http.request.XzzfOrderProcess;
import com.weldatra.paysdk.request2.ChangePasswordRequest;
import com.weldatra.paysdk.request2.JftOrderInfoRequest;
import com.weldatra.paysdk.request2.JftWapPayResultRequest;
import com.weldatra.paysdk.utils.ParamEncoder;
import com.weldatra.paysdk.utils.PreSharedManager;

import org.apache.http.entity.StringEntity;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SdkRequestsTest extends ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imeiIsReportedOnce() throws Exception {
        ImeiProcess p = new ImeiProcess();
        p.setImei("860000000000001");
        p.submit(context);
        // submit() returns before the answer arrives, so the test waits until the flag reads true.
        waitFor(() -> "true".equals(PreSharedManager.getString("ispostimei", context)));
        assertEquals("true", PreSharedManager.getString("ispostimei", context));
        // get(0) takes the IMEI report to be the first request the server recorded.
        assertEquals("860000000000001", server.records().get(0).getString("imei"));
    }

    @Test
    public void levelAndRoleNeedALoggedInUser() throws Exception {
        ChangePlayerLevelProcess level = new ChangePlayerLevelProcess();
        level.setRoleLevel("30");
        level.post(handler);
        // Without a signed-in user, the server answers that the user does not exist.
        assertEquals("用户不存在", next().obj);
        loggedIn();
        level.post(handler);
        assertEquals(1, next().what);
        ChangePlayerRoleProcess role = new ChangePlayerRoleProcess();
        role.setRoleName("knight");
        role.setServerName("s1");
        role.post(handler);
        assertEquals(1, next().what);
        // Index 3 counts the first level post, one request from loggedIn(), the second level post,
        // and then this role post.
        assertEquals("knight", server.records().get(3).getString("role_name"));
    }

    @Test
    public void refusedOrUnreadableOrdersAreReported() throws Exception {
        new XzzfOrderProcess().post(handler);
        android.os.Message refused = next();
        // No user is signed in, so the order is refused with code 105 and the server's text.
        assertEquals(105, refused.what);
        assertEquals("用户不存在", refused.obj);
        // /track answers plain JSON, not the Base64 used by SDK answers, so neither request below
        // can read it.
        String notSdkJson = server.base() + "/track";
        new JftOrderInfoRequest(handler).postRequest(notSdkJson, new RequestParams());
        assertEquals(101, next().what);
        new JftWapPayResultRequest(handler).postRequest(notSdkJson, new RequestParams());
        assertEquals(103, next().what);
    }

    @Test
    public void noticeComesFromServer() throws Exception {
        loggedIn();
        new NoticeOneProcess().post(handler);
        // With no notice set, the server answers status 0, which arrives as code 113.
        assertEquals(113, next().what);
        server.setNotice("维护公告");
        new NoticeOneProcess().post(handler);
        assertEquals("维护公告", next().obj);
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        // An empty URL gives the same code 33 as a refused change.
        new ChangePasswordRequest(handler).postChangePassword("", new RequestParams());
        assertEquals(33, next().what);
        assertEquals(33, changePassword("wrong").what);
        assertEquals(32, changePassword("secret").what);
        // After the change, the old password is refused and the new one is accepted.
        assertEquals(2, login("secret").what);
        assertEquals(1, login("new-secret").what);
    }

    private android.os.Message changePassword(String old) throws Exception {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("account", "alice");
        fields.put("old_password", old);
        fields.put("password", "new-secret");
        RequestParams params = new RequestParams();
        // The body is the fields encoded by ParamEncoder, which the server decodes as Base64 JSON.
        params.setBodyEntity(new StringEntity(ParamEncoder.encode(fields), "UTF-8"));
        new ChangePasswordRequest(handler).postChangePassword(server.base() + "/sdk/password", params);
        return next();
    }

    @Test
    public void savedAccountsAreListedFoundAndRemoved() {
        UserDao dao = new UserDao(context);
        dao.open();
        // An empty table gives null, not an empty array.
        assertNull(dao.getAllUsers());
        for (String account : new String[] {"alice", "bob"}) {
            ContentValues row = new ContentValues();
            row.put("account", account);
            row.put("password", account + "-pw");
            // Rows go in through a separate helper on sdk.db, so the dao's reads below show rows
            // it did not write itself.
            new SdkDbHelper(context, "sdk.db", null, 1).getWritableDatabase().insert("user", null, row);
        }
        assertEquals(2, dao.getAllUsers().length);
        assertEquals("bob-pw", dao.findUser("bob").password);
        // Returns the number of rows deleted, one here.
        assertEquals(1, dao.deleteUser("bob"));
        assertNull(dao.findUser("bob"));
        dao.close();
    }
}
