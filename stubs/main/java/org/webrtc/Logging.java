/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import android.util.Log;

/** WebRTC's logger; messages go to the Android log. */
public class Logging {

    /** Levels of the native log. */
    public enum Severity {
        /**
         * Only one level here; WebRTC also has verbose, info, error and none.
         */
        LS_WARNING
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** The stand-in has no native log to route. */
    public static void enableLogToDebugOutput(Severity severity) {
    }
}
