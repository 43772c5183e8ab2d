/*
 * Installs a default EventBus that uses the generated subscriber index, and registers or
 * unregisters an object only when its class or a superclass has an index entry. The lookup result
 * is cached by class name, so each class is searched once. init must run before anything calls
 * EventBus.getDefault(), because installDefaultEventBus throws once a default bus exists.
 */
package app.ui.helper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import app.eventbus.EventBusIndex;

public final class EventBusHelper {

    private static final SubscriberInfoIndex subscriberIndex = new EventBusIndex();

    private static final androidx.collection.ArrayMap<String, Boolean> registrationCache = new androidx.collection.ArrayMap<>();

    private EventBusHelper() {
    }

    public static void init() {
        EventBusBuilder builder = EventBus.builder();
        builder.ignoreGeneratedIndex(false);
        builder.addIndex(subscriberIndex);
        builder.installDefaultEventBus();
    }

    public static void register(final Object subscriber) {
        if (needsRegistration(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(final Object subscriber) {
        // The isRegistered check skips unregistering an object the bus never took.
        if (needsRegistration(subscriber) && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 判断对象的类（或其父类）是否有订阅方法，结果按类名缓存
     */
    private static boolean needsRegistration(final Object subscriber) {
        Class<?> subscriberClass = subscriber.getClass();
        Boolean subscription = registrationCache.get(subscriberClass.getName());
        if (subscription != null) {
            return subscription;
        }

        do {
            // A hit on any class in the chain means the subscriber must register.
            if (subscriberIndex.getSubscriberInfo(subscriberClass) != null) {
                subscription = true;
                break;
            }

            String subscriberClazzName = subscriberClass.getName();
            // Platform classes end the walk; androidx also starts with android, so a screen
            // extending an androidx activity stops at that parent.
            if (subscriberClazzName.startsWith("java") || subscriberClazzName.startsWith("android")) {
                break;
            }

            subscriberClass = subscriberClass.getSuperclass();
        } while (subscriberClass != null);

        if (subscription == null) {
            subscription = false;
        }
        // Keyed by the runtime class, not by the superclass where the search ended.
        registrationCache.put(subscriber.getClass().getName(), subscription);
        return subscription;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final EventBusHelper event) {
    }
}
