package quaridor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quaridor.server.StubServer.ApiError;

/**
 * Server stand-in: the server's state, in memory, and the rules every call shares (users and
 * tokens, groups and their members, messages and their receipts and responses, events sent to
 * users and kept for the catch-up). All access is synchronized on this object.
 */
final class Backend {

    static final int ROLE_ADMIN = 1;
    static final int ROLE_MANAGER = 2;
    static final int ROLE_MEMBER = 3;
    static final int INVITE = 201;
    static final int JOIN = 202;

    final List<String> log = new ArrayList<>();
    boolean echo;
    Sockets sockets;
    final String baseUrl;
    final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private long lastTime;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JsonObject> verifications = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Set<String>> favouriteUsers = new HashMap<>();
    final Map<String, Set<String>> favouriteGroups = new HashMap<>();
    final Map<String, Set<String>> blockedUsers = new HashMap<>();
    final Map<String, Long> lastSeen = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<String, Set<String>> groupBlocked = new HashMap<>();
    final Map<String, JsonElement> joinData = new HashMap<>();
    final Map<String, JsonObject> invites = new LinkedHashMap<>();
    final Map<String, JsonObject> messages = new LinkedHashMap<>();
    /** message id -> user id -> {status, deliveredTime, seenTime}. */
    final Map<String, Map<String, long[]>> receipts = new HashMap<>();
    /** message id -> user id -> that user's latest response. */
    final Map<String, Map<String, JsonObject>> responses = new HashMap<>();
    /** message id -> every task response, in order. */
    final Map<String, List<JsonObject>> taskResponses = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    /** user id -> receiver id -> time before which that chat was cleared for the user. */
    final Map<String, Map<String, Long>> cleared = new HashMap<>();
    final Map<String, JsonObject> resources = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> personal = new LinkedHashMap<>();
    final Map<String, JsonObject> folders = new LinkedHashMap<>();
    final Map<String, JsonObject> themes = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> eventResults = new ArrayList<>();
    final Map<String, JsonObject> references = new LinkedHashMap<>();
    /** user id -> events sent to that user (NotificationEvent JSON), for the catch-up. */
    final Map<String, List<JsonObject>> notifications = new HashMap<>();

