/*
 * Stand-in for the coordinator, the socket.io server (path "/client/socket.io") whose host game/visual hands out: it
 * takes the app's "hello_user3", tells the queue ("queue_size") and a busy notice ("no_free_android") when a test
 * says so, else names the signalling room ("action_done2"), and relays the signalling ("register", "msg",
 * "leave") with the remote device. The device is org.webrtc.RemotePeer, the far end of the app's PeerConnection: it
 * offers video and audio, sends a host candidate and opens the "config" data channel. Tests send the coordinator's
 * other notices ("getout", "scripts_notify", "graceful_delete", ...) with send(). netty-socketio serves it on its own
 * loopback port; start() points StandInServer.coordinatorHost there. RemotePeer keeps its state in statics, so it
 * must be started inside the test's sandbox.
 */
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import org.webrtc.RemotePeer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandInCoordinator {
    public static final String PATH = "/client/socket.io";

    /** "127.0.0.1:PORT", which start() hands the server for game/visual to give out. */
    public String host;
    /** Places ahead of the user, told one by one ("queue_size") before the room is named. */
    public volatile int queue;
    /** No free device: after the queue, a hello gets "no_free_android" and no room. */
    public volatile boolean busy;

    private final List<Object[]> received = new ArrayList<>();
    private volatile SocketIOClient app;
    private volatile RemotePeer remote;
    private volatile RemotePeer.Channel config;
    private int rooms;

    @SuppressWarnings("unchecked")
    public StandInCoordinator start(StandInServer server) throws IOException {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            c.setPort(free.getLocalPort());
        }
        c.setContext(PATH);
        SocketIOServer io = new SocketIOServer(c);
        io.addEventListener("hello_user3", Map.class, (client, hello, ack) -> hello(client, hello));
        for (String event : new String[] {"register", "msg", "leave"}) {
            io.addEventListener(event, Map.class, (client, data, ack) -> {
                record(event, data);
                if (event.equals("register")) joinRoom(client);
                if ("answer".equals(data.get("type"))) answered(String.valueOf(data.get("sdp")));
            });
        }
        io.start();
        host = "127.0.0.1:" + c.getPort();
        server.coordinatorHost = host;
        return this;
    }

    /** Forgets what the app sent, the last room's channel and the test's settings (its device tells the next apart). */
    public synchronized void reset() {
        received.clear();
        config = null;
        queue = 0;
        busy = false;
    }

    /** Sends an event to the app that said hello last. */
    public void send(String event, Object data) {
        app.sendEvent(event, data);
    }

    /** The payloads of this event the app sent, oldest first. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> received(String event) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] e : received) if (e[0].equals(event)) list.add((Map<String, Object>) e[1]);
        return list;
    }

    /** The device of the last room, once it has made its offer. */
    public RemotePeer remote() { return remote; }

    /** Its "config" data channel, once it has made its offer (open once the connection is up). */
    public RemotePeer.Channel config() { return config; }

    private synchronized void record(String event, Object data) {
        received.add(new Object[] {event, data});
    }

    private void hello(SocketIOClient client, Map<String, Object> hello) {
        record("hello_user3", hello);
        app = client;
        for (int ahead = queue; ahead > 0; ahead--) {
            client.sendEvent("queue_size", Map.of("code", 0, "data", Map.of("count", ahead)));
        }
        if (busy) {
            client.sendEvent("no_free_android", Map.of("msg", "No free device"));
            return;
        }
        client.sendEvent("action_done2", Map.of("signalingRoomId", "room-" + ++rooms,
                "androidId", String.valueOf(hello.get("instanceId"))));
    }

    /** The device joins the room: it offers and sends its candidate (the app made its PeerConnection before "register"). */
    private void joinRoom(SocketIOClient client) {
        client.sendEvent("msg", Map.of("type", "offer", "sdp", RemotePeer.createOffer(true, true)));
        client.sendEvent("msg", Map.of("type", "candidate", "label", 0, "id", "0",
                "candidate", RemotePeer.hostCandidate("127.0.0.1", 9000)));
    }

    /** The answer names the app's PeerConnection: the device opens its "config" channel at that one's far end. */
    private void answered(String sdp) {
        RemotePeer peer = RemotePeer.answering(sdp);
        if (peer != null) {
            RemotePeer.Channel channel = peer.openDataChannel("config");
            remote = peer;
            config = channel;
        }
    }
}
