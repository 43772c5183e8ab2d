/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Constraints of createOffer/createAnswer, e.g. OfferToReceiveVideo=true. */
public class MediaConstraints {

    /** One constraint. */
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * WebRTC also keeps an optional list; this stub has mandatory only.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
