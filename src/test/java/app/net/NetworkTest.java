/*
 * Robolectric tests of the app's HTTP layer against the test server. They cover request headers
 * and signing, how ApiCallback routes server codes to EventBus events or failures, dropping
 * answers meant for a detached presenter, and presenters that no screen uses. Each presenter is
 * attached to a dynamic proxy of its view interface, which records every callback in calls and
 * keeps the latest first argument in firstArgument; call() runs one action and returns the first
 * record. The test subscribes itself to the default EventBus to collect events. Tests that need a
 * token sign in as a guest first.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cat.http.BaseResponse;
import com.cat.http.BaseResponseArray;
import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.event.LoginOutEvent;
import com.cloud.cat.gaming.event.NoUsableTimeEvent;
import com.cloud.cat.gaming.event.PaymentProcessEvent;
import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.mvp.billboard.BillBoardPresenter;
import com.cloud.cat.gaming.mvp.billboard.BillBoardView;
import com.cloud.cat.gaming.mvp.checkin.CheckinPresenter;
import com.cloud.cat.gaming.mvp.checkin.CheckinView;
import com.cloud.cat.gaming.mvp.game.add.GameAddPresenter;
import com.cloud.cat.gaming.mvp.game.add.GameAddView;
import com.cloud.cat.gaming.mvp.login.guest.GuestLoginPresenter;
import com.cloud.cat.gaming.mvp.login.guest.GuestLoginView;
import com.cloud.cat.gaming.mvp.pay.paypal.verify.VerifySubscriptionPresenter;
import com.cloud.cat.gaming.mvp.pay.paypal.verify.VerifySubscriptionView;
import com.cloud.cat.gaming.mvp.register.verifycode.InvitationCodePresenter;
import com.cloud.cat.gaming.mvp.register.verifycode.InvitationCodeView;
import com.cloud.cat.gaming.mvp.register.verifyemail.VerifyEmailPresenter;
import com.cloud.cat.gaming.mvp.register.verifyemail.VerifyEmailView;
import com.cloud.cat.gaming.mvp.userlevel.UserLevelPresenter;
import com.cloud.cat.gaming.mvp.userlevel.UserLevelView;
import com.cloud.cat.gaming.response.CheckinResponse;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.update.check.CheckUpdatePresenter;
import com.cloud.cat.gaming.update.check.CheckUpdateView;
import com.cloud.cat.gaming.user.UserManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;

import standin.StandInServer;

/** Signed calls, server code routing, and the presenters no screen holds yet. */
public class NetworkTest extends AppTestCase {

    /** View callbacks a presenter made, as "method:first argument". */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <V extends IMvpView, P extends MvpPresenter<V>> String call(P presenter, Class<V> view, Consumer<P> action)
            throws InterruptedException {
        // Cleared so the waitFor below sees only this action's callbacks.
        calls.clear();
        presenter.attach((V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[] {view},
                (proxy, method, args) -> {
                    // Overwritten by every callback, so after call() returns it holds the argument
                    // of the latest callback, not necessarily the first.
                    firstArgument = args == null ? null : args[0];
                    // The boolean from add becomes the proxy's return value. A callback declared
                    // boolean would see true, and void callbacks ignore it.
                    return calls.add(method.getName() + ":" + firstArgument);
                }));
        action.accept(presenter);
        // Answers arrive on network threads and reach the view through the main looper, which
        // waitFor runs between polls.
        waitFor(() -> !calls.isEmpty());
        return calls.get(0);
    }

    private void signInAsGuest() throws InterruptedException {
        call(new GuestLoginPresenter(), GuestLoginView.class, p -> p.guestLogin("device-1", false));
        // Assumes the first guest-login callback carries a LoginResponse. Its token and uid are
        // saved so that later requests are made as this user.
        LoginResponse.Data data = ((LoginResponse) firstArgument).getData();
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveLogin(data.getToken(), data.getUid(), "", false);
    }

    /**
     * Written by the proxies that call() creates, and read by the tests after call() returns.
     */
    private Object firstArgument;

    @Test
    public void signedCallReachesServerWithHeadersAndComesBackParsed() throws Exception {
        signInAsGuest();
        String token = UserManager.getInstance(RuntimeEnvironment.getApplication()).getToken();
        // Only the method name is compared. The text after the colon is the response's string
        // form.
        assertEquals("onCheckinLoaded", call(new CheckinPresenter(), CheckinView.class, CheckinPresenter::checkin).split(":")[0]);
        assertEquals("1 day", ((CheckinResponse) firstArgument).getData().getRewards());

        StandInServer.Request request = server.lastRequest("checkin");
        assertEquals(token, request.header("token"));
        assertEquals("v1", request.header("ApiVersion"));
        assertEquals("Android", request.header("AppType"));
        assertEquals("1", request.header("AppVersion"));
        // The signature is recomputed from an empty parameter map at the same timeStamp and must
        // equal the one sent. This means checkin's signature covers only what sign adds itself.
        long time = Long.parseLong(request.query.get("timeStamp"));
        assertEquals(RequestSigner.getInstance().sign(new TreeMap<>(), time), request.query.get("sign"));
    }

    @Test
    public void serverCodesAreRoutedToEventsOrFailures() throws Exception {
        // Registers this test's @Subscribe methods on the default bus, so the routed events land
        // in events.
        EventBus.getDefault().register(this);
        List<String> outcomes = new ArrayList<>();
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                outcomes.add("success");
            }

