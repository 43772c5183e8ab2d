package com.cloud.cat.gaming.mvp.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.mvp.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startSignsInAsGuest() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> server.lastRequest("/v2/userinfo") != null);
        System.out.println(server.requests());
    }
}
