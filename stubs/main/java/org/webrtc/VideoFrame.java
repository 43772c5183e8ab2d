/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

/** One video frame: a buffer of some size, its rotation and its time. */
public class VideoFrame {

    /** The pixels of a frame. */
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    /**
     * A null buffer or any rotation is accepted here, whereas org.webrtc throws
     * IllegalArgumentException for a null buffer or a rotation that is not a multiple of 90.
     */
    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }
}
