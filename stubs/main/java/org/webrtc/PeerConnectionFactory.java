/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

/** Makes peer connections and local tracks. initialize must run once before a factory is built. */
public class PeerConnectionFactory {

    private static volatile boolean initialized;

    private final Options options;

    private PeerConnectionFactory(Options options) {
        this.options = options;
    }

    public static void initialize(InitializationOptions options) {
        // Only records that initialize ran; the options are ignored, whereas the real initialize
        // loads the native library and applies field trials and tracer settings.
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The stand-in has no internal tracer, so no trace is written. */
    public static boolean startInternalTracingCapture(String tracingFilename) {
        return false;
    }

    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
                                               PeerConnection.Observer observer) {
        PeerConnection peerConnection = new PeerConnection(rtcConfig, observer,
                options == null ? 0 : options.networkIgnoreMask);
        RemotePeer.register(peerConnection);
        return peerConnection;
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        // The source is ignored, so the track is not fed by it, unlike the real factory, which
        // binds the new track to the given source.
        return new AudioTrack(id);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    /**
     * Empty here; the real dispose frees the native factory.
     */
    public void dispose() {
    }

    /** Options of the factory; networkIgnoreMask holds adapter types whose addresses are not gathered. */
    public static class Options {
        static final int ADAPTER_TYPE_LOOPBACK = 16;

        public int networkIgnoreMask;
    }

    /** Process-wide settings given to initialize; the stand-in has no field trials or tracer to set. */
    public static class InitializationOptions {
        private InitializationOptions() {
        }

        public static Builder builder(Context applicationContext) {
            return new Builder();
        }

        /** Builder of the settings. */
        public static class Builder {
            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public Builder setEnableInternalTracer(boolean enableInternalTracer) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    /** Builder of a factory. */
    public static class Builder {
        private Options options;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            // Ignored here, as are the encoder and decoder factories below; the real builder
            // passes them to the native factory.
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a "
                        + "PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(options);
        }
    }
}
