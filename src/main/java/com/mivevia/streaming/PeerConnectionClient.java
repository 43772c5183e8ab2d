/*
 * Manages one WebRTC peer connection for a streaming session, with a static factory and a static
 * single-thread executor that all instances share. Most public methods only queue work on that
 * executor. The constructor starts process-wide WebRTC initialization; createFactory builds the
 * factory; createPeerConnection then sets up media constraints, the connection, its data channels
 * and local tracks. Because the executor runs tasks in order, createFactory must be called before
 * createPeerConnection, which otherwise finds no factory and returns. createOffer, createAnswer
 * and setRemoteDescription drive SdpHandler, which rewrites SDP to prefer one video codec and
 * hands local descriptions to PeerConnectionEvents. PeerObserver forwards ICE and connection
 * state, and DataChannelMessageObserver turns "command>payload" text messages into input,
 * location, clipboard, rotation and stats events.
 */
package com.mivevia.streaming;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.mivevia.streaming.DeviceHelper.DeviceInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CalledByNative;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public class PeerConnectionClient {
    private static final String TAG = "PCRTCClient";
    /**
     * Track IDs passed to the factory when the local video and audio tracks are created.
     */
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";

    /**
     * Shared by every instance and by the static initializeWebRtc and disposeFactory. Queuing work
     * here keeps factory, connection and SDP steps in call order, and lets fields such as
     * hasError, peerConnection and queuedRemoteCandidates be used without locks from the tasks it
     * runs.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Fallback capture size, used by setupMediaConstraints when the requested width or height is
     * zero.
     */
    private static final int HD_VIDEO_WIDTH = 1920;
    private static final int HD_VIDEO_HEIGHT = 1920;
    /**
     * Upper bounds applied after the fallbacks. For example, a capture request of 2560x1440 at 0
     * fps becomes 1920x1440 at 30 fps.
     */
    private static final int MAX_VIDEO_WIDTH = 1920;
    private static final int MAX_VIDEO_HEIGHT = 1920;
    private static final int MAX_VIDEO_FPS = 60;

    public final PeerConnectionParameters parameters;
    private final PeerConnectionEvents events;
    /**
     * Set to true by createOffer and to false by createAnswer and createPeerConnectionInternal.
     * SdpHandler.onSetSuccess uses it to tell which description was just applied. onDataChannel
     * also passes it as the config flag for a "config" channel that the peer opens.
     */
    private boolean isInitiator;
    /**
     * Set once, on the executor, by the first reportError. Most queued operations check it and do
     * nothing afterwards. Only createPeerConnectionFactoryInternal resets it.
     */
    private boolean hasError;
    private final EglBase eglBase;
    private final PeerObserver peerObserver = new PeerObserver();

    /**
     * Sinks that onAddTrack attaches to the remote video track. Cleared on close.
     */
    private List<VideoSink> remoteSinks;
    private final Context appContext;
    /**
     * Static, so every client shares one factory. It is created only when null and is cleared by
     * disposeFactory. createPeerConnectionInternal refuses to run while it is null.
     */
    private static PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private AudioSource audioSource;
    private VideoSource videoSource;
    /**
     * Starts false. The stop/start pair queued by createVideoTrack flips it to true and back to
     * false, so the capturer is (re)started with the clamped format.
     */
    private boolean videoCapturerStopped;
    private VideoCapturer videoCapturer;
    private VideoTrack localVideoTrack;
    private VideoTrack remoteVideoTrack;
    private RtpSender localVideoSender;
    private final SdpHandler sdpHandler = new SdpHandler();
    /**
     * Width and height come from the parameters in the constructor; setupMediaConstraints replaces
     * zeros and clamps them, and fps is set there as well. startVideoCapture uses all three.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoFps;
    /**
     * The current send target for sendDataChannelMessage. A channel with
     * DataChannelMessageObserver sets it when it opens and clears it when it starts closing or
     * closes. While it is null, outgoing messages are dropped.
     */
    private DataChannel dataChannel;
    /**
     * Every channel created locally or accepted from the peer, kept so closePeerConnection can
     * unregister and dispose each one.
     */
    private Set<DataChannel> dataChannels = Collections.synchronizedSet(new HashSet<>());
    /**
     * Callbacks to the owner. Each one receives this client, so one listener can serve several
     * clients. Connection and SDP events are raised from executor tasks. Data channel commands and
     * onAddTrack arrive on WebRTC callback threads.
     */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription description, PeerConnectionClient client);

        void onIceCandidate(IceCandidate candidate, PeerConnectionClient client);

        void onIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionClient client);

        void onIceConnected(PeerConnectionClient client);

        void onIceDisconnected(PeerConnectionClient client);

        void onConnected(PeerConnectionClient client);

        void onDisconnected(PeerConnectionClient client);

        void onPeerConnectionClosed(PeerConnectionClient client);

        void onPeerConnectionStatsReady(StatsReport[] reports, PeerConnectionClient client);

        void onPeerConnectionError(String error, PeerConnectionClient client);

        void onPeerConnectionInput(PeerConnectionClient client, InputEvent event);

        void onRotationChanged(PeerConnectionClient client, String rotation);

        void onTouchStateChanged(PeerConnectionClient client, String state);

        void onLocationChanged(PeerConnectionClient peerConnectionClient, Location location);

        void onClipboardChanged(PeerConnectionClient peerConnectionClient, String clip);
    }

    /**
     * Applied to the local and remote video tracks when they are created. The "toggleVideo"
     * command changes it, and that command also applies it to the audio track.
     */
    private boolean videoEnabled = true;
    /**
     * Supplies the ICE servers for RTCConfiguration, so it must be set, which createPeerConnection
     * does, before the connection is built.
     */
    public SignalingClient.RoomResponse roomResponse;
    /**
     * Observer of the "proxy" channel that this side creates.
     */
    private BufferingDataChannelObserver proxyChannelHandler;
    /**
     * Observer of a "proxy" channel opened by the peer. It doubles as the marker that one such
     * channel has already been accepted.
     */
    private ProxyDataChannelObserver proxyDataChannelObserver;
    /**
     * Copied into RTCConfiguration.iceTransportPort when the connection is built.
     */
    public int iceTransportPort;
    /**
     * Sent to the peer as "rotation>" plus this value when a config channel opens.
     */
    private int rotation;
    /**
     * Offsets pointer IDs by ten per display. For example, pointer 2 on display 1 is reported as
     * 12.
     */
    private int displayIndex;
    /**
     * Initial enabled state given to the audio track when it is created.
     */
    private boolean audioEnabled = true;

    /**
     * Copies the settings and capture size, then builds field trials from the parameters and
     * starts WebRTC initialization. Frame rate and the SDP constraints are set later, in
     * setupMediaConstraints.
     */
    public PeerConnectionClient(Context appContext, EglBase eglBase,
        PeerConnectionParameters parameters, PeerConnectionEvents events,
        int icePort, int displayIndex) {
        // The timer is created but never kept or scheduled.
        new Timer();

        this.eglBase = eglBase;
        this.appContext = appContext;
        this.events = events;
        this.parameters = parameters;
        this.iceTransportPort = icePort;
        this.displayIndex = displayIndex;
        videoWidth = parameters.captureWidth;
        videoHeight = parameters.captureHeight;
        Log.d(TAG, "Preferred video codec: " + preferredCodecName(parameters));
        final String fieldTrials = buildFieldTrials(parameters);
        // initializeWebRtc acts only on the first call in the process, so field trials built by
        // later clients are ignored.
        initializeWebRtc(appContext, true, fieldTrials);
    }

    /**
     * Needs both the flag and an AudioSource passed to createPeerConnection.
     */
    private boolean shouldAddAudioTrack() {
        return parameters.useAudio && audioSource != null;
    }

    /**
     * Controls whether a local video track is added and whether SDP is rewritten to prefer the
     * chosen video codec.
     */
    private boolean shouldAddVideoTrack() {
        return parameters.useCamera && videoCapturer != null;
    }

    /**
     * Runs on the executor when a "stats" command arrives. It reads legacy stats reports and keeps
     * bandwidth-estimate values plus the encode time, frame rates and RTT of video ssrc reports.
     * These are joined into one text message, for example
     * "stats>googTransmitBitrate:1200,googAvailableSendBandwidth:2500,googAvgEncodeMs:5,googFrameRateInput:30,googFrameRateSent:30,googRtt:20".
     * The message is sent on the data channel and then the full reports go to the listener.
     */
    private void requestStats() {
        if (peerConnection != null && !hasError) {
            boolean success = peerConnection.getStats(new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    StringBuilder stats = new StringBuilder();
                    stats.append("stats>");
                    for (int i = 0; i < reports.length; i++) {
                        // Bandwidth-estimate reports contribute the transmit bitrate and the
                        // available send bandwidth.
                        if (reports[i].type.equals("VideoBwe")) {
                            for (int j = 0; j < reports[i].values.length; j++) {
                                if (reports[i].values[j].name.equals("googTransmitBitrate")) {
                                    stats.append(reports[i].values[j].name).append(":").append(reports[i].values[j].value).append(",");
                                } else if (reports[i].values[j].name.equals("googAvailableSendBandwidth")) {
                                    stats.append(reports[i].values[j].name).append(":").append(reports[i].values[j].value).append(",");
                                }
                            }
                        } else if (reports[i].type.equals("ssrc")) {
                            // The loop stops at a mediaType value other than "video", so values of
                            // audio ssrc reports that come after mediaType are skipped. Values
                            // listed before mediaType are still appended.
                            for (int j = 0; j < reports[i].values.length; j++) {
                                if (reports[i].values[j].name.equals("mediaType")) {
                                    if (!reports[i].values[j].value.equals("video")) {
                                        break;
                                    }
                                } else if (reports[i].values[j].name.equals("googAvgEncodeMs")) {
                                    stats.append(reports[i].values[j].name).append(":").append(reports[i].values[j].value).append(",");
                                } else if (reports[i].values[j].name.equals("googFrameRateInput")) {
                                    stats.append(reports[i].values[j].name).append(":").append(reports[i].values[j].value).append(",");
                                } else if (reports[i].values[j].name.equals("googFrameRateSent")) {
                                    stats.append(reports[i].values[j].name).append(":").append(reports[i].values[j].value).append(",");
                                } else if (reports[i].values[j].name.equals("googRtt")) {
                                    stats.append(reports[i].values[j].name).append(":").append(reports[i].values[j].value);
                                }
                            }
                        }
                    }
                    // When no channel is open the send returns false and the text is lost, but the
                    // reports still reach the listener.
                    PeerConnectionClient.this.sendDataChannelMessage(stats.toString());
                    events.onPeerConnectionStatsReady(reports, PeerConnectionClient.this);
                }
            }, null);
            if (!success) {
                Log.e(TAG, "getStats() returns false!");
            }
        }
    }

    /**
     * Runs on the executor from createFactory, only while the static factory is null. It resets
     * hasError, picks EGL-backed hardware codec factories or software ones, and builds the shared
     * factory with a Java audio device module.
     */
    private void createPeerConnectionFactoryInternal(PeerConnectionFactory.Options options) {
        this.hasError = false;
        // Tracing output goes to a file in external storage.
        if (parameters.enableTracing) {
            PeerConnectionFactory.startInternalTracingCapture(
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "webrtc-trace.txt");
        }

        AudioDeviceModule adm = this.createAudioDeviceModule();
        VideoEncoderFactory encoderFactory;
        VideoDecoderFactory decoderFactory;
        if (options != null) {
            Log.d(TAG, "Factory networkIgnoreMask option: " + options.networkIgnoreMask);
        }

        // The two true arguments enable the Intel VP8 encoder and the H264 High profile in the
        // default encoder factory.
        if (parameters.hwCodecAcceleration) {
            encoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(),
                    true, true);
            decoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        } else {
            encoderFactory = new SoftwareVideoEncoderFactory();
            decoderFactory = new SoftwareVideoDecoderFactory();
        }

        factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();

        Log.d(TAG, "Peer connection factory created.");
        // The client keeps no handle to the audio module once the factory is built with it.
        adm.release();
    }

    /**
     * Sends msg as a text (non-binary) frame, encoded with the platform default charset. It
     * returns false without queuing anything when no channel is open.
     */
    private boolean sendDataChannelMessage(String msg) {
        if (dataChannel != null) {
            ByteBuffer buffer = ByteBuffer.wrap(msg.getBytes());
            dataChannel.send(new DataChannel.Buffer(buffer, false));
            return true;
        }
        return false;
    }

    /**
     * Runs on the executor through close(). Pending buffers of both proxy observers are cleared
     * first. Then every channel is unregistered and disposed before the connection itself, so no
     * channel callback reaches an observer afterwards. Tracks, sources, the capturer and the
     * static factory are left alone.
     */
    private void closePeerConnection() {
        if (proxyChannelHandler != null) {
            proxyChannelHandler.clearPending();
            proxyChannelHandler = null;
        }
        if (proxyDataChannelObserver != null) {
            proxyDataChannelObserver.clearPending();
            proxyDataChannelObserver = null;
        }
        for (DataChannel dataChannel : dataChannels) {
            dataChannel.unregisterObserver();
            dataChannel.dispose();
        }

        dataChannels.clear();
        // The unregistered channels report no close, so the send target is dropped here.
        dataChannel = null;
        // The peerConnection null check makes a second close skip disposal, but listeners still
        // get onPeerConnectionClosed each time.
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }

        remoteSinks = null;
        Log.d(TAG, "Closing peer connection done.");
        events.onPeerConnectionClosed(this);
    }

    /**
     * Kept in a field so "toggleVideo" can enable or disable it together with the video track.
     */
    private AudioTrack createAudioTrack() {
        audioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        audioTrack.setEnabled(audioEnabled);
        return audioTrack;
    }

    private AudioTrack audioTrack;

    /**
     * Builds the Java audio device module. Hardware echo cancellation and noise suppression are on
     * unless disabled, and the recording source comes from the parameters. All six error callbacks
     * log and go through reportError, so only the first one reaches the listener.
     */
    private AudioDeviceModule createAudioDeviceModule() {
        // With useOpenSLES false only a warning is logged; the Java module is built either way.
        if (!parameters.useOpenSLES) {
            Log.w(TAG, "External OpenSLES ADM not implemented yet.");
        }

        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                Log.e(TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
                reportError(errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordStartError(
                JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                Log.e(TAG, "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
                reportError(errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                Log.e(TAG, "onWebRtcAudioRecordError: " + errorMessage);
                reportError(errorMessage);
            }
        };

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback =  new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                Log.e(TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
                reportError(errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackStartError(
                JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                Log.e(TAG, "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
                reportError(errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {
                Log.e(TAG, "onWebRtcAudioTrackError: " + errorMessage);
                reportError(errorMessage);
            }
        };

        return JavaAudioDeviceModule.builder(appContext)
            .setUseHardwareAcousticEchoCanceler(!parameters.disableHwAec)
            .setUseHardwareNoiseSuppressor(!parameters.disableHwNoiseSuppression)
            .setAudioRecordErrorCallback(
                audioRecordErrorCallback)
            .setAudioTrackErrorCallback(
                audioTrackErrorCallback)
            .setAudioSource(parameters.audioSource)
            .createAudioDeviceModule();
    }

    /**
     * Video fallbacks and clamping run only when a video track will be added. Width and height of
     * zero become the HD size and fps of zero becomes 30, then all three are capped. For example,
     * 4000x0 at 90 fps becomes 1920x1920 at 60. The SDP constraints are always rebuilt, with
     * receive flags written as "true" or "false".
     */
    private void setupMediaConstraints() {
        if (shouldAddVideoTrack()) {
            videoFps = parameters.captureFps;

            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = HD_VIDEO_WIDTH;
                videoHeight = HD_VIDEO_HEIGHT;
            }
            if (videoFps == 0) {
                videoFps = 30;
            }

            videoWidth = Math.min(videoWidth, MAX_VIDEO_WIDTH);
            videoHeight = Math.min(videoHeight, MAX_VIDEO_HEIGHT);
            videoFps = Math.min(videoFps, MAX_VIDEO_FPS);
            Logging.d(TAG, "Capturing format: " + videoWidth + "x" + videoHeight + "@" + videoFps);
        }

        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("OfferToReceiveAudio", Boolean.toString(parameters.receiveAudio)));
        sdpConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("OfferToReceiveVideo", Boolean.toString(parameters.receiveVideo)));
    }

    /**
     * Runs on the executor after setupMediaConstraints. It returns with only a log when the
     * factory is missing or an error was already reported. Otherwise it builds an
     * RTCConfiguration, creates the connection, optionally creates the "config" and "proxy"
     * channels, then adds local tracks.
     */
    private void createPeerConnectionInternal() {
        if (factory == null || hasError) {
            Log.e(TAG, "Peerconnection factory is not created");
            return;
        }

        Log.d(TAG, "Create peer connection.");
        // Remote candidates are queued here until drainRemoteCandidates adds them and sets the
        // list to null. After that, addRemoteIceCandidate adds candidates directly.
        queuedRemoteCandidates = new ArrayList<>();
        // A null roomResponse throws here; createPeerConnection catches the exception and reports
        // it.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(roomResponse.iceServers);
        rtcConfig.tcpCandidatePolicy = parameters.tcpEnabled ? PeerConnection.TcpCandidatePolicy.ENABLED
                : PeerConnection.TcpCandidatePolicy.DISABLED;
        // Max-bundle puts all media on one transport and RTCP mux is required. Continual gathering
        // lets onIceCandidate fire again after the first round, for example after network changes.
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Use ECDSA encryption.
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        rtcConfig.enableDtlsSrtp = true;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.iceTransportPort = iceTransportPort;
        // NOHOST keeps local interface addresses out of the gathered candidates.
        if (parameters.noHostCandidates) {
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.NOHOST;
        }

        peerConnection = factory.createPeerConnection(rtcConfig, peerObserver);

        // A "config" channel built from the app-supplied settings. Its observer treats incoming
        // messages as commands handled by dispatchCommand.
        if (parameters.dataChannelConfig != null) {
            DataChannel.Init init = new DataChannel.Init();
            init.ordered = parameters.dataChannelConfig.ordered;
            init.negotiated = parameters.dataChannelConfig.negotiated;
            init.maxRetransmits = parameters.dataChannelConfig.maxRetransmits;
            init.maxRetransmitTimeMs = parameters.dataChannelConfig.maxRetransmitTimeMs;
            init.id = parameters.dataChannelConfig.id;
            init.protocol = parameters.dataChannelConfig.protocol;
            DataChannel dataChannel = peerConnection.createDataChannel("config", init);
            DataChannelMessageObserver dataChannelMessageObserver = new DataChannelMessageObserver(dataChannel, true);
            dataChannel.registerObserver(dataChannelMessageObserver);
            dataChannels.add(dataChannel);
        }

        // This side creates the "proxy" channel: unordered, with at most one retransmission. The
        // id and retransmit time are given as -1.
        if (parameters.createProxyChannel) {
            DataChannel.Init init = new DataChannel.Init();
            init.ordered = false;
            init.negotiated = false;
            init.maxRetransmits = 1;
            init.maxRetransmitTimeMs = -1;
            init.id = -1;
            init.protocol = "";
            DataChannel dataChannel = peerConnection.createDataChannel("proxy", init);
            proxyChannelHandler = new BufferingDataChannelObserver(dataChannel, executor);
            dataChannel.registerObserver(proxyChannelHandler);
            dataChannels.add(dataChannel);
        }

        // Stays false unless createOffer runs. A later createOffer or createAnswer sets it for
        // real.
        isInitiator = false;

        Logging.enableLogToDebugOutput(Logging.Severity.LS_WARNING);

        // Both tracks carry the same stream ID, so the remote side groups them into one stream.
        List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
        if (shouldAddVideoTrack()) {
            peerConnection.addTrack(createVideoTrack(videoCapturer), mediaStreamLabels);
            // Must follow addTrack, because the sender only exists once the track has been added.
            findVideoSender();
        }

        if (shouldAddAudioTrack()) {
            peerConnection.addTrack(createAudioTrack(), mediaStreamLabels);
        }

        Log.d(TAG, "Peer connection created.");
    }

    /**
     * Queued, so it runs after any work already waiting. Every client then loses the shared
     * factory until createFactory runs again. Tracing capture is stopped and the internal tracer
     * shut down as well.
     */
    public static void disposeFactory() {
        executor.execute(() -> {
            if (factory != null) {
                factory.dispose();
                factory = null;
                PeerConnectionFactory.stopInternalTracingCapture();
                PeerConnectionFactory.shutdownInternalTracer();
                Log.d(TAG, "PeerConnection Factory disposed");
            }
        });
    }

    /**
     * Set by the first successful create. A second create while it is set is reported as an error.
     */
    private SessionDescription localSdp;
    /**
     * Built by setupMediaConstraints. createOffer and createAnswer see it because their tasks run
     * after the one queued by createPeerConnection.
     */
    private MediaConstraints sdpConstraints;
    private List<IceCandidate> queuedRemoteCandidates;
    /**
     * Adds every queued remote candidate, then sets the list to null so later candidates go
     * straight to the connection. Calls after the first do nothing.
     */
    private void drainRemoteCandidates() {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                Log.d(TAG, "Add remote candidate: " + candidate);
                peerConnection.addIceCandidate(candidate);
            }

            queuedRemoteCandidates = null;
        }
    }

    /**
     * Remembers the video sender for setMaxVideoBitrate. Senders without a track are skipped, and
     * if several send video the last one wins.
     */
    private void findVideoSender() {
        Iterator<RtpSender> senders = peerConnection.getSenders().iterator();

        while(senders.hasNext()) {
            RtpSender sender = senders.next();
            if (sender.track() != null) {
                String trackType = sender.track().kind();
                if (trackType.equals("video")) {
                    Log.d(TAG, "Found video sender.");
                    localVideoSender = sender;
                }
            }
        }

    }

    /**
     * Restarts only a capturer marked stopped, using the clamped width, height and fps.
     */
    public void startVideoCapture() {
        executor.execute(() -> {
            if (videoCapturer != null && videoCapturerStopped) {
                Log.d(TAG, "Restart video source.");
                videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
                videoCapturerStopped = false;
            }
        });
    }

    /**
     * An interrupted stop is ignored, and the capturer is still marked stopped.
     */
    public void stopVideoCapture() {
        executor.execute(() -> {
            if (videoCapturer != null && !videoCapturerStopped) {
                Log.d(TAG, "Stop video source.");
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException ignore) {
                }

                videoCapturerStopped = true;
            }
        });
    }

    /**
     * Logs at once on the calling thread, but the listener is told on the executor, and only for
     * the first error. After that, most guarded operations do nothing.
     */
    private void reportError(String errorMessage) {
        Log.e(TAG, "Peerconnection error: " + errorMessage);
        executor.execute(() -> {
            if (!hasError) {
                events.onPeerConnectionError(errorMessage, this);
                hasError = true;
            }
        });
    }

    /**
     * Used by the answering side once a remote offer is set. SdpHandler receives the result.
     */
    public void createAnswer() {
        executor.execute(() -> {
            if (peerConnection != null && !hasError) {
                Log.d(TAG, "PC create ANSWER");
                isInitiator = false;
                peerConnection.createAnswer(sdpHandler, sdpConstraints);
            }
        });
    }

    /**
     * Process-wide guard, so WebRTC initialization runs once no matter how many clients are built.
     */
    private static AtomicBoolean webRtcInitialized = new AtomicBoolean(false);

    /**
     * compareAndSet lets only the first caller queue initialization. Because it is queued on the
     * same executor, it runs before any factory creation queued afterwards. A null fieldTrials
     * falls back to defaultFieldTrials.
     */
    public static void initializeWebRtc(Context context,
                                        boolean internalTracerEnabled,
                                        String fieldTrials) {
        if (webRtcInitialized.compareAndSet(false, true)) {
            String ft = fieldTrials == null ? defaultFieldTrials() : fieldTrials;
            executor.execute(() -> {
                Log.d(TAG, "Initialize WebRTC. Field trials: " + ft);
                PeerConnectionFactory.initialize(
                        PeerConnectionFactory.InitializationOptions.builder(context)
                                .setFieldTrials(ft)
                                .setEnableInternalTracer(internalTracerEnabled)
                                .createInitializationOptions());
            });
        }
    }

    public void removeRemoteCandidates (IceCandidate[] candidateArray) {
        executor.execute(() -> {
            if (peerConnection != null && !hasError) {
                // Queued candidates are added first, so removals can also apply to candidates that
                // were still waiting.
                drainRemoteCandidates();
                peerConnection.removeIceCandidates(candidateArray);
            }

        });
    }

    /**
     * Rewrites the remote SDP before applying it. When sending video, the preferred codec's
     * payload types move to the front of the m=video line. With an audio start bitrate above zero,
     * opus gets a maxaveragebitrate in bits per second; for example, 32 kbps gives
     * maxaveragebitrate=32000.
     */
    public void setRemoteDescription(SessionDescription description) {
        executor.execute(() -> {
            if (peerConnection != null && !hasError) {
                String sdpDescription = description.description;
                if (shouldAddVideoTrack()) {
                    sdpDescription = preferCodec(sdpDescription, preferredCodecName(parameters), false);
                }

                int audioStartBitrate = parameters.audioStartBitrate;
                if (audioStartBitrate > 0) {
                    sdpDescription = setCodecStartBitrate(AUDIO_CODEC_OPUS, false, sdpDescription, audioStartBitrate);
                }
                Log.d(TAG, "Set remote SDP.");
                SessionDescription sdpRemote = new SessionDescription(description.type, sdpDescription);
                peerConnection.setRemoteDescription(sdpHandler, sdpRemote);
            }
        });
    }

    /**
     * Converts kbps to bps on every encoding of the video sender; for example, 2500 becomes
     * 2500000, and null clears the cap. It does nothing until findVideoSender has found a sender.
     * setParameters failing is only logged.
     */
    public void setMaxVideoBitrate(Integer maxBitrateKbps) {
        executor.execute(() -> {
            if (peerConnection != null && localVideoSender != null && !hasError) {
                Log.d(TAG, "Requested max video bitrate: " + maxBitrateKbps);
                if (localVideoSender == null) {
                    Log.w(TAG, "Sender is not ready.");
                } else {
                    // This local variable hides the parameters field for the rest of the block.
                    RtpParameters parameters = localVideoSender.getParameters();
                    if (parameters.encodings.size() == 0) {
                        Log.w(TAG, "RtpParameters are not ready.");
                    } else {
                        Iterator<RtpParameters.Encoding> encodings = parameters.encodings.iterator();

                        while(encodings.hasNext()) {
                            RtpParameters.Encoding encoding = encodings.next();
                            encoding.maxBitrateBps = maxBitrateKbps == null ? null : maxBitrateKbps * 1000;
                        }

                        boolean isSuccessful = localVideoSender.setParameters(parameters);
                        if (!isSuccessful) {
                            Log.e(TAG, "RtpSender.setParameters failed.");
                        }

                        Log.d(TAG, "Configured max video bitrate to: " + maxBitrateKbps);
                    }
                }
            }
        });
    }

    /**
     * Concatenates "Name/Enabled/" entries. The Intel VP8 trial is always included. FlexFEC
     * entries are added when flexFecEnabled is set, and the resampling entry when disableAgc is
     * set.
     */
    private static String buildFieldTrials(PeerConnectionParameters parameters) {
        String fieldTrials = "";
        if (parameters.flexFecEnabled) {
            fieldTrials = fieldTrials + "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/";
            Log.d(TAG, "Enable FlexFEC field trial.");
        }

        fieldTrials = fieldTrials + "WebRTC-IntelVP8/Enabled/";
        if (parameters.disableAgc) {
            fieldTrials = fieldTrials + "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/";
            Log.d(TAG, "Disable WebRTC AGC field trial.");
        }

        return fieldTrials;
    }

    /**
     * Does nothing while a factory exists, so options passed by later clients are ignored until
     * disposeFactory clears it.
     */
    public void createFactory(PeerConnectionFactory.Options options) {
        executor.execute(() -> {
            if (factory == null) {
                createPeerConnectionFactoryInternal(options);
            }
        });
    }

    /**
     * Stores the inputs on the calling thread, then queues constraint setup and connection
     * creation. An exception in that task is reported through reportError and rethrown on the
     * executor thread, so the caller never sees it.
     */
    public void createPeerConnection(final VideoSink localRender, final List<VideoSink> remoteSinks,
                                     final VideoCapturer videoCapturer, VideoSource videoSource,
                                     AudioSource audioSource, final SignalingClient.RoomResponse roomResponse) {
        if (parameters == null) {
            Log.e(TAG, "Creating peer connection without initializing factory.");
            return;
        }
        this.remoteSinks = remoteSinks;
        this.videoCapturer = videoCapturer;
        this.videoSource = videoSource;
        this.audioSource = audioSource;
        this.roomResponse = roomResponse;
        executor.execute(() -> {
            try {
                setupMediaConstraints();
                createPeerConnectionInternal();
            } catch (Exception e) {
                reportError("Failed to create peer connection: " + e.getMessage());
                throw e;
            }
        });
    }

    /**
     * Moves every payload type whose rtpmap names the codec to the front of the first matching m=
     * line and keeps the rest in order. For example, "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98 99"
     * with H264 mapped to 98 and 99 becomes "... 98 99 96 97". Without such a line or payload
     * type, the SDP is returned unchanged.
     */
    private static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = findMediaLineIndex(isAudio, lines);
        if (mLineIndex == -1) {
            Log.w(TAG, "No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        } else {
            List<String> codecPayloadTypes = new ArrayList<>();
            // Matches lines like "a=rtpmap:98 H264/90000" anywhere in the SDP, case-sensitively,
            // with the codec name inserted into the pattern as given.
            Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");

            for (String line : lines) {
                Matcher codecMatcher = codecPattern.matcher(line);
                if (codecMatcher.matches()) {
                    codecPayloadTypes.add(codecMatcher.group(1));
                }
            }

            if (codecPayloadTypes.isEmpty()) {
                Log.w(TAG, "No payload types with name " + codec);
                return sdpDescription;
            } else {
                String newMLine = rewriteMediaLine(codecPayloadTypes, lines[mLineIndex]);
                if (newMLine == null) {
                    return sdpDescription;
                } else {
                    Log.d(TAG, "Change media description from: " + lines[mLineIndex] + " to " + newMLine);
                    lines[mLineIndex] = newMLine;
                    // Splitting dropped the final CRLF, so it is added back after joining.
                    return TextUtils.join("\r\n", lines) + "\r\n";
                }
            }
        }
    }

    /**
     * Queued so the send uses the current channel in order with other executor work.
     */
    public void sendMessage(final String msg) {
        executor.execute(() -> sendDataChannelMessage(msg));
    }

    public void createOffer() {
        executor.execute(() -> {
            if (peerConnection != null && !hasError) {
                Log.d(TAG, "PC Create OFFER");
                isInitiator = true;
                peerConnection.createOffer(sdpHandler, sdpConstraints);
            }
        });
    }

    /**
     * Maps the configured name to an SDP codec name: all three H264 variants become "H264", and
     * unknown names fall back to "VP8". A null name makes the string switch throw
     * NullPointerException.
     */
    private static String preferredCodecName(PeerConnectionParameters parameters) {
        String name = parameters.videoCodec;
        int codecIndex;
        switch (name) {
            case "H264 High":
                codecIndex = 3;
                break;
            case "H264 Baseline":
                codecIndex = 4;
                break;
            case "VP8":
                codecIndex = 0;
                break;
            case "VP9":
                codecIndex = 1;
                break;
            case "H264":
                codecIndex = 2;
                break;
            default:
                codecIndex = -1;
                break;
        }

        switch(codecIndex) {
            case 0:
                return "VP8";
            case 1:
                return "VP9";
            case 2:
            case 3:
            case 4:
                return "H264";
            default:
                return "VP8";
        }
    }

    /**
     * Queued after any pending work, so earlier operations finish before the connection is
     * disposed.
     */
    public void close() {
        executor.execute(this::closePeerConnection);
    }

    /**
     * Codec name searched for in rtpmap lines when setting the audio bitrate.
     */
    private static final String AUDIO_CODEC_OPUS = "opus";

    /**
     * While the queue list exists, which is until the descriptions are set and drained, candidates
     * are queued. After that they are added directly, except for those with an empty sdp string.
     */
    public void addRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null && !hasError) {
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    if (!TextUtils.isEmpty(candidate.sdp)) {
                        Log.d(TAG, "Add remote candidate: " + candidate);
                        peerConnection.addIceCandidate(candidate);
                    }
                }
            }
        });
    }

    /**
     * This already runs on the executor, so the queued stop and start run only after the current
     * task. The stop can call stopCapture on a capturer that was never started; it then marks it
     * stopped, and the start task begins capture in the clamped format. The track is built from
     * the stored videoSource.
     */
    private VideoTrack createVideoTrack(VideoCapturer capturer) {
        stopVideoCapture();
        startVideoCapture();
        this.localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(videoEnabled);
        return localVideoTrack;
    }

    /**
     * Finds the first rtpmap for the codec and takes its payload type. If an fmtp line for that
     * type exists, the bitrate parameter is appended; otherwise a new fmtp line is inserted right
     * after the rtpmap. For example, opus on 111 with "a=fmtp:111 minptime=10;useinbandfec=1" at
     * 32 kbps gets "; maxaveragebitrate=32000". Video would use x-google-start-bitrate in kbps.
     */
    private static String setCodecStartBitrate(String codec, boolean isVideoCodec, String sdpDescription, int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);

        for(int i = 0; i < lines.length; ++i) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }

        if (codecRtpMap == null) {
            Log.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        } else {
            Log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[rtpmapLineIndex]);
            // Only fmtp lines whose first parameter has a numeric value, such as "minptime=10",
            // match this pattern.
            regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
            Pattern fmtpPattern = Pattern.compile(regex);

            int i;
            for(i = 0; i < lines.length; ++i) {
                Matcher codecMatcher = fmtpPattern.matcher(lines[i]);
                if (codecMatcher.matches()) {
                    Log.d(TAG, "Found " + codec + " " + lines[i]);
                    if (isVideoCodec) {
                        lines[i] = lines[i] + "; x-google-start-bitrate=" + bitrateKbps;
                    } else {
                        lines[i] = lines[i] + "; maxaveragebitrate=" + bitrateKbps * 1000;
                    }

                    Log.d(TAG, "Update remote SDP line: " + lines[i]);
                    sdpFormatUpdated = true;
                    break;
                }
            }

            StringBuilder newSdpDescription = new StringBuilder();

            // Rebuilds the SDP with CRLF after every line, including the last one.
            for(i = 0; i < lines.length; ++i) {
                newSdpDescription.append(lines[i]).append("\r\n");
                if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                    String bitrateSet;
                    if (isVideoCodec) {
                        bitrateSet = "a=fmtp:" + codecRtpMap + " x-google-start-bitrate=" + bitrateKbps;
                    } else {
                        bitrateSet = "a=fmtp:" + codecRtpMap + " maxaveragebitrate=" + bitrateKbps * 1000;
                    }

                    Log.d(TAG, "Add remote SDP line: " + bitrateSet);
                    newSdpDescription.append(bitrateSet).append("\r\n");
                }
            }

            return newSdpDescription.toString();
        }
    }

    /**
     * Returns the index of the first m= line of the requested kind, or -1 if there is none.
     */
    private static int findMediaLineIndex(boolean isAudio, String[] sdpLines) {
        String mediaDescription = isAudio ? "m=audio " : "m=video ";
        for (int i = 0; i < sdpLines.length; ++i) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An m-line is "m=<media> <port> <proto>" followed by payload types. The first three tokens
     * are kept, the preferred types go next in rtpmap order, then the remaining types without
     * duplicates. A line with three or fewer tokens yields null, and the caller then keeps the SDP
     * unchanged.
     */
    private static String rewriteMediaLine(List<String> sortedPayloadTypes, String mLine) {
        List<String> origLineParts = Arrays.asList(mLine.split(" "));
        if (origLineParts.size() <= 3) {
            Log.e(TAG, "Wrong SDP media description format: " + mLine);
            return null;
        } else {
            List<String> header = origLineParts.subList(0, 3);
            List<String> unpreferredPayloadTypes = new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
            unpreferredPayloadTypes.removeAll(sortedPayloadTypes);
            List<String> newLineParts = new ArrayList<>();
            newLineParts.addAll(header);
            newLineParts.addAll(sortedPayloadTypes);
            newLineParts.addAll(unpreferredPayloadTypes);
            return TextUtils.join(" ", newLineParts);
        }
    }

    /**
     * Used only when a caller passes null field trials to initializeWebRtc.
     */
    private static String defaultFieldTrials() {
        return "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/";
    }

    /**
     * One instance serves every create and set call on the connection. Callbacks arrive on a
     * WebRTC thread; steps that touch the connection are queued to the executor.
     */
    private class SdpHandler implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription originalSdp) {
            if (localSdp != null) {
                reportError("Multiple SDP create.");
            } else {
                String sdp = originalSdp.description;
                // The local offer or answer gets the same codec reordering as the remote SDP.
                if (shouldAddVideoTrack()) {
                    sdp = preferCodec(sdp, preferredCodecName(parameters), false);
                }

                SessionDescription newSdp = new SessionDescription(originalSdp.type, sdp);
                // Assigned on the callback thread before the set task is queued, so onSetSuccess
                // can read it later.
                localSdp = newSdp;
                executor.execute(() -> {
                    if (peerConnection != null && !hasError) {

                        Log.d(TAG, "Set local SDP from " + newSdp.type);
                        peerConnection.setLocalDescription(sdpHandler, newSdp);
                    }
                });
            }
        }

        /**
         * Decides what a successful set means. The offerer with no remote description has just set
         * its offer and emits it; once a remote answer exists, it drains candidates. The answerer
         * with a local description has just set its answer, so it emits it and drains; otherwise
         * only the remote offer was set.
         */
        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection != null && !hasError) {
                    if (isInitiator) {
                        if (peerConnection.getRemoteDescription() == null) {
                            Log.d(TAG, "Local SDP set succesfully");
                            events.onLocalDescription(localSdp, PeerConnectionClient.this);
                        } else {
                            Log.d(TAG, "Remote SDP set succesfully");
                            drainRemoteCandidates();
                        }
                    } else if (peerConnection.getLocalDescription() != null) {
                        Log.d(TAG, "Local SDP set succesfully");
                        events.onLocalDescription(localSdp, PeerConnectionClient.this);
                        drainRemoteCandidates();
                    } else {
                        Log.d(TAG, "Remote SDP set succesfully");
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    }

    /**
     * Receives connection events. State changes and candidates are handled on the executor, while
     * tracks and data channels are handled on the callback thread.
     */
    private class PeerObserver implements PeerConnection.Observer {
        /**
         * Connection address of the first server-reflexive candidate, used to rewrite passive TCP
         * candidates.
         */
        private String publicAddress;
        /**
         * Passive TCP candidates held back until a public address and a TCP port are both
         * available.
         */
        private List<IceCandidate> passiveCandidates = new ArrayList<>();

        /**
         * Rewrites tokens 4 and 5 of each held candidate, its connection address and port, to the
         * public address and the port read from the environment, then sends them. For example,
         * "candidate:1 1 tcp 1518280447 <local> 9 typ host tcptype passive" gets <public> and the
         * configured port in those two places. Without the environment value it returns before
         * clearing, so the candidates stay held.
         */
        private void flushPassiveCandidates() {
            if (publicAddress != null && !passiveCandidates.isEmpty()) {
                // need to rewrite the passive candidate to expose a public address...
                String iceTcpPort = System.getenv("MIVEVIA_ICE_TRANSPORT_TCP_PORT");
                if (TextUtils.isEmpty(iceTcpPort)) {
                    return;
                }
                for (IceCandidate candidate : passiveCandidates) {
                    String[] candidateParts = candidate.sdp.split(" ");
                    // Candidates with fewer than six tokens are sent unchanged.
                    if (candidateParts.length >= 6) {
                        candidateParts[4] = publicAddress;
                        candidateParts[5] = iceTcpPort;
                    }
                    candidate = new IceCandidate(candidate.sdpMid,
                            candidate.sdpMLineIndex, TextUtils.join(" ", candidateParts));
                    Log.d(TAG, "Add local candidate: " + candidate);
                    events.onIceCandidate(candidate, PeerConnectionClient.this);
                }
                passiveCandidates.clear();
            }
        }

        /**
         * Returns the address field (the fifth space-separated token) of the candidate line, or null.
         */
        private String getCandidateAddress(IceCandidate candidate) {
            String[] candidateParts = candidate.sdp.split(" ");
            if (candidateParts.length >= 5) {
                return candidateParts[4];
            }
            return null;
        }

        private boolean isPassiveTcp(IceCandidate candidate) {
            return candidate.sdp.contains("tcptype passive");
        }
        private boolean isServerReflexive(IceCandidate candidate) {
            return candidate.sdp.contains("typ srflx");
        }
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Log.d(TAG, "SignalingState: " + signalingState);
        }

        /**
         * CONNECTED and DISCONNECTED are forwarded. FAILED becomes the connection error, which
         * stops most further operations.
         */
        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
            executor.execute(() -> {
                Log.d(TAG, "IceConnectionState: " + iceConnectionState);
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    events.onIceConnected(PeerConnectionClient.this);
                } else if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    events.onIceDisconnected(PeerConnectionClient.this);
                } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    reportError("ICE connection failed.");
                }
            });
        }

        /**
         * Same mapping for the overall connection state, with FAILED reported as a DTLS failure.
         */
        @Override
        public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {
            executor.execute(() -> {
                Log.d(TAG, "PeerConnectionState: " + newState);
                if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                    events.onConnected(PeerConnectionClient.this);
                } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    events.onDisconnected(PeerConnectionClient.this);
                } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                    reportError("DTLS connection failed.");
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            Log.d(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.d(TAG, "IceGatheringState: " + iceGatheringState);
        }

        /**
         * The first server-reflexive candidate sets the public address, releases any held passive
         * TCP candidates, then is sent itself. Passive TCP candidates are always held first and
         * released when possible. Everything else is forwarded at once.
         */
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            executor.execute(() -> {
                // The address is taken only once; later server-reflexive candidates are sent as-is
                // and do not change it.
                if (isServerReflexive(candidate) && publicAddress == null) {
                    publicAddress = getCandidateAddress(candidate);
                    flushPassiveCandidates();
                    Log.d(TAG, "Add local candidate: " + candidate);
                    events.onIceCandidate(candidate, PeerConnectionClient.this);
                } else if (isPassiveTcp(candidate)) {
                    passiveCandidates.add(candidate);
                    flushPassiveCandidates();
                } else {
                    Log.d(TAG, "Add local candidate: " + candidate);
                    events.onIceCandidate(candidate, PeerConnectionClient.this);
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            executor.execute(() -> events.onIceCandidatesRemoved(candidates, PeerConnectionClient.this));
        }

        /**
         * Attaches the remote video track to every sink, with the current video enabled state,
         * when receiving video. Other track kinds are ignored.
         */
        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            if (parameters.receiveVideo && receiver.track() instanceof VideoTrack) {
                remoteVideoTrack = (VideoTrack) receiver.track();
                remoteVideoTrack.setEnabled(videoEnabled);
                for (VideoSink sink : remoteSinks) {
                    remoteVideoTrack.addSink(sink);
                }
            }
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
        }

        /**
         * Handles channels opened by the peer. "config" gets an observer whose config flag is the
         * current isInitiator, so on the offering side its messages go to dispatchCommand and
         * otherwise to dispatchPlainMessage. "proxy" is accepted only when proxying is enabled and
         * none was accepted before. Any other label, or a second proxy channel, is closed.
         */
        @Override
        public void onDataChannel(final DataChannel dc) {
            Log.d(TAG, "Data channels got: " + dc.label());
            switch (dc.label()) {
                case "config":
                    dc.registerObserver(new DataChannelMessageObserver(dc, isInitiator));
                    break;
                case "proxy":
                    if (!parameters.proxyEnabled || proxyDataChannelObserver != null) {
                        closeUnknownChannel(dc);
                        return;
                    }
                    // The device's local address is handed to the proxy observer.
                    InetAddress localAddress = DeviceInfo.getLocalAddress(appContext);
                    proxyDataChannelObserver = new ProxyDataChannelObserver(dc, localAddress);
                    dc.registerObserver(proxyDataChannelObserver);
                    break;
                default:
                    closeUnknownChannel(dc);
                    return;
            }
            // Only accepted channels are tracked, so closePeerConnection disposes exactly these.
            dataChannels.add(dc);
        }

        /**
         * Also used for rejected proxy channels. These are closed but not tracked or disposed
         * here.
         */
        private void closeUnknownChannel(DataChannel dc) {
            Log.w(TAG, "unknown datachannel type: " + dc.label());
            dc.close();
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @CalledByNative("Observer")
        @Override
        public void onTrack(RtpTransceiver transceiver) {
            // Defers to the interface default; remote video is handled in onAddTrack.
            PeerConnection.Observer.super.onTrack(transceiver);
        }
    }

    /**
     * Observes the config channel and plain-message channels. Whichever channel opens last becomes
     * the shared send target. Incoming text is split at the first '>' into a command and a
     * payload.
     */
    private final class DataChannelMessageObserver implements DataChannel.Observer {
        private DataChannel channel;
        /**
         * Chooses command or plain-message dispatch, and whether the rotation is sent when the
         * channel opens.
         */
        private boolean isConfigChannel;

        DataChannelMessageObserver(DataChannel dataChannel, boolean isConfig) {
            this.channel = dataChannel;
            this.isConfigChannel = isConfig;
        }

        @Override
        public void onBufferedAmountChange(long l) {

        }

        @Override
        public void onStateChange() {
            Log.d(TAG, "Data channel state changed: " + channel.label() + ": " + channel.state());
            // Any channel with this observer that opens replaces the send target. Closing any of
            // them clears it, even if another is still open.
            if (channel.state() == DataChannel.State.OPEN) {
                dataChannel = channel;
                if (isConfigChannel) {
                    Log.d(TAG, "initial rotation: " + rotation);
                    sendDataChannelMessage("rotation>" + rotation);
                    "1".equals(DeviceInfo.getSystemProperty("persist.mivevia.use_uinput", "0"));
                }
            } else if (channel.state() == DataChannel.State.CLOSING || channel.state() == DataChannel.State.CLOSED) {
                dataChannel = null;
            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // Reads capacity() bytes and decodes them with the default charset. Splitting with
            // limit 2 keeps later '>' characters in the payload; for example, "gps>1.5,2.5,10"
            // becomes ["gps", "1.5,2.5,10"], and "stats>" becomes ["stats", ""].
            ByteBuffer data = buffer.data;
            byte[] bytes = new byte[data.capacity()];
            data.get(bytes);
            String dataString = new String(bytes);
            String[] split = dataString.split(">", 2);
            if (split.length < 1) {
                return;
            }
            if (isConfigChannel) {
                dispatchCommand(split);
            } else {
                dispatchPlainMessage(split);
            }
        }

        /**
         * Only "touchState" and "rotation" with a payload are forwarded, as raw strings. Other
         * messages are ignored.
         */
        private void dispatchPlainMessage(String[] payload) {
             switch (payload[0]) {
                case "touchState":
                    if (payload.length > 1) {
                        handleTouchState(payload[1]);
                    }
                    break;
                case "rotation":
                    if (payload.length > 1) {
                        handleRotation(payload[1]);
                    }
                    break;
                default:
                    break;
            }
        }

        private void handleTouchState(String payload) {
            events.onTouchStateChanged(PeerConnectionClient.this, payload);
        }

        private void handleRotation(String payload) {
            events.onRotationChanged(PeerConnectionClient.this, payload);
        }

        /**
         * Commands other than "stats" need a payload after '>'; unknown commands are ignored.
         */
        private void dispatchCommand(String[] split) {
            switch (split[0]) {
                case "touch" :
                    if (split.length > 1) {
                        handleTouchInput(split[1]);
                    }
                    break;
                case "res" :
                    // "resDone>" is sent for any payload, whatever handleResolution made of it.
                    if (split.length > 1) {
                        handleResolution(split[1]);
                        sendDataChannelMessage("resDone>");
                    }
                    break;
                case "toggleVideo":
                    // "on" and "off" set the flag; any other value just reapplies the current one.
                    // The audio track follows the video flag, and audioEnabled is left unchanged.
                    if (split.length > 1 && localVideoTrack != null) {
                        if (split[1].equals("on")) {
                            Log.d(TAG, "video on");
                            videoEnabled = true;
                        }
                        else if (split[1].equals("off")) {
                            Log.d(TAG, "video off");
                            videoEnabled = false;
                        }
                        localVideoTrack.setEnabled(videoEnabled);
                        if (audioTrack != null) {
                            audioTrack.setEnabled(videoEnabled);
                        }
                    }
                    break;
                case "gps":
                    if (split.length > 1) {
                        handleGps(split[1]);
                    }
                    break;
                case "sensor" :
                    if (split.length > 1) {
                        handleSensor(split[1]);
                    }
                    break;
                case "clipboard":
                    if (split.length > 1) {
                        onClipboard(split[1]);
                    }
                    break;
                case "stats" :
                    // On the executor, like close(), so it never meets a peer being disposed.
                    executor.execute(PeerConnectionClient.this::requestStats);
                    break;
                default:
            }
        }

        private void onClipboard(String clip) {
            events.onClipboardChanged(PeerConnectionClient.this, clip);
        }

        /**
         * Expects "lat,lon,alt" with optional ",bearing,speed", for example
         * "48.1,11.5,520,90,3.2". It builds a fix stamped with the current time, 10 m accuracy and
         * a satellites extra of 6. Bearing and speed are set only when five or more fields are
         * present. Any parse error drops the update silently.
         */
        private void handleGps(String payload) {
            String[] split = payload.split(",");
            if (split.length < 3) {
                return;
            }
            try {
                Location location = new Location("gps");
                location.setTime(System.currentTimeMillis());
                location.setLatitude(Double.parseDouble(split[0]));
                location.setLongitude(Double.parseDouble(split[1]));
                location.setAltitude(Double.parseDouble(split[2]));
                location.setAccuracy(10.0F);
                Bundle bundle = new Bundle();
                bundle.putInt("satellites", 6);
                location.setExtras(bundle);
                if (split.length >= 5) {
                    location.setBearing(Float.parseFloat(split[3]));
                    location.setSpeed(Float.parseFloat(split[4]));
                }
                events.onLocationChanged(PeerConnectionClient.this, location);
            } catch (Exception ignored) {}
        }

        private void handleSensor(String payload) {

        }

        /**
         * Payloads with fewer than two 'x'-separated parts are dropped; others are only logged and
         * not applied.
         */
        private void handleResolution(String resCommand) {
            String[] res = resCommand.split("x");
            if (res.length < 2) {
                return;
            }
            try {
                Log.w(TAG, "ignoring resChange request: (" + resCommand + ")");
            } catch (NumberFormatException e) {
                Log.d(TAG, "Bad resolution: " + resCommand);
            }
        }

        /**
         * Parses an input message such as "Touch start:id,x,y:id,x,y" into touch points.
         */
        private void handleTouchInput(String payload) {
            boolean mouseDown = payload.startsWith("Mouse down:");
            boolean mouseMove = payload.startsWith("Mouse move:");
            boolean mouseUp = payload.startsWith("Mouse up:");
            boolean keyAction = payload.startsWith("Key pressed:");
            boolean touchDown = payload.startsWith("Touch start:");
            boolean touchMove = payload.startsWith("Touch move:");
            boolean touchUp = payload.startsWith("Touch end");
            boolean isGamepadMove = payload.startsWith("Gamepad move:");
            boolean textInput = payload.startsWith("Text:");
            boolean textInputCmd = payload.startsWith("TextCmd:");
            // Any failure, such as a missing field or a non-numeric coordinate, is caught below,
            // and then no event is sent.
            try {
                // The -1 limit keeps empty trailing fields. For example, "Touch
                // start:0,100,200:1,300,400" splits into the prefix and two "id,x,y" segments,
                // giving pointers 0 and 1 offset by 10 times displayIndex.
                String[] split = payload.split(":", -1);
                TouchPoint[] touchPoints = new TouchPoint[split.length - 1];
                InputEvent inputEvent = new InputEvent();
                if (isGamepadMove) {
                    split[1].split(",", -1);
                }
                else if (touchDown || touchMove || touchUp || mouseDown || mouseMove || mouseUp) {
                    for (int i = 1; i < split.length; i++) {
                        String[] pointFields = split[i].split(",",-1);
                        // Negative pointer IDs are made positive before the display offset is
                        // added.
                        int pointerId = Math.abs(Integer.parseInt(pointFields[0]));
                        touchPoints[i - 1] = new TouchPoint(pointerId + (10 * displayIndex), Integer.parseInt(pointFields[1]), Integer.parseInt(pointFields[2]));
                    }
                }
                else if (!textInput && !textInputCmd) {
                    Log.w(TAG, "unknown input msg: " + payload);
                    return;
                }
                events.onPeerConnectionInput(PeerConnectionClient.this, inputEvent);
            } catch (Exception e) {
                Log.e(TAG, "Event processing error: ", e);
            }
        }
    }

    public static class InputEvent {

    }

    /**
     * One touch or mouse point. The pointer ID already includes the display offset.
     */
    public static class TouchPoint {
        @Override
        public String toString() {
            return "TouchPoint " + pointerId + "," + touchX + "," + touchY;
        }

        public int pointerId;
        public int touchX;
        public int touchY;

        public TouchPoint(int pointerId, int touchX, int touchY) {
            this.pointerId = pointerId;
            this.touchX = touchX;
            this.touchY = touchY;
        }
    }

    /**
     * Immutable settings for one client, read by factory, connection, SDP and track setup.
     */
    public static class PeerConnectionParameters {
        public final boolean useCamera;
        public final boolean receiveVideo;
        public final boolean enableTracing;
        public final int captureWidth;
        public final int captureHeight;
        public final int captureFps;
        public final int videoStartBitrate;
        public final String videoCodec;
        public final boolean hwCodecAcceleration;
        public final boolean flexFecEnabled;
        public final boolean useAudio;
        public final boolean receiveAudio;
        public final int audioStartBitrate;
        public final int audioSource;
        public final boolean useOpenSLES;
        public final boolean disableHwAec;
        public final boolean disableHwNoiseSuppression;
        public final boolean disableAgc;
        /**
         * When null, no "config" channel is created locally.
         */
        private final DataChannelConfig dataChannelConfig;
        public final boolean noHostCandidates;
        public final boolean tcpEnabled;
        public final boolean createProxyChannel;
        public final boolean proxyEnabled;
        
        public PeerConnectionParameters(boolean useCamera,
                                 boolean receiveVideo, boolean enableTracing, int captureWidth,
                                 int captureHeight, int captureFps, int videoStartBitrate,
                                 String videoCodec, boolean hwCodecAcceleration, boolean flexFecEnabled,
                                 boolean useAudio, boolean receiveAudio, int audioSource, int audioStartBitrate,
                                 boolean audioProcessing,
                                 boolean noAudioProcessing, boolean useOpenSLES, boolean disableHwAec, boolean noAec,
                                 boolean disableHwNoiseSuppression, boolean disableAgc,
                                 DataChannelConfig dataChannelConfig, boolean ignoredFlag,
                                 boolean noHostCandidates, boolean tcpEnabled, boolean makeProxy, boolean proxyEnabled) {
            this.useCamera = useCamera;
            this.receiveVideo = receiveVideo;
            this.enableTracing = enableTracing;
            this.captureWidth = captureWidth;
            this.captureHeight = captureHeight;
            this.captureFps = captureFps;
            this.videoStartBitrate = videoStartBitrate;
            this.videoCodec = videoCodec;
            this.flexFecEnabled = flexFecEnabled;
            this.hwCodecAcceleration = hwCodecAcceleration;
            this.audioSource = audioSource;
            this.useAudio = useAudio;
            this.receiveAudio = receiveAudio;
            this.audioStartBitrate = audioStartBitrate;
            this.useOpenSLES = useOpenSLES;
            this.disableHwAec = disableHwAec;
            this.disableHwNoiseSuppression = disableHwNoiseSuppression;
            this.disableAgc = disableAgc;
            this.dataChannelConfig = dataChannelConfig;
            this.noHostCandidates = noHostCandidates;
            this.tcpEnabled = tcpEnabled;
            // makeProxy means this side creates a "proxy" channel. proxyEnabled controls whether
            // one opened by the peer is accepted.
            this.createProxyChannel = makeProxy;
            this.proxyEnabled = proxyEnabled;
        }
    }

    /**
     * Copied field by field into DataChannel.Init when the local "config" channel is created.
     */
    public static class DataChannelConfig {
        public boolean ordered;
        public boolean negotiated;
        public int maxRetransmitTimeMs;
        public int maxRetransmits;
        public String protocol;
        public int id;
    }
}
