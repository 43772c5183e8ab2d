/*
 * Stand-in for the far end of a WebRTC connection: not part of the real library. It is the remote side of the
 * org.webrtc stand-in (whose native code cannot load on this JVM), for tests and the coordinator stand-in.
 */
package org.webrtc;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * What a streaming device does at the other end of the app's PeerConnection. Signalling goes through the app's own
 * channel (the coordinator): send the app an offer from createOffer() and at least one candidate (hostCandidate);
 * the connection then comes up. Through RemotePeer.answering(...) the remote side opens data channels, exchanges their
 * messages and sends video frames to the remote tracks of its offer.
 */
public final class RemotePeer {

    private static final List<PeerConnection> LIVE = new ArrayList<>();

    private final PeerConnection peerConnection;

    private RemotePeer(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    static synchronized void register(PeerConnection peerConnection) {
        LIVE.add(peerConnection);
    }

    static synchronized void unregister(PeerConnection peerConnection) {
        LIVE.remove(peerConnection);
    }

    /** The far end of the live PeerConnection whose local description is this SDP (the app's answer); null if none. */
    public static synchronized RemotePeer answering(String sdp) {
        for (PeerConnection peerConnection : LIVE) {
            SessionDescription local = peerConnection.getLocalDescription();
            if (local != null && local.description.equals(sdp)) {
                return new RemotePeer(peerConnection);
            }
        }
        return null;
    }

    /** An SDP offer as a streaming device sends it: the media it sends, and data channels. */
    public static String createOffer(boolean video, boolean audio) {
        List<String> kinds = new ArrayList<>();
        List<String> directions = new ArrayList<>();
        if (video) {
            kinds.add(MediaStreamTrack.VIDEO_TRACK_KIND);
            directions.add("sendonly");
        }
        if (audio) {
            kinds.add(MediaStreamTrack.AUDIO_TRACK_KIND);
            directions.add("sendonly");
        }
        kinds.add("application");
        directions.add("");
        return Sdp.offer(new Sdp.Credentials("EC"), "remote", kinds.toArray(new String[0]),
                directions.toArray(new String[0]));
    }

    /** A host candidate line of the remote side, for a "candidate" signalling message (mid "0", index 0). */
    public static String hostCandidate(String ip, int port) {
        return "candidate:1 1 udp 2122260223 " + ip + " " + port + " typ host generation 0";
    }

    public PeerConnection peerConnection() {
        return peerConnection;
    }

    /** Waits until both descriptions are set and a remote candidate is known. */
    public boolean awaitConnected(long timeoutMs) throws InterruptedException {
        return peerConnection.awaitConnected(timeoutMs);
    }

    /** Opens a channel from this side; the app gets it through onDataChannel once connected. */
    public Channel openDataChannel(String label) {
        Channel channel = new Channel(label);
        peerConnection.whenConnected(() -> peerConnection.acceptRemoteChannel(channel));
        return channel;
    }

    /** Every channel of the connection, opened by either side. */
    public List<Channel> channels() {
        return new ArrayList<>(peerConnection.channels());
    }

    /** Sends one frame of this size on each remote video track (the video sections of the offer). */
    public void sendVideoFrame(int width, int height) {
        VideoFrame frame = new VideoFrame(new VideoFrame.Buffer() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }
        }, 0, System.nanoTime());
        for (MediaStreamTrack track : peerConnection.remoteTracks()) {
            if (track instanceof VideoTrack) {
                SignalingThread.post(() -> ((VideoTrack) track).deliver(frame));
            }
        }
    }

    /** The sinks the app has added to the remote video tracks. */
    public List<VideoSink> videoSinks() {
        List<VideoSink> sinks = new ArrayList<>();
        for (MediaStreamTrack track : peerConnection.remoteTracks()) {
            if (track instanceof VideoTrack) {
                sinks.addAll(((VideoTrack) track).sinks());
            }
        }
        return sinks;
    }

    /** A data channel seen from the remote side: text messages in and out. */
    public static final class Channel {
        final DataChannel appEnd;
        final DataChannel remoteEnd;
        private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        private final CountDownLatch opened = new CountDownLatch(1);

        Channel(String label) {
            DataChannel[] pair = DataChannel.pair(label);
            appEnd = pair[0];
            remoteEnd = pair[1];
            remoteEnd.registerObserver(new DataChannel.Observer() {
                @Override
                public void onBufferedAmountChange(long previousAmount) {
                }

                @Override
                public void onStateChange() {
                    if (remoteEnd.state() == DataChannel.State.OPEN) {
                        opened.countDown();
                    }
                }

                @Override
                public void onMessage(DataChannel.Buffer buffer) {
                    byte[] bytes = new byte[buffer.data.remaining()];
                    buffer.data.get(bytes);
                    received.add(new String(bytes, StandardCharsets.UTF_8));
                }
            });
        }

        void open() {
            appEnd.open();
            remoteEnd.open();
        }

        public String label() {
            return remoteEnd.label();
        }

        public DataChannel.State state() {
            return remoteEnd.state();
        }

        public boolean awaitOpen(long timeoutMs) throws InterruptedException {
            return opened.await(timeoutMs, TimeUnit.MILLISECONDS);
        }

        /** Sends a text message to the app; false unless the channel is open. */
        public boolean send(String text) {
            return remoteEnd.send(new DataChannel.Buffer(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)), false));
        }

        /** The next message the app sent, waiting up to timeoutMs; null if none came. */
        public String poll(long timeoutMs) throws InterruptedException {
            return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
        }

        public void close() {
            remoteEnd.close();
        }
    }
}
