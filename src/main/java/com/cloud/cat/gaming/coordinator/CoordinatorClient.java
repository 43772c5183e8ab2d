/*
 * Keeps one Socket.IO connection to a coordinator server and turns its events into callbacks.
 * connect() builds the socket, registers every handler and opens it, and on each connect event the
 * stored HelloUserArgs go out as JSON under hello_user3. action_done2 and close_room2 payloads are
 * parsed by Gson into small POJOs for CoordinatorEvents, getout reaches it as a plain reason
 * string, and a further set of events goes raw to the IGameInteraction set beforehand. The same
 * socket is lent to SocketIORTCClient for signaling until disconnect() removes the listeners,
 * closes it and clears those hooks.
 */
package com.cloud.cat.gaming.coordinator;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivevia.streaming.SignalingClient;
import com.mivevia.streaming.SocketIORTCClient;

import io.socket.emitter.Emitter;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoordinatorClient {

    private static final String TAG = "CoordinatorClient";
    /**
     * Built in the constructor with serializeNulls and IDENTITY naming, so JSON keys equal the
     * Java field names (userId, joinRoomId) and unset fields are still sent as null.
     */
    private Gson gson;
    private CoordinatorEvents mEvents;
    private IGameInteraction gameInteraction;

    /**
     * The events sink is stored as given and called from socket handlers, so it must be non-null
     * before action_done2, close_room2 or getout arrive.
     */
    public CoordinatorClient(CoordinatorEvents events) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        gson = builder.create();
        mEvents = events;
    }

    /**
     * Only the handlers in this class call these, each after the payload has been parsed or
     * reduced to a string.
     */
    public interface CoordinatorEvents {

        void kickedOut(String reason);

        void canStartSignaling(String signalingRoomId);

        void roomClosed(CloseRoomArgs reason);
    }

    /**
     * Gson fills this from the action_done2 payload by matching the field names exactly; only
     * signalingRoomId is passed on.
     */
    public static class ActionDoneArgs {
        public String signalingRoomId;
        public String androidId;
    }

    /**
     * Filled from close_room2 and handed to roomClosed whole, not just its reason.
     */
    public static class CloseRoomArgs {
        public String reason;
    }

    /**
     * Serializable so it can travel as an Intent extra; connect() keeps a reference and it is
     * re-serialized on every connect event, so changes made before a reconnect are sent.
     */
    public static class HelloUserArgs implements Serializable {
        public String userId;
        public String token;
        public String instanceId;
        public boolean noStream;
        public boolean startAirtest;
        public boolean restartGame;
        public String gameShort;
        public String appName;
        public String channelName;
        public String game;
        public float timeLeft;
        public String screenRes;
        public String userLanguage;
        public boolean tunnelTraffic;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getGame() {
            return game;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public String getScreenRes() {
            return screenRes;
        }

        public void setScreenRes(String screenRes) {
            this.screenRes = screenRes;
        }

        public float getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(float timeLeft) {
            this.timeLeft = timeLeft;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isNoStream() {
            return noStream;
        }

        public void setNoStream(boolean noStream) {
            this.noStream = noStream;
        }

        public boolean isStartAirtest() {
            return startAirtest;
        }

        public void setStartAirtest(boolean startAirtest) {
            this.startAirtest = startAirtest;
        }

        public boolean isRestartGame() {
            return restartGame;
        }

        public void setRestartGame(boolean restartGame) {
            this.restartGame = restartGame;
        }

        public String getUserLanguage() {
            return userLanguage;
        }

        public void setUserLanguage(String userLanguage) {
            this.userLanguage = userLanguage;
        }

        public boolean isTunnelTraffic() {
            return tunnelTraffic;
        }

        public void setTunnelTraffic(boolean tunnelTraffic) {
            this.tunnelTraffic = tunnelTraffic;
        }

        /**
         * Reads the same field as isTunnelTraffic.
         */
        public boolean getTunnelTraffic() {
            return tunnelTraffic;
        }

        public String getJoinRoomId() {
            return joinRoomId;
        }

        public void setJoinRoomId(String joinRoomId) {
            this.joinRoomId = joinRoomId;
        }

        /**
         * Declared last, but Gson still sends it as joinRoomId, or as null when unset.
         */
        public String joinRoomId;

    }

    /**
     * Gson reads and writes these private fields directly, so the getters and setters do not
     * affect the JSON shape.
     */
    public static class GameLoginStatisticsArgs {

        private String type;
        private String appName;
        private String game;
        private Data data;
        private int code;
        private String msg;


        static class Data {

            private boolean signin;

            public boolean isSignin() {
                return signin;
            }

            public void setSignin(boolean signin) {
                this.signin = signin;
            }
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getGame() {
            return game;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }


    /**
     * Kept only for log messages after connect().
     */
    private String mHost;
    private String mPath;
    private HelloUserArgs helloArgs;

    /**
     * Defaults to websocket-only transport.
     */
    public void connect(String host,
                        String path,
                        HelloUserArgs helloArgs
    ) {
        connect(host, path, true, helloArgs);
    }

    /**
     * Must be called before connect(): connect binds method references on this object, and a null
     * receiver makes that binding throw NullPointerException.
     */
    public void setGameInteraction(IGameInteraction gameInteraction) {
        this.gameInteraction = gameInteraction;
    }

    public void connect(String host,
                        String path,
                        boolean websocketOnly,
                        HelloUserArgs helloArgs
    ) {
        Log.d(TAG, "Connecting to coordinator: " + host + ", path: " + path);

        // Stored, not sent here; onConnect sends it once the socket reports connect.
        this.helloArgs = helloArgs;

        mHost = host;
        mPath = path;
        try {
            IO.Options opt = new IO.Options();
            // With true the client only opens a websocket; with false the Socket.IO default
            // transport list is left unchanged.
            if (websocketOnly) opt.transports = new String[]{"websocket"};
            opt.path = path;

            mSocket = IO.socket(host, opt);

            mSocket.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport) args[0];

                    transport.on("requestHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                        }
                    });
                }
            });

        } catch (URISyntaxException e) {
            // Returns before any handler is registered, so mSocket stays at its previous value and
            // the streaming hooks are not installed.
            Log.e(TAG, "coordinator connect error ", e);
            return;
        }

        mSocket.on("connect", args -> {
            onConnect(args);
        });

        mSocket.on("disconnect", args -> {
            onDisconnect(args);
        });


        // forward() parses the first argument into ActionDoneArgs; a missing or non-JSONObject
        // argument disconnects instead of calling onActionDone.
        mSocket.on("action_done2", forward(
                args -> {
                    onActionDone(args);
                },
                ActionDoneArgs.class
        ));
        mSocket.on("close_room2", forward(
                args -> {
                    onCloseRoom(args);
                },
                CloseRoomArgs.class
        ));

        mSocket.on("guest", args -> {
            onGuest(args);
        });
        // getout has two listeners: this one reports a reason to CoordinatorEvents, and another
        // passes the raw arguments to gameInteraction.
        mSocket.on("getout", args -> {
            onGetOut(args);
        });

        // Each of these passes the raw event arguments to gameInteraction unparsed; action_done2
        // thus reaches both onActionDone and gameInteraction.onActionDone.
        mSocket.on("toast", gameInteraction::onToast);
        mSocket.on("getout", gameInteraction::onGetOut);
        mSocket.on("action_done2", gameInteraction::onActionDone);
        mSocket.on("client_msg", gameInteraction::onClientMsg);
        mSocket.on("graceful_delete", gameInteraction::onGracefulDelete);
        mSocket.on("start_game_done", gameInteraction::onStartGameDone);


        mSocket.on("no_free_android", gameInteraction::onBusy);
        mSocket.on("queue_size", gameInteraction::onQueue);
        mSocket.on("scripts_notify", gameInteraction::onStreamMessage);

        mSocket.on("connect_error", gameInteraction::onConnectError);

        mSocket.on("connect_timeout", gameInteraction::onConnectTimeout);
        mSocket.on("error", gameInteraction::onError);

        // Enable connection.
        mSocket.connect();

        // These static hooks let the streaming client reuse this coordinator socket for signaling
        // instead of opening its own; disconnect() resets both to null.
        SocketIORTCClient.socketFactory = roomParameters -> {
            return streamingAcquireSocket(roomParameters);
        };
        SocketIORTCClient.socketCloser = socket -> {
            streamingDisposeSocket(socket);
        };

    }

    /**
     * Does nothing, so a socket released by the streaming side stays open for the coordinator.
     */
    private void streamingDisposeSocket(Socket socket) {
        // Remain the one socket.
    }

    /**
     * Ignores the room parameters and always returns the current coordinator socket, which is null
     * after disconnect().
     */
    private Socket streamingAcquireSocket(SignalingClient.RoomParameters currentRoomParameters) {
        return mSocket;
    }

    /**
     * Safe to call more than once: the second call only logs a warning because mSocket is already
     * null.
     */
    public void disconnect() {
        if (mSocket == null) {
            Log.w(TAG, "socket not connected");
            return;
        }
        // off() with no arguments drops every listener first, so no handler registered in
        // connect() runs for this socket afterwards.
        mSocket.off();
        mSocket.close();
        mSocket = null;

        SocketIORTCClient.socketFactory = null;
        SocketIORTCClient.socketCloser = null;
    }

    /**
     * Runs on every connect event, so a reconnect repeats the hello_user3 handshake with the same
     * stored arguments.
     */
    private void onConnect(Object... args) {
        Log.d(TAG, "Connected to coordinator: " + mHost);
        // Does the hello transaction with data.
        mSocket.emit("hello_user3", toJSONObject(helloArgs));

    }

    private void onDisconnect(Object... args) {
        Log.d(TAG, "Disconnected from coordinator: " + mHost);
    }

    /**
     * Only the signaling room id is passed on; androidId is parsed but not forwarded.
     */
    private void onActionDone(ActionDoneArgs args) {
        Log.d(TAG, "action_done");
        mEvents.canStartSignaling(args.signalingRoomId);
    }

    private void onCloseRoom(CloseRoomArgs args) {
        Log.d(TAG, "Room closed: " + args.reason);
        mEvents.roomClosed(args);
    }

    /**
     * The reason is the first argument's toString(); for example args ["maintenance"] gives
     * "maintenance", and an empty args array gives null.
     */
    private void onGetOut(Object... args) {
        String reason = null;
        if (args.length > 0) reason = args[0].toString();
        Log.d(TAG, "Kicked from: " + mHost + ", reason: " + reason);
        mEvents.kickedOut(reason);
    }


    private void onGuest(Object... args) {
        String reason = (String) args[0];
        return;
    }


    // Parsing received args to POJO
    protected <T> Emitter.Listener forward(androidx.core.util.Consumer<T> consumer, Class<T> clazz) {
        // Each incoming event is parsed on its own; a null result drops the message and tears down
        // the whole connection, including the streaming hooks.
        return args -> {
            T o = parseArgsAs(args, clazz);
            if (o == null) {
                Log.e(TAG, "malformed message");
                disconnect();
                return;
            }
            consumer.accept(o);
        };
    }

    /**
     * Only a JSONObject first argument is accepted; an empty array, a String or a JSONArray
     * payload all return null. The object is round-tripped through its JSON text so Gson can map
     * it onto clazz.
     */
    protected <T> T parseArgsAs(Object[] args, Class<T> clazz) {
        if (args.length > 0 && args[0] instanceof JSONObject) {
            return gson.fromJson(args[0].toString(), clazz);
        }
        return null;
    }

    /**
     * Round-trips through Gson's JSON text so the socket receives an org.json object with the same
     * keys; on a parse failure this returns null.
     */
    protected <T> JSONObject toJSONObject(T o) {
        try {
            return new JSONObject(gson.toJson(o));
        } catch (JSONException e) {
            Log.e(TAG, "failed to serialize msg", e);
            return null;
        }
    }

    /**
     * Null until connect() succeeds and again after disconnect(); the null check in disconnect()
     * relies on this.
     */
    private Socket mSocket = null;
}
