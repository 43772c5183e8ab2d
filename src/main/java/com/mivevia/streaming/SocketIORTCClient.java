/*
 * Opens a Socket.IO signaling socket for a room and relays WebRTC session descriptions and ICE
 * candidates between it and a SignalingEvents handler. connect builds the socket, attaches
 * listeners and parses the TURN list, then reports the room as connected at once and emits
 * "register", without waiting for the socket's own connect event. Incoming "msg" events are
 * dispatched on their "type" field. Outgoing SDP and candidates are emitted as "msg" events and
 * are refused unless the state is CONNECTED. The state moves NEW to CONNECTED to CLOSED;
 * reportError switches it to ERROR and fires onChannelError only when it was not already ERROR.
 */
package com.mivevia.streaming;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class SocketIORTCClient implements SignalingClient {
    private static final String TAG = "SORTCClient";

    /**
     * When set, connectToRoom builds the socket from the room parameters with this instead of
     * createSocket; if it returns null, no listeners are attached and onConnectedToRoom never
     * fires.
     */
    public static androidx.arch.core.util.Function<RoomParameters, Socket> socketFactory;
    /**
     * When set, the socket is handed to it in disconnect instead of socket.disconnect().
     */
    public static androidx.core.util.Consumer<Socket> socketCloser;
    /**
     * Becomes the initiator flag of the RoomResponse built in connectToRoom. When true, this side
     * accepts answers and rejects offers; when false, the reverse.
     */
    private boolean offerEnabled = true;
    /**
     * Sent as "clientid" in both the "register" and the "leave" messages.
     */
    private String clientId = "2222222";
    private Map<String, String> extraHeaders;
    private Emitter.Listener messageListener =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {

                        // args[0] is cast to JSONObject. A missing "type" gives an empty string,
                        // which falls to the default branch and is reported as an error.
                        JSONObject json = (JSONObject) args[0];

                        String type = json.optString("type");

                        switch (type) {
                            case "candidate":
                                events.onRemoteIceCandidate(parseCandidate(json), peerContext);
                                break;
                            case "remove-candidates":
                                // Each element must hold "id", "label" and "candidate", as
                                // parseCandidate reads them. One bad element aborts the whole
                                // batch through the JSONException handler.
                                JSONArray candidateArray = json.getJSONArray("candidates");
                                IceCandidate[] candidates = new IceCandidate[candidateArray.length()];
                                for (int i = 0; i < candidateArray.length(); i++) {
                                    candidates[i] = parseCandidate(candidateArray.getJSONObject(i));
                                }
                                events.onRemoteIceCandidatesRemoved(candidates, peerContext);
                                break;
                            case "answer":
                                // The SDP type comes from the message's own "type" string through
                                // fromCanonicalForm, so this branch builds an answer description.
                                if (initiator) {
                                    SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type),
                                            json.getString("sdp"));
                                    events.onRemoteDescription(sdp, peerContext);
                                } else {
                                    reportError("Received answer for call initiator: " + json.toString());
                                }
                                break;
                            case "offer":
                                if (!initiator) {
                                    SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type),
                                            json.getString("sdp"));
                                    events.onRemoteDescription(sdp, peerContext);
                                } else {
                                    reportError("Received offer for call receiver: " + json.toString());
                                }
                                break;
                            case "bye":
                                events.onChannelClose(peerContext);
                                break;
                            default:
                                reportError("Unexpected message: " + json.toString());
                                break;
                        }
                    } catch (JSONException e) {
                        reportError("message JSON parsing error: " + e.toString());
                    }
                }
            };

    /**
     * disconnect runs first, so listeners are removed and the socket reference is cleared before
     * the handler hears about the close.
     */
    private Emitter.Listener disconnectListener =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    disconnect();
                    events.onChannelClose(peerContext);
                }
            };

    /**
     * The first listener argument is appended to the message. Any error after the first, while the
     * state stays ERROR, is only logged.
     */
    private Emitter.Listener connectErrorListener =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    reportError("connect failed: " + args[0]);
                }
            };

    private Emitter.Listener connectTimeoutListener =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    reportError("connect timeout: " + args[0]);
                }
            };

    private Emitter.Listener errorListener =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    reportError("socket error: " + args[0]);
                }
            };

    /**
     * Passed with every SignalingEvents callback, so it should be set before connect or the
     * callbacks receive null.
     */
    private PeerConnectionClient peerContext;
    private Socket socket;
    /**
     * Copied from RoomResponse.initiator in onRoomConnected. It decides which SDP type the message
     * listener accepts and whether candidate removals are state-checked.
     */
    private boolean initiator;
    private SignalingEvents events;
    private ConnectionState state;
    private RoomParameters roomParameters;

    public SocketIORTCClient(SignalingEvents events) {
        this.events = events;
        state = ConnectionState.NEW;
    }

    /**
     * Runs synchronously. By the time this returns, onConnectedToRoom has fired, unless no socket
     * could be created.
     */
    public void connect(RoomParameters roomParameters) {
        this.roomParameters = roomParameters;
        connectToRoom();
    }

    public boolean isOfferEnabled() {
        return offerEnabled;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Expects a JSON array of objects, each with a "urls" array, and yields one IceServer per URL.
     * A missing username or credential becomes "". Example: [{"urls":["a","b"],"username":"u"}]
     * yields two servers, both with user "u" and credential "".
     */
    private LinkedList<PeerConnection.IceServer> parseIceServers(String serverStr) throws JSONException {

        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
        // The server list carries TURN credentials, so its content is not logged.
        Log.d(TAG, "turnServerOverride received");
        JSONArray servers = new JSONArray(serverStr);

        for (int i = 0; i < servers.length(); ++i) {
            JSONObject server = servers.getJSONObject(i);
            JSONArray turnUrls = server.getJSONArray("urls");
            String userName = server.has("username") ? server.getString("username") : "";
            String credential = server.has("credential") ? server.getString("credential") : "";
            for (int j = 0; j < turnUrls.length(); j++) {
                String turnUrl = turnUrls.getString(j);
                iceServers.add(new PeerConnection.IceServer(turnUrl, userName, credential));
            }
        }
        return iceServers;
    }

    public void sendOffer(SessionDescription sessionDescription) {
        // Any state other than CONNECTED, including ERROR after an earlier failure, blocks the
        // send and reports another error.
        if (state != ConnectionState.CONNECTED) {
            reportError("Sending offer SDP in non connected state.");
            return;
        }
        JSONObject json = new JSONObject();
        putJson(json, "sdp", sessionDescription.description);
        putJson(json, "type", "offer");
        socket.emit("msg", json);
    }

    public void sendAnswer(SessionDescription sessionDescription) {
        if (state != ConnectionState.CONNECTED) {
            reportError("Sending answer SDP in non connected state.");
            return;
        }
        JSONObject json = new JSONObject();
        putJson(json, "sdp", sessionDescription.description);
        putJson(json, "type", "answer");
        socket.emit("msg", json);
    }

    public void sendLocalCandidate(IceCandidate candidate) {
        if (state != ConnectionState.CONNECTED) {
            reportError("Sending local candidate in non connected state.");
            return;
        }
        JSONObject json = new JSONObject();
        putJson(json, "type", "candidate");
        // The keys "label", "id" and "candidate" match what parseCandidate reads on the receiving
        // side.
        putJson(json, "label", candidate.sdpMLineIndex);
        putJson(json, "id", candidate.sdpMid);
        putJson(json, "candidate", candidate.sdp);
        socket.emit("msg", json);
    }

    public void sendCandidateRemovals(IceCandidate[] candidates) {
        // Only a missing socket stops this early. The state check below applies to the initiator
        // alone, so a non-initiator emits whatever the state.
        if (socket == null) {
            return;
        }
        JSONObject json = new JSONObject();
        putJson(json, "type", "remove-candidates");
        JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
            jsonArray.put(candidateToJson(candidate));
        }
        putJson(json, "candidates", jsonArray);
        if (initiator) {
            if (state != ConnectionState.CONNECTED) {
                reportError("Sending ICE candidate removals in non connected state.");
                return;
            }
            socket.emit("msg", json);
        } else {
            socket.emit("msg", json);
        }
    }

    /**
     * Uses the same keys as sendLocalCandidate but with no "type", because the enclosing message
     * carries "remove-candidates".
     */
    private JSONObject candidateToJson(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        putJson(json, "label", candidate.sdpMLineIndex);
        putJson(json, "id", candidate.sdpMid);
        putJson(json, "candidate", candidate.sdp);
        return json;
    }

    public void setOfferEnabled(boolean offerEnabled) {
        this.offerEnabled = offerEnabled;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public void setPeerContext(PeerConnectionClient pcc) {
        this.peerContext = pcc;
    }

    public void disconnect() {
        // After the first call the socket is null, so repeated calls, including the one from
        // disconnectListener, do nothing.
        if (socket == null) {
            return;
        }
        Log.d(TAG, "Disconnect. Room state: " + state);
        // "leave" is emitted only while CONNECTED, so a client already in ERROR closes without
        // leaving the room.
        if (state == ConnectionState.CONNECTED) {
            Log.d(TAG, "Leaving room.");
            JSONObject json = new JSONObject();
            putJson(json, "roomid", roomParameters.roomId);
            putJson(json, "clientid", getClientId());
            socket.emit("leave", json);
        }
        state = ConnectionState.CLOSED;
        socket.off("msg", messageListener);
        socket.off("disconnect", disconnectListener);
        socket.off("connect_error", connectErrorListener);
        socket.off("connect_timeout", connectTimeoutListener);
        socket.off("error", errorListener);

        if (socketCloser != null) {
            socketCloser.accept(socket);
        } else {
            socket.disconnect();
        }

        // Clearing the reference makes sendCandidateRemovals return early. The send methods are
        // already blocked by the CLOSED state.
        socket = null;
    }


    /**
     * Rethrows as unchecked, so callers that build messages need no try block.
     */
    private static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void connectToRoom() {
        Log.d(TAG, "Connect to room: " + roomParameters.roomId);
        // Resets the state, so an earlier ERROR or CLOSED no longer suppresses error callbacks for
        // the new connection.
        state = ConnectionState.NEW;
        if (socketFactory != null) {
            socket = socketFactory.apply(roomParameters);
        } else {
            socket = createSocket(roomParameters.serverUrl, roomParameters.authToken);
        }
        if (socket != null) {
            // Listeners are attached before onRoomConnected emits "register", so replies to the
            // registration are not missed.
            socket.on("msg", messageListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("connect_timeout", connectTimeoutListener);
            socket.on("error", errorListener);

            String turnServerOverride = roomParameters.turnServers;
            LinkedList<PeerConnection.IceServer> iceServers;
            try {
                iceServers = parseIceServers(turnServerOverride);
            } catch (JSONException e) {
                Log.d(TAG, "turn info parsing error: " + e.toString());
                iceServers = new LinkedList<>();
            }

            // The offer and candidate list are always null here, so a non-initiator always logs
            // the missing-offer warning in onRoomConnected.
            onRoomConnected(new RoomResponse(iceServers, isOfferEnabled(), getClientId(), null, null));
        }
    }

    private void onRoomConnected(final RoomResponse roomResponse) {
        Log.d(TAG, "Room connection completed.");

        if (!roomResponse.initiator && roomResponse.offer == null) {
            Log.w(TAG, "No offer SDP in room response.");
        }
        initiator = roomResponse.initiator;

        // CONNECTED is set before onConnectedToRoom, so the handler can call sendOffer or
        // sendLocalCandidate from inside the callback.
        state = ConnectionState.CONNECTED;
        events.onConnectedToRoom(roomResponse, peerContext);

        JSONObject json = new JSONObject();
        putJson(json, "roomid", roomParameters.roomId);
        putJson(json, "clientid", roomResponse.clientId);
        socket.emit("register", json);
    }

    private enum ConnectionState {
        NEW, CONNECTED, CLOSED, ERROR
    }

    private void reportError(String errorMessage) {
        Log.e(TAG, errorMessage);
        // Only the first error after a reset reaches the handler. Later ones are logged, and
        // because the state stays ERROR, later sends are also refused.
        if (state != ConnectionState.ERROR) {
            state = ConnectionState.ERROR;
            events.onChannelError(errorMessage, peerContext);
        }
    }

    /**
     * Maps "id" to sdpMid, "label" to sdpMLineIndex and "candidate" to the SDP line. A missing key
     * or a non-integer label throws JSONException.
     */
    IceCandidate parseCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    private Socket createSocket(String url, String token) {
        Socket s = null;
        IO.Options options = new IO.Options();
        // Only the websocket transport is allowed. The auth token is used as the Socket.IO path
        // option.
        options.transports = new String[]{"websocket"};
        options.path = token;
        try {
            s = IO.socket(url + "/signaling", options);
            // Headers are added on each transport's "requestHeaders" event. extraHeaders is read
            // at that moment, so a later setExtraHeaders call still affects subsequent requests.
            s.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport) args[0];
                    transport.on("requestHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... objects) {
                            Map<String, List<String>> headers = (Map<String, List<String>>) objects[0];
                            if (extraHeaders != null) {
                                for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                                    // Each extra header replaces any existing values for that name
                                    // with a single-element list.
                                    headers.put(entry.getKey(), Collections.singletonList(entry.getValue()));
                                }
                            }
                        }
                    });
                }
            });
            // Starts the connection asynchronously. If the URL is malformed, the catch leaves s
            // null, and connectToRoom then skips setup entirely.
            s.connect();
        } catch (URISyntaxException e) {
            Log.e(TAG, "coordinator connect error: ", e);
        }
        return s;
    }

}
