/*
 * Sends analytics events and user properties to Amplitude, and event names to the Facebook logger
 * after initFacebook, through one lazily created shared instance. The track, log and property
 * methods catch and print every exception, so their callers never see a failure, while sendEvent
 * and sendEventName pass failures on to their caller.
 */
package app.prefs;

import android.content.Context;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.user.UserManager;
import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    private AppEventsLogger facebookLogger;
    private static final String TAG = "f";

    private AnalyticsTracker (){
       // The Amplitude user id is set once, when the instance is first created; a later change of
       // uid is not picked up here.
       Amplitude.getInstance().setUserId(UserManager.getInstance(App.getContext()).getUid());
    }

    public AnalyticsTracker initFacebook(Context context){
        facebookLogger = AppEventsLogger.newLogger(context);
        return this;
    }

    public void sendEvent(String event, Map<String,String> params) throws JSONException {
        JSONObject properties = new JSONObject();
        // Each map entry becomes one string property; a null map throws before any event is
        // logged.
        for(String key:params.keySet()){
            properties.put(key,params.get(key));
        }
        Amplitude.getInstance().logEvent(event, properties);
    }

    public void sendEventName(String event){
        Amplitude.getInstance().logEvent(event);
    }

    private static volatile AnalyticsTracker instance;
    public static AnalyticsTracker getInstance(){
        if(instance==null){
            synchronized (AnalyticsTracker.class){
                if(instance==null){
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName) {
        try {
            sendEventName(eventName);
            Log.e(TAG, "event is : " + eventName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void trackEventWithProps(String eventName,Map<String,String> map) {
        try{
            sendEvent(eventName,map);
            Log.e(TAG, "event is : " + eventName + "\nproperties is : " + map.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void logFacebookEvent(String eventName){
        try{
            // facebookLogger stays null until initFacebook runs, so an earlier call throws here
            // and the exception is only printed.
            facebookLogger.logEvent(eventName);
       }catch (Exception e){
            e.printStackTrace();
    }
   }

    public void setUserProperties(Map<String,String> map){
        try {
            Identify identify = new Identify();
            // All map entries go into one Identify and are sent in a single identify call.
            for (String key : map.keySet()) {
                identify.set(key, map.get(key));
            }
            Amplitude.getInstance().identify(identify);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
