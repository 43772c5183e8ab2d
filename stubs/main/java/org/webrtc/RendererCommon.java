/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

/** Types shared by renderers. */
public class RendererCommon {

    /** How a frame fills the view: SCALE_ASPECT_FIT shows the whole frame, letterboxed. */
    public enum ScalingType {
        /**
         * The only value here; the real enum also has SCALE_ASPECT_FILL and SCALE_ASPECT_BALANCED.
         */
        SCALE_ASPECT_FIT
    }

    /** Told about the frames a renderer shows. */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
