/*
 * Drives MainActivity's account tab under Robolectric against the shared test server. Each test
 * signs up a fresh email account, or stays the device guest when the email is null. A lambda then
 * edits that account's server record before the activity is built, and the test opens the tab and
 * reads views by id or follows the recorded intents into the notification, reset-password and
 * sign-out flows. The server's account records and recorded requests are read after each action,
 * so a test clears requests before the step whose request it checks.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.login.ForgetPwdVerifyCodeActivity;
import com.cloud.cat.gaming.mvp.login.LoginTest;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.notification.NotificationListActivity;
import com.cloud.cat.gaming.mvp.notification.NotificationListDetailActivity;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import standin.StandInServer;

/** The account tab of MainActivity and the notification screens it opens. */
public class AccountTest extends AppTestCase {

    @Test
    public void accountTabShowsVersionUidEmailMembershipAndUnsubscribe() throws Exception {
        // Vip2 with subscribed set must read as the platinum label and show the unsubscribe
        // button, while a signed-in user sees no sign-in button.
        MainActivity main = openAccountTab("a1@example.com", a -> { a.vipType = "Vip2"; a.subscribed = true; });
        assertEquals("Version 1.0", text(main, R.id.version_txt));
        assertEquals(main.getString(R.string.user_id) + user().getUid(), text(main, R.id.user_id));
        assertEquals("a1@example.com", text(main, R.id.user_account));
        assertEquals("Platinum Subscription", text(main, R.id.user_member_ship_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.un_sub_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sign_in_sign_up).getVisibility());
    }

    @Test
    public void guestSeesSignInButNoResetSignOutOrUnsubscribe() throws Exception {
        // A null email skips sign-up, so the lambda edits the device guest's record; unsubscribe
        // stays hidden for the guest even though subscribed is true.
        MainActivity main = openAccountTab(null, a -> { a.vipType = "Vip1"; a.subscribed = true; });
        assertEquals(main.getString(R.string.guest_login), text(main, R.id.user_account));
        assertEquals("Premium Subscription", text(main, R.id.user_member_ship_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_sign_up).getVisibility());
        for (int id : new int[] {R.id.reset_pwd_layout, R.id.sign_out, R.id.un_sub_btn}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void badgeCountsUnreadAndListOpensDetail() throws Exception {
        // The returned id is treated as the total message count: the badge must show it, the list
        // must hold that many rows, and the new message must sit at row last - 1.
        int last = server.addMessage("Maintenance", "Servers restart at noon.");
        MainActivity main = openAccountTab("a2@example.com", a -> { });
        waitFor(() -> String.valueOf(last).equals(text(main, R.id.notification_count)));
        main.findViewById(R.id.notification_layout).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents, so the list screen is built by hand from the
        // one the tab sent.
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.notification_lv);
        waitFor(() -> rows.getChildCount() == last);
        rows.getChildAt(last - 1).performClick();
        NotificationListDetailActivity detail = Robolectric.buildActivity(NotificationListDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> "Maintenance".equals(text(detail, R.id.title_tv)));
        assertEquals("Servers restart at noon.", text(detail, R.id.content));
        assertTrue(server.account(user().getToken()).readMessages.contains(last));
        shadowOf(main).receiveResult(toList, Activity.RESULT_CANCELED, null); // back on the tab: one fewer unread
        // For last = 3, the badge must drop to 2 once the list screen's result reaches the tab.
        waitFor(() -> String.valueOf(last - 1).equals(text(main, R.id.notification_count)));
    }

    @Test
    public void resetPasswordFromAccountTabSendsCodeAndOpensCodeScreen() throws Exception {
        MainActivity main = openAccountTab("a8@example.com", a -> { });
        main.findViewById(R.id.reset_pwd_layout).performClick();
        // The code screen starts after the click returns, so the test waits for the intent before
        // taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ForgetPwdVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a8@example.com", next.getStringExtra("user_email"));
        assertEquals("false", server.lastRequest("/auth/send_email").query.get("checkUser"));
        assertEquals(6, server.lastCode("a8@example.com").length());
    }

    @Test
    public void resetPasswordNeedsAStoredEmail() throws Exception {
        MainActivity main = openAccountTab("a8b@example.com", a -> { });
        user().saveLogin(user().getToken(), user().getUid(), "Fay", false); // Facebook keeps the profile name
        // Sign-up requests are cleared so that the null check below proves the click sent no email
        // request.
        server.clearRequests();
        main.findViewById(R.id.reset_pwd_layout).performClick();
        // The invalid-email message is shown in a dialog-based toast, so it is read from the
        // latest dialog.
        TextView toast = ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_message);
        assertEquals(main.getString(R.string.invalid_email_address), toast.getText().toString());
        assertNull(server.lastRequest("/auth/send_email"));
    }

    @Test
    public void signOutContinuesAsGuestOnThisDevice() throws Exception {
        MainActivity main = openAccountTab("a9@example.com", a -> { });
        // The old token is kept to show that sign-out replaces it with a new guest token rather
        // than leaving it in place.
        String token = user().getToken();
        main.findViewById(R.id.sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_click_btn).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(token, user().getToken());
        assertEquals("guest", server.account(user().getToken()).provider);
        assertTrue(user().isGuest());
    }

    /** Starts MainActivity signed in with a new email account (or as a guest when null) and opens the account tab. */
    private static MainActivity openAccountTab(String email, Consumer<StandInServer.Account> change) throws Exception {
        if (email != null) {
            LoginResponse.Data session = LoginTest.signUp(email, "secret1");
            user().saveLogin(session.getToken(), session.getUid(), email, false);
        }
        // The change runs before the activity is built, so the tab's first load already sees the
        // altered account.
        change.accept(email != null ? server.account(user().getToken()) : GamesTestCase.deviceGuest());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        // Clicking the tab before the pager has an adapter would leave it no page to switch to.
        waitFor(() -> pager.getAdapter() != null);
        main.findViewById(R.id.my_account_tab).performClick();
        // The membership text starts as vip_no, so a change means the account data has reached the
        // tab; an account whose label is vip_no would never satisfy this wait.
        waitFor(() -> !main.getString(R.string.vip_no).equals(text(main, R.id.user_member_ship_status)));
        return main;
    }

    private static UserManager user() {
        return UserManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
