/*
 * Checks the login request against the server held by ServerTest: the right password gives message
 * 1 carrying the account, and a wrong one gives message 2 with the server's error text.
 */
package com.weldatra.paysdk.request;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.weldatra.paysdk.ServerTest;
import com.weldatra.paysdk.bean.LoginResult;

import org.junit.Test;

public class LoginProcessTest extends ServerTest {
    @Test
    public void rightPasswordLogsIn() throws Exception {
        Message m = login("secret");
        assertEquals(1, m.what);
        assertEquals("alice", ((LoginResult) m.obj).getAccount());
    }

    @Test
    public void wrongPasswordGivesServerText() throws Exception {
        Message m = login("nope");
        assertEquals(2, m.what);
        assertEquals("账号或密码错误", m.obj);
    }
}
