/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Sending parameters of an RtpSender. */
public class RtpParameters {

    /** One encoding of the sent stream. */
    public static class Encoding {
        /**
         * The only field here; the real Encoding also carries active, rid and other settings.
         */
        public Integer maxBitrateBps;
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
