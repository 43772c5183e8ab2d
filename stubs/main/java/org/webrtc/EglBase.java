/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

/** An EGL context holder; the stand-in draws nothing with EGL, so it holds none. */
public interface EglBase {

    /** The context shared with renderers and codecs. */
    interface Context {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            // Does nothing here, unlike WebRTC, which frees the EGL context.
            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
