/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** A video track: each frame of an enabled track goes to every sink added. */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private final AtomicLong frames = new AtomicLong();

    VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    /**
     * A null sink is accepted here, whereas org.webrtc throws IllegalArgumentException for one.
     */
    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    List<VideoSink> sinks() {
        return sinks;
    }

    long framesDelivered() {
        return frames.get();
    }

    void deliver(VideoFrame frame) {
        if (!enabled()) {
            return;
        }
        frames.incrementAndGet();
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }
}
