package com.mivevia.streaming;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import org.webrtc.DataChannel;

/**
 * BufferingDataChannelObserver.java
 * <p>
 * Extends the QueuedDataChannelObserver to add a queue in which incoming messages are stored.
 */

class BufferingDataChannelObserver extends QueuedDataChannelObserver implements BufferedMessageHandler {
    private volatile boolean closed = false;
    private ConcurrentLinkedQueue<byte[]> messageQueue = new ConcurrentLinkedQueue<>();

    BufferingDataChannelObserver(DataChannel channel, ExecutorService executor) {
        super(channel, executor);
    }

    @Override
    public void clearPending() {
        // Close immediately
        super.clearPending();
        // Set after the parent schedules its clear, so messages arriving later are dropped.
        closed = true;
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {

        // Bail if the channel has closed.
        if (closed) {
            return;
        }

        // Buffer it for later
        ByteBuffer data = buffer.data;
        // Assumes position is 0: get reads limit() bytes and would underflow otherwise. The copy
        // outlives the WebRTC buffer.
        byte[] temp = new byte[data.limit()];
        data.get(temp);
        messageQueue.add(temp);
    }

    @Override
    public void onStateChange() {
        super.onStateChange();
    }

    @Override
    public void onBufferedAmountChange(long l) {
    }

}
