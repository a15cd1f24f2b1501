/*
 * Robolectric checkout tests against a local server: a logged-in user with a discount and a set
 * order opens MCChoosePayActivity the way TransparencyshowActivity starts it. Each test then pays
 * by a channel or with platform coins and checks the started activities, pay callbacks, dialogs
 * and toasts, and the orders and balances the server records.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.ServerTest;
import com.weldatra.paysdk.choosepay.PayCallbackManager;
import com.weldatra.paysdk.choosepay.PayState;
import com.weldatra.paysdk.entity.JftOrderInfo;
import com.weldatra.paysdk.entity.XzzfOrderInfo;
import com.weldatra.paysdk.request.JFTWapPayResultProcess;
import com.weldatra.paysdk.utils.ResUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CheckoutTest extends ServerTest {
    /**
     * Pay callback results in arrival order, filled through PayCallbackManager.
     */
    private final List<String> results = new ArrayList<String>();
    private MCChoosePayActivity checkout;

    @Before
    public void order() throws Exception {
        loggedIn();
        // Discount type 1 with rate 8; on the checkout it shows as the label ending in 8 and takes
        // the price from 6.00 to 4.80.
        server.setDiscount(1, 8);
        // The 600 is shown as "6.00" on the checkout, so the amount is in hundredths: 600 / 100 =
        // 6.00.
        ApiCallback.setOrder(new ApiCallback.Order("金币", "60金币", 600, "ext"));
        PayCallbackManager.getInstance().setPayCallback(results::add);
        // Set before each test and set again after some pays in
        // everyChannelMakesAnOrderAndEndsNotPaid, so that the next pay can go ahead.
        PayState.canPay = true;
    }

    /** Opens the checkout as the transparent screen does and waits for the server's pay types. */
    private void open() throws Exception {
        Activity screen = Robolectric.setupActivity(TransparencyshowActivity.class);
        // The transparent screen finishes at once and leaves behind the intent that starts the
        // checkout, which is reused to build it.
        assertTrue(screen.isFinishing());
        checkout = Robolectric.buildActivity(MCChoosePayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // ll_wx turns visible only after the pay types arrive, so this waits for the server's
        // answer.
        waitFor(() -> view("ll_wx").getVisibility() == View.VISIBLE);
    }

    private View view(String name) {
        return checkout.findViewById(checkout.getViewId(name));
    }

    /**
     * A null channel keeps the default selection; the result is the started intent, or null when
     * the pay ends only through the callback.
     */
    private Intent pay(String channel) throws Exception {
        if (channel != null) {
            view("ll_" + channel).performClick();
        }
        // Counted before the click, so a result left over from an earlier pay does not end the
        // wait.
        int before = results.size();
        view("btn_mc_pay").performClick();
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null || results.size() > before);
        return shadowOf(checkout).getNextStartedActivity();
    }

    private void payCoins() throws Exception {
        // Resolved before the dialog exists, so the wait can look for that button in whichever
        // dialog is latest.
        int coins = ResUtils.getViewId(checkout, "btn_mch_ptb");
        view("btn_mc_ptb_pay").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(coins) != null);
        ShadowDialog.getLatestDialog().findViewById(coins).performClick();
    }

    @Test
    public void checkoutShowsOrderDiscountAndPayTypes() throws Exception {
        open();
        assertEquals("金币", ((TextView) view("tv_goodname")).getText().toString());
        // The undiscounted price, 600 shown as 6.00.
        assertEquals("6.00", ((TextView) view("textView5")).getText().toString());
        assertEquals("首冲折扣:8", ((TextView) view("txt_mch_user_discount")).getText().toString());
        // The server's default pay types leave ll_hfb hidden.
        assertEquals(View.GONE, view("ll_hfb").getVisibility());
    }

    @Test
    public void defaultChannelIsOneTheServerOffers() throws Exception {
        // Only wx and jby are offered, so zfb is hidden and the default choice has to lead to the
        // wap pay screen.
        server.setPayTypes("wx", "jby");
        open();
        assertEquals(View.GONE, view("ll_zfb").getVisibility());
        assertEquals(MCWapPayActivity.class.getName(), pay(null).getComponent().getClassName());
    }

    @Test
    public void platformCoinsPayTheDiscountedPriceUntilShort() throws Exception {
        // 5 platform coins and 0 bound coins.
        server.addCoins("alice", 5, 0);
        open();
        payCoins();
        waitFor(checkout::isFinishing);
        Intent result = shadowOf(checkout).getNextStartedActivity();
        // Discounted price: 6.00 × 8 / 10 = 4.80.
        assertEquals("4.80", result.getStringExtra("price"));
        // 5 − 4.80 leaves 0.20 on the server.
        assertEquals(0.2f, server.coins("alice")[0], 0.001f);
        Activity shown = Robolectric.buildActivity(PTBPayResultActivity.class, result).setup().get();
        assertTrue(((TextView) shown.findViewById(ResUtils.getViewId(shown, "tv_mch_ptb_result"))).getText().toString().contains("4.80"));

        // The second pay needs 4.80 against 0.20, so an alert with the server's short-balance
        // message appears and the balance stays 0.20.
        open();
        payCoins();
        assertEquals("平台币余额不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0.2f, server.coins("alice")[0], 0.001f);
    }

    @Test
    public void everyChannelMakesAnOrderAndEndsNotPaid() throws Exception {
        open();
        // zfb starts no activity and ends with callback result -1 only.
        assertEquals(null, pay("zfb"));
        assertEquals("[-1]", results.toString());
        PayState.canPay = true;

        assertEquals(MCWapPayActivity.class.getName(), pay("wx").getComponent().getClassName());
        PayState.canPay = true;
        JftOrderInfo jft = (JftOrderInfo) pay("jft").getSerializableExtra("jftOrderinfoEntity");
        // The jft pay url ends with its own order id.
        assertTrue(jft.getPayUrl().endsWith(jft.getOrderId()));
        // The result query for that order answers through the test handler, and next collects it.
        new JFTWapPayResultProcess().queryResult(handler, jft.getOrderId());
        assertEquals("未支付", next().obj);
        XzzfOrderInfo xzzf = (XzzfOrderInfo) pay("xzzf").getExtras().getSerializable("xzzf");
        // The xzzf order carries the undiscounted 6.00.
        assertEquals("6.00", xzzf.getOrderAmount());

        Intent jby = pay("jby");
        Activity jbyPage = Robolectric.buildActivity(MCJBYPayActivity.class, jby).setup().get();
        // The jby page finishes by itself, and the toast is awaited after it closes.
        waitFor(jbyPage::isFinishing);
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());

        // Five pays leave four recorded orders, and none of them is marked paid.
        assertEquals(4, server.orders().size());
        for (JSONObject order : server.orders()) {
            assertFalse(order.getBoolean("paid"));
        }

        // Counted first, so the wait and the assert see only the toast the XZZF page shows.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(MCXZZFPayActivity.class, new Intent().putExtra("", xzzf)).setup();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Opening the page gives exactly one more toast, with the same text as the jby failure.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
    }
}
