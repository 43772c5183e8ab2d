/*
 * Keeps the running application in a static field for code without a context of its own.
 * getInstance and getContext return null until onCreate has run; instance is assigned before the
 * image and EventBus setup runs.
 */
package com.cloud.cat.gaming.app;

import android.app.Application;
import android.content.Context;

import app.image.ImageRequest;
import app.ui.helper.EventBusHelper;

/**
 * The application: keeps itself for the helpers that need a context, and sets up image loading
 * and the EventBus with the app's subscriber index.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageRequest.init(this);
        EventBusHelper.init();
    }
}
