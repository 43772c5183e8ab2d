/*
 * Times a queue wait and, 10 seconds after each start command, posts one of four game events
 * chosen by the loot type of the HookInfo extra. onStartCommand stores that extra, schedules a
 * message on EventDispatchHandler and records start_queueing; the handler then posts the matching
 * event with the service's hookInfo. A LootForServerServiceEvent from the bus, or destruction,
 * records stop_queueing with the seconds waited. onStartCommand must have set hookInfo before
 * either analytics path reads it.
 */
package com.cloud.cat.gaming.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.event.GameLibraryAddAndStartEvent;
import com.cloud.cat.gaming.event.GamePlayGameScriptEvent;
import com.cloud.cat.gaming.event.GamePlayGameStartEvent;
import com.cloud.cat.gaming.event.LootForServerServiceEvent;
import com.cloud.cat.gaming.event.loop.VisualEvent;

import androidx.collection.ArrayMap;

import app.prefs.AnalyticsTracker;
import app.context.ContextWrappers;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LootForServerService extends Service {
    private HookInfo hookInfo;
    private EventDispatchHandler handler;

    /**
     * startTimeMillis is set once in onCreate and never reset by later start commands, so the
     * reported wait counts from service creation.
     */
    private long startTimeMillis, eventTimeMillis;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrappers.wrap(base));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lootForServerServiceEvent(LootForServerServiceEvent event){
        // analytics track
        eventTimeMillis = System.currentTimeMillis();
        // Integer division truncates: a 12,750 ms wait reports 12.
        long durationSec = (eventTimeMillis - startTimeMillis) / 1000;
        Map<String, String> params = new ArrayMap<>();
        params.put("game_name", hookInfo.getGame_name());
        // Loot types map to request kinds with "2" and "3" swapped, then kinds 0 to 2 give
        // run_script and kind 3 gives enter_cloud_game; so "2" reports enter_cloud_game, "0", "1"
        // and "3" report run_script, and any other value adds no request_type.
        int requestKind = -1;
        switch (hookInfo.getLoot_type()) {
            case "0":
                requestKind = 0;
                break;
            case "1":
                requestKind = 1;
                break;
            case "2":
                requestKind = 3;
                break;
            case "3":
                requestKind = 2;
                break;
            default:
                break;
        }
        switch (requestKind) {
            case 0:
            case 1:
            case 2:
                params.put("request_type", "run_script");
                break;

            case 3:
                params.put("request_type", "enter_cloud_game");
                break;
            default:
                break;
        }
        params.put("queueing_time", durationSec + "");
        // onDestroy calls this method with a false event, so ending the service reports user quit.
        if (event.isSuccess()) {
            params.put("queueing_result", "success");
        } else {
            params.put("queueing_result", "user quit");
        }
        AnalyticsTracker.getInstance().trackEventWithProps("stop_queueing", params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is created here on the main thread, so its delayed messages run on the main
        // looper, the same thread the bus subscriber uses.
        EventBus.getDefault().register(this);
        handler = new EventDispatchHandler(this);
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // analytics track
        lootForServerServiceEvent(new LootForServerServiceEvent(false));

        // This must run before handler is cleared; with handler null, cancelPendingMessages would
        // throw a NullPointerException.
        cancelPendingMessages();
        handler = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dropping any pending dispatch means only the latest start command's event fires.
        cancelPendingMessages();
        hookInfo = (HookInfo) intent.getSerializableExtra("hook_info");
        // Schedule a different event depending on the loot type
        String loot_type = hookInfo.getLoot_type();
        int lootIndex = -1;
        switch (loot_type) {
            case "0":
                lootIndex = 0;
                break;
            case "1":
                lootIndex = 1;
                break;
            case "2":
                lootIndex = 2;
                break;
            case "3":
                lootIndex = 3;
                break;
            default:
                break;
        }
        Message msg = Message.obtain();
        // Loot types "0" to "3" become codes 1 to 4, each delayed 10,000 ms; for example "2" gives
        // code 3, which the handler turns into a VisualEvent.
        switch (lootIndex) {
            case 0:
                msg.what = 1;
                handler.sendMessageDelayed(msg, 10 * 1000);
                break;
            case 1:
                msg.what = 2;
                handler.sendMessageDelayed(msg, 10 * 1000);
                break;
            case 2:
                msg.what = 3;
                handler.sendMessageDelayed(msg, 10 * 1000);
                break;
            case 3:
                msg.what = 4;
                handler.sendMessageDelayed(msg, 10 * 1000);
                break;
            default:
                break;

        }
        // analytics track
        Map<String, String> params = new ArrayMap<>();
        params.put("game_name", hookInfo.getGame_name());
        // Same mapping as the stop path, so both analytics events carry a matching request_type.
        int requestKind = -1;
        switch (hookInfo.getLoot_type()) {
            case "0":
                requestKind = 0;
                break;
            case "1":
                requestKind = 1;
                break;
            case "2":
                requestKind = 3;
                break;
            case "3":
                requestKind = 2;
                break;
            default:
                break;
        }
        switch (requestKind) {
            case 0:
            case 1:
            case 2:
                params.put("request_type", "run_script");
                break;

            case 3:
                params.put("request_type", "enter_cloud_game");
                break;
            default:
                break;
        }
        AnalyticsTracker.getInstance().trackEventWithProps("start_queueing", params);
        // START_NOT_STICKY: after the system kills the service it is not recreated unless start
        // intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Clears codes 1 to 4, the only codes onStartCommand sends; handler must be non-null when this
     * is called.
     */
    public void cancelPendingMessages() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static with a weak reference so a message waiting 10 seconds does not keep the service
     * reachable; if the service was collected, the message is dropped.
     */
    private static class EventDispatchHandler extends Handler {
        private WeakReference<LootForServerService> serviceRef;

        private EventDispatchHandler(LootForServerService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            LootForServerService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Each code posts a different event class carrying the service's hookInfo as read at
            // dispatch time.
            switch (msg.what) {
                case 1:
                    EventBus.getDefault().post(new GamePlayGameScriptEvent(service.hookInfo));
                    break;
                case 2:
                    EventBus.getDefault().post(new GamePlayGameStartEvent(service.hookInfo));
                    break;
                case 3:
                    EventBus.getDefault().post(new VisualEvent(service.hookInfo));
                    break;
                case 4:
                    EventBus.getDefault().post(new GameLibraryAddAndStartEvent(service.hookInfo));
                    break;
                default:
                    break;
            }
        }
    }
}
