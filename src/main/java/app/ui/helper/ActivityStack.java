/*
 * Keeps a process-wide map of activities keyed by class name plus hex hashCode, so several
 * instances of one class can be held at once. Callers must pair addActivity with removeActivity.
 * finishAllExcept finishes every tracked activity that is not already finishing and whose exact
 * class is not listed. lastActivityKey holds the most recently added key and is cleared when that
 * activity is removed.
 */
package app.ui.helper;

import android.app.Activity;

/**
 * desc   :  Activity 堆栈管理类
 */
public final class ActivityStack {
    /**
     * Activity 缓存
     */
    private final androidx.collection.ArrayMap<String, Activity> activities;

    /**
     * Activity 记录
     */
    private String lastActivityKey;

    private ActivityStack() {
        activities = new androidx.collection.ArrayMap<>();
    }

    /**
     * 获取单例
     */
    public static ActivityStack getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 结束当前所有 Activity
     */
    public void finishAll() {
        // An array holding one null matches no activity class, so every tracked activity is
        // finished.
        finishAllExcept(new Class[]{null});
    }

    /**
     * 结束当前所有 Activity（除指定的 Activity）
     */
    @SafeVarargs
    public final void finishAllExcept(final Class<? extends Activity>... classes) {
        // 集合遍历时，会出现迭代器访问出错，所以这里创建了数组进行遍历
        for (final String activityKey : activities.keySet().toArray(new String[0])) {
            final Activity activity = activities.get(activityKey);
            // Activities already finishing are skipped and stay in the map until removeActivity is
            // called for them.
            if (activity != null && !activity.isFinishing()) {
                // 判断当前的Activity是否需要排除
                boolean isKill = true;
                if (classes != null) {
                    for (Class<? extends Activity> clazz : classes) {
                        final Class<? extends Activity> activityClass = activity.getClass();
                        // The match is on exact class, so a subclass of a listed class is still
                        // finished.
                        if (activityClass == clazz) {
                            isKill = false;
                            break;
                        }
                    }
                }
                if (isKill) {
                    activity.finish();
                    // Removing here is possible because the loop walks a copied key array, not the
                    // live key set.
                    activities.remove(activityKey);
                }
            }
        }
    }

    /**
     * 将 Activity 从缓存中移除
     */
    public void removeActivity(final Activity activity) {
        activities.remove(keyOf(activity));
        // The key is rebuilt from the same class and hashCode, so it matches what addActivity
        // stored.
        if (keyOf(activity).equals(lastActivityKey)) {
            lastActivityKey = null;
        }
    }

    /**
     * 将 Activity 添加到缓存
     */
    public void addActivity(final Activity activity) {
        lastActivityKey = keyOf(activity);
        activities.put(keyOf(activity), activity);
    }

    private static String keyOf(final Object object) {
        // Example: a class named Foo whose hashCode is 255 gets the key Fooff.
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }

    /**
     * The instance is created by class initialization on the first getInstance call.
     */
    private static final class Holder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }
}
