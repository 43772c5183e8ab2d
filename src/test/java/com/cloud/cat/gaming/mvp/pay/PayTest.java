/*
 * Drives the membership purchase screens against StandInServer and the PlayStoreStandIn billing
 * client, then checks both what the screens show and the account as the server holds it. Each test
 * first calls signIn to make a new account with a chosen tier and save its login in UserManager,
 * which the screens then read. The helpers chain in order: openStore connects billing and waits
 * for the plans, openWebStore continues from it to the web store when Play sells nothing,
 * openPayment picks a plan and waits for the payment page, and pay and browse act as the browser.
 * Because Robolectric only records started intents, every screen hop rebuilds the next activity
 * from the intent, and started and dialogTitled wait for replies that arrive asynchronously.
 */
package com.cloud.cat.gaming.mvp.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.entity.PaymentItemInfo;
import com.cloud.cat.gaming.mvp.login.LoginNewEditionActivity;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.order.MyOrdersActivity;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.billing.BillingManager;
import app.net.ApiServiceFactory;
import app.net.JsonRequestBuilder;
import standin.StandInServer;

/** The stores, Google Play and web checkouts, upgrades, membership details and cancelling. */
public class PayTest extends AppTestCase {

    /** Signs in a new account with an email and gives it this membership on the server. */
    private StandInServer.Account signIn(String vipType, int daysLeft, boolean subscribed) {
        // A new device id from System.nanoTime makes each call sign in a new guest, so no two
        // tests share an account or its membership.
        LoginResponse.Data login = ApiServiceFactory.createAuthApi()
                .loginAsVisitor(new JsonRequestBuilder().put("deviceId", "pay-" + System.nanoTime()).toRequestBody())
                .toBlocking().first().getData();
        // This is the server's own record of the account: tests set its membership fields
        // directly, and later read them back to see what a payment changed.
        StandInServer.Account account = server.account(login.getToken());
        account.email = "payer@mail.example";
        account.vipType = vipType;
        account.daysLeft = daysLeft;
        account.subscribed = subscribed;
        // Saving the token makes the app act as this user; guestIsSentToSignInAndBuysNothing saves
        // again with an empty email and true to make the store show a guest.
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveLogin(login.getToken(), login.getUid(), account.email, false);
        return account;
    }

