package com.mivevia.streaming;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

import org.webrtc.DataChannel;

/**
 * QueuedDataChannelObserver.java
 * <p>
 * This class extends the base functionality of the DataChannel Observer with a queue of outgoing
 * buffers that is sent once the channel is open. The queue is cleared on the given ExecutorService.
 */

class QueuedDataChannelObserver implements DataChannel.Observer {
    DataChannel channel;
    private ExecutorService executor;
    /**
     * Plain LinkedList: clearPending clears it on executor, while flushes run on whichever thread
     * calls onStateChange.
     */
    private Queue<DataChannel.Buffer> pendingBuffers = new LinkedList<>();

    QueuedDataChannelObserver(DataChannel channel, ExecutorService executor) {
        this.channel = channel;
        this.executor = executor;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
    }

    private void sendBuffer(DataChannel.Buffer buffer) {
        // Ignore an IllegalStateException thrown by the channel.
        try {
            channel.send(buffer);
        } catch (IllegalStateException ignored) {
        }
    }

    private void flushPendingBuffers() {
        // Send all pending buffers to the channel until we exhaust the queue.
        DataChannel.Buffer buffer;
        // Each buffer is removed before sending, so a failed send is not retried.
        do {
            buffer = pendingBuffers.poll();
            if (buffer != null) {
                sendBuffer(buffer);
            }
        } while (buffer != null);
    }

    @Override
    public void onStateChange() {

        // Flush pending buffers if necessary
        if (channel.state() == DataChannel.State.OPEN) {
            flushPendingBuffers();
        } else if (channel.state() == DataChannel.State.CLOSING) {

        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
    }

    /**
     * Clearing is asynchronous, so buffers may still be queued when this returns.
     */
    public void clearPending() {
        executor.execute(() -> pendingBuffers.clear());
    }
}
