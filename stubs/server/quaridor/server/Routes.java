package quaridor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quaridor.server.StubServer.ApiError;
import quaridor.server.StubServer.Part;
import quaridor.server.StubServer.RawReply;
import quaridor.server.StubServer.Req;

import static quaridor.server.Backend.array;
import static quaridor.server.Backend.num;
import static quaridor.server.Backend.parseObject;
import static quaridor.server.Backend.setOf;
import static quaridor.server.Backend.str;
import static quaridor.server.Backend.stringList;
import static quaridor.server.Backend.strings;

/**
 * Server stand-in: the REST calls the app makes (ConnectlyApi, PremiumGroupApi, BeaconApi,
 * ReferBoss), each computed from the server's state.
 */
final class Routes {

    private static final JsonElement OK = new JsonObject();

    private final Backend b;
    private final Chats chats;

    private Routes(Backend backend) {
        this.b = backend;
        this.chats = new Chats(backend);
    }

    static void register(StubServer s, Backend backend) {
        Routes r = new Routes(backend);
        backend.sockets.chats = r.chats;
        r.login(s);
        r.users(s);
        r.groups(s);
        r.invitations(s);
        r.messages(s);
        r.resources(s);
        r.other(s);
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return str(o, k);
        return null;
    }

    private static JsonArray list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private void checkVersion(int version) {
        long min = num(b.seed.getAsJsonObject("app"), "minVersion");
        if (version < min) {
            throw new ApiError("426", "A newer version of the app is required. Please update to continue.");
        }
    }

    // ---- verification and login ----

