/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

/** One stats report: a type and name/value pairs. */
public class StatsReport {

    /** One name/value pair. */
    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final String id;
    public final String type;
    public final double timestamp;
    public final Value[] values;

    public StatsReport(String id, String type, double timestamp, Value[] values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }
}
