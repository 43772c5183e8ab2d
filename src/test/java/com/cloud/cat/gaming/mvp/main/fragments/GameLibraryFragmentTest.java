package com.cloud.cat.gaming.mvp.main.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameLibraryFragmentTest extends AppTestCase {

    @Test
    public void listsSupportedGames() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.game_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        System.out.println(server.requests());
    }
}
