/*
 * Base class for the app's Robolectric tests. Before each test it resets the shared StandInServer
 * and registers a binder so that bindService to UpdateGameStatusService works. After each test it
 * waits for network work to end and clears the app's static singletons. settle() and waitFor()
 * idle the main looper between polls, so answers that network threads post to it get delivered.
 */
package com.cloud.cat.gaming;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.billingclient.api.PlayStoreStandIn;
import com.cloud.cat.gaming.service.UpdateGameStatusService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the app's tests: one stand-in server per test sandbox (the app's Retrofit clients keep the first
 * address they read), and a fresh process state for each test, as a new start of the app would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so it survives across tests in one sandbox. It is created once and reset before
     * every test, including the first.
     */
    protected static StandInServer server;
    /** The status service that the game tab binds; Android destroys it once nothing is bound. */
    protected ServiceController<UpdateGameStatusService> statusService;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer().start();
        }
        server.reset();
    }

    /** Android creates a service bound with BIND_AUTO_CREATE; Robolectric only hands over the binder it is given. */
    @Before
    public void createBoundServices() {
        // A new controller for each test. The service is created lazily, on the first getService()
        // call through the binder.
        ServiceController<UpdateGameStatusService> status = statusService = Robolectric.buildService(UpdateGameStatusService.class);
        // A one-element array lets the anonymous binder change the flag, so create() runs at most
        // once per test.
        boolean[] created = {false};
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UpdateGameStatusService.class),
                status.get().new LocalBinder() {
                    @Override public UpdateGameStatusService getService() {
                        if (!created[0]) status.create();
                        created[0] = true;
                        return super.getService();
                    }
                });
    }

    @After
    public void resetProcessState() throws Exception {
        // A call still running, or its answer still on its way to the main looper, would bring this test's
        // singletons back after their reset (HeaderInterceptor, the screens) and log to the next test's bus
        // (LogInterceptor): let the calls and their answers end first.
        settle();
        // The app's singletons hold the test's Application; a new test is a new process.
        for (String name : new String[] {"app.prefs.PrefsHelper.prefs", "app.prefs.AnalyticsTracker.instance",
                "app.billing.BillingManager.instance", "com.cloud.cat.gaming.user.UserManager.instance"}) {
            // Each entry is a class name and a static field joined by the last dot. For example,
            // app.prefs.PrefsHelper.prefs gives class app.prefs.PrefsHelper and field prefs.
            int dot = name.lastIndexOf('.');
            Field instance = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            instance.setAccessible(true);
            // The receiver is null because these fields are static.
            instance.set(null, null);
        }
        // A bound click turns clicks off and posts their return to the main looper, which the test's end drops.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Set back to true so the next test's first click is not ignored.
        clicks.set(null, true);
        // Reset along with the singletons so that no billing state carries into the next test.
        PlayStoreStandIn.reset();
    }

    /** Runs the main looper until no HTTP call has been running for a while and their answers have landed. */
    protected static void settle() throws InterruptedException {
        // After 10 s it gives up and returns, even if calls are still running, instead of failing
        // the test.
        long end = System.currentTimeMillis() + 10_000;
        // Ends after 20 consecutive polls with no running call, which takes at least 100 ms given
        // the 5 ms sleeps. Any poll that sees a running call sets the count back to 0.
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = app.net.HttpClientHolder.getClient().dispatcher().runningCallsCount() > 0 ? 0 : quiet + 1;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After 10 s without the condition holding, it fails the test with a "timed out"
        // AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle after the condition holds runs work posted together with the change the
        // condition detected.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
