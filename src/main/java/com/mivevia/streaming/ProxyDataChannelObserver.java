package com.mivevia.streaming;

import android.util.Log;

import com.mivevia.streaming.DeviceHelper.ProxySettings;

import java.net.InetAddress;

import org.webrtc.DataChannel;

/**
 * DataChannel observer that hands incoming packets to a native proxy.
 */
final
class ProxyDataChannelObserver extends QueuedDataChannelObserver {
    static {
        // Load the JNI library
        System.loadLibrary("proxy");
    }

    private String dnsServer;
    /**
     * Zero means no native proxy. It is set once in onStateChange and reset to zero by
     * clearPending.
     */
    private long nativeHandle;
    private DataChannel.Observer observer = null;
    private volatile boolean closed = false;

    ProxyDataChannelObserver(DataChannel channel, InetAddress dnsServer) {
        super(channel, PeerConnectionClient.executor);
        // A null server falls back to a fixed address; otherwise its textual form is passed to the
        // native side.
        this.dnsServer = dnsServer == null ? "8.8.8.8" : dnsServer.getHostAddress();
    }

    private native long nativeInit(boolean logPackets);

    private native void nativeSetDnsServer(long handle, String server);

    private native void nativeClose(long handle);

    private native void nativeOnPacket(long handle, byte[] pkt, int pktLen);

    private native void nativeEnterEventLoop(long handle);

    /**
     * Runs on proxyPollThread and returns only when the native loop ends.
     */
    private void runEventLoop() {
        // Let the proxy thread poll on the DataChannel as long as it wishes.
        nativeEnterEventLoop(nativeHandle);
    }

    @Override
    public void onBufferedAmountChange(long l) {
        // We don't care
    }

    @Override
    public void clearPending() {
        super.clearPending();
        // Set first, so later onMessage and onStateChange calls skip the native side.
        closed = true;

        // Delete JNI handle
        if (nativeHandle != 0) {
            nativeClose(nativeHandle);
            nativeHandle = 0;
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // Bail if the channel has closed.
        if (closed) {
            return;
        }

        // Packets arriving before the handle exists are dropped, not queued.
        if (nativeHandle != 0) {
            byte[] temp;
            int length;
            // A backing array is passed without copying; otherwise the bytes are copied out.
            if (buffer.data.hasArray()) {
                temp = buffer.data.array();
                length = buffer.data.limit();
            } else {
                length = buffer.data.capacity();
                temp = new byte[length];
                buffer.data.get(temp);
            }

            nativeOnPacket(nativeHandle, temp, length);
        }
    }

    @Override
    public void onStateChange() {
        // Flush pending buffers if required
        if (channel != null) {
            Log.d("ProxyDataChannel", "Data channel state changed: "
                    + channel.label() + ": " + channel.state());

            super.onStateChange();
        }

        if (closed) {
            // No point in processing buffers
            return;
        }

        // The handle is created at most once, since later state changes find it non-zero.
        if (observer != null || channel.state() == DataChannel.State.OPEN) {
            if (nativeHandle == 0) {
                nativeHandle = nativeInit(ProxySettings.enabled);
                // If init fails, no thread starts and the next state change tries again.
                if (nativeHandle == 0) {
                    return;
                }

                // Point the native proxy at the DNS server
                nativeSetDnsServer(nativeHandle, dnsServer);

                // Run the native event loop on its own thread
                Thread thread = new Thread(() -> runEventLoop());
                thread.setName("proxyPollThread");
                thread.start();
            }
        }
    }
}
