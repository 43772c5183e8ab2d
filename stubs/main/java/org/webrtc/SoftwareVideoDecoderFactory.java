/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

/** Software decoders. */
public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    /**
     * Empty here; the real factory lists and creates software decoders.
     */
    public SoftwareVideoDecoderFactory() {
    }
}
