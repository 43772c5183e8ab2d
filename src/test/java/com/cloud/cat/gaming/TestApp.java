/*
 * Application subclass for tests that clears EventBus's static default instance by reflection
 * before App.onCreate runs.
 */
package com.cloud.cat.gaming;

import com.cloud.cat.gaming.app.App;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app in Robolectric's reused process: each test is a new start, so the default EventBus that the last test's
 * threads may still have touched is dropped before App installs its own.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field would mean EventBus's internals differ. Failing the app start makes
            // that visible instead of letting a bus carry over between tests.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
