package com.weldatra.paysdk.request;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.bean.LoginResult;
import com.weldatra.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginProcessTest {
    private StandInServer server;
    private final List<Message> got = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    };

    @Before
    public void start() throws Exception {
        server = new StandInServer(0);
        server.addAccount("alice", "secret");
        System.setProperty("sdk.server", server.base());
    }

    @After
    public void stop() {
        server.stop();
    }

    private Message login(String password) throws InterruptedException {
        LoginProcess p = new LoginProcess();
        p.setAccount("alice");
        p.setPassword(password);
        p.post(handler);
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return got.get(0);
    }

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
