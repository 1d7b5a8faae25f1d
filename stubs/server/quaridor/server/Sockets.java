package quaridor.server;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import quaridor.server.StubServer.ApiError;

/**
 * Server stand-in: the socket.io side. A client connects with {@code ?token=<session token>};
 * what it emits goes to {@link Chats} and is acknowledged once accepted; events for a user go to
 * each of that user's connections as (payload JSON string, server time, event id).
 */
final class Sockets {

    /** Events the app emits. */
    static final String[] INCOMING = {
            "msg_9", "msg_10", "msg_12", "msg_common", "msg_20", "msg_30", "msg_40", "msg_50", "msg_60",
            "msg_70", "msg_90", "msg_91", "msg_92", "msg_100", "msg_110",
            "msg_20_response", "msg_30_response", "msg_40_response", "msg_50_response", "msg_60_response",
            "msg_70_response", "msg_90_response", "msg_91_response", "msg_100_response", "msg_110_response",
            "msg_ack", "typing", "search_user"};

    private final Backend backend;
    private final SocketIOServer server;
    private final Map<UUID, String> userOf = new HashMap<>();
    private final Map<String, List<SocketIOClient>> clientsOf = new HashMap<>();
    Chats chats;
    /** While false, what clients emit is taken but not acknowledged (the acks get lost). */
    volatile boolean acknowledging = true;
    /** Events sent while a client's event is handled, held back until it is acknowledged. */
    private final ThreadLocal<List<Runnable>> held = new ThreadLocal<>();

    Sockets(Backend backend, int port) {
        this.backend = backend;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setJsonSupport(new GsonJsonSupport());
        // Long-polling only: socket.io-client 0.8.3 works over it alone, so no upgrade is offered.
        config.setTransports(Transport.POLLING);
        // acks only as the listeners send them (the default would also ack what they refuse)
        config.setAckMode(AckMode.MANUAL);
        config.setAuthorizationListener(data -> {
            synchronized (backend) {
                return backend.userForToken(data.getSingleUrlParam("token")) != null;
            }
        });
        server = new SocketIOServer(config);
        server.addConnectListener(this::onConnect);
        server.addDisconnectListener(this::onDisconnect);
        for (String event : INCOMING) {
            server.addEventListener(event, Object.class, (client, data, ack) -> {
                String userId;
                List<Runnable> sends = new ArrayList<>();
                synchronized (backend) {
                    userId = userOf.get(client.getSessionId());
                    if (userId == null) return;
                    held.set(sends);
                    try {
                        chats.onClientEvent(userId, event, toJson(data));
                    } catch (RuntimeException e) {
                        backend.log("socket " + event + " from " + userId + " refused: " + e.getMessage());
                        sends.forEach(Runnable::run);
                        return;
                    } finally {
                        held.remove();
                    }
                }
                if (ack.isAckRequested() && acknowledging) ack.sendAckData(true);
                // what the event caused (a result, a receipt) follows its ack, as the app expects
                sends.forEach(Runnable::run);
            });
        }
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    private static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof String) {
            String text = ((String) data).trim();
            return text.startsWith("{") || text.startsWith("[") ? new JsonParser().parse(text) : new JsonPrimitive(text);
        }
        throw new ApiError("400", "Unexpected event data");
    }

    private void onConnect(SocketIOClient client) {
        synchronized (backend) {
            String userId = backend.userForToken(client.getHandshakeData().getSingleUrlParam("token"));
            if (userId == null) {
                client.disconnect();
                return;
            }
            boolean wasOnline = isOnline(userId);
            userOf.put(client.getSessionId(), userId);
            clientsOf.computeIfAbsent(userId, k -> new ArrayList<>()).add(client);
            backend.log("socket connected: " + userId);
            client.sendEvent("auth_success");
            JsonObject device = backend.devices.get(userId);
            if (device != null && Backend.num(device, "version") < Backend.num(backend.seed.getAsJsonObject("app"), "minVersion")) {
                backend.emit(userId, "require_application_update", new JsonObject(), false);
            }
            if (!wasOnline) presence(userId);
        }
    }

    private void onDisconnect(SocketIOClient client) {
        synchronized (backend) {
            String userId = userOf.remove(client.getSessionId());
            if (userId == null) return;
            List<SocketIOClient> clients = clientsOf.get(userId);
            if (clients != null) clients.remove(client);
            backend.log("socket disconnected: " + userId);
            if (!isOnline(userId)) {
                backend.lastSeen.put(userId, System.currentTimeMillis());
                presence(userId);
            }
        }
    }

    private void presence(String userId) {
        JsonObject status = backend.status(userId);
        for (String contact : backend.contactsOf(userId)) {
            backend.emit(contact, "user_online_status_changed", status, false);
        }
    }

    boolean isOnline(String userId) {
        List<SocketIOClient> clients = clientsOf.get(userId);
        return clients != null && !clients.isEmpty();
    }

    void send(String userId, String event, String payload, long time, String eventId) {
        List<SocketIOClient> clients = clientsOf.get(userId);
        if (clients == null) return;
        if (held.get() != null) {
            List<SocketIOClient> targets = new ArrayList<>(clients);
            held.get().add(() -> targets.forEach(client -> client.sendEvent(event, payload, time, eventId)));
            return;
        }
        for (SocketIOClient client : clients) {
            client.sendEvent(event, payload, time, eventId);
        }
    }
}
