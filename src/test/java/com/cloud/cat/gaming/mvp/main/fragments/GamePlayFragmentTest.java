package com.cloud.cat.gaming.mvp.main.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GamePlayFragmentTest extends AppTestCase {

    @Test
    public void explore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> server.lastRequest("/v2/game/support") != null);
        main.selectPurchaseTab();
        waitFor(() -> server.lastRequest("/game/status") != null);
        System.out.println(server.requests());
        System.out.println("mask " + main.findViewById(R.id.mask_layout).getVisibility());
    }
}