            @Override
            public void onFailure(Throwable error) {
                outcomes.add("failure:" + error.getMessage());
            }
        };
        // These parsed answers go straight into onNext without any network call. The assertions
        // expect three of them to become events, in the order NoUsableTimeEvent, LoginOutEvent,
        // PaymentProcessEvent, and the others to reach onSuccess or onFailure. A msg, when
        // present, is the failure text: 7 with 'busy' gives failure:busy, while plain 7 gives
        // failure:7, and some codes map to app strings.
        for (String json : new String[] {"{code:10002}", "{code:10001}", "{code:40002}", "{code:40003}",
                "{code:20001}", "{code:7,msg:'busy'}", "{code:7}", "{code:5}", "{code:0}"}) {
            callback.onNext(new Gson().fromJson(json, BaseResponse.class));
        }
        ((ApiCallback) callback).onNext(new Gson().fromJson("{code:9}", BaseResponseArray.class));
        assertEquals(3, events.size());
        assertTrue(events.get(0) instanceof NoUsableTimeEvent);
        assertTrue(events.get(1) instanceof LoginOutEvent);
        assertTrue(events.get(2) instanceof PaymentProcessEvent);
        assertEquals("[failure:" + RuntimeEnvironment.getApplication().getString(com.cloud.cat.gaming.world.R.string.turn_off_app)
                + ", failure:" + RuntimeEnvironment.getApplication().getString(com.cloud.cat.gaming.world.R.string.code_invalid)
                + ", failure:20001, failure:busy, failure:7, success, failure:9]", outcomes.toString());

        // And from the server: a forced 10001 signs the user out instead of reaching the view.
        server.failNext("checkin", 10001, "Please sign in again");
        // The view proxy records only method names, so an empty calls list after the event shows
        // that neither a success nor an error callback ran.
        CheckinPresenter presenter = new CheckinPresenter();
        presenter.attach((CheckinView) Proxy.newProxyInstance(CheckinView.class.getClassLoader(),
                new Class<?>[] {CheckinView.class}, (proxy, method, args) -> calls.add(method.getName())));
        presenter.checkin();
        // The direct calls above produced three events, so a fourth means the server's answer went
        // through the same routing.
        waitFor(() -> events.size() == 4);
        assertTrue(events.get(3) instanceof LoginOutEvent);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void answerArrivingAfterTheScreenIsGoneIsDropped() throws Exception {
        signInAsGuest();
        calls.clear();
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is saved and put back before the assertions, so the collected
        // crashes do not change the handler for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CheckinPresenter presenter = new CheckinPresenter();
        presenter.attach((CheckinView) Proxy.newProxyInstance(CheckinView.class.getClassLoader(),
                new Class<?>[] {CheckinView.class}, (proxy, method, args) -> calls.add(method.getName())));
        presenter.checkin();
        // Detaching right after the call starts means the answer arrives for a presenter that has
        // no view.
        presenter.detach();
        // Waits until the server has seen the request and OkHttp's dispatcher has no running call,
        // so the answer has been produced.
        waitFor(() -> server.lastRequest("checkin") != null
                && app.net.HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0);
        // A short pause and one more looper pass let any answer already posted to the main looper
        // run before the checks.
        Thread.sleep(50);
        waitFor(() -> true);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertTrue(calls.isEmpty());
        assertTrue(crashes.isEmpty());
    }

    @Subscribe
    public void onLoginOut(LoginOutEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onNoUsableTime(NoUsableTimeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onPaymentProcess(PaymentProcessEvent event) {
        events.add(event);
    }

    @Test
    public void presentersWithoutScreenReachServerAndTheirViews() throws Exception {
        signInAsGuest();
        // The server's record for the signed-in account supplies a valid invitation code, so
        // verifying it succeeds while "nope" fails.
        String code = server.account(UserManager.getInstance(RuntimeEnvironment.getApplication()).getToken()).invitationCode;
        assertEquals("onBillBoardLoaded", name(call(new BillBoardPresenter(), BillBoardView.class, BillBoardPresenter::billBoard)));
        assertEquals("showUserLevel", name(call(new UserLevelPresenter(), UserLevelView.class, UserLevelPresenter::userLevel)));
        assertEquals("showVerifySuccess", name(call(new InvitationCodePresenter(), InvitationCodeView.class,
                p -> p.verifyInvitationCode(code))));
        assertEquals("showVerifyError", name(call(new InvitationCodePresenter(), InvitationCodeView.class,
                p -> p.verifyInvitationCode("nope"))));
        assertEquals("showVerifyEmailSuccess", name(call(new VerifyEmailPresenter(), VerifyEmailView.class,
                p -> p.verifyEmail("new@example.com", true))));
        // The email verification should have made the server issue a code for that address.
        assertNotNull(server.lastCode("new@example.com"));
        HookInfo info = new HookInfo();
        assertEquals("showAddGameResponse", name(call(new GameAddPresenter(), GameAddView.class,
                p -> p.addGame("com.example.coc", info))));
        assertEquals("showSubscription", name(call(new VerifySubscriptionPresenter(), VerifySubscriptionView.class,
                VerifySubscriptionPresenter::verifySubscription)));
        assertEquals("showUpdate", name(call(new CheckUpdatePresenter(), CheckUpdateView.class, CheckUpdatePresenter::checkUpdate)));
        assertNotNull(server.lastRequest("game/add"));
    }

    /**
     * Returns the method name from a "method:argument" record. The record always contains a colon,
     * because call() builds it that way.
     */
    private static String name(String call) {
        return call.substring(0, call.indexOf(':'));
    }
}
