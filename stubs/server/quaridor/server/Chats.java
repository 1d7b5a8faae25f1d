package quaridor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quaridor.server.StubServer.ApiError;

import static quaridor.server.Backend.array;
import static quaridor.server.Backend.bool;
import static quaridor.server.Backend.dbl;
import static quaridor.server.Backend.num;
import static quaridor.server.Backend.parseObject;
import static quaridor.server.Backend.str;

/**
 * Server stand-in: what users send over the socket (or through sendSocketEvent): messages are
 * stored, fanned out to the other members of the chat, their receipts tracked and reported to
 * the sender; answers to polls, events, aggregations, tasks, forms and introductions are stored
 * and turned into results, history entries and chart data.
 */
final class Chats {

    private final Backend b;

    Chats(Backend backend) {
        this.b = backend;
    }

    /** One event a user sent; the caller holds the backend's lock. */
    void onClientEvent(String userId, String event, JsonElement data) {
        if (event == null) throw new ApiError("400", "Event name missing");
        if (event.equals("msg_ack")) {
            ack(userId, object(data));
        } else if (event.startsWith("msg_") && event.endsWith("_response")) {
            response(userId, event, object(data));
        } else if (event.startsWith("msg_")) {
            message(userId, event, object(data));
        } else if (event.equals("typing")) {
            typing(userId, object(data));
        } else if (event.equals("search_user")) {
            searchUser(userId, object(data));
        } else {
            throw new ApiError("400", "Unknown event " + event);
        }
    }

    private static JsonObject object(JsonElement data) {
        JsonObject o = parseObject(data);
        if (o == null) throw new ApiError("400", "Event data must be a JSON object");
        return o;
    }

    // ---- messages ----

    void message(String userId, String event, JsonObject m) {
        String id = str(m, "id");
        if (id == null) throw new ApiError("400", "Message id missing");
        if (b.messages.containsKey(id)) return; // sent again after a lost ack: stored already
        m.addProperty("sender", userId);
        int chatType = (int) num(m, "chatType");
        String receiver = str(m, "receiver");
        if (receiver == null) throw new ApiError("400", "Message receiver missing");
        boolean deliver = true;
        if (chatType == 2 || chatType == 3) {
            JsonObject g = b.group(receiver);
            JsonObject s = Backend.subscriber(g, userId);
            if (s == null) throw new ApiError("403", "You are not a member of this group");
            if (num(s, "blockUntil") > System.currentTimeMillis()) {
                throw new ApiError("403", "You are blocked from sending messages in this group");
            }
        } else if (chatType == 1) {
            b.user(receiver);
            deliver = !Backend.setOf(b.blockedUsers, receiver).contains(userId);
        } else if (chatType == 4) {
            JsonObject thread = b.messages.get(receiver);
            if (thread == null || !b.participants(thread).contains(userId)) {
                throw new ApiError("403", "No such discussion");
            }
        }
        m.addProperty("serverTime", b.now());
        m.addProperty("status", 1);
        b.messages.put(id, m);
        Map<String, long[]> r = b.receipts.computeIfAbsent(id, k -> new LinkedHashMap<>());
        if (!deliver || event.equals("msg_9")) return; // panel messages are kept for the history only
        for (String to : b.participants(m)) {
            if (to.equals(userId)) continue;
            r.put(to, new long[]{1, 0, 0});
            b.emit(to, event, Backend.copy(m), true);
        }
        for (String mentioned : mentionedIds(m)) {
            if (mentioned.equals(userId) || !r.containsKey(mentioned)) continue;
            JsonObject mention = new JsonObject();
            mention.addProperty("senderId", userId);
            mention.addProperty("senderName", b.name(userId));
            mention.addProperty("receiver", receiver);
            mention.addProperty("chatType", chatType);
            mention.addProperty("messageId", id);
            b.emit(mentioned, "mention_user", mention, false);
        }
    }

