/*
 * Polls the game status, chaining each request off the previous reply through RefreshHandler.
 * onCreate starts the first fetch; a code-0 reply is stored, posted as a GameStatusEvent and
 * followed by another fetch 15 seconds later. A failure also retries after 15 seconds, while a
 * reply with any other code schedules nothing, which ends polling. onDestroy clears the pending
 * refresh and unsubscribes the latest request.
 */
package com.cloud.cat.gaming.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.event.DefaultEvent;
import com.cloud.cat.gaming.event.GameStatusEvent;
import com.cloud.cat.gaming.response.GameResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;
import app.context.ContextWrappers;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Periodically fetches the game status and posts it on the event bus
public class UpdateGameStatusService extends Service {
    private RefreshHandler refreshHandler;
    /**
     * Null until the first code-0 reply; failures and other codes leave the last value in place.
     */
    private GameResponse.Data gameStatus = null;
    /**
     * Each fetch overwrites this, so onDestroy can cancel only the most recent request.
     */
    private rx.Subscription statusRequest;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrappers.wrap(base));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        refreshHandler = new RefreshHandler(this);
        fetchGameStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling ends with the service: the next refresh and a request in flight are dropped.
        refreshHandler.removeCallbacksAndMessages(null);
        if (statusRequest != null)
            statusRequest.unsubscribe();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEvent event) {

    }

    /**
     * Lets a client in the same process reach this service instance after binding.
     */
    public class LocalBinder extends Binder {
        public UpdateGameStatusService getService() {
            return UpdateGameStatusService.this;
        }
    }

    public void fetchGameStatus() {
        RequestSigner signer = RequestSigner.getInstance();
        long unixTime = signer.getUnixTime();
        // Signs an empty parameter map with the current unix time, which is also sent alongside
        // the signature.
        String signStr = signer.sign(new TreeMap<>(), unixTime);
        statusRequest = ApiServiceFactory.createApi().getGameStatus(signStr, unixTime)
                .compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<GameResponse>() {
            @Override
            public void onSuccess(GameResponse response) {
                if (response.getCode() == 0) {
                    gameStatus = response.getData();
                    EventBus.getDefault().post(new GameStatusEvent(gameStatus));
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = gameStatus;
                    // The 15,000 ms delay starts when the reply arrives, so polls are spaced by 15
                    // seconds plus request time.
                    refreshHandler.sendMessageDelayed(msg, 15 * 1000);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                refreshHandler.sendEmptyMessageDelayed(1, 15 * 1000);
            }
        });
    }

    /**
     * Static with a weak reference so a pending refresh does not keep a destroyed service
     * reachable; if the service was collected, the message is dropped.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<UpdateGameStatusService> serviceRef;

        private RefreshHandler(UpdateGameStatusService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateGameStatusService service = serviceRef.get();
            if (service == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    service.fetchGameStatus();
                    break;
                default:
                    break;
            }
        }
    }
}
