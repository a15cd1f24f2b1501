/*
 * Base for server-backed Robolectric tests: each test gets a new server, the SDK is pointed at it
 * through the sdk.server property, and subclasses poll for results with waitFor and next.
 */
package com.weldatra.paysdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.bean.LoginResult;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.request.LoginProcess;
import com.weldatra.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server with account alice/secret and collects handler messages. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;
    /**
     * Copied with Message.obtain(msg) because the Looper recycles the original once handleMessage
     * returns.
     */
    protected final List<Message> got = new ArrayList<Message>();
    /**
     * Bound to the main looper, so messages arrive only when the looper is idled, which waitFor
     * does.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        server.addAccount("alice", "secret");
        System.setProperty("sdk.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the user makes the next test start logged out.
        SdkConfig.getInstance().user = null;
    }

    /**
     * Polls up to 100 times at 30 ms, about 3 seconds, idling the main looper each round; a
     * timeout returns quietly, so callers must assert afterwards.
     */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    protected Message next() throws InterruptedException {
        waitFor(() -> !got.isEmpty());
        // If nothing arrived before the wait ran out, remove(0) throws IndexOutOfBoundsException.
        return got.remove(0);
    }

    /**
     * Returns the first message whatever it is, so a wrong password gives the failure message.
     */
    protected Message login(String password) throws InterruptedException {
        LoginProcess p = new LoginProcess();
        p.setAccount("alice");
        p.setPassword(password);
        p.post(handler);
        return next();
    }

    protected void loggedIn() throws InterruptedException {
        // The cast needs a successful login; a message whose obj is not a LoginResult throws
        // ClassCastException here.
        SdkConfig.getInstance().user = (LoginResult) login("secret").obj;
    }
}
