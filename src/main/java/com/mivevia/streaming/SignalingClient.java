package com.mivevia.streaming;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * Transport for exchanging SDP and ICE candidates. Events report back with the
 * PeerConnectionClient they belong to.
 */
public interface SignalingClient {

    /**
     * Struct holding the signaling parameters of a room.
     */
    class RoomParameters {
        public final String roomId;
        public final String serverUrl;
        public final String authToken;
        /**
         * JSON array text of ICE server entries. In SocketIORTCClient an unparsable value yields
         * no servers.
         */
        public final String turnServers;

        public RoomParameters(String roomId, String serverUrl,
                              String authToken, String turnServers) {
            this.roomId = roomId;
            this.turnServers = turnServers;
            this.serverUrl = serverUrl;
            this.authToken = authToken;
        }

    }

    /**
     * Result of connecting to a room. initiator decides which side sends the offer; offer and
     * candidates may be null.
     */
    class RoomResponse {
        public final String clientId;
        public final boolean initiator;
        public final SessionDescription offer;
        public final List<IceCandidate> candidates;
        public final List<PeerConnection.IceServer> iceServers;

        public RoomResponse(List<PeerConnection.IceServer> iceServers, boolean initiator, String clientId, SessionDescription offer,
                            List<IceCandidate> candidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.clientId = clientId;
            this.offer = offer;
            this.candidates = candidates;
        }

    }

    /**
     * Callback interface to inform about success or
     * failure when trying to connect to a server.
     */
    interface SignalingEvents {

        /**
         * Callback fired once the room connection is completed.
         */
        void onConnectedToRoom(RoomResponse params, PeerConnectionClient pcc);

        /**
         * Callback fired once remote SDP is received.
         */
        void onRemoteDescription(SessionDescription sdp, PeerConnectionClient pcc);

        /**
         * Callback fired once a remote ICE candidate is received.
         */
        void onRemoteIceCandidate(IceCandidate candidate, PeerConnectionClient pcc);

        /**
         * Callback fired once remote Ice candidate removals are received.
         */
        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates, PeerConnectionClient pcc);

        /**
         * Callback fired when the channel is closed.
         */
        void onChannelClose(PeerConnectionClient pcc);

        /**
         * Callback fired once there's a signaling error.
         */
        void onChannelError(String description, PeerConnectionClient pcc);
    }

}
