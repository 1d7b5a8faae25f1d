package quaridor.server;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.protocol.AckArgs;
import com.corundumstudio.socketio.protocol.Event;
import com.corundumstudio.socketio.protocol.JsonSupport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

/**
 * Server stand-in: socket.io packet JSON for netty-socketio through Gson (the project's own JSON
 * library), so the server needs no Jackson. Event arguments arrive as String, Long, Double,
 * Boolean or, for objects and arrays, Gson JsonElements.
 */
class GsonJsonSupport implements JsonSupport {

    private final Gson gson = new Gson();

    @Override
    public AckArgs readAckArgs(ByteBufInputStream src, AckCallback<?> callback) throws IOException {
        return new AckArgs(plainList(read(src)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readValue(String namespaceName, ByteBufInputStream src, Class<T> valueType) throws IOException {
        JsonElement json = read(src);
        if (valueType == Event.class) {
            List<Object> args = plainList(json);
            String name = (String) args.remove(0);
            return (T) new Event(name, args);
        }
        return gson.fromJson(json, valueType);
    }

    @Override
    public void writeValue(ByteBufOutputStream out, Object value) throws IOException {
        out.write(gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Event mappings are ignored here, so arguments never take registered classes, unlike
     * netty-socketio's JacksonJsonSupport, which decodes them into the classes mapped for the
     * event.
     */
    @Override
    public void addEventMapping(String namespaceName, String eventName, Class<?>... eventClass) {
    }

    @Override
    public void removeEventMapping(String namespaceName, String eventName) {
    }

    @Override
    public List<byte[]> getArrays() {
        // Always empty here, so binary attachments are never sent, unlike JacksonJsonSupport,
        // which returns the byte arrays it collected while writing.
        return Collections.emptyList();
    }

    private static JsonElement read(ByteBufInputStream src) throws IOException {
        byte[] bytes = new byte[src.available()];
        src.readFully(bytes);
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
    }

    private static List<Object> plainList(JsonElement json) {
        List<Object> list = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            for (JsonElement e : (JsonArray) json) {
                list.add(plain(e));
            }
        }
        return list;
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsLong() : (Object) d;
    }
}