    static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    Backend(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "id"), u);
        }
        for (JsonElement e : array(seed, "groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.has("created_on")) g.addProperty("created_on", now());
            for (JsonElement s : array(g, "subscribers")) {
                JsonObject sub = s.getAsJsonObject();
                if (!sub.has("joinTime")) sub.addProperty("joinTime", 0L);
            }
            groups.put(str(g, "id"), g);
        }
        for (JsonElement e : array(seed, "themes")) {
            themes.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        uploads.put("default-group-avatar.png", new Upload("image/png", Png.solid(96, 96, 0x3F51B5)));
        uploads.put("default-user-avatar.png", new Upload("image/png", Png.solid(96, 96, 0x009688)));
    }

    // ---- basics ----

    void log(String line) {
        log.add(line);
        if (echo) System.out.println(line);
    }

    long now() {
        long t = System.currentTimeMillis();
        lastTime = Math.max(lastTime + 1, t);
        return lastTime;
    }

    /** A form the server stores: each field gets a createdOn and lastUpdatedOn where it has none. */
    JsonElement stamped(JsonElement form) {
        long time = now();
        for (JsonElement field : array(form != null && form.isJsonObject() ? form.getAsJsonObject() : null, "fields")) {
            for (String key : new String[]{"createdOn", "lastUpdatedOn"}) {
                if (field.isJsonObject() && str(field.getAsJsonObject(), key) == null) field.getAsJsonObject().addProperty(key, time);
            }
        }
        return form;
    }

    String newId() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    String newCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    String storeUpload(String fileName, String contentType, byte[] data) {
        String name = newId() + "-" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        uploads.put(name, new Upload(contentType == null ? "application/octet-stream" : contentType, data));
        return fileUrl(name);
    }

    static String digits(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
    }

    static boolean sameMobile(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.isEmpty() || y.isEmpty()) return false;
        int n = Math.min(10, Math.min(x.length(), y.length()));
        return x.endsWith(y.substring(y.length() - n)) && y.endsWith(x.substring(x.length() - n));
    }

    // ---- JSON helpers ----

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonObject parseObject(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            JsonElement parsed = new JsonParser().parse(e.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray strings(Collection<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(new JsonPrimitive(v));
        return a;
    }

    static List<String> stringList(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) list.add(x.getAsString());
            }
        }
        return list;
    }

    static <K, V> Set<V> setOf(Map<K, Set<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    // ---- users ----

    String userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new ApiError("404", "No such user");
        return u;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (sameMobile(str(u, "mobile"), mobile)) return u;
        }
        return null;
    }

    String name(String userId) {
        JsonObject u = users.get(userId);
        if (u == null) return "";
        String first = str(u, "firstName"), last = str(u, "lastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    JsonObject basicUser(String id, String viewer) {
        JsonObject u = user(id);
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "firstName", "lastName", "imageUrl", "profileStatus", "mobile"}) {
            if (u.has(key)) b.add(key, u.get(key));
        }
        b.addProperty("isFavourite", viewer != null && setOf(favouriteUsers, viewer).contains(id));
        return b;
    }

    JsonObject fullUser(String id, String viewer) {
        JsonObject u = user(id);
        JsonObject full = basicUser(id, viewer);
        if (u.has("email")) full.add("email", u.get("email"));
        full.addProperty("groupJoinType", num(u, "groupJoinType"));
        full.add("privacy", u.has("privacy") ? u.get("privacy") : privacyDefaults());
        full.addProperty("isEmailEditable", true);
        full.addProperty("isNameEditable", true);
        full.addProperty("isImageEditable", true);
        JsonArray common = new JsonArray();
        if (viewer != null && !viewer.equals(id)) {
            for (JsonObject g : groups.values()) {
                if (isMember(g, id) && isMember(g, viewer)) common.add(basicGroup(g, viewer));
            }
        }
        full.add("commonGroups", common);
        return full;
    }

    static JsonObject privacyDefaults() {
        JsonObject p = new JsonObject();
        p.addProperty("profile", 0);
        p.addProperty("status", 0);
        p.addProperty("lastSeen", 0);
        return p;
    }

    JsonObject status(String id) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        JsonObject privacy = parseObject(users.containsKey(id) ? users.get(id).get("privacy") : null);
        boolean hidden = privacy != null && num(privacy, "lastSeen") == 2;
        boolean online = sockets != null && sockets.isOnline(id);
        s.addProperty("status", hidden ? 3 : online ? 1 : 2);
        s.addProperty("lastSeen", hidden ? 0L : lastSeen.getOrDefault(id, 0L));
        return s;
    }

    /** Users who share a group or a one-to-one chat with this user. */
    Set<String> contactsOf(String userId) {
        Set<String> contacts = new LinkedHashSet<>();
        for (JsonObject g : groups.values()) {
            if (isMember(g, userId)) contacts.addAll(memberIds(g));
        }
        for (JsonObject m : messages.values()) {
            if (num(m, "chatType") == 1) {
                if (userId.equals(str(m, "sender"))) contacts.add(str(m, "receiver"));
                if (userId.equals(str(m, "receiver"))) contacts.add(str(m, "sender"));
            }
        }
        contacts.remove(userId);
        contacts.remove(null);
        return contacts;
    }

    // ---- groups ----

    JsonObject group(String id) {
        JsonObject g = groups.get(id);
        if (g == null) throw new ApiError("404", "No such group");
        return g;
    }

    static JsonObject subscriber(JsonObject g, String userId) {
        for (JsonElement e : array(g, "subscribers")) {
            if (userId != null && userId.equals(str(e.getAsJsonObject(), "memberId"))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean isMember(JsonObject g, String userId) {
        return subscriber(g, userId) != null;
    }

    static int role(JsonObject g, String userId) {
        JsonObject s = subscriber(g, userId);
        return s == null ? Integer.MAX_VALUE : (int) num(s, "role");
    }

    static List<String> memberIds(JsonObject g) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array(g, "subscribers")) ids.add(str(e.getAsJsonObject(), "memberId"));
        return ids;
    }

    /** The app's rule: a permission entry names the highest role allowed; else the default. */
    static boolean can(JsonObject g, String userId, int permission, int defaultRole) {
        int role = role(g, userId);
        JsonObject permissions = parseObject(g.get("permissions"));
        String key = String.valueOf(permission);
        int allowed = permissions != null && permissions.has(key) ? permissions.get(key).getAsInt() : defaultRole;
        return role <= allowed;
    }

    void require(JsonObject g, String userId, int permission, int defaultRole) {
        if (!isMember(g, userId)) throw new ApiError("403", "You are not a member of this group");
        if (!can(g, userId, permission, defaultRole)) throw new ApiError("403", "You are not allowed to do this");
    }

    void addMember(JsonObject g, String userId, int role) {
        if (isMember(g, userId)) return;
        JsonObject s = new JsonObject();
        s.addProperty("memberId", userId);
        s.addProperty("role", role);
        s.addProperty("joinTime", now());
        s.addProperty("blockTime", 0L);
        if (!g.has("subscribers") || !g.get("subscribers").isJsonArray()) g.add("subscribers", new JsonArray());
        g.getAsJsonArray("subscribers").add(s);
    }

    void removeMember(JsonObject g, String userId) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : array(g, "subscribers")) {
            if (!userId.equals(str(e.getAsJsonObject(), "memberId"))) kept.add(e);
        }
        g.add("subscribers", kept);
    }

    boolean isTopic(JsonObject g) {
        String parent = str(g, "parentId");
        return parent != null && !parent.isEmpty();
    }

    int chatTypeOf(JsonObject g) {
        return isTopic(g) ? 2 : 3;
    }

    JsonObject pendingRequest(String groupId, String userId) {
        JsonObject latest = null;
        for (JsonObject i : invites.values()) {
            if ((int) num(i, "type") == JOIN && groupId.equals(str(i, "groupId")) && userId.equals(str(i, "userId"))) {
                latest = i;
            }
        }
        return latest;
    }

    JsonObject basicGroup(JsonObject g, String viewer) {
        JsonObject b = copy(g);
        b.remove("joinForm");
        b.remove("groupDescription");
        b.remove("maxMembersCount");
        b.addProperty("memberCount", array(g, "subscribers").size());
        b.addProperty("isFavourite", viewer != null && setOf(favouriteGroups, viewer).contains(str(g, "id")));
        JsonObject request = viewer == null ? null : pendingRequest(str(g, "id"), viewer);
        b.addProperty("isRequestSend", request != null && num(request, "status") == 0);
        b.addProperty("hasJoinForm", g.has("joinForm") && !g.get("joinForm").isJsonNull());
        return b;
    }

    JsonObject fullGroup(JsonObject g, String viewer) {
        JsonObject full = basicGroup(g, viewer);
        for (String key : new String[]{"joinForm", "groupDescription", "maxMembersCount"}) {
            if (g.has(key)) full.add(key, g.get(key));
        }
        if (!full.has("maxMembersCount")) full.addProperty("maxMembersCount", 10000);
        String id = str(g, "id");
        long count = 0;
        for (JsonObject m : messages.values()) {
            if (id.equals(str(m, "receiver"))) count++;
        }
        full.addProperty("messageCount", count);
        String createdBy = str(g, "createdBy");
        if (createdBy != null) full.addProperty("createdByName", name(createdBy));
        JsonArray members = new JsonArray();
        for (String memberId : memberIds(g)) {
            if (!users.containsKey(memberId)) continue;
            JsonObject m = new JsonObject();
            m.addProperty("memberId", memberId);
            m.addProperty("name", name(memberId));
            if (users.get(memberId).has("imageUrl")) m.add("imageUrl", users.get(memberId).get("imageUrl"));
            members.add(m);
        }
        full.add("members", members);
        return full;
    }

    /** Accepts or rejects a user's pending join request; returns false when there is none. */
    boolean answerJoinRequest(String groupId, String userId, boolean accept, String by, String reason) {
        JsonObject request = pendingRequest(groupId, userId);
        if (request == null || num(request, "status") != 0) return false;
        answerInvite(request, accept ? 1 : 2, by, reason);
        return true;
    }

    /** Applies a response (1 accept, 2 reject) to an invitation or a join request. */
    void answerInvite(JsonObject invite, int response, String by, String reason) {
        invite.addProperty("status", response);
        invite.addProperty("updated_on", now());
        if (reason != null) invite.addProperty("responseMessage", reason);
        JsonObject g = groups.get(str(invite, "groupId"));
        String userId = str(invite, "userId");
        if (g == null) return;
        if (response == 1) {
            addMember(g, userId, ROLE_MEMBER);
            subscribersChanged(g, "subscribers-added", by == null ? userId : by, java.util.Collections.singletonList(userId));
        } else if (response == 2 && (int) num(invite, "type") == JOIN) {
            emit(userId, "invitation_rejected", rejection(invite, by, reason), true);
        }
    }

    JsonObject inviteView(JsonObject invite) {
        JsonObject v = new JsonObject();
        JsonObject g = groups.get(str(invite, "groupId"));
        boolean isInvite = num(invite, "type") == INVITE;
        String person = isInvite ? str(invite, "by") : str(invite, "userId");
        v.addProperty("id", str(invite, "id"));
        v.addProperty("groupId", str(invite, "groupId"));
        v.addProperty("groupName", g == null ? null : str(g, "name"));
        v.addProperty("name", g == null ? null : str(g, "name"));
        v.addProperty("type", num(invite, "type"));
        v.addProperty("activityCount", num(invite, "activityCount"));
        v.addProperty("updated_on", num(invite, "updated_on"));
        v.addProperty("hasJoinForm", g != null && g.has("joinForm") && !g.get("joinForm").isJsonNull());
        v.addProperty("isGroup", g != null && !isTopic(g));
        v.addProperty("imageUrl", users.containsKey(person) ? str(users.get(person), "imageUrl") : null);
        v.addProperty("inviteeName", name(person));
        JsonObject data = new JsonObject();
        data.addProperty("inviteeName", name(person));
        data.addProperty("inviteeId", person);
        data.addProperty("groupId", str(invite, "groupId"));
        data.addProperty("isGroup", g != null && !isTopic(g));
        v.add("data", data);
        return v;
    }

    /** A RejectGroupInvite: data.name is who said no, for "<name> rejected your invite to <groupName>". */
    JsonObject rejection(JsonObject invite, String by, String reason) {
        JsonObject g = groups.get(str(invite, "groupId"));
        JsonObject rejected = new JsonObject();
        rejected.addProperty("id", str(invite, "id"));
        rejected.addProperty("responseMessage", reason);
        rejected.addProperty("rejectedBy", by);
        JsonObject data = new JsonObject();
        data.addProperty("name", by != null ? name(by) : g == null ? null : str(g, "name"));
        data.addProperty("groupName", g == null ? null : str(g, "name"));
        data.addProperty("groupId", str(invite, "groupId"));
        data.addProperty("isGroup", g != null && !isTopic(g));
        data.addProperty("inviteeId", str(invite, "userId"));
        data.addProperty("inviteeName", name(str(invite, "userId")));
        rejected.add("data", data);
        return rejected;
    }

    // ---- events ----

    /** Sends one event to one user: over the socket when connected, and kept for the catch-up. */
    void emit(String userId, String event, JsonElement payload, boolean keep) {
        long time = now();
        String eventId = newId();
        if (keep) {
            JsonObject n = new JsonObject();
            n.addProperty("time", time);
            n.addProperty("eventId", eventId);
            n.addProperty("event", event);
            n.add("message", payload);
            notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(n);
        }
        if (sockets != null) sockets.send(userId, event, payload.toString(), time, eventId);
    }

    /** An UpdateEvent {id, refId, event, eventBy, data, time} to each of the users. */
    void update(Collection<String> userIds, String socketEvent, String type, String refId, String by, JsonElement data) {
        JsonObject e = new JsonObject();
        e.addProperty("id", newId());
        e.addProperty("refId", refId);
        e.addProperty("event", type);
        e.addProperty("eventBy", by);
        e.add("data", data);
        e.addProperty("time", now());
        for (String userId : new LinkedHashSet<>(userIds)) {
            if (userId != null) emit(userId, socketEvent, e, true);
        }
    }

    void groupUpdate(JsonObject g, String type, String by, JsonElement data) {
        String prefix = isTopic(g) ? "topic-" : "group-";
        update(memberIds(g), "update_notification", type.startsWith("group_") ? type : prefix + type,
                str(g, "id"), by, data);
    }

    void subscribersChanged(JsonObject g, String what, String by, List<String> changed) {
        JsonObject data = new JsonObject();
        data.add("subscribers", strings(changed));
        data.add("basicGroup", basicGroup(g, null));
        List<String> to = new ArrayList<>(memberIds(g));
        to.addAll(changed);
        String prefix = isTopic(g) ? "topic-" : "group-";
        update(to, "update_notification", prefix + what, str(g, "id"), by, data);
    }

    // ---- messages ----

    /** Everyone in the message's chat: both sides of a one-to-one chat, or the group's members. */
    Set<String> participants(JsonObject m) {
        Set<String> ids = new LinkedHashSet<>();
        int chatType = (int) num(m, "chatType");
        String receiver = str(m, "receiver");
        if (chatType == 1) {
            ids.add(str(m, "sender"));
            ids.add(receiver);
        } else if (chatType == 4) {
            JsonObject thread = messages.get(receiver);
            if (thread != null && thread != m) ids.addAll(participants(thread));
            ids.add(str(m, "sender"));
        } else {
            JsonObject g = groups.get(receiver);
            if (g != null) ids.addAll(memberIds(g));
            ids.add(str(m, "sender"));
        }
        ids.remove(null);
        return ids;
    }

    boolean visibleTo(JsonObject m, String userId) {
        if (!participants(m).contains(userId)) return false;
        if (num(m, "messageType") == 9 && !userId.equals(str(m, "sender"))) return false; // panel messages are the sender's own
        Map<String, Long> c = cleared.get(userId);
        String chatKey = num(m, "chatType") == 1 && !userId.equals(str(m, "sender")) ? str(m, "sender") : str(m, "receiver");
        if (c != null && c.containsKey(chatKey) && num(m, "serverTime") <= c.get(chatKey)) return false;
        JsonObject g = groups.get(str(m, "receiver"));
        if (g != null) {
            long period = num(g, "messageExpiryPeriod");
            if (period > 0 && num(m, "serverTime") < System.currentTimeMillis() - period) return false;
        }
        return true;
    }

    /** The message's status as its sender sees it: the lowest status among its receivers. */
    int senderStatus(JsonObject m) {
        Map<String, long[]> r = receipts.get(str(m, "id"));
        if (r == null || r.isEmpty()) return 1;
        int min = Integer.MAX_VALUE;
        for (long[] x : r.values()) min = (int) Math.min(min, x[0]);
        return min;
    }

    int statusFor(JsonObject m, String userId) {
        if (userId.equals(str(m, "sender"))) return senderStatus(m);
        Map<String, long[]> r = receipts.get(str(m, "id"));
        long[] x = r == null ? null : r.get(userId);
        return x == null ? 1 : (int) x[0];
    }
}