    private static List<String> mentionedIds(JsonObject m) {
        String raw = str(m, "mentionedIds");
        List<String> ids = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) return ids;
        raw = raw.trim();
        if (raw.startsWith("[")) {
            ids.addAll(Backend.stringList(new JsonParser().parse(raw)));
        } else {
            // the app sends "name::id" entries (SpannableBuilder.MentionSpanner reads them back)
            for (String s : raw.split(",")) if (!s.trim().isEmpty()) ids.add((s.contains("::") ? s.substring(s.indexOf("::") + 2) : s).trim());
        }
        return ids;
    }

    /** Delivery (2) or seen (3) receipts from a receiver; told to the sender. */
    void ack(String userId, JsonObject ack) {
        int status = (int) num(ack, "status");
        List<String> ids = Backend.stringList(ack.get("messageIds"));
        if (ids.isEmpty()) ids = Backend.stringList(ack.get("ids"));
        for (String id : ids) {
            JsonObject m = b.messages.get(id);
            if (m == null || userId.equals(str(m, "sender"))) continue;
            Map<String, long[]> r = b.receipts.computeIfAbsent(id, k -> new LinkedHashMap<>());
            long[] receipt = r.get(userId);
            if (receipt == null) {
                if (!b.participants(m).contains(userId)) continue;
                receipt = new long[]{1, 0, 0};
                r.put(userId, receipt);
            }
            if (status <= receipt[0]) continue;
            int before = b.senderStatus(m);
            receipt[0] = status;
            long now = b.now();
            if (receipt[1] == 0) receipt[1] = now;
            if (status >= 3 && receipt[2] == 0) receipt[2] = now;
            String sender = str(m, "sender");
            int after = b.senderStatus(m);
            m.addProperty("status", after);
            if (num(m, "chatType") == 1) {
                b.emit(sender, "msg_ack", ackOf(status, id), true);
            } else {
                b.emit(sender, "user_group_msg_ack", ackOf(status, id), true);
                if (after > before) b.emit(sender, "msg_ack", ackOf(after, id), true);
            }
        }
    }

    private static JsonObject ackOf(int status, String id) {
        JsonObject a = new JsonObject();
        a.addProperty("status", status);
        JsonArray ids = new JsonArray();
        ids.add(new JsonPrimitive(id));
        a.add("messageIds", ids);
        return a;
    }

    void typing(String userId, JsonObject event) {
        event.addProperty("userId", userId);
        if (!event.has("userName")) event.addProperty("userName", b.name(userId));
        String receiver = str(event, "receiver");
        int chatType = (int) num(event, "chatType");
        Set<String> to = new LinkedHashSet<>();
        if (chatType == 1) {
            to.add(receiver);
        } else if (b.groups.containsKey(receiver)) {
            to.addAll(Backend.memberIds(b.groups.get(receiver)));
        } else if (chatType == 4 && b.messages.containsKey(receiver)) {
            to.addAll(b.participants(b.messages.get(receiver)));
        }
        to.remove(userId);
        for (String u : to) if (u != null) b.emit(u, "typing", event, false);
    }

    /** Members of the chat's group whose name starts a word with the query, for mentions. */
    void searchUser(String userId, JsonObject query) {
        String text = str(query, "searchString");
        if (text == null) text = str(query, "query");
        String groupId = str(query, "groupId");
        if (groupId == null) groupId = str(query, "chatId");
        String needle = text == null ? "" : text.toLowerCase();
        JsonArray found = new JsonArray();
        JsonObject g = groupId == null ? null : b.groups.get(groupId);
        JsonObject thread = groupId == null ? null : b.messages.get(groupId); // a discussion's chat id is its message's
        Set<String> members = g != null ? new LinkedHashSet<>(Backend.memberIds(g))
                : thread != null ? b.participants(thread) : Collections.emptySet();
        if (members.contains(userId)) {
            for (String memberId : members) {
                if (memberId.equals(userId) || !b.users.containsKey(memberId)) continue;
                String name = b.name(memberId).toLowerCase();
                if (name.startsWith(needle) || name.contains(" " + needle)) found.add(b.basicUser(memberId, userId));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("searchString", text);
        reply.add("users", found);
        reply.addProperty("groupId", groupId);
        b.emit(userId, "search_user", reply, false);
    }

    // ---- responses and results ----

    static int typeOf(String event) {
        String[] parts = event.split("_");
        try {
            return Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            throw new ApiError("400", "Unknown event " + event);
        }
    }

    void response(String userId, String event, JsonObject r) {
        int type = typeOf(event);
        String messageId = str(r, "id");
        if (messageId == null) messageId = str(r, "messageId");
        JsonObject m = messageId == null ? null : b.messages.get(messageId);
        if (m == null) throw new ApiError("404", "No such message");
        if (!b.participants(m).contains(userId)) throw new ApiError("403", "Not in this chat");
        r.addProperty("id", messageId);
        r.addProperty("userId", userId);
        if (num(r, "time") == 0) r.addProperty("time", b.now());
        b.responses.computeIfAbsent(messageId, k -> new LinkedHashMap<>()).put(userId, r);
        if (type == 90 || type == 91) {
            b.taskResponses.computeIfAbsent(messageId, k -> new ArrayList<>()).add(r);
        }
        if (type == 20 && !userId.equals(str(m, "sender"))) {
            JsonObject seen = new JsonObject();
            seen.addProperty("status", 3);
            seen.add("messageIds", Backend.strings(Collections.singletonList(messageId)));
            ack(userId, seen);
        }
        JsonObject result = result(m, type);
        for (String to : b.participants(m)) {
            b.emit(to, "msg_" + type + "_result", result, true);
        }
    }

    private Map<String, JsonObject> responsesOf(JsonObject m) {
        Map<String, JsonObject> r = b.responses.get(str(m, "id"));
        return r == null ? new LinkedHashMap<>() : r;
    }

    private static int answer(JsonObject r) {
        return (int) (r.has("response") ? num(r, "response") : num(r, "value"));
    }

    private JsonObject last(JsonObject m) {
        JsonObject last = null;
        for (JsonObject r : responsesOf(m).values()) {
            if (last == null || num(r, "time") >= num(last, "time")) last = r;
        }
        if (b.taskResponses.containsKey(str(m, "id"))) {
            List<JsonObject> all = b.taskResponses.get(str(m, "id"));
            last = all.get(all.size() - 1);
        }
        return last;
    }

    static JsonObject payload(JsonObject m) {
        try {
            return parseObject(m.get("message"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The result the app keeps inside the message: counts, last response, done tasks. */
    JsonObject result(JsonObject m, int type) {
        Map<String, JsonObject> rs = responsesOf(m);
        JsonObject result = new JsonObject();
        result.addProperty("id", str(m, "id"));
        JsonObject last = last(m);
        if (last != null) result.add("lastResponse", last);
        switch (type) {
            case 20: {
                int seen = 0;
                Map<String, long[]> receipts = b.receipts.get(str(m, "id"));
                if (receipts != null) for (long[] x : receipts.values()) if (x[0] >= 3) seen++;
                result.addProperty("seenCount", seen);
                break;
            }
            case 30:
            case 70: {
                int yes = 0, no = 0, maybe = 0;
                for (JsonObject r : rs.values()) {
                    int a = answer(r);
                    if (a == 1) yes++;
                    else if (a == 0) no++;
                    else maybe++;
                }
                result.addProperty("yesCount", yes);
                result.addProperty("noCount", no);
                if (type == 70) result.addProperty("maybeCount", maybe);
                break;
            }
            case 60: {
                result.addProperty("responseCount", rs.size());
                result.addProperty("aggregatedResult", aggregate(m, rs.values()));
                break;
            }
            case 90:
            case 91: {
                result.add("doneTasks", Backend.strings(doneTasks(m)));
                break;
            }
            default:
                result.addProperty("responseCount", rs.size());
        }
        return result;
    }

    private double aggregate(JsonObject m, java.util.Collection<JsonObject> rs) {
        JsonObject p = payload(m);
        int kind = p == null ? 0 : (int) num(p, "type");
        if (rs.isEmpty()) return 0;
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (JsonObject r : rs) {
            double v = dbl(r, "value");
            sum += v;
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        switch (kind) {
            case 1:
                return sum / rs.size();
            case 2:
                return min;
            case 3:
                return max;
            default:
                return sum;
        }
    }

    /** Tasks whose latest response marks them completed. */
    private Set<String> doneTasks(JsonObject m) {
        Map<String, Boolean> state = new LinkedHashMap<>();
        List<JsonObject> all = b.taskResponses.get(str(m, "id"));
        if (all != null) {
            for (JsonObject r : all) {
                String taskId = str(r, "taskId");
                if (taskId != null) state.put(taskId, bool(r, "isCompleted"));
            }
        }
        Set<String> done = new LinkedHashSet<>();
        for (Map.Entry<String, Boolean> e : state.entrySet()) if (e.getValue()) done.add(e.getKey());
        return done;
    }

    // ---- history ----

    /** A MessageHistoryObject: the message as this user sees it, with its response and result. */
    JsonObject historyEntry(JsonObject m, String viewer) {
        JsonObject h = Backend.copy(m);
        String id = str(m, "id");
        Set<String> liked = Backend.setOf(b.likes, id);
        h.addProperty("status", b.statusFor(m, viewer));
        h.addProperty("likesCount", liked.size());
        h.addProperty("isLiked", liked.contains(viewer));
        int count = 0;
        for (JsonObject p : b.personal.values()) if (id.equals(str(p, "messageId"))) count++;
        h.addProperty("personalResourceCount", count);
        int type = (int) num(m, "messageType");
        JsonObject result = result(m, type);
        result.addProperty("likeCount", liked.size());
        result.addProperty("isLiked", liked.contains(viewer));
        if (!result.has("responseCount")) result.addProperty("responseCount", responsesOf(m).size());
        if (!result.has("seenCount")) result.addProperty("seenCount", result(m, 20).get("seenCount").getAsInt());
        if (result.has("lastResponse")) h.add("result", result); // the app reads a result's lastResponse unchecked
        JsonObject own = responsesOf(m).get(viewer);
        if (own != null) h.add("response", own);
        return h;
    }

    List<JsonObject> history(String viewer, java.util.function.Predicate<JsonObject> filter, long skip, long limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : b.messages.values()) {
            if (filter.test(m) && b.visibleTo(m, viewer)) list.add(m);
        }
        list.sort((x, y) -> Long.compare(num(y, "serverTime"), num(x, "serverTime")));
        List<JsonObject> page = new ArrayList<>();
        for (int i = (int) Math.max(0, skip); i < list.size() && (limit <= 0 || page.size() < limit); i++) {
            page.add(historyEntry(list.get(i), viewer));
        }
        return page;
    }

    // ---- message info ----

    JsonObject statusHistory(String viewer, JsonObject request) {
        JsonObject m = b.messages.get(str(request, "messageId"));
        if (m == null) throw new ApiError("404", "No such message");
        if (!viewer.equals(str(m, "sender"))) throw new ApiError("403", "Only the sender sees message info");
        Map<String, long[]> receipts = b.receipts.get(str(m, "id"));
        List<Map.Entry<String, long[]>> seen = new ArrayList<>(), delivered = new ArrayList<>(), pending = new ArrayList<>();
        if (receipts != null) {
            for (Map.Entry<String, long[]> e : receipts.entrySet()) {
                (e.getValue()[0] >= 3 ? seen : e.getValue()[0] == 2 ? delivered : pending).add(e);
            }
        }
        JsonObject h = new JsonObject();
        h.add("seen", info(seen, (int) num(request, "seenSkip"), (int) num(request, "seenLimit")));
        h.add("delivered", info(delivered, (int) num(request, "deliveredSkip"), (int) num(request, "deliveredLimit")));
        h.add("pending", info(pending, 0, 0));
        return h;
    }

    private JsonObject info(List<Map.Entry<String, long[]>> entries, int skip, int limit) {
        JsonObject info = new JsonObject();
        info.addProperty("totalCount", entries.size());
        JsonArray users = new JsonArray();
        for (int i = Math.max(0, skip); i < entries.size() && (limit <= 0 || users.size() < limit); i++) {
            String userId = entries.get(i).getKey();
            if (!b.users.containsKey(userId)) continue;
            JsonObject u = new JsonObject();
            u.addProperty("id", userId);
            u.addProperty("name", b.name(userId));
            u.addProperty("imageUrl", str(b.users.get(userId), "imageUrl"));
            u.addProperty("deliveredTime", entries.get(i).getValue()[1]);
            u.addProperty("seenTime", entries.get(i).getValue()[2]);
            users.add(u);
        }
        info.add("users", users);
        return info;
    }

    // ---- chart data ----

    JsonObject chartData(String viewer, String messageId) {
        JsonObject m = b.messages.get(messageId);
        if (m == null) throw new ApiError("404", "No such message");
        if (!b.participants(m).contains(viewer)) throw new ApiError("403", "Not in this chat");
        int type = (int) num(m, "messageType");
        JsonObject p = payload(m);
        List<JsonObject> rs = new ArrayList<>(responsesOf(m).values());
        rs.sort((x, y) -> Long.compare(num(x, "time"), num(y, "time")));
        JsonObject out = new JsonObject();
        switch (type) {
            case 30:
            case 70: {
                int[] counts = new int[3];
                JsonArray responseData = new JsonArray();
                for (JsonObject r : rs) {
                    int a = answer(r);
                    int code = a == 1 ? 20 : a == 0 ? 10 : 30;
                    counts[code / 10 - 1]++;
                    responseData.add(person(str(r, "userId"), num(r, "time"), "value", new JsonPrimitive(code)));
                }
                JsonArray chart = new JsonArray();
                chart.add(chart(type == 30 ? str(p, "positiveText") : "Yes", 20, counts[1]));
                chart.add(chart(type == 30 ? str(p, "negativeText") : "No", 10, counts[0]));
                if (type == 70) chart.add(chart("Maybe", 30, counts[2]));
                out.add("responseData", responseData);
                out.add("chartData", chart);
                break;
            }
            case 20: {
                JsonArray responseData = new JsonArray();
                Map<String, long[]> receipts = b.receipts.get(messageId);
                if (receipts != null) {
                    for (Map.Entry<String, long[]> e : receipts.entrySet()) {
                        long[] x = e.getValue();
                        responseData.add(person(e.getKey(), x[2] != 0 ? x[2] : x[1] != 0 ? x[1] : num(m, "serverTime"),
                                "status", new JsonPrimitive(x[0])));
                    }
                }
                out.add("responseData", responseData);
                break;
            }
            case 40:
            case 50: {
                List<String> options = Backend.stringList(p == null ? null : p.get("list"));
                int[] counts = new int[options.size()];
                List<JsonArray> persons = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) persons.add(new JsonArray());
                JsonArray byPerson = new JsonArray();
                for (JsonObject r : rs) {
                    List<Integer> picked = new ArrayList<>();
                    if (type == 40) {
                        picked.add((int) num(r, "selectedPosition"));
                    } else {
                        for (JsonElement e : array(r, "selectedPositions")) picked.add(e.getAsInt());
                    }
                    JsonArray names = new JsonArray();
                    for (int i : picked) {
                        if (i < 0 || i >= options.size()) continue;
                        counts[i]++;
                        names.add(new JsonPrimitive(options.get(i)));
                        JsonObject who = new JsonObject();
                        who.addProperty("name", b.name(str(r, "userId")));
                        who.addProperty("time", num(r, "time"));
                        persons.get(i).add(who);
                    }
                    byPerson.add(person(str(r, "userId"), num(r, "time"), "selectedOption", names));
                }
                JsonArray byResponse = new JsonArray(), countData = new JsonArray();
                for (int i = 0; i < options.size(); i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", options.get(i));
                    o.add("persons", persons.get(i));
                    o.addProperty("total", counts[i]);
                    byResponse.add(o);
                    countData.add(new JsonPrimitive(counts[i]));
                }
                JsonObject x = new JsonObject(), y = new JsonObject(), chart = new JsonObject(), respond = new JsonObject();
                x.addProperty("name", "Options");
                x.add("data", Backend.strings(options));
                y.addProperty("name", "Responses");
                y.add("data", countData);
                chart.add("xValues", x);
                chart.add("yValues", y);
                respond.add("byPerson", byPerson);
                respond.add("byResponse", byResponse);
                respond.addProperty("total", rs.size());
                respond.addProperty("selectionType", type == 40 ? 1 : 2);
                out.add("chartData", chart);
                out.add("respondData", respond);
                break;
            }
            case 60: {
                JsonArray responseData = new JsonArray();
                BigDecimal sum = BigDecimal.ZERO, min = null, max = null;
                for (JsonObject r : rs) {
                    BigDecimal v = BigDecimal.valueOf(dbl(r, "value"));
                    sum = sum.add(v);
                    min = min == null || v.compareTo(min) < 0 ? v : min;
                    max = max == null || v.compareTo(max) > 0 ? v : max;
                    responseData.add(person(str(r, "userId"), num(r, "time"), "value", new JsonPrimitive(v)));
                }
                out.add("responseData", responseData);
                out.addProperty("sum", sum);
                out.addProperty("average", rs.isEmpty() ? BigDecimal.ZERO
                        : sum.divide(BigDecimal.valueOf(rs.size()), 2, BigDecimal.ROUND_HALF_UP));
                out.addProperty("minimum", min == null ? BigDecimal.ZERO : min);
                out.addProperty("maximum", max == null ? BigDecimal.ZERO : max);
                break;
            }
            case 100: {
                JsonArray responseData = new JsonArray();
                for (JsonObject r : rs) {
                    String userId = str(r, "userId");
                    JsonObject o = person(userId, num(r, "time"), "userId", new JsonPrimitive(userId));
                    o.addProperty("profileImage", b.users.containsKey(userId) ? str(b.users.get(userId), "imageUrl") : null);
                    responseData.add(o);
                }
                out.add("responseData", responseData);
                break;
            }
            default: {
                JsonArray responseData = new JsonArray();
                for (JsonObject r : rs) responseData.add(person(str(r, "userId"), num(r, "time"), "response", r));
                out.add("responseData", responseData);
            }
        }
        return out;
    }

    private JsonObject person(String userId, long time, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", b.name(userId));
        o.addProperty("time", time);
        o.add(key, value);
        return o;
    }

    private static JsonObject chart(String label, int type, int value) {
        JsonObject c = new JsonObject();
        c.addProperty("label", label);
        c.addProperty("type", type);
        c.addProperty("value", value);
        return c;
    }

    // ---- likes ----

    JsonObject like(String userId, String messageId, boolean like) {
        JsonObject m = b.messages.get(messageId);
        if (m == null) throw new ApiError("404", "No such message");
        if (!b.participants(m).contains(userId)) throw new ApiError("403", "Not in this chat");
        Set<String> liked = Backend.setOf(b.likes, messageId);
        boolean changed = like ? liked.add(userId) : liked.remove(userId);
        JsonObject event = new JsonObject();
        event.addProperty("messageId", messageId);
        event.addProperty("likesCount", liked.size());
        if (changed) b.update(b.participants(m), "message_like", "message_like", messageId, userId, event);
        return event;
    }
}