    private void login(StubServer s) {
        s.open("POST", "verifyMobileV2", r -> {
            String mobile = Backend.digits(r.field("mobile"));
            if (mobile.length() < 6) throw new ApiError("400", "Enter a valid mobile number");
            checkVersion(r.fieldInt("version"));
            String code = b.newCode();
            String mobileToken = b.newId();
            JsonObject v = new JsonObject();
            v.addProperty("mobile", mobile);
            v.addProperty("code", code);
            v.addProperty("appId", r.field("appId"));
            v.addProperty("time", System.currentTimeMillis());
            b.verifications.put(mobileToken, v);
            b.lastCodes.put(mobile, code);
            String cc = r.field("countryCode");
            b.log("SMS to " + (cc == null ? "" : cc) + mobile + ": Your " + str(b.seed.getAsJsonObject("app"), "appName")
                    + " verification code is " + code);
            JsonObject reply = new JsonObject();
            reply.addProperty("mobileToken", mobileToken);
            reply.addProperty("appName", str(b.seed.getAsJsonObject("app"), "appName"));
            return reply;
        });
        s.open("POST", "loginV2", r -> {
            JsonObject v = b.verifications.get(r.field("mobileToken"));
            if (v == null || System.currentTimeMillis() - num(v, "time") > 10 * 60 * 1000L) {
                throw new ApiError("436", "This verification has expired. Please <b>request a new code</b>.");
            }
            checkVersion(r.fieldInt("version"));
            if (!str(v, "code").equals(r.field("verificationCode"))) {
                throw new ApiError("435", "The verification code is not correct. Please check the SMS and try again.");
            }
            b.verifications.remove(r.field("mobileToken"));
            JsonObject user = b.userByMobile(str(v, "mobile"));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", b.newId());
                user.addProperty("mobile", str(v, "mobile"));
                b.users.put(str(user, "id"), user);
            }
            String id = str(user, "id");
            String token = b.newId() + b.newId();
            b.tokens.put(token, id);
            JsonObject device = b.devices.computeIfAbsent(id, k -> new JsonObject());
            device.addProperty("deviceId", r.field("deviceId"));
            device.addProperty("deviceType", r.fieldInt("deviceType"));
            device.addProperty("version", r.fieldInt("version"));
            JsonObject full = b.fullUser(id, id);
            full.addProperty("token", token);
            String premium = str(b.seed.getAsJsonObject("app"), "appId");
            JsonElement form = b.joinData.get(premium + "/" + id);
            // a user who has not filled the premium group's join form yet gets the empty form
            if (form == null) form = b.groups.get(premium).get("joinForm");
            if (form != null) full.add("joinFormData", form);
            String first = str(user, "firstName");
            JsonObject reply = new JsonObject();
            reply.addProperty("type", first == null || first.isEmpty() ? 1 : 3);
            reply.add("user", full);
            return reply;
        });
    }

    // ---- users ----

    private void users(StubServer s) {
        s.on("POST", "users/registerPushNotification", r -> {
            JsonObject device = b.devices.computeIfAbsent(r.userId, k -> new JsonObject());
            device.addProperty("deviceToken", r.field("deviceToken"));
            device.addProperty("deviceType", r.fieldInt("deviceType"));
            return OK;
        });
        s.on("POST", "users/{userId}/updateVersion", r -> {
            if (!r.userId.equals(r.param("userId"))) throw new ApiError("403", "Not your account");
            checkVersion(r.fieldInt("version"));
            b.devices.computeIfAbsent(r.userId, k -> new JsonObject()).addProperty("version", r.fieldInt("version"));
            return OK;
        });
        s.on("POST", "users/updateV2", r -> {
            JsonObject body = r.obj();
            JsonObject user = b.user(r.userId);
            for (String key : new String[]{"firstName", "lastName", "email", "imageUrl", "profileStatus", "groupJoinType"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) user.add(key, body.get(key));
            }
            if (body.has("privacy") && body.get("privacy").isJsonObject()) user.add("privacy", body.get("privacy"));
            if (body.has("joinFormData") && !body.get("joinFormData").isJsonNull()) {
                b.joinData.put(str(b.seed.getAsJsonObject("app"), "appId") + "/" + r.userId, b.stamped(body.get("joinFormData")));
            }
            announceProfile(r.userId);
            JsonObject full = b.fullUser(r.userId, r.userId);
            full.addProperty("token", r.token);
            JsonElement form = b.joinData.get(str(b.seed.getAsJsonObject("app"), "appId") + "/" + r.userId);
            if (form != null) full.add("joinFormData", form);
            return full;
        });
        s.on("POST", "users/avatar/upload", r -> {
            Part part = anyFile(r);
            String url = b.storeUpload(part.fileName, part.contentType, part.data);
            b.user(r.userId).addProperty("imageUrl", url);
            announceProfile(r.userId);
            return new JsonPrimitive(url);
        });
        s.on("POST", "users/privacy", r -> {
            JsonObject p = r.obj();
            JsonObject privacy = Backend.privacyDefaults();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) privacy.add(e.getKey(), e.getValue());
            b.user(r.userId).add("privacy", privacy);
            return OK;
        });
        s.on("POST", "users/syncContacts", r -> {
            JsonArray found = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (String phone : stringList(r.json())) {
                for (JsonObject u : b.users.values()) {
                    String id = str(u, "id");
                    if (!id.equals(r.userId) && Backend.sameMobile(str(u, "mobile"), phone) && seen.add(id)) {
                        found.add(b.basicUser(id, r.userId));
                    }
                }
            }
            return found;
        });
        s.on("POST", "users/status", r -> {
            JsonArray out = new JsonArray();
            for (String id : stringList(r.json())) if (b.users.containsKey(id)) out.add(b.status(id));
            return out;
        });
        s.on("POST", "users/basics", r -> {
            JsonArray out = new JsonArray();
            for (String id : stringList(r.json())) if (b.users.containsKey(id)) out.add(b.basicUser(id, r.userId));
            return out;
        });
        s.on("POST", "users/getInvitedUser", r -> {
            JsonObject body = r.obj();
            JsonArray out = new JsonArray();
            for (String mobile : stringList(body.get("mobileNumbers"))) {
                JsonObject u = b.userByMobile(mobile);
                if (u != null) out.add(b.basicUser(str(u, "id"), r.userId));
            }
            return out;
        });
        s.on("GET", "users/blocked", r -> {
            JsonArray out = new JsonArray();
            for (String id : setOf(b.blockedUsers, r.userId)) out.add(b.basicUser(id, r.userId));
            return out;
        });
        s.on("POST", "users/block", r -> {
            for (String id : stringList(r.json())) if (b.users.containsKey(id)) setOf(b.blockedUsers, r.userId).add(id);
            return OK;
        });
        s.on("POST", "users/unblock", r -> {
            setOf(b.blockedUsers, r.userId).removeAll(stringList(r.json()));
            return OK;
        });
        s.on("GET", "users/{id}", r -> b.fullUser(r.param("id"), r.userId));
        s.on("POST", "users/{userId}/favourites", r -> {
            b.user(r.param("userId"));
            setOf(b.favouriteUsers, r.userId).add(r.param("userId"));
            return OK;
        });
        s.on("DELETE", "users/{userId}/favourites", r -> {
            setOf(b.favouriteUsers, r.userId).remove(r.param("userId"));
            return OK;
        });
        s.on("GET", "users/{userId}/messages", r -> {
            String other = r.param("userId");
            long since = r.qLong("timeOffset", 0);
            return list(chats.history(r.userId, m -> num(m, "chatType") == 1 && num(m, "serverTime") >= since
                            && ((r.userId.equals(str(m, "sender")) && other.equals(str(m, "receiver")))
                            || (other.equals(str(m, "sender")) && r.userId.equals(str(m, "receiver")))),
                    r.qLong("skip", 0), r.qLong("limit", 0)));
        });
    }

    private void announceProfile(String userId) {
        Set<String> to = b.contactsOf(userId);
        to.add(userId);
        for (String u : to) b.emit(u, "user_update", strings(Collections.singletonList(userId)), true);
    }

    private static Part anyFile(Req r) {
        for (Part p : r.parts.values()) if (p.fileName != null) return p;
        if (!r.parts.isEmpty()) return r.parts.values().iterator().next();
        throw new ApiError("400", "No file in the upload");
    }

    // ---- groups ----

    private JsonObject groupFromBody(JsonObject body, JsonObject g) {
        for (String key : new String[]{"name", "imageUrl", "isDefaultImage", "category", "type", "themeId",
                "groupDescription", "joinForm", "maxMembersCount", "messageExpiryPeriod"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) g.add(key, body.get(key));
        }
        if (body.has("permissions") && body.get("permissions").isJsonObject()) g.add("permissions", body.get("permissions"));
        b.stamped(g.get("joinForm"));
        return g;
    }

    private void groups(StubServer s) {
        s.on("POST", "groups/add", r -> {
            JsonObject body = r.obj();
            String name = str(body, "name");
            if (name == null || name.trim().length() < 3) throw new ApiError("400", "Group name is too short");
            String parentId = str(body, "parentId");
            if (parentId != null && !parentId.isEmpty() && !Backend.isMember(b.group(parentId), r.userId)) {
                throw new ApiError("403", "You are not a member of this group");
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", b.newId());
            g.addProperty("category", 12);
            g.addProperty("type", 1);
            groupFromBody(body, g);
            if (parentId != null && !parentId.isEmpty()) g.addProperty("parentId", parentId);
            if (!g.has("imageUrl")) {
                g.addProperty("imageUrl", b.fileUrl("default-group-avatar.png"));
                g.addProperty("isDefaultImage", true);
            }
            g.addProperty("createdBy", r.userId);
            g.addProperty("created_on", b.now());
            g.add("subscribers", new JsonArray());
            if (!g.has("permissions")) g.add("permissions", new JsonObject());
            b.addMember(g, r.userId, Backend.ROLE_ADMIN);
            b.groups.put(str(g, "id"), g);
            return b.fullGroup(g, r.userId);
        });
        s.on("POST", "groups/update", r -> {
            JsonObject body = r.obj();
            JsonObject g = b.group(str(body, "id"));
            b.require(g, r.userId, 11, 1);
            boolean formChanged = body.has("joinForm") && !String.valueOf(body.get("joinForm")).equals(String.valueOf(g.get("joinForm")));
            groupFromBody(body, g);
            b.groupUpdate(g, "updated", r.userId, b.basicGroup(g, null));
            if (formChanged) b.update(Backend.memberIds(g), "update_notification", "group-form-updated", str(g, "id"), r.userId, b.basicGroup(g, null));
            return b.fullGroup(g, r.userId);
        });
        s.on("POST", "groups/dissolve", r -> {
            JsonObject g = b.group(r.field("groupId"));
            if (Backend.role(g, r.userId) != Backend.ROLE_ADMIN) throw new ApiError("403", "Only an admin can dissolve the group");
            dissolve(g, r.userId);
            return new JsonPrimitive(true);
        });
        s.on("POST", "groups/{groupId}/leave", r -> {
            JsonObject g = b.group(r.param("groupId"));
            if (!Backend.isMember(g, r.userId)) throw new ApiError("403", "You are not a member of this group");
            b.removeMember(g, r.userId);
            List<String> left = Collections.singletonList(r.userId);
            b.subscribersChanged(g, "subscribers-removed", r.userId, left);
            return new JsonPrimitive(true);
        });
        s.on("POST", "groups/{groupId}/subscribers/remove", r -> {
            JsonObject g = b.group(r.param("groupId"));
            b.require(g, r.userId, 12, 1);
            List<String> removed = new ArrayList<>();
            for (String id : r.fields("subscribers[]")) {
                if (Backend.isMember(g, id) && Backend.role(g, id) >= Backend.role(g, r.userId)) {
                    b.removeMember(g, id);
                    removed.add(id);
                }
            }
            if (!removed.isEmpty()) b.subscribersChanged(g, "subscribers-removed", r.userId, removed);
            return new JsonPrimitive(true);
        });
        s.on("POST", "groups/join", r -> {
            JsonObject body = r.obj();
            JsonObject g = b.group(str(body, "groupId"));
            if (Backend.isMember(g, r.userId)) return new JsonPrimitive(true);
            if (setOf(b.groupBlocked, str(g, "id")).contains(r.userId)) throw new ApiError("403", "You are blocked from this group");
            if (num(g, "type") == 3) throw new ApiError("403", "This group can be joined by invitation only");
            if (body.has("joinFormData") && !body.get("joinFormData").isJsonNull()) {
                b.joinData.put(str(g, "id") + "/" + r.userId, b.stamped(body.get("joinFormData")));
            }
            if (num(g, "type") == 1) {
                b.addMember(g, r.userId, Backend.ROLE_MEMBER);
                b.subscribersChanged(g, "subscribers-added", r.userId, Collections.singletonList(r.userId));
                return new JsonPrimitive(true);
            }
            JsonObject request = b.pendingRequest(str(g, "id"), r.userId);
            if (request == null || num(request, "status") == 1) {
                request = new JsonObject();
                request.addProperty("id", b.newId());
                request.addProperty("type", Backend.JOIN);
                request.addProperty("groupId", str(g, "id"));
                request.addProperty("userId", r.userId);
                request.addProperty("by", str(body, "sharedBy"));
                request.addProperty("activityCount", 0);
                b.invites.put(str(request, "id"), request);
            } else {
                request.addProperty("activityCount", num(request, "activityCount") + 1); // asked again
            }
            request.addProperty("status", 0);
            request.addProperty("updated_on", b.now());
            List<String> admins = new ArrayList<>();
            for (String id : Backend.memberIds(g)) if (Backend.role(g, id) <= Backend.ROLE_MANAGER) admins.add(id);
            b.update(admins, "invitation", "invitation", str(g, "id"), r.userId, b.inviteView(request));
            return new JsonPrimitive(true);
        });
        s.on("POST", "groups/invite", r -> {
            JsonObject body = r.obj();
            JsonObject g = b.group(str(body, "groupId"));
            b.require(g, r.userId, 12, 1);
            for (String id : stringList(body.get("userIds"))) {
                if (!b.users.containsKey(id) || Backend.isMember(g, id)) continue;
                long joinType = num(b.users.get(id), "groupJoinType"); // 0 anyone can add me, 1 ask me first, 2 nobody
                if (joinType == 2) continue;
                if (joinType == 0) {
                    b.addMember(g, id, Backend.ROLE_MEMBER);
                    b.subscribersChanged(g, "subscribers-added", r.userId, Collections.singletonList(id));
                    continue;
                }
                JsonObject invite = new JsonObject();
                invite.addProperty("id", b.newId());
                invite.addProperty("type", Backend.INVITE);
                invite.addProperty("groupId", str(g, "id"));
                invite.addProperty("userId", id);
                invite.addProperty("by", r.userId);
                invite.addProperty("status", 0);
                invite.addProperty("activityCount", 0);
                invite.addProperty("updated_on", b.now());
                b.invites.put(str(invite, "id"), invite);
                b.update(Collections.singletonList(id), "invitation", "invitation", str(g, "id"), r.userId, b.inviteView(invite));
            }
            return new JsonPrimitive(true);
        });
        s.on("PUT", "groups/{groupId}/joindata", r -> {
            JsonObject g = b.group(r.param("groupId"));
            JsonObject body = r.obj();
            b.joinData.put(str(g, "id") + "/" + r.userId, b.stamped(body.get("joinFormData")));
            return OK;
        });
        s.on("GET", "groups/{groupId}/subscribers/{userId}/joindataV2", r -> {
            JsonObject g = b.group(r.param("groupId"));
            String userId = r.param("userId");
            if (!userId.equals(r.userId) && Backend.role(g, r.userId) > Backend.ROLE_MANAGER) {
                throw new ApiError("403", "Only admins see other members' join data");
            }
            JsonElement data = b.joinData.get(str(g, "id") + "/" + userId);
            return data == null ? JsonNull.INSTANCE : data;
        });
        s.on("GET", "groups/{groupId}/joinform", r -> {
            JsonObject g = b.group(r.param("groupId"));
            return g.has("joinForm") ? g.get("joinForm") : JsonNull.INSTANCE;
        });
        s.on("GET", "groups/explore", r -> {
            long type = r.qLong("type", 1);
            String parent = r.q("groupId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : b.groups.values()) {
                if (num(g, "type") == 3 || Backend.isMember(g, r.userId)) continue;
                String p = str(g, "parentId");
                boolean topic = p != null && !p.isEmpty();
                if (type == 2 ? !(topic && p.equals(parent)) : topic) continue;
                out.add(b.basicGroup(g, r.userId));
            }
            return page(out, r.qLong("skip", 0), r.qLong("limit", 0));
        });
        s.on("GET", "groups/search", r -> {
            String find = r.q("find") == null ? "" : r.q("find").toLowerCase();
            String parent = r.q("parentId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : b.groups.values()) {
                String name = str(g, "name");
                if (name == null || !name.toLowerCase().contains(find)) continue;
                if (num(g, "type") == 3 && !Backend.isMember(g, r.userId)) continue;
                if (parent != null && !parent.isEmpty() && !parent.equals(str(g, "parentId"))) continue;
                out.add(b.basicGroup(g, r.userId));
            }
            return page(out, 0, r.qLong("limit", 0));
        });
        s.on("GET", "groups/subscribers/basic", r -> {
            JsonObject g = b.group(r.q("groupId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : array(g, "subscribers")) {
                JsonObject sub = e.getAsJsonObject();
                String id = str(sub, "memberId");
                if (!b.users.containsKey(id)) continue;
                JsonObject u = b.basicUser(id, r.userId);
                u.addProperty("blockTime", num(sub, "blockUntil") > System.currentTimeMillis() ? num(sub, "blockTime") : 0);
                u.addProperty("role", num(sub, "role"));
                out.add(u);
            }
            return page(out, r.qLong("skip", 0), r.qLong("limit", 0));
        });
        s.on("GET", "groups/subscribers/count", r -> new JsonPrimitive(array(b.group(r.q("groupId")), "subscribers").size()));
        s.on("GET", "groups/myGroups", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : b.groups.values()) if (Backend.isMember(g, r.userId)) out.add(b.basicGroup(g, r.userId));
            return out;
        });
        s.on("GET", "groups/avatars/default", r -> new JsonPrimitive(b.fileUrl("default-group-avatar.png")));
        s.on("GET", "groups/premium/{groupId}/joinrequest", r -> {
            JsonObject request = b.pendingRequest(b.group(r.param("groupId")).get("id").getAsString(), r.userId);
            if (request == null) throw new ApiError("404", "No join request");
            JsonObject info = new JsonObject();
            info.addProperty("updated_on", num(request, "updated_on"));
            info.addProperty("activityCount", num(request, "activityCount"));
            return info;
        });
        s.on("GET", "groups/premium/{groupId}", r -> {
            JsonObject g = b.group(r.param("groupId"));
            if (Backend.isMember(g, r.userId)) return b.fullGroup(g, r.userId);
            JsonObject request = b.pendingRequest(str(g, "id"), r.userId);
            long status = request == null ? -1 : num(request, "status");
            if (status == 0) throw new ApiError("408", "Your request to join " + str(g, "name") + " is waiting for approval");
            if (status == 2) throw new ApiError("410", "Your request to join " + str(g, "name") + " was not accepted");
            throw new ApiError("407", "Request to join " + str(g, "name") + " to continue");
        });
        s.on("GET", "groups/{groupId}/users/blocked", r -> {
            JsonArray out = new JsonArray();
            for (String id : setOf(b.groupBlocked, b.group(r.param("groupId")).get("id").getAsString())) {
                if (b.users.containsKey(id)) out.add(b.basicUser(id, r.userId));
            }
            return out;
        });
        s.on("POST", "groups/{groupId}/users/block", r -> {
            JsonObject g = b.group(r.param("groupId"));
            b.require(g, r.userId, 14, 1);
            List<String> removed = new ArrayList<>();
            for (String id : stringList(r.json())) {
                if (id.equals(r.userId)) continue;
                setOf(b.groupBlocked, str(g, "id")).add(id);
                if (Backend.isMember(g, id)) {
                    b.removeMember(g, id);
                    removed.add(id);
                }
            }
            if (!removed.isEmpty()) b.subscribersChanged(g, "subscribers-removed", r.userId, removed);
            return OK;
        });
        s.on("POST", "groups/{groupId}/users/unblock", r -> {
            JsonObject g = b.group(r.param("groupId"));
            b.require(g, r.userId, 14, 1);
            setOf(b.groupBlocked, str(g, "id")).removeAll(stringList(r.json()));
            return OK;
        });
        s.on("POST", "groups/{groupId}/users/blockByTime", r -> blockByTime(r, true));
        s.on("POST", "groups/{groupId}/users/unblockByTime", r -> blockByTime(r, false));
        s.on("POST", "groups/{groupId}/roles/change", r -> {
            JsonObject g = b.group(r.param("groupId"));
            b.require(g, r.userId, 13, 1);
            JsonObject changes = r.obj();
            JsonObject applied = new JsonObject();
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                JsonObject sub = Backend.subscriber(g, e.getKey());
                int role = e.getValue().getAsInt();
                if (sub == null || role < 1 || role > 3) continue;
                sub.addProperty("role", role);
                applied.addProperty(e.getKey(), role);
            }
            b.update(Backend.memberIds(g), "update_notification", "group-subscribers-role-changed", str(g, "id"), r.userId, applied);
            return OK;
        });
        s.on("POST", "groups/{groupId}/messageExpirySetting", r -> {
            JsonObject g = b.group(r.param("groupId"));
            b.require(g, r.userId, 15, 1);
            long period = num(r.obj(), "messageExpiryPeriod");
            g.addProperty("messageExpiryPeriod", period);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(g, "id"));
            data.addProperty("messageExpiryPeriod", period);
            b.update(Backend.memberIds(g), "update_notification", "group-message-expiry-updated", str(g, "id"), r.userId, data);
            return OK;
        });
        s.on("POST", "groups/{groupId}/theme", r -> {
            JsonObject g = b.group(r.param("groupId"));
            b.require(g, r.userId, 17, 1);
            String themeId = str(r.obj(), "themeId");
            if (themeId == null || !b.themes.containsKey(themeId)) throw new ApiError("404", "No such theme");
            g.addProperty("themeId", themeId);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(g, "id"));
            data.addProperty("themeId", themeId);
            b.update(Backend.memberIds(g), "update_notification", "group-theme-updated", str(g, "id"), r.userId, data);
            return OK;
        });
        s.on("POST", "groups/{groupId}/settings", r -> {
            JsonObject g = b.group(r.param("groupId"));
            if (Backend.role(g, r.userId) != Backend.ROLE_ADMIN) throw new ApiError("403", "Only an admin can change the settings");
            JsonObject permissions = parseObject(g.get("permissions"));
            if (permissions == null) permissions = new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) permissions.add(e.getKey(), e.getValue());
            g.add("permissions", permissions);
            for (String member : Backend.memberIds(g)) { // the app stores this group as sent: each gets his own favourite flag
                b.update(Collections.singletonList(member), "update_notification", "group_settings_updated", str(g, "id"), r.userId, b.basicGroup(g, member));
            }
            return OK;
        });
        s.on("POST", "groups/{groupId}/favourites", r -> {
            setOf(b.favouriteGroups, r.userId).add(b.group(r.param("groupId")).get("id").getAsString());
            return OK;
        });
        s.on("DELETE", "groups/{groupId}/favourites", r -> {
            setOf(b.favouriteGroups, r.userId).remove(r.param("groupId"));
            return OK;
        });
        s.on("GET", "groups/{groupId}/messages", r -> {
            String id = r.param("groupId");
            JsonObject thread = b.groups.containsKey(id) ? null : b.messages.get(id);
            if (thread == null && !Backend.isMember(b.group(id), r.userId)
                    || thread != null && !b.participants(thread).contains(r.userId)) {
                throw new ApiError("403", "You are not a member of this chat");
            }
            long since = r.qLong("timeOffset", 0);
            return list(chats.history(r.userId, m -> id.equals(str(m, "receiver")) && num(m, "serverTime") >= since,
                    r.qLong("skip", 0), r.qLong("limit", 0)));
        });
        s.on("GET", "groups/{id}", r -> {
            JsonObject g = b.group(r.param("id"));
            if (num(g, "type") == 3 && !Backend.isMember(g, r.userId)) throw new ApiError("404", "No such group");
            return b.fullGroup(g, r.userId);
        });
    }

    private JsonElement blockByTime(Req r, boolean block) {
        JsonObject g = b.group(r.param("groupId"));
        b.require(g, r.userId, 16, 1);
        JsonObject body = r.obj();
        JsonObject sub = Backend.subscriber(g, str(body, "memberId"));
        if (sub == null) throw new ApiError("404", "Not a member of this group");
        long blockTime = block ? num(body, "blockTime") : 0; // a duration, as the app sends and shows it
        sub.addProperty("blockTime", blockTime);
        sub.addProperty("blockUntil", blockTime > 0 ? System.currentTimeMillis() + blockTime : 0);
        return OK;
    }

    private void dissolve(JsonObject g, String by) {
        String id = str(g, "id");
        for (JsonObject topic : new ArrayList<>(b.groups.values())) {
            if (id.equals(str(topic, "parentId"))) dissolve(topic, by);
        }
        b.groupUpdate(g, "removed", by, new JsonObject());
        b.groups.remove(id);
    }

    private static JsonArray page(List<JsonObject> items, long skip, long limit) {
        JsonArray a = new JsonArray();
        for (int i = (int) Math.max(0, skip); i < items.size() && (limit <= 0 || a.size() < limit); i++) a.add(items.get(i));
        return a;
    }

    // ---- invitations ----

    private void invitations(StubServer s) {
        s.on("GET", "invitations", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : b.invites.values()) {
                if (num(i, "type") == Backend.INVITE && num(i, "status") == 0 && r.userId.equals(str(i, "userId"))
                        && b.groups.containsKey(str(i, "groupId"))) out.add(b.inviteView(i));
            }
            return out;
        });
        s.on("GET", "invitations/user", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : b.invites.values()) {
                JsonObject g = b.groups.get(str(i, "groupId"));
                if (g != null && num(i, "type") == Backend.JOIN && num(i, "status") == 0
                        && Backend.role(g, r.userId) <= Backend.ROLE_MANAGER) out.add(b.inviteView(i));
            }
            return out;
        });
        s.on("GET", "invitations/group/{id}", r -> {
            JsonObject g = b.group(r.param("id"));
            if (Backend.role(g, r.userId) > Backend.ROLE_MANAGER) throw new ApiError("403", "Only admins see join requests");
            JsonArray out = new JsonArray();
            for (JsonObject i : b.invites.values()) {
                if (str(g, "id").equals(str(i, "groupId")) && num(i, "type") == Backend.JOIN && num(i, "status") == 0) {
                    out.add(b.inviteView(i)); // the group's pending join requests
                }
            }
            return out;
        });
        s.on("POST", "invitations/group/response", r -> {
            JsonObject invite = b.invites.get(r.field("inviteId"));
            if (invite == null || num(invite, "status") != 0) throw new ApiError("404", "No such pending request");
            JsonObject g = b.group(str(invite, "groupId"));
            if (Backend.role(g, r.userId) > Backend.ROLE_MANAGER) throw new ApiError("403", "Only admins answer join requests");
            int response = r.fieldInt("response");
            if (response != 1 && response != 2) throw new ApiError("400", "Response must be 1 or 2");
            b.answerInvite(invite, response, r.userId, r.field("responseMessage"));
            return new JsonPrimitive(true);
        });
        s.on("POST", "invitations/user/response", r -> {
            JsonObject body = r.obj();
            JsonObject invite = b.invites.get(str(body, "inviteId"));
            if (invite == null || num(invite, "status") != 0 || !r.userId.equals(str(invite, "userId"))) {
                throw new ApiError("404", "No such invitation");
            }
            int response = (int) num(body, "response");
            if (response != 1 && response != 2) throw new ApiError("400", "Response must be 1 or 2");
            if (response == 1 && body.has("joinForm") && !body.get("joinForm").isJsonNull()) {
                b.joinData.put(str(invite, "groupId") + "/" + r.userId, b.stamped(body.get("joinForm")));
            }
            b.answerInvite(invite, response, r.userId, null);
            if (response == 2) b.emit(str(invite, "by"), "invitation_rejected", b.rejection(invite, r.userId, null), true);
            return new JsonPrimitive(true);
        });
    }

    // ---- messages ----

    private void messages(StubServer s) {
        s.on("GET", "chats/mobile", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : b.groups.values()) {
                JsonObject sub = Backend.subscriber(g, r.userId);
                if (sub == null) continue;
                JsonObject c = new JsonObject();
                c.addProperty("receiverId", str(g, "id"));
                c.addProperty("joinTime", num(sub, "joinTime"));
                c.addProperty("chatType", b.chatTypeOf(g));
                out.add(c);
            }
            Set<String> others = new LinkedHashSet<>();
            for (JsonObject m : b.messages.values()) {
                if (num(m, "chatType") != 1) continue;
                if (r.userId.equals(str(m, "sender"))) others.add(str(m, "receiver"));
                else if (r.userId.equals(str(m, "receiver"))) others.add(str(m, "sender"));
            }
            for (String other : others) {
                JsonObject c = new JsonObject();
                c.addProperty("receiverId", other);
                c.addProperty("joinTime", 0);
                c.addProperty("chatType", 1);
                out.add(c);
            }
            return out;
        });
        s.on("POST", "chats/messages", r -> {
            JsonObject body = r.obj();
            return list(chats.history(r.userId, filter(body, r.userId), num(body, "offset") + num(body, "skip"),
                    Math.max(num(body, "limit"), 0)));
        });
        s.on("POST", "chats/messages/count", r -> new JsonPrimitive(
                chats.history(r.userId, filter(r.obj(), r.userId), 0, 0).size()));
        s.on("POST", "messages/chart/data", r -> chats.chartData(r.userId, r.field("messageId")));
        s.on("POST", "messages/status", r -> chats.statusHistory(r.userId, r.obj()));
        s.on("POST", "messages/{messageId}/like", r -> chats.like(r.userId, r.param("messageId"), true));
        s.on("POST", "messages/{messageId}/unlike", r -> chats.like(r.userId, r.param("messageId"), false));
        s.on("DELETE", "messages/byReceiver/{receiverId}", r -> {
            b.cleared.computeIfAbsent(r.userId, k -> new java.util.HashMap<>()).put(r.param("receiverId"), b.now());
            return OK;
        });
        s.on("GET", "notifications", r -> {
            long since = r.qLong("timeOffset", 0);
            JsonArray out = new JsonArray();
            List<JsonObject> events = b.notifications.get(r.userId);
            if (events != null) for (JsonObject n : events) if (num(n, "time") > since) out.add(n);
            return out;
        });
        s.on("POST", "sendSocketEvent", r -> {
            JsonObject body = r.obj();
            String event = first(body, "event", "eventName", "name");
            JsonElement data = body.get("data");
            chats.onClientEvent(r.userId, event, data);
            return OK;
        });
    }

    /** The filter of chats/messages: receivers of one chat type (or all the user's chats) and message types. */
    private java.util.function.Predicate<JsonObject> filter(JsonObject body, String userId) {
        Set<String> receivers = new HashSet<>(stringList(firstArray(body, "receivers", "receiverIds", "receiverId")));
        long receiverType = num(body, "receiverType") + num(body, "chatType");
        Set<Integer> types = new HashSet<>();
        for (String t : stringList(firstArray(body, "types", "messageTypes"))) types.add((int) Double.parseDouble(t));
        return m -> {
            if (!types.isEmpty() && !types.contains((int) num(m, "messageType"))) return false;
            if (receivers.isEmpty()) return true;
            String receiver = str(m, "receiver");
            if (receiverType != 1) return receivers.contains(receiver); // any chat of these receivers
            if (num(m, "chatType") != 1) return false;
            if (userId.equals(receiver)) receiver = str(m, "sender");
            return receivers.contains(receiver);
        };
    }

    private static JsonElement firstArray(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).isJsonArray()) return o.get(k);
        return new JsonArray();
    }

    // ---- resources, personal resources, themes, uploads, feedback ----

    private JsonObject resourceView(JsonObject res, String viewer) {
        JsonObject v = Backend.copy(res);
        Set<String> liked = setOf(b.likes, "resource:" + str(res, "id"));
        String messageId = str(res, "messageId");
        if (messageId != null && b.likes.containsKey(messageId)) liked = b.likes.get(messageId);
        v.addProperty("likesCount", liked.size());
        v.addProperty("isLikedByUser", liked.contains(viewer));
        return v;
    }

    private JsonObject categoryView(JsonObject c) {
        JsonObject v = Backend.copy(c);
        int count = 0;
        JsonObject last = null;
        for (JsonObject res : b.resources.values()) {
            if (stringList(res.get("resource_category_ids")).contains(str(c, "id"))) {
                count++;
                if (last == null || num(res, "created_on") >= num(last, "created_on")) last = res;
            }
        }
        v.addProperty("resourcesCount", count);
        if (last != null) {
            JsonObject l = new JsonObject();
            l.addProperty("createdBy", b.name(str(last, "createdBy")));
            l.addProperty("likesCount", num(resourceView(last, null), "likesCount"));
            l.addProperty("created_on", num(last, "created_on"));
            v.add("lastResource", l);
        }
        return v;
    }

    private JsonObject resourceOf(String id, String userId) {
        JsonObject res = b.resources.get(id);
        if (res == null) throw new ApiError("404", "No such resource");
        JsonObject g = b.groups.get(str(res, "groupId"));
        if (g != null && !Backend.isMember(g, userId)) throw new ApiError("403", "You are not a member of this group");
        return res;
    }

    private void resourceEvent(JsonObject res, String type, String by) {
        JsonObject g = b.groups.get(str(res, "groupId"));
        if (g != null) b.update(Backend.memberIds(g), "invitation", type, str(res, "id"), by, res);
    }

    private void removeResource(JsonObject res, String userId) {
        JsonObject g = b.groups.get(str(res, "groupId"));
        if (!userId.equals(str(res, "createdBy")) && (g == null || !Backend.can(g, userId, 18, 1))) {
            throw new ApiError("403", "You cannot remove this resource");
        }
        b.resources.remove(str(res, "id"));
        resourceEvent(res, "resource-removed", userId);
    }

    private void personalCountChanged(String messageId) {
        JsonObject m = messageId == null ? null : b.messages.get(messageId);
        if (m == null) return;
        int count = 0;
        for (JsonObject p : b.personal.values()) if (messageId.equals(str(p, "messageId"))) count++;
        JsonObject data = new JsonObject();
        data.addProperty("messageId", messageId);
        data.addProperty("personalResourcesCount", count);
        b.update(b.participants(m), "personal_resource_count_changed", "personal_resource_count_changed", messageId, null, data);
    }

    private void resources(StubServer s) {
        s.on("POST", "resources", r -> {
            JsonObject res = r.obj();
            JsonObject g = b.group(str(res, "groupId"));
            if (!Backend.isMember(g, r.userId)) throw new ApiError("403", "You are not a member of this group");
            res.addProperty("id", b.newId());
            res.addProperty("createdBy", r.userId);
            res.addProperty("created_on", b.now());
            b.resources.put(str(res, "id"), res);
            resourceEvent(res, "resource-added", r.userId);
            return OK;
        });
        s.on("DELETE", "resources/bulkDelete", r -> {
            JsonObject body = r.obj();
            for (String id : stringList(firstArray(body, "resourceIds", "ids", "resources"))) {
                JsonObject res = b.resources.get(id);
                if (res != null) removeResource(res, r.userId);
            }
            return OK;
        });
        s.on("PUT", "resources/{resourceId}", r -> {
            JsonObject res = resourceOf(r.param("resourceId"), r.userId);
            JsonObject body = r.obj();
            for (String key : new String[]{"title", "message", "resource_category_ids", "type"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) res.add(key, body.get(key));
            }
            return OK;
        });
        s.on("DELETE", "resources/{resourceId}", r -> {
            removeResource(resourceOf(r.param("resourceId"), r.userId), r.userId);
            return OK;
        });
        s.on("GET", "resources/byGroup/{groupId}", r -> {
            JsonObject g = b.group(r.param("groupId"));
            if (!Backend.isMember(g, r.userId)) throw new ApiError("403", "You are not a member of this group");
            JsonArray out = new JsonArray();
            for (JsonObject res : b.resources.values()) if (str(g, "id").equals(str(res, "groupId"))) out.add(resourceView(res, r.userId));
            return out;
        });
        s.on("GET", "resources/byCategory/{categoryId}", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject res : b.resources.values()) {
                if (stringList(res.get("resource_category_ids")).contains(r.param("categoryId"))) out.add(resourceView(res, r.userId));
            }
            return out;
        });
        s.on("GET", "resources/{id}", r -> resourceView(resourceOf(r.param("id"), r.userId), r.userId));
        s.on("POST", "resourceCategories", r -> {
            JsonObject body = r.obj();
            JsonObject g = b.group(str(body, "groupId"));
            b.require(g, r.userId, 18, 1);
            JsonObject c = new JsonObject();
            c.addProperty("id", b.newId());
            c.addProperty("name", str(body, "name"));
            c.addProperty("groupId", str(g, "id"));
            c.addProperty("imageUrl", str(body, "imageUrl"));
            b.categories.put(str(c, "id"), c);
            return categoryView(c);
        });
        s.on("PUT", "resourceCategories/{resourceCategoryId}", r -> {
            JsonObject c = b.categories.get(r.param("resourceCategoryId"));
            if (c == null) throw new ApiError("404", "No such category");
            b.require(b.group(str(c, "groupId")), r.userId, 18, 1);
            JsonObject body = r.obj();
            for (String key : new String[]{"name", "imageUrl"}) if (body.has(key) && !body.get(key).isJsonNull()) c.add(key, body.get(key));
            return categoryView(c);
        });
        s.on("DELETE", "resourceCategories/{resourceCategoryId}", r -> {
            JsonObject c = b.categories.get(r.param("resourceCategoryId"));
            if (c == null) throw new ApiError("404", "No such category");
            b.require(b.group(str(c, "groupId")), r.userId, 18, 1);
            b.categories.remove(str(c, "id"));
            for (JsonObject res : b.resources.values()) {
                List<String> ids = stringList(res.get("resource_category_ids"));
                if (ids.remove(str(c, "id"))) res.add("resource_category_ids", strings(ids));
            }
            return OK;
        });
        s.on("GET", "resourceCategories/byGroup/{groupId}", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.categories.values()) if (r.param("groupId").equals(str(c, "groupId"))) out.add(categoryView(c));
            return out;
        });
        s.on("POST", "personalResources", r -> {
            JsonObject p = r.obj();
            p.addProperty("id", b.newId());
            p.addProperty("owner", r.userId);
            p.addProperty("created_on", b.now());
            b.personal.put(str(p, "id"), p);
            personalCountChanged(str(p, "messageId"));
            return p;
        });
        s.on("GET", "personalResources", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : b.personal.values()) if (r.userId.equals(str(p, "owner"))) out.add(p);
            return out;
        });
        s.on("DELETE", "personalResources/{personalResourceId}", r -> {
            String id = r.param("personalResourceId");
            List<JsonObject> removed = new ArrayList<>();
            JsonObject p = b.personal.get(id);
            if (p != null && r.userId.equals(str(p, "owner"))) removed.add(p);
            if (p == null) { // unstarring a message: the app names the message, and drops all its resources
                for (JsonObject x : b.personal.values()) {
                    if (r.userId.equals(str(x, "owner")) && id.equals(str(x, "messageId"))) removed.add(x);
                }
            }
            if (removed.isEmpty()) throw new ApiError("404", "No such resource");
            for (JsonObject x : removed) b.personal.remove(str(x, "id"));
            personalCountChanged(str(removed.get(0), "messageId"));
            return removed.get(removed.size() - 1);
        });
        s.on("GET", "collectionFolders", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : b.folders.values()) if (r.userId.equals(str(f, "owner"))) out.add(f);
            return out;
        });
        s.on("POST", "collectionFolders", r -> {
            JsonObject f = r.obj();
            f.addProperty("id", b.newId());
            f.addProperty("owner", r.userId);
            b.folders.put(str(f, "id"), f);
            return f;
        });
        s.on("PUT", "collectionFolders/{folderId}", r -> {
            JsonObject f = folderOf(r);
            JsonObject body = r.obj();
            for (String key : new String[]{"name", "parentId"}) if (body.has(key)) f.add(key, body.get(key));
            return f;
        });
        s.on("DELETE", "collectionFolders/{folderId}", r -> {
            JsonObject f = folderOf(r);
            b.folders.remove(str(f, "id"));
            for (JsonObject p : b.personal.values()) if (str(f, "id").equals(str(p, "folderId"))) p.add("folderId", JsonNull.INSTANCE);
            return f;
        });
        s.on("GET", "themes", r -> list(b.themes.values()));
        s.on("GET", "themes/get", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.themes.values()) { // a theme without a category suits every category
                if (str(t, "category") == null || String.valueOf(r.q("category")).equals(str(t, "category"))) out.add(t);
            }
            return out;
        });
        s.on("GET", "themes/{themeId}", r -> {
            JsonObject t = b.themes.get(r.param("themeId"));
            if (t == null) throw new ApiError("404", "No such theme");
            return t;
        });
        s.open("POST", "uploadAttachment", r -> {
            Part part = anyFile(r);
            return new JsonPrimitive(b.storeUpload(part.fileName, part.contentType, part.data));
        });
        s.on("POST", "feedbacks", r -> {
            JsonObject f = r.obj();
            f.addProperty("userId", r.userId);
            f.addProperty("time", b.now());
            b.feedbacks.add(f);
            b.log("feedback from " + b.name(r.userId) + ": " + str(f, "message"));
            return OK;
        });
    }

    private JsonObject folderOf(Req r) {
        JsonObject f = b.folders.get(r.param("folderId"));
        if (f == null || !r.userId.equals(str(f, "owner"))) throw new ApiError("404", "No such folder");
        return f;
    }

    // ---- push results, premium modules, beacons, referrals ----

    private void other(StubServer s) {
        s.on("POST", "pushNotification/result", r -> {
            JsonObject result = r.obj();
            result.addProperty("userId", r.userId);
            result.addProperty("time", b.now());
            b.eventResults.add(result);
            b.log("event result from " + b.name(r.userId) + ": " + result);
            return OK;
        });
        s.on("POST", "pushNotification/acknowledge", r -> {
            b.log("push acknowledged by " + r.userId + ": " + str(r.obj(), "eventId"));
            return OK;
        });
        s.on("GET", "appModules", r -> {
            String groupId = r.q("groupId");
            JsonObject g = b.group(groupId);
            if (!Backend.isMember(g, r.userId)) throw new ApiError("403", "You are not a member of this group");
            JsonObject modules = b.seed.getAsJsonObject("appModules");
            return modules != null && modules.has(groupId) ? modules.get(groupId) : new JsonArray();
        });
        s.open("GET", "beacons", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("successful", true);
            reply.add("body", b.seed.has("beacons") ? b.seed.get("beacons") : new JsonArray());
            return new RawReply(reply);
        });
        s.open("POST", "referrers", r -> {
            JsonObject reference = r.obj();
            String id = b.newId();
            b.references.put(id, reference);
            String base = first(reference, "base_url", "baseUrl");
            if (base == null) base = b.baseUrl;
            JsonObject data = new JsonObject();
            data.addProperty("referral_url", base + (base.contains("?") ? "&" : "?") + "referrer=" + id);
            return data;
        });
        s.open("GET", "referrers/{referrerId}/actions", r -> {
            JsonObject reference = b.references.get(r.param("referrerId"));
            if (reference == null) throw new ApiError("404", "No such referrer");
            return array(reference, "actions").size() > 0 ? reference.get("actions") : firstArray(reference, "candidates");
        });
    }
}
