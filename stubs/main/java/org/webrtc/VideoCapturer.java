/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

/** A source of local video frames. */
public interface VideoCapturer {
    /**
     * The org.webrtc interface also declares initialize, changeCaptureFormat, dispose and
     * isScreencast, which this one lacks.
     */
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;
}
