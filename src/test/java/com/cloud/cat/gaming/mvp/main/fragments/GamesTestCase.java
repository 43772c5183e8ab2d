/*
 * Shared Robolectric set-up for the game-screen tests. start() builds MainActivity and waits until
 * the library tab's list has rows and the user's version state is nonzero, and every other helper
 * works from the main field it sets. fragment, list, row and item go from the activity's fragment
 * manager down to a laid-out row view, so tests can click real rows, and tap and dialog let them
 * act and check what shows. me() means the device's guest before start() and the account of the
 * saved token after it, so mySlot must run before start() for the tabs to load the slot, and
 * showPlayTab only after start().
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.net.JsonRequestBuilder;
import app.prefs.AppUtils;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Set-up shared by the game tests: the main screen signed in as a new guest, its two game tabs and my games. */
public abstract class GamesTestCase extends AppTestCase {

    /**
     * Set by start() and null until then; me() uses the null to tell whether the app has signed in
     * yet, and every helper that reaches into fragments needs it set.
     */
    protected MainActivity main;

    /** Starts the app's main screen (signed in as this device's guest) and waits for the game library and the version state. */
    protected MainActivity start() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The clauses are ordered so each one guards the next: list() dereferences the fragment
        // and its view, so checking them first keeps the condition from throwing while the tab is
        // still being created.
        waitFor(() -> fragment(GameLibraryFragment.class) != null && fragment(GameLibraryFragment.class).getView() != null
                && list(GameLibraryFragment.class).getAdapter().getItemCount() > 0
                && UserManager.getInstance(main).getVersionState() != 0);
        return main;
    }

    protected <F extends Fragment> F fragment(Class<F> type) {
        // Returns the first attached fragment of this type (subclasses count, through isInstance),
        // or null while none is attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    protected RecyclerView list(Class<? extends Fragment> tab) {
        // Throws if the tab's fragment is absent or has no view yet, so callers wait for both
        // first, as start() and showPlayTab() do.
        return fragment(tab).getView().findViewById(R.id.game_lv);
    }

    /** A view of the list row at this position, laid out as the screen shows it (0: the row itself). */
    protected View row(Class<? extends Fragment> tab, int position, int viewId) {
        View item = item(list(tab), position);
        return viewId == 0 ? item : item.findViewById(viewId);
    }

    protected static View item(RecyclerView list, int position) {
        // A RecyclerView only creates view holders during layout, so the list is measured and laid
        // out at a fixed 1080 by 4000 pixels first; a position outside that area has no holder,
        // and the lookup below then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, and the frame after it: the app's bound views take one tap per frame. */
    protected static void tap(View v) {
        v.performClick();
        // Running the main looper's queued work finishes the click's frame, so a later tap on a
        // bound view is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My account on the server; before the start (the tabs load their data at start), this device's guest. */
    protected StandInServer.Account me() {
        // Before start() no token is saved, so it falls back to the device guest; after start() it
        // finds on the server the account that the saved token belongs to.
        return main == null ? deviceGuest() : server.account(UserManager.getInstance(main).getToken());
    }

    /** The guest account of this device, as an earlier session on it signed in; the app signs in to it at start. */
    public static StandInServer.Account deviceGuest() {
        String device = AppUtils.getDeviceId(RuntimeEnvironment.getApplication());
        // Signs in through the auth API with this device's id and blocks for the reply, so it
        // returns the same guest account the app signs in to at start.
        return server.account(ApiServiceFactory.createAuthApi().loginAsVisitor(new JsonRequestBuilder()
                .put("deviceId", device).toRequestBody()).toBlocking().first().getData().getToken());
    }

    /** Adds a game to my games on the server, as an earlier session of the user did. */
    protected StandInServer.Slot mySlot(int slotId, String game, boolean signedIn, boolean running) {
        StandInServer.Slot s = new StandInServer.Slot();
        s.slotId = slotId;
        // The hook id is given the slot id too, so one number identifies both.
        s.hookId = slotId;
        s.game = game;
        s.pkg = "com.example." + game;
        s.signedIn = signedIn;
        s.hooking = running;
        // Epoch seconds set 65 seconds back, so a slot made now reads as having run for just over
        // a minute.
        s.startedAt = System.currentTimeMillis() / 1000 - 65;
        // Goes through me(), so a slot added before start() goes to the device guest that the app
        // is about to sign in as.
        me().games.add(s);
        return s;
    }

    /** Taps the "my games" tab and waits for the grid to show my games. */
    protected RecyclerView showPlayTab() throws InterruptedException {
        main.findViewById(R.id.purchase_tab).performClick();
        // Counted before the wait so the condition compares against a fixed number: the grid is
        // ready once the status request has reached the server and the grid shows exactly that
        // many games.
        int count = me().games.size();
        waitFor(() -> server.lastRequest("/game/status") != null && fragment(GamePlayFragment.class).getView() != null
                && list(GamePlayFragment.class).getAdapter().getItemCount() == count);
        return list(GamePlayFragment.class);
    }

    /** The showing dialog with a text that contains this one, or null. */
    protected static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, and the first match wins.
            if (d.isShowing() && has(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    private static boolean has(View v, String text) {
        // Depth-first search of the dialog's view tree; only text views that are shown count, and
        // a substring match is enough.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
