/*
 * Supplies EventBus with a prebuilt lookup table of subscriber methods, so it can find handlers
 * for a class from a map instead of scanning its methods by reflection. The static block fills one
 * map once, at class initialisation, through register. Each entry ties a subscriber class to its
 * handler method names, the event type each takes, and a thread mode. EventBus then calls
 * getSubscriberInfo with a subscriber's class and resolves the named methods on it. Every handler
 * here is delivered on the main thread, and every entry asks EventBus to check superclasses too.
 */
package app.eventbus;

import com.cloud.cat.gaming.event.AddStartGameEvent;
import com.cloud.cat.gaming.event.DefaultEvent;
import com.cloud.cat.gaming.event.DeleteGameDoneEvent;
import com.cloud.cat.gaming.event.DeleteGameEvent;
import com.cloud.cat.gaming.event.DeleteGameUnDoneEvent;
import com.cloud.cat.gaming.event.DisConnectedServiceEvent;
import com.cloud.cat.gaming.event.GameLibraryAddAndStartEvent;
import com.cloud.cat.gaming.event.GamePlayGameScriptEvent;
import com.cloud.cat.gaming.event.GamePlayGameStartEvent;
import com.cloud.cat.gaming.event.GameSelectedEvent;
import com.cloud.cat.gaming.event.GameStatusEvent;
import com.cloud.cat.gaming.event.LoginOutEvent;
import com.cloud.cat.gaming.event.LootForServerServiceEvent;
import com.cloud.cat.gaming.event.NoUsableTimeEvent;
import com.cloud.cat.gaming.event.PayPalEvent;
import com.cloud.cat.gaming.event.PrintLogcatForTester;
import com.cloud.cat.gaming.event.RefreshGameItemEvent;
import com.cloud.cat.gaming.event.ServerBusyEvent;
import com.cloud.cat.gaming.event.SignToInviteEvent;
import com.cloud.cat.gaming.event.StopGameEvent;
import com.cloud.cat.gaming.event.UserInfoAccountEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.event.loop.VisualEvent;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.mvp.main.fragments.AccountNewEditionFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GameLibraryFragment;
import com.cloud.cat.gaming.mvp.main.fragments.GamePlayFragment;
import com.cloud.cat.gaming.mvp.pay.PaymentActivity;
import com.cloud.cat.gaming.service.LootForServerService;
import com.cloud.cat.gaming.service.UpdateGameStatusService;

import app.ui.helper.EventBusHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is written only inside the static block, so lookups
     * made after class initialisation only read it.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfo;

    static {
        subscriberInfo = new HashMap<>();

        // Each method name must exist on MainActivity with exactly the listed event parameter
        // type. EventBus resolves it by name and type, and throws when the subscriber registers if
        // it cannot. Renaming a handler therefore means changing it here as well.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshUserInfo", UserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("loginOutEvent", LoginOutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("sign2InviteEvent", SignToInviteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("noUsableTimeEvent", NoUsableTimeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("serverBusyEvent", ServerBusyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("disConnectedService", DisConnectedServiceEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("deleteGameUndone", DeleteGameUnDoneEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("deleteGameDone", DeleteGameDoneEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("printLogcatForTester", PrintLogcatForTester.class, ThreadMode.MAIN)
        }));

        // The event type here is EventBusHelper itself, so onEventBus receives posted
        // EventBusHelper instances.
        register(new SimpleSubscriberInfo(EventBusHelper.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", EventBusHelper.class, ThreadMode.MAIN)
        }));

        // GamePlayFragment has the most handlers. VisualEvent comes from the loop subpackage,
        // while the others come from the event package.
        register(new SimpleSubscriberInfo(GamePlayFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("gamePlayGameScriptEvent", GamePlayGameScriptEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("gamePlayGameStartEvent", GamePlayGameStartEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("visualEvent", VisualEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("gameStatusNotify", GameStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("gameSelectedEvent", GameSelectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("stopGameEvent", StopGameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("refreshGameEvent", RefreshGameItemEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("addStartGameEvent", AddStartGameEvent.class, ThreadMode.MAIN)
        }));

        // Services are listed as subscribers too. Because of ThreadMode.MAIN, this service's
        // handler runs on the UI thread even when the event is posted from a background thread.
        register(new SimpleSubscriberInfo(LootForServerService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("lootForServerServiceEvent", LootForServerServiceEvent.class, ThreadMode.MAIN)
        }));

        register(new SimpleSubscriberInfo(AccountNewEditionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshUserInfoAccount", UserInfoAccountEvent.class, ThreadMode.MAIN)
        }));

        register(new SimpleSubscriberInfo(GameLibraryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("gameLibraryAddAndStartEvent", GameLibraryAddAndStartEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("gameDeleteEvent", DeleteGameEvent.class, ThreadMode.MAIN)
        }));

        register(new SimpleSubscriberInfo(PaymentActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPayPalResult", PayPalEvent.class, ThreadMode.MAIN)
        }));

        register(new SimpleSubscriberInfo(UpdateGameStatusService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("defaultEvent", DefaultEvent.class, ThreadMode.MAIN)
        }));

    }

    /**
     * Stores the entry under the class that the info reports. Registering the same class a second
     * time would replace the earlier entry, because this is a HashMap put.
     */
    private static void register(SubscriberInfo subscriberInfo) {
        EventBusIndex.subscriberInfo.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matching uses the exact class, so a subclass with no entry of its own gets null.
        // EventBus then handles that class without the index.
        SubscriberInfo info = subscriberInfo.get(subscriberClass);
        // Both branches return the map's value, so a missing class yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
