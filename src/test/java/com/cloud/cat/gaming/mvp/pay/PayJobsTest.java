package com.cloud.cat.gaming.mvp.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.user.UserManager2;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.ApiServiceFactory;
import app.net.JsonRequestBuilder;
import standin.StandInServer;

/** Jobs P1-P10: the stores, Google Play and web checkouts, upgrades, membership details and cancelling. */
public class PayJobsTest extends AppTestCase {

    /** Signs in a new account with an email (not a guest) and gives it this membership on the server. */
    private StandInServer.Account signIn(String vipType, int daysLeft, boolean subscribed) {
        LoginResponse.Data login = ApiServiceFactory.createApiV2()
                .loginAsVisitor(new JsonRequestBuilder().put("deviceId", "pay-" + System.nanoTime()).toRequestBody())
                .toBlocking().first().getData();
        StandInServer.Account account = server.account(login.getToken());
        account.email = "payer@mail.example";
        account.vipType = vipType;
        account.daysLeft = daysLeft;
        account.subscribed = subscribed;
        UserManager2.getInstance(RuntimeEnvironment.getApplication())
                .saveLogin(login.getToken(), login.getUid(), account.email, false);
        return account;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void storeShowsAccountTiersAndPlans() throws Exception {
        signIn("FreeTrial", 3, false);
        PayStoreActivity store = Robolectric.buildActivity(PayStoreActivity.class).setup().get();
        waitFor(() -> rows(store, R.id.pay_store_lv) > 0);
        assertEquals("payer@mail.example", text(store, R.id.user_account));
        assertEquals(store.getString(R.string.vip_free), text(store, R.id.user_vip_status_tv));
        assertEquals(4, rows(store, R.id.pay_store_lv));
        System.out.println(server.requests());
    }
}
