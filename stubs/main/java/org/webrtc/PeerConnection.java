/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A peer connection negotiated through SDP. Once both descriptions are set and a remote candidate is known (added,
 * or in the remote SDP) it connects: data channels open and RemotePeer's pending actions run. Media sections the
 * remote sends become remote tracks (onTrack, onAddTrack) when its description is set. Every callback comes on the
 * signalling thread.
 */
public class PeerConnection {

    /**
     * No HAVE_LOCAL_PRANSWER or HAVE_REMOTE_PRANSWER as in WebRTC, and apply accepts no
     * provisional answers.
     */
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { ECDSA }

    public enum SdpSemantics { UNIFIED_PLAN }

    public enum IceTransportsType { NOHOST, ALL }

    /** A STUN or TURN server. */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        @Deprecated
        public IceServer(String uri, String username, String password) {
            this.urls = Collections.singletonList(uri);
            this.username = username;
            this.password = password;
        }
    }

    /** Configuration of a connection. iceTransportPort (not in stock WebRTC) fixes the port of host candidates. */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.MAXBUNDLE;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;
        public Boolean enableDtlsSrtp;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public int iceTransportPort;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** Told about the connection. */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        /**
         * Never called in this stub, unlike WebRTC, which reports when ICE starts or stops
         * receiving data.
         */
        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        /**
         * Never called in this stub, unlike WebRTC, which calls it when addTrack or a first data
         * channel changes what must be negotiated.
         */
        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private static final AtomicInteger NEXT_PORT = new AtomicInteger(50000);

    private final RTCConfiguration config;
    private final Observer observer;
    private final int networkIgnoreMask;
    private final Sdp.Credentials credentials = new Sdp.Credentials("EC");
    private final List<RtpSender> senders = new CopyOnWriteArrayList<>();
    private final List<RemotePeer.Channel> channels = new CopyOnWriteArrayList<>();
    private final Map<String, MediaStreamTrack> remoteTracks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<IceCandidate> remoteCandidates = new CopyOnWriteArrayList<>();
    private final List<Runnable> whenConnected = new ArrayList<>();
    private final CountDownLatch connectedLatch = new CountDownLatch(1);
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile boolean connected;
    private boolean gathered;

    PeerConnection(RTCConfiguration config, Observer observer, int networkIgnoreMask) {
        this.config = config;
        this.observer = observer;
        this.networkIgnoreMask = networkIgnoreMask;
    }

    /**
     * Only the OfferToReceiveAudio and OfferToReceiveVideo keys are read; IceRestart and other
     * constraints have no effect here, unlike WebRTC.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SignalingThread.post(() -> {
            if (signalingState != SignalingState.STABLE) {
                sdpObserver.onCreateFailure("CreateOffer called in state " + signalingState);
                return;
            }
            List<String> kinds = new ArrayList<>();
            List<String> directions = new ArrayList<>();
            for (String kind : new String[] {MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
                boolean send = sendingKinds().contains(kind);
                boolean receive = wants(constraints, kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
                if (send || receive) {
                    kinds.add(kind);
                    directions.add(send ? (receive ? "sendrecv" : "sendonly") : "recvonly");
                }
            }
            if (!channels.isEmpty()) {
                kinds.add("application");
                directions.add("");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                    Sdp.offer(credentials, "ARDAMS", kinds.toArray(new String[0]), directions.toArray(new String[0]))));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SignalingThread.post(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called in state " + signalingState);
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                    Sdp.answer(remoteDescription.description, credentials, sendingKinds())));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingThread.post(() -> {
            if (!apply(sdp, false)) {
                sdpObserver.onSetFailure("SetLocalDescription of " + sdp.type + " in state " + signalingState);
                return;
            }
            localDescription = sdp;
            observer.onSignalingChange(signalingState);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            maybeConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingThread.post(() -> {
            // Only the v=0 prefix is checked, unlike WebRTC, which parses the whole SDP and fails
            // on any malformed line.
            if (!sdp.description.startsWith("v=0") || !apply(sdp, true)) {
                sdpObserver.onSetFailure("SetRemoteDescription of " + sdp.type + " in state " + signalingState);
                return;
            }
            remoteDescription = sdp;
            observer.onSignalingChange(signalingState);
            for (Sdp.Section section : Sdp.sections(sdp.description)) {
                for (String line : section.lines) {
                    if (line.startsWith("a=candidate:")) {
                        // Every candidate taken from the remote SDP gets sdpMLineIndex 0, whatever
                        // section it came from, unlike WebRTC, which keeps the section's index.
                        remoteCandidates.add(new IceCandidate(section.value("a=mid:"), 0, line.substring(2)));
                    }
                }
                addRemoteTrack(section);
            }
            sdpObserver.onSetSuccess();
            maybeConnect();
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** False until the remote description is set, as in WebRTC. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == SignalingState.CLOSED) {
            return false;
        }
        remoteCandidates.add(candidate);
        SignalingThread.post(this::maybeConnect);
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.removeIf(known -> known.sdp.equals(candidate.sdp));
        }
        return true;
    }

    /**
     * The init options are ignored, so ordered, negotiated and id change nothing, unlike WebRTC,
     * where a negotiated channel is not announced to the remote side through onDataChannel.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        RemotePeer.Channel channel = new RemotePeer.Channel(label);
        channels.add(channel);
        if (connected) {
            channel.open();
        }
        return channel.appEnd;
    }

    /**
     * The stream ids are ignored, unlike WebRTC, which signals them in the track's msid.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public List<RtpSender> getSenders() {
        return new ArrayList<>(senders);
    }

    /** One "ssrc" report per remote video track, with the frames it has delivered. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        if (signalingState == SignalingState.CLOSED) {
            return false;
        }
        SignalingThread.post(() -> {
            List<StatsReport> reports = new ArrayList<>();
            for (MediaStreamTrack remote : remoteTracks()) {
                if (remote instanceof VideoTrack && (track == null || track == remote)) {
                    reports.add(new StatsReport("ssrc_" + remote.id(), "ssrc", System.currentTimeMillis(),
                            new StatsReport.Value[] {new StatsReport.Value("mediaType", "video"),
                                    new StatsReport.Value("googTrackId", remote.id()),
                                    new StatsReport.Value("framesDecoded",
                                            String.valueOf(((VideoTrack) remote).framesDelivered()))}));
                }
            }
            statsObserver.onComplete(reports.toArray(new StatsReport[0]));
        });
        return true;
    }

    /** Closes the connection and its channels; nothing is reported to the observer afterwards. */
    public void dispose() {
        signalingState = SignalingState.CLOSED;
        for (RemotePeer.Channel channel : channels) {
            channel.close();
        }
        RemotePeer.unregister(this);
    }

    // ---- used by RemotePeer ----

    List<RemotePeer.Channel> channels() {
        return channels;
    }

    List<MediaStreamTrack> remoteTracks() {
        synchronized (remoteTracks) {
            return new ArrayList<>(remoteTracks.values());
        }
    }

    boolean awaitConnected(long timeoutMs) throws InterruptedException {
        return connectedLatch.await(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the action on the signalling thread once the connection is up. */
    void whenConnected(Runnable action) {
        SignalingThread.post(() -> {
            if (connected) {
                action.run();
            } else {
                whenConnected.add(action);
            }
        });
    }

    /** The remote side opens a channel: this side is told through onDataChannel, then both ends open. */
    void acceptRemoteChannel(RemotePeer.Channel channel) {
        channels.add(channel);
        observer.onDataChannel(channel.appEnd);
        channel.open();
    }

    // ---- internals, on the signalling thread ----

    private boolean apply(SessionDescription sdp, boolean remote) {
        SignalingState state = signalingState;
        if (sdp.type == SessionDescription.Type.OFFER && state == SignalingState.STABLE) {
            signalingState = remote ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
            return true;
        }
        if (sdp.type == SessionDescription.Type.ANSWER
                && state == (remote ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER)) {
            signalingState = SignalingState.STABLE;
            return true;
        }
        return false;
    }

    private Set<String> sendingKinds() {
        Set<String> kinds = new HashSet<>();
        for (RtpSender sender : senders) {
            kinds.add(sender.track().kind());
        }
        return kinds;
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        for (MediaConstraints.KeyValuePair pair : constraints == null
                ? Collections.<MediaConstraints.KeyValuePair>emptyList() : constraints.mandatory) {
            if (pair.getKey().equals(key)) {
                return Boolean.parseBoolean(pair.getValue());
            }
        }
        return false;
    }

    /** A section the remote sends on becomes a remote track, once per mid. */
    private void addRemoteTrack(Sdp.Section section) {
        String kind = section.kind();
        String mid = section.value("a=mid:");
        boolean sends = section.direction().startsWith("send");
        if (kind.equals("application") || !sends || remoteTracks.containsKey(mid)) {
            return;
        }
        String msid = section.value("a=msid:");
        String streamId = msid == null ? "stream" : msid.split(" ")[0];
        String trackId = msid == null || !msid.contains(" ") ? kind + mid : msid.split(" ")[1];
        MediaStream stream = new MediaStream(streamId);
        MediaStreamTrack track;
        if (kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND)) {
            track = new VideoTrack(trackId);
            stream.videoTracks.add((VideoTrack) track);
        } else {
            track = new AudioTrack(trackId);
            stream.audioTracks.add((AudioTrack) track);
        }
        remoteTracks.put(mid, track);
        RtpReceiver receiver = new RtpReceiver(track);
        observer.onTrack(new RtpTransceiver(receiver));
        observer.onAddTrack(receiver, new MediaStream[] {stream});
    }

    /** Host candidates of this machine's IPv4 addresses, on the first media section of the bundle. */
    private void gatherCandidates() {
        if (gathered) {
            return;
        }
        gathered = true;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        String mid = Sdp.sections(localDescription.description).isEmpty() ? "0"
                : Sdp.sections(localDescription.description).get(0).value("a=mid:");
        int foundation = 1;
        for (InetAddress address : hostAddresses()) {
            // No socket is bound: the port comes from iceTransportPort or a counter starting at
            // 50000, unlike WebRTC, which binds a real UDP socket for each candidate.
            int port = config.iceTransportPort > 0 ? config.iceTransportPort : NEXT_PORT.getAndIncrement();
            observer.onIceCandidate(new IceCandidate(mid, 0, "candidate:" + foundation++ + " 1 udp 2122260223 "
                    + address.getHostAddress() + " " + port + " typ host generation 0 ufrag " + credentials.ufrag));
        }
        if (config.continualGatheringPolicy != ContinualGatheringPolicy.GATHER_CONTINUALLY) {
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
    }

    private List<InetAddress> hostAddresses() {
        List<InetAddress> addresses = new ArrayList<>();
        if (config.iceTransportsType == IceTransportsType.NOHOST) {
            return addresses;
        }
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the loopback bit of the mask is honoured, unlike WebRTC, which skips every
                // adapter type set in networkIgnoreMask.
                if (!network.isUp() || (network.isLoopback() && (networkIgnoreMask & PeerConnectionFactory.Options.ADAPTER_TYPE_LOOPBACK) != 0)) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    // IPv4 only, unlike WebRTC, which also gathers IPv6 host candidates.
                    if (address instanceof Inet4Address) {
                        addresses.add(address);
                    }
                }
            }
        } catch (SocketException e) {
            Logging.d("PeerConnection", "No network interfaces: " + e);
        }
        return addresses;
    }

    /**
     * No connectivity check is made, so any remote candidate is enough, and the state never moves
     * on to DISCONNECTED or FAILED, unlike WebRTC.
     */
    private void maybeConnect() {
        if (connected || signalingState != SignalingState.STABLE || localDescription == null
                || remoteDescription == null || remoteCandidates.isEmpty()) {
            return;
        }
        connected = true;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        for (RemotePeer.Channel channel : channels) {
            channel.open();
        }
        for (Runnable action : whenConnected) {
            action.run();
        }
        whenConnected.clear();
        connectedLatch.countDown();
    }
}
