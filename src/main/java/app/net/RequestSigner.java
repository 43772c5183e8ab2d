/*
 * Produces an MD5 signature over the request parameters plus the current user id and a timestamp,
 * through one lazily created shared instance; getUnixTime supplies the seconds value that callers
 * pass to sign.
 */
package app.net;

import android.text.TextUtils;

import app.prefs.AppUtils;

import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.user.UserManager;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class RequestSigner {
    private static RequestSigner instance;
    private RequestSigner() {
    }
    public static RequestSigner getInstance() {
        if (instance == null) {
            synchronized (RequestSigner.class) {
                if (instance == null) {
                    instance = new RequestSigner();
                }
            }
        }
        return instance;
    }

    // Adds userId and timeStamp, joins the entries as key=value&... and returns the MD5 of that text.
    public String sign(Map<Object, Object> parameters, long timeStamp) {
        // These entries are written into the caller's map, so that map must be mutable and still
        // holds them after the call; existing keys with these names are replaced.
        parameters.put("userId", UserManager.getInstance(App.getContext()).getUid());
        parameters.put("timeStamp", timeStamp);
        StringBuilder sb = new StringBuilder();
        // The text follows the map's own iteration order, e.g. a LinkedHashMap {a=1} with
        // timestamp 100 gives a=1&userId=<uid>&timeStamp=100.
        for (Map.Entry<Object, Object> entry : parameters.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }
        String content = sb.toString();
        if (!TextUtils.isEmpty(content) && content.endsWith("&")) {
            content = content.substring(0, content.length() - 1);
        }
        return AppUtils.md5(content);
    }

    public long getUnixTime() {
        // The time zone does not change getTimeInMillis; dividing by 1000 truncates to whole epoch
        // seconds.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        return cal.getTimeInMillis() / 1000;
    }
}