    private static Purchase purchase(String sku, String token) throws Exception {
        // Builds the purchase from its JSON form with an empty signature; sku and token are
        // inserted without escaping, so they must not contain quotes.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"packageName\":\"com.cloud.cat.gaming.world\",\"purchaseState\":1}", "");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A list with no adapter yet counts as empty, so a wait can poll this before the screen's
        // data has arrived.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void clickRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        // Measure specs of 0 mean UNSPECIFIED with size 0; the layout that follows creates the
        // view holders, and a row outside the 4000-pixel height has none, so the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The class of the next activity started, waiting for it. */
    private static Intent started(Activity activity) throws InterruptedException {
        // peek leaves the intent queued, so the get below removes and returns that same intent and
        // a later call sees the next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startedClass(Activity activity) throws InterruptedException {
        // Throws for an intent that names no component, such as an ACTION_VIEW meant for a
        // browser, so use started() for those.
        return started(activity).getComponent().getClassName();
    }

    /** The dialog with this title, once it shows. */
    private static Dialog dialogTitled(String title) throws InterruptedException {
        waitFor(() -> {
            // Only the latest dialog is checked, so a dialog opened after the wanted one hides it
            // from this wait.
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView titleView = dialog == null ? null : dialog.findViewById(R.id.dialog_title);
            return titleView != null && title.contentEquals(titleView.getText()) && dialog.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The store as MainActivity leaves it: billing connected (MainActivity.initView), plans shown. */
    private PayStoreActivity openStore() throws InterruptedException {
        PayStoreActivity store = Robolectric.buildActivity(PayStoreActivity.class).setup().get();
        // Billing is connected by hand because MainActivity, which starts the connection, is not
        // running in these tests; the plans list fills only after that.
        BillingManager.getInstance(store).startConnection();
        waitFor(() -> rows(store, R.id.pay_store_lv) > 0);
        return store;
    }

    /** Play sells nothing here (the billing stand-in's default): continue hands over to the web-checkout store. */
    private GooglePayStoreActivity openWebStore() throws InterruptedException {
        PayStoreActivity store = openStore();
        // This works only while no Play products are set; with products, continue would run a Play
        // purchase instead, as playPurchaseIsConsumedAndReportedToTheServer shows.
        store.findViewById(R.id.continue_click).performClick();
        Intent next = started(store);
        assertEquals(GooglePayStoreActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a new activity built by hand, so the web store
        // receives exactly the extras the first store sent.
        GooglePayStoreActivity web = Robolectric.buildActivity(GooglePayStoreActivity.class, next).setup().get();
        waitFor(() -> rows(web, R.id.pay_store_lv) > 0);
        return web;
    }

    /** Picks a plan row of the web store and continues to the payment page, loaded. */
    private ActivityController<PaymentActivity> openPayment(GooglePayStoreActivity web, int row) throws Exception {
        // The plan row is selected before continue, so the payment page opens for that plan.
        clickRow(web, R.id.pay_store_lv, row);
        web.findViewById(R.id.continue_click).performClick();
        Intent next = started(web);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, next).setup();
        GridView countries = controller.get().findViewById(R.id.all_pay_lv);
        // The page counts as loaded once the country-method grid has an adapter and the
        // local-methods list has rows.
        waitFor(() -> countries.getAdapter() != null && rows(controller.get(), R.id.passion_local_list) > 0);
        settle();
        return controller;
    }

    private static void pickCountryMethod(PaymentActivity payment, String name) {
        GridView grid = payment.findViewById(R.id.all_pay_lv);
        // Matches on the item's name, so tests name a method rather than a grid position; a name
        // that is missing fails the test with an AssertionError.
        for (int p = 0; p < grid.getCount(); p++) {
            Object item = grid.getItemAtPosition(p);
            if (item instanceof PaymentItemInfo && name.equals(((PaymentItemInfo) item).getName())) {
                grid.performItemClick(null, p, p);
                return;
            }
        }
        throw new AssertionError("no method " + name);
    }

    /** Pays and returns the address of the checkout page it opened. */
    private static String pay(PaymentActivity payment) throws InterruptedException {
        payment.findViewById(R.id.pay).performClick();
        Intent view = started(payment);
        // Checkouts open as an ACTION_VIEW intent for a browser; its data string is the page
        // address, which browse() can fetch later.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** What a browser shows at this address. */
    private static String browse(String url) throws Exception {
        // Reads the page over a plain URL connection, so the server must be serving that address,
        // and decodes the body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static StandInServer.Order order(String id) {
        // orElseThrow fails the test when no order has this id.
        return server.orders().stream().filter(o -> o.id.equals(id)).findFirst().orElseThrow();
    }

    @Test
    public void storeShowsAccountTiersAndPlans() throws Exception {
        signIn("FreeTrial", 3, false);
        PayStoreActivity store = openStore();
        assertEquals("payer@mail.example", text(store, R.id.user_account));
        assertEquals(store.getString(R.string.vip_free), text(store, R.id.user_vip_status_tv));
        // The tier banner's inner ViewPager holds one page per membership tier, two here.
        assertEquals(2, ((XBanner) store.findViewById(R.id.vip_type_viewpager)).getViewPager().getAdapter().getCount());
        assertEquals(4, rows(store, R.id.pay_store_lv));
        assertEquals("Continue", text(store, R.id.continue_click));
    }

    @Test
    public void storesWithoutUserInfoShowTheErrorAndContinueNowhere() throws Exception {
        signIn("Expired", 0, false);
        for (Class<? extends Activity> screen : List.of(PayStoreActivity.class, GooglePayStoreActivity.class)) {
            // Makes the next user-info request fail with this message; it is set again for each
            // screen because each screen makes its own request.
            server.failNext("/v2/userinfo", 1, "Server busy");
            Activity store = Robolectric.buildActivity(screen).setup().get();
            waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView message = d == null ? null : d.findViewById(R.id.tv_toast_message);
                return message != null && "Server busy".contentEquals(message.getText());
            });
            // With no user info loaded, continue must start nothing, which getNextStartedActivity
            // shows by returning null.
            store.findViewById(R.id.continue_click).performClick();
            assertNull(shadowOf(store).getNextStartedActivity());
        }
    }

    @Test
    public void playPurchaseIsConsumedAndReportedToTheServer() throws Exception {
        StandInServer.Account account = signIn("Expired", 0, false);
        // With a one-time product offered by Play, continue runs the Play flow directly instead of
        // handing over to the web store; the queued purchase is what that flow returns.
        PlayStoreStandIn.setSkuDetails(List.of(new SkuDetails("{\"productId\":\"id_product_vip1_once_1\",\"type\":\"inapp\"}")));
        PlayStoreStandIn.queuePurchase(purchase("id_product_vip1_once_1", "play-token"));
        PayStoreActivity store = openStore();
        store.findViewById(R.id.continue_click).performClick();
        // startedClass waits for the success screen, so the server checks below run only after the
        // app has reported the purchase.
        assertEquals(PaySuccessActivity.class.getName(), startedClass(store));
        StandInServer.Request report = server.lastRequest("/order-server/google/paySuccess");
        assertEquals("play-token", report.query.get("purchase_token"));
        assertEquals("id_product_vip1_once_1", report.query.get("purchase_product_id"));
        // Looks up the order number the app sent in its report and checks that the server marked
        // that order paid.
        assertTrue(order(report.query.get("order_no")).paid);
        // A one-time product is consumed so that it can be bought again; the list holds exactly
        // this one token.
        assertEquals(List.of("play-token"), PlayStoreStandIn.consumedTokens());
        assertEquals("Vip1", account.vipType);
    }

    @Test
    public void playSubscriptionUpgradesPremiumToPlatinum() throws Exception {
        StandInServer.Account account = signIn("Vip1", 20, true);
        // The history gives the Premium subscription that the upgrade replaces; the Platinum plan
        // is on the banner's second page, hence setCurrentItem(1).
        PlayStoreStandIn.setSkuDetails(List.of(new SkuDetails("{\"productId\":\"id_product_vip2_auto_by_month\",\"type\":\"subs\"}")));
        PlayStoreStandIn.setHistory("subs", List.of(new PurchaseHistoryRecord(
                "{\"productId\":\"id_product_vip1_auto_by_month\",\"purchaseToken\":\"old-sub\"}", "")));
        PlayStoreStandIn.queuePurchase(purchase("id_product_vip2_auto_by_month", "new-sub"));
        PayStoreActivity store = openStore();
        ((XBanner) store.findViewById(R.id.vip_type_viewpager)).getViewPager().setCurrentItem(1);
        store.findViewById(R.id.continue_click).performClick();
        assertEquals(PaySuccessActivity.class.getName(), startedClass(store));
        // Subscriptions are acknowledged, not consumed, and only the new token appears in that
        // list.
        assertEquals(List.of("new-sub"), PlayStoreStandIn.acknowledgedTokens());
        assertEquals("new-sub", server.lastRequest("/order-server/google/paySuccess").query.get("purchase_token"));
        assertEquals("Vip2", account.vipType);
    }

    @Test
    public void webStoreLeadsToPaymentWithMethodsRenewalAndPolicy() throws Exception {
        signIn("Expired", 0, false);
        PaymentActivity payment = openPayment(openWebStore(), 1).get();
        assertEquals(3, rows(payment, R.id.recommend_paytype_list));
        assertEquals(1, rows(payment, R.id.passion_local_list));
        // Row 1 of the web store is the 30-day plan: with renewal on, the tag reads $17.99/month,
        // and unticking renew switches it to the one-time $19.99/30d.
        assertEquals("30 days", text(payment, R.id.plan));
        assertEquals("$17.99/month", text(payment, R.id.tag));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.renew_layout).getVisibility());
        payment.findViewById(R.id.renew_check).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the next click passes ButterKnife's debounce
        assertEquals("$19.99/30d", text(payment, R.id.tag));
        // Pix offers no renewal, so choosing it hides the renew option; INVISIBLE keeps the
        // option's space in the layout.
        pickCountryMethod(payment, "Pix");
        assertEquals("Pix", text(payment, R.id.pay_who));
        assertEquals(View.INVISIBLE, payment.findViewById(R.id.renew_layout).getVisibility());
        payment.findViewById(R.id.privicy_layout).performClick();
        // The privacy row opens a dialog, and only that the dialog shows is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promotionCodeDiscountsThePrice() throws Exception {
        signIn("Expired", 0, false);
        PaymentActivity payment = openPayment(openWebStore(), 0).get();
        // Row 0's plan costs $1.99 before any code.
        assertEquals("$1.99", text(payment, R.id.price));
        ((TextView) payment.findViewById(R.id.edit)).setText("SAVE20");
        payment.findViewById(R.id.apply).performClick();
        // promo_price shows only once the server's verify reply has been applied, so waiting on it
        // puts the checks below after that reply.
        waitFor(() -> payment.findViewById(R.id.promo_price).getVisibility() == View.VISIBLE);
        assertEquals("SAVE20", server.lastRequest("/order-server/promotion/verify").json().get("code").getAsString());
        assertEquals("$1.59", text(payment, R.id.price));
        assertEquals("SAVE20", text(payment, R.id.real_code));
        // Switching to row 2 of the recommended methods must keep the discounted $1.59 from the
        // applied code.
        clickRow(payment, R.id.recommend_paytype_list, 2); // another method: the code still applies
        assertEquals("$1.59", text(payment, R.id.price));
    }

    @Test
    public void checkoutsOpenTheOrderPageAndTheReturnShowsTheResult() throws Exception {
        StandInServer.Account account = signIn("Expired", 0, false);
        ActivityController<PaymentActivity> controller = openPayment(openWebStore(), 0);
        PaymentActivity payment = controller.get();
        // The method selected when the page opens yields a Stripe checkout address whose session
        // id starts with cs_order.
        String stripe = pay(payment);
        assertTrue(stripe, stripe.startsWith(server.base() + "cdn/website/stripe_checkout.html?session_id=cs_order"));
        // Each pay() below creates a new order; every checkout other than Stripe opens the
        // server's own order page, whose last path segment is the order id, which the PayPal
        // lookup uses.
        clickRow(payment, R.id.recommend_paytype_list, 2);
        String payPal = pay(payment);
        pickCountryMethod(payment, "Pix");
        String payssion = pay(payment);
        pickCountryMethod(payment, "Boleto");
        String payerMax = pay(payment);
        for (String page : new String[] {payPal, payssion, payerMax}) {
            assertTrue(page, page.startsWith(server.base() + "checkout/order"));
        }
        assertEquals("PayPal", order(payPal.substring(payPal.lastIndexOf('/') + 1)).channel);
        // Fetching the Stripe page shows it was built for this plan's product id.
        assertTrue(browse(stripe).contains("id_product_vip2_once_1"));
        // The user pays on the page; the checkout sends the browser back to the app with the result.
        browse(payerMax + "/pay");
        // newIntent delivers the return link to the running payment activity, as a browser
        // redirect would; the type parameter names the product bought, or product_purchase_fail
        // for a failure.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cloudcat://pay?type=id_product_vip2_once_1")));
        assertEquals(PaySuccessActivity.class.getName(), startedClass(payment));
        // The account became Vip2 because visiting the page's /pay address above paid that order
        // on the server.
        assertEquals("Vip2", account.vipType);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cloudcat://pay?type=product_purchase_fail")));
        assertEquals(PayFailActivity.class.getName(), startedClass(payment));
    }

    @Test
    public void premiumDaysConvertToPlatinum() throws Exception {
        // Ten Premium days without a subscription: continue on the Platinum page leads to the
        // conversion screen instead of a purchase.
        StandInServer.Account account = signIn("Vip1", 10, false);
        PayStoreActivity store = openStore();
        ((XBanner) store.findViewById(R.id.vip_type_viewpager)).getViewPager().setCurrentItem(1);
        store.findViewById(R.id.continue_click).performClick();
        Intent next = started(store);
        ConvertDaysHigherVipActivity convert = Robolectric.buildActivity(ConvertDaysHigherVipActivity.class, next).setup().get();
        // The card text comes from a server reply, so it is awaited; after conversion the account
        // holds exactly these 4 Platinum days.
        waitFor(() -> text(convert, R.id.card_type_tv).equals("4 days of Platinum membership"));
        convert.findViewById(R.id.continue_click).performClick();
        assertEquals(ConvertOrPurchaseUpgradeSuccessActivity.class.getName(), startedClass(convert));
        assertEquals("Vip2", account.vipType);
        assertEquals(4, account.daysLeft);
    }

    @Test
    public void subscriptionUpgradesThroughTheWebCheckout() throws Exception {
        // A subscribed Premium account that picks row 1 in the web store is sent to the upgrade
        // screen instead of the payment page.
        StandInServer.Account account = signIn("Vip1", 20, true);
        GooglePayStoreActivity web = openWebStore();
        clickRow(web, R.id.pay_store_lv, 1);
        web.findViewById(R.id.continue_click).performClick();
        Intent next = started(web);
        PurchaseHigherVipActivity upgrade = Robolectric.buildActivity(PurchaseHigherVipActivity.class, next).setup().get();
        upgrade.findViewById(R.id.continue_click).performClick();
        String page = started(upgrade).getDataString();
        assertEquals("id_product_vip2_auto_by_month",
                server.lastRequest("/order-server/subscription/upgrade").json().get("productId").getAsString());
        // The upgrade screen finishes itself once it has handed the user to the browser.
        assertTrue(upgrade.isFinishing());
        // Visiting the page's /pay address pays on the server, which raises the account to Vip2.
        browse(page + "/pay");
        assertEquals("Vip2", account.vipType);
    }

    @Test
    public void membershipDetailsAndOrdersListThePaidOrders() throws Exception {
        signIn("Vip1", 20, true);
        // Creates and pays an order through the API with no screen involved, so the details and
        // the orders lists each have exactly one paid entry to show.
        String orderId = ApiServiceFactory.createApiV3().createGooglePayOrder(new JsonRequestBuilder()
                .put("productId", "id_product_vip1_once_30").toRequestBody()).toBlocking().first().getData().getOrderId();
        server.payOrder(orderId);
        OrderRecordActivity details = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        // Both the history row and the expiry text must be filled in before the checks.
        waitFor(() -> rows(details, R.id.history_list) == 1 && text(details, R.id.expired_time).length() > 0);
        assertEquals("Premium Member", text(details, R.id.card_type_tv));
        assertEquals(View.VISIBLE, details.findViewById(R.id.unsub_layout).getVisibility());
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        waitFor(() -> rows(orders, R.id.my_order_lv) == 1);
        // Clicking the row shows the order's details; 9.99 is the price the server gives for
        // id_product_vip1_once_30.
        clickRow(orders, R.id.my_order_lv, 0);
        assertEquals("9.99", text(orders, R.id.purchase_price));
    }

    @Test
    public void subscriptionIsCancelledFromMembershipDetails() throws Exception {
        StandInServer.Account account = signIn("Vip1", 20, true);
        OrderRecordActivity details = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        // The unsubscribe row appears only after the details have loaded.
        waitFor(() -> details.findViewById(R.id.unsub_layout).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.unsub_layout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The right button confirms the cancellation; the server then clears the account's
        // subscribed flag.
        ask.findViewById(R.id.right_click_btn).performClick();
        Dialog done = dialogTitled("You have successfully unsubscribed.");
        assertFalse(account.subscribed);
        done.findViewById(R.id.single_click_btn).performClick();
        // Closing the confirmation dialog also finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void subscriptionIsCancelledFromTheAccountTab() throws Exception {
        StandInServer.Account account = signIn("Vip1", 20, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the layout to contain the button before switching to the account tab.
        waitFor(() -> main.findViewById(R.id.un_sub_btn) != null);
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.my_account_tab);
        waitFor(() -> main.findViewById(R.id.un_sub_btn).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.un_sub_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.right_click_btn).performClick();
        Dialog done = dialogTitled("You have successfully unsubscribed.");
        assertFalse(account.subscribed);
        done.findViewById(R.id.single_click_btn).performClick();
        // After the confirmation is closed, the account tab hides the button entirely.
        waitFor(() -> main.findViewById(R.id.un_sub_btn).getVisibility() == View.GONE);
    }

    @Test
    public void guestIsSentToSignInAndBuysNothing() throws Exception {
        signIn("FreeTrial", 3, false);
        UserManager user = UserManager.getInstance(RuntimeEnvironment.getApplication());
        // Saving again with an empty email and true turns the session into a guest one, so the
        // store offers sign-in instead of a purchase.
        user.saveLogin(user.getToken(), user.getUid(), "", true);
        PayStoreActivity store = openStore();
        assertEquals("Guest", text(store, R.id.user_account));
        assertEquals("Sign in / Sign up to purchase", text(store, R.id.continue_click));
        store.findViewById(R.id.continue_click).performClick();
        assertEquals(LoginNewEditionActivity.class.getName(), startedClass(store));
        // No createOrder request reached the server, so no purchase was started.
        assertNull(server.lastRequest("/order-server/google/createOrder"));
    }

    @Test
    public void unpaidPlayFlowReportsNothing() throws Exception {
        signIn("Expired", 0, false);
        // Play offers the product, but no purchase is queued.
        PlayStoreStandIn.setSkuDetails(List.of(new SkuDetails("{\"productId\":\"id_product_vip1_once_1\",\"type\":\"inapp\"}")));
        PayStoreActivity store = openStore();
        store.findViewById(R.id.continue_click).performClick();
        waitFor(() -> server.lastRequest("/order-server/google/createOrder") != null);
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in ends the flow "cancelled by the user"
        assertNull(server.lastRequest("/order-server/google/paySuccess"));
        // After the cancelled flow no screen starts, no report is sent and nothing is consumed.
        assertNull(shadowOf(store).getNextStartedActivity());
        assertTrue(PlayStoreStandIn.consumedTokens().isEmpty());
    }

    @Test
    public void paymentPageOrdersWhatItShows() throws Exception {
        signIn("Expired", 0, false);
        PaymentActivity payment = openPayment(openWebStore(), 1).get();
        // a code the server refuses is cleared and leaves the price
        ((TextView) payment.findViewById(R.id.edit)).setText("NOPE");
        payment.findViewById(R.id.apply).performClick();
        // The emptied field is the sign that the refusal reply has been handled.
        waitFor(() -> text(payment, R.id.edit).isEmpty());
        assertEquals("$17.99", text(payment, R.id.price));
        // a method without renewal orders the one-time plan, not a subscription
        pickCountryMethod(payment, "Pix");
        pay(payment);
        StandInServer.Request order = server.lastRequest("/order-server/payssion/create");
        // With Pix the order goes through Payssion, carries the one-time product id and
        // onSubscription false, and the shown price moves to the one-time $19.99.
        assertEquals("id_product_vip2_once_30", order.json().get("productId").getAsString());
        assertFalse(order.json().get("onSubscription").getAsBoolean());
        assertEquals("$19.99", text(payment, R.id.price));
    }

    @Test
    public void subscriberIsSoldTheOneTimePlan() throws Exception {
        signIn("Vip2", 20, true);
        PaymentActivity payment = openPayment(openWebStore(), 1).get();
        // A Vip2 subscriber already holds the subscription, so the page hides renewal and offers
        // row 1 only as the one-time plan.
        waitFor(() -> payment.findViewById(R.id.renew_layout).getVisibility() == View.INVISIBLE);
        assertEquals("$19.99/30d", text(payment, R.id.tag));
        pay(payment);
        // The method selected when the page opens orders through Stripe, still as the one-time
        // product.
        StandInServer.Request order = server.lastRequest("/order-server/stripe/createOrder");
        assertEquals("id_product_vip2_once_30", order.json().get("productId").getAsString());
        assertFalse(order.json().get("onSubscription").getAsBoolean());
    }
}
