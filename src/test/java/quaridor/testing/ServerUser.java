package quaridor.testing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import quaridor.connectlybase.AppConfig;
import quaridor.server.StubServer;

/**
 * A second user for two-user tests, beside the one in the app (one process holds one app session):
 * a plain client of the server stand-in, through its REST API and a socket.io connection, as
 * another phone would be.
 */
public final class ServerUser {

    public final String mobile;
    public final String id;
    public final String token;
    private final StubServer server;
    private final OkHttpClient http = new OkHttpClient();
    private Socket socket;
    /** Every socket event received: event name, then its first argument. */
    public final List<String[]> received = new ArrayList<>();

    private ServerUser(StubServer server, String mobile, JsonObject user) {
        this.server = server;
        this.mobile = mobile;
        this.id = user.get("id").getAsString();
        this.token = user.get("token").getAsString();
    }

    /** Logs in as the app does: verifyMobileV2, the code from the server's log, loginV2. */
    public static ServerUser login(StubServer server, String mobile) throws IOException {
        ServerUser anonymous = new ServerUser(server, mobile, tokenless());
        JsonObject verification = anonymous.post("verifyMobileV2", "mobile", mobile, "countryCode", "+91",
                "appId", AppTest.PREMIUM_GROUP_ID, "deviceType", "1", "version", String.valueOf(AppConfig.versionCode))
                .getAsJsonObject();
        JsonObject login = anonymous.post("loginV2", "mobileToken", verification.get("mobileToken").getAsString(),
                "verificationCode", server.verificationCode(mobile), "deviceId", "second-" + mobile,
                "deviceType", "1", "version", String.valueOf(AppConfig.versionCode), "appId", AppTest.PREMIUM_GROUP_ID)
                .getAsJsonObject();
        return new ServerUser(server, mobile, login.getAsJsonObject("user"));
    }

    private static JsonObject tokenless() {
        JsonObject user = new JsonObject();
        user.addProperty("id", "");
        user.addProperty("token", "");
        return user;
    }

    /** GET of an API path (e.g. "invitations"); returns the reply's data, fails on an error reply. */
    public JsonElement get(String path) throws IOException {
        return call(new Request.Builder().url(server.apiUrl() + path).get());
    }

    /** Form POST of alternating field names and values. */
    public JsonElement post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(server.apiUrl() + path).post(form.build()));
    }

    /** JSON POST (or PUT/DELETE with the method given). */
    public JsonElement send(String method, String path, JsonElement body) throws IOException {
        return call(new Request.Builder().url(server.apiUrl() + path)
                .method(method, RequestBody.create(MediaType.parse("application/json"), body.toString())));
    }

    /** Invites a user to a group (POST groups/invite). */
    public void invite(String groupId, String userId) throws IOException {
        JsonObject invite = new JsonObject();
        invite.addProperty("groupId", groupId);
        JsonArray users = new JsonArray();
        users.add(userId);
        invite.add("userIds", users);
        send("POST", "groups/invite", invite);
    }

    private JsonElement call(Request.Builder request) throws IOException {
        if (!token.isEmpty()) {
            request.header("token", token);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (!reply.get("success").getAsBoolean()) {
                throw new IOException(reply.get("errorCode") + " " + reply.get("message"));
            }
            return reply.get("data");
        }
    }

    /**
     * Opens this user's socket.io connection (long-polling, as the server serves) and waits for it;
     * what arrives on the given events is kept in {@link #received}.
     */
    public ServerUser connect(String... events) throws URISyntaxException, InterruptedException {
        IO.Options options = new IO.Options();
        options.query = "token=" + token;
        options.transports = new String[]{"polling"};
        options.forceNew = true;
        socket = IO.socket(server.socketUrl(), options);
        CountDownLatch authorised = new CountDownLatch(1);
        socket.on("auth_success", args -> authorised.countDown());
        for (String event : events) {
            socket.on(event, args -> {
                synchronized (received) {
                    received.add(new String[]{event, args.length == 0 ? null : String.valueOf(args[0])});
                }
            });
        }
        socket.connect();
        if (!authorised.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("socket of " + mobile + " not connected");
        }
        return this;
    }

    /** Emits a socket event with a JSON payload, as the app's SocketManager does. */
    public void emit(String event, JsonElement payload) {
        socket.emit(event, payload.toString());
    }

    /** A plain text message (type 10) from this user to the receiver, as the app sends one. */
    public JsonObject textMessage(String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", java.util.UUID.randomUUID().toString().replace("-", ""));
        message.addProperty("sender", id);
        message.addProperty("receiver", to);
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("messageType", 10);
        message.addProperty("chatType", 1);
        message.addProperty("message", text);
        return message;
    }

    /** The last payload this user received on the event that contains the text, or null. */
    public JsonObject lastReceived(String event, String text) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                String[] r = received.get(i);
                if (r[0].equals(event) && r[1] != null && r[1].contains(text)) {
                    return new JsonParser().parse(r[1]).getAsJsonObject();
                }
            }
        }
        return null;
    }

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }
}
