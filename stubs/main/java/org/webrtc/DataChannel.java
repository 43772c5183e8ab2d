/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * One end of a data channel; the other end belongs to the remote side (RemotePeer). A message sent on an open end
 * reaches the observer of the other end; state changes and messages are reported on the signalling thread.
 */
public class DataChannel {

    /** Options of a channel created with PeerConnection.createDataChannel. */
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    /** One message: bytes, and whether they are binary rather than UTF-8 text. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    /** Told about the channel's state and messages. */
    public interface Observer {
        /**
         * Never called in this stub, unlike WebRTC, which reports each change of the buffered
         * amount.
         */
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    /** State of the channel. */
    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    private final String label;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;
    private DataChannel other;

    private DataChannel(String label) {
        this.label = label;
    }

    /** Two joined ends of a new channel. */
    static DataChannel[] pair(String label) {
        DataChannel one = new DataChannel(label);
        DataChannel two = new DataChannel(label);
        one.other = two;
        two.other = one;
        return new DataChannel[] {one, two};
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    /** Sends the buffer's remaining bytes; false unless the channel is open. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.get(bytes);
        DataChannel to = other;
        SignalingThread.post(() -> {
            Observer target = to.observer;
            if (to.state == State.OPEN && target != null) {
                target.onMessage(new Buffer(ByteBuffer.wrap(bytes), buffer.binary));
            }
        });
        return true;
    }

    /** Closes both ends. */
    public void close() {
        moveTo(State.CLOSING);
        moveTo(State.CLOSED);
        other.moveTo(State.CLOSING);
        other.moveTo(State.CLOSED);
    }

    /** Frees this end: it closes at once and tells nobody; the other end is closed. */
    public void dispose() {
        observer = null;
        state = State.CLOSED;
        other.moveTo(State.CLOSING);
        other.moveTo(State.CLOSED);
    }

    void open() {
        moveTo(State.OPEN);
    }

    private void moveTo(State next) {
        SignalingThread.post(() -> {
            if (state == State.CLOSED || state == next) {
                return;
            }
            state = next;
            Observer target = observer;
            if (target != null) {
                target.onStateChange();
            }
        });
    }
}
