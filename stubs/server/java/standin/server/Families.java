// Stand-in for the app server's family endpoints (repository/server/service/FamilyTreeService, and NormalService's follow requests).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import standin.server.FamilyData.Baby;
import standin.server.FamilyData.InvitationExtra;
import standin.server.FamilyData.Member;
import standin.server.FamilyData.Relation;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.FilePart;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;
import standin.server.Store.Invitation;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * The family tree: family_relations (a user's relations, UserRelationsServerModel: user, list,
 * family_invitations), family_relations/user_info (one member's page, FamilyRelation; each fetch by
 * another user is kept as a visit), family_relations/recommends, POST family_relations (a baby,
 * pet or relative without an account), PUT family_relations/refresh (op update / change_relation /
 * delete: the member's own fields, the remark, relation, permission, can_chat, status), and
 * family_invitations: invite by link (connect_id, claimed with family_invitations/connect), by
 * phone or by user id, list, accept or reject (form or RequestAcceptObj), delete. Accepting joins
 * the two accounts and shares the inviter's babies (or the ones the invitation names) with the
 * invitee; a request (invitee_babies) gives the inviter the invitee's babies.
 */
final class Families {
    private final StandInServer server;
    private final Store store;
    private final FamilyData data;

    Families(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.data = server.store.family;
    }

    void register() {
        server.route("GET", "family_invitations", this::invitations);
        server.route("PUT", "family_invitations/connect", this::connect);
        server.route("POST", "family_invitations", this::invite);
        server.route("PUT", "family_invitations/{id}", this::reply);
        server.route("DELETE", "family_invitations/{id}", this::deleteInvitation);
        server.route("GET", "family_relations", this::relations);
        server.route("GET", "family_relations/user_info", this::detail);
        server.route("GET", "family_relations/recommends", this::recommends);
        server.route("POST", "family_relations", this::create);
        server.route("PUT", "family_relations/refresh", this::refresh);
        server.route("POST", "family_relations/resend", this::resend);
        server.route("GET", "family_relations/{id}", this::dataRemoval);
        server.route("POST", "babies/{baby_id}/follow_requests", this::followRequest);
    }

    // ---- helpers ----

    /** A form or multipart field, else the same name ("a[b]") looked up in a JSON body. */
    static String field(Req q, String name) {
        String v = q.param(name);
        if (v != null) return v;
        JsonElement e = q.json();
        for (String key : name.replace("]", "").split("\\[")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(key);
        }
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** The JSON body's object at a path of keys, or null. */
    static JsonObject object(Req q, String... path) {
        JsonElement e = q.json();
        for (String key : path) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(key);
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static Long id(String s) {
        if (s == null || s.trim().isEmpty() || "null".equals(s.trim())) return null;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw Fail.invalid("Not an id: " + s);
        }
    }

    static Boolean bool(String s) {
        return s == null || s.isEmpty() ? null : "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    private long userOrMe(Req q, String name, Account me) {
        Long id = id(field(q, name));
        return id != null ? id : me.id;
    }

    private Invitation invitation(String idText) {
        Long id = id(idText);
        for (Invitation inv : store.invitations) {
            if (id != null && inv.id == id) return inv;
        }
        throw Fail.notFound("No such invitation");
    }

    private InvitationExtra extra(Invitation inv) {
        return data.invitationExtras.computeIfAbsent(inv.id, k -> new InvitationExtra());
    }

    private String fileUrl(FilePart f) {
        return server.url() + "/standin/files/" + store.addFile(f.filename, f.contentType, f.bytes);
    }

    // ---- invitations ----

    /** InvitationForFamiHouse of the pending invitations to the signed-in user (by account or phone). */
    private MockResponse invitations(Req q) {
        Account me = Accounts.user(store, q);
        JsonArray list = new JsonArray();
        for (Invitation inv : data.pendingFor(me)) list.add(data.invitationJson(inv));
        JsonObject o = new JsonObject();
        o.add("family_invitations", list);
        return json(200, o);
    }

    /**
     * preAccepted: the invitation behind connect_id becomes the signed-in user's. The app sends the
     * invite code as its invitation page copies it (InviteCodeHelper: "bebe#" + connect id + "#memo").
     */
    private MockResponse connect(Req q) {
        Account me = Accounts.user(store, q);
        String connectId = q.param("connect_id");
        if (connectId != null && connectId.startsWith("bebe#") && connectId.endsWith("#memo") && connectId.length() >= 10) {
            connectId = connectId.substring(5, connectId.length() - 5);
        }
        for (Invitation inv : store.invitations) {
            if (connectId != null && connectId.equals(inv.connectId) && "pending".equals(inv.status)) {
                if (inv.fromUserId == me.id) throw Fail.invalid("This is your own invitation");
                inv.inviteeUserId = me.id;
                JsonArray list = new JsonArray();
                list.add(data.invitationJson(inv));
                JsonObject o = new JsonObject();
                o.add("family_invitations", list);
                return json(200, o);
            }
        }
        throw Fail.notFound("No open invitation for this link");
    }

    /**
     * invite, every overload: form fields family_invitation[relation|invitee_id|family|source|
     * note|permission], phone, phone_code, user_id (whose family: me or a member I manage),
     * del_user_id (a member the invitee replaces); or PostInvitationBean as JSON with
     * family_invitation.babies / invitee_babies. Answers MemberInvitationBean: the link to share.
     */
    private MockResponse invite(Req q) {
        Account me = Accounts.user(store, q);
        Invitation inv = new Invitation();
        inv.id = store.nextId();
        inv.fromUserId = me.id;
        inv.connectId = Store.token().substring(0, 16);
        inv.relation = field(q, "family_invitation[relation]");
        Boolean family = bool(field(q, "family_invitation[family]"));
        inv.family = family == null || family;
        InvitationExtra x = new InvitationExtra();
        x.permission = field(q, "family_invitation[permission]");
        if (x.permission == null) x.permission = inv.family ? FamilyData.UPLOAD : FamilyData.VIEW;
        x.source = field(q, "family_invitation[source]");
        x.note = field(q, "family_invitation[note]");
        x.peerRelation = field(q, "family_invitation[peer_relation]");
        x.peerPermission = field(q, "family_invitation[peer_permission]");

        Long about = id(field(q, "user_id"));
        if (about != null && about != me.id) {
            if (!data.canManage(me.id, about)) throw new Fail(403, 1009, "permission", "You can't invite for this member");
            x.babies.put(about, null);
        }
        JsonObject body = object(q, "family_invitation");
        if (body != null) {
            collectShared(body.get("babies"), x.permission, inv.relation, x, me);
            JsonElement asked = body.get("invitee_babies");
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement e : asked.getAsJsonArray()) {
                    Long id = e.isJsonObject() && e.getAsJsonObject().has("id") ? id(e.getAsJsonObject().get("id").getAsString()) : null;
                    if (id != null && data.members.containsKey(id)) x.inviteeBabies.add(id);
                }
            }
        }

        Long invitee = id(field(q, "family_invitation[invitee_id]"));
        String phone = field(q, "phone");
        String phoneCode = field(q, "phone_code");
        Long replace = id(field(q, "del_user_id"));
        if (invitee != null) {
            if (store.accounts.containsKey(invitee)) {
                inv.inviteeUserId = invitee;
            } else if (data.members.containsKey(invitee)) {
                Member m = data.member(invitee);
                Account byPhone = m.phone != null ? store.byPhone(m.phoneCode, m.phone) : null;
                List<Long> managers = data.managers(invitee);
                if (byPhone != null) {
                    inv.inviteeUserId = byPhone.id;
                } else if (m.babyId != null && !managers.isEmpty() && !data.canManage(me.id, invitee)) {
                    // a baby someone else keeps: ask its keeper to see it
                    inv.inviteeUserId = managers.get(0);
                    if (!x.inviteeBabies.contains(invitee)) x.inviteeBabies.add(invitee);
                } else {
                    x.inviteePhone = m.phone;
                    x.inviteePhoneCode = m.phoneCode;
                    if (replace == null && data.canManage(me.id, invitee)) replace = invitee;
                }
            } else {
                throw Fail.notFound("No such user: " + invitee);
            }
        } else if (phone != null && !phone.trim().isEmpty()) {
            Account a = store.byPhone(phoneCode, phone);
            if (a != null) inv.inviteeUserId = a.id;
            else {
                x.inviteePhone = Store.normPhone(phone);
                x.inviteePhoneCode = Store.normCode(phoneCode);
            }
        }
        if (inv.inviteeUserId != null && inv.inviteeUserId == me.id) throw Fail.invalid("You can't invite yourself");
        if (replace != null && data.canManage(me.id, replace)) x.babies.remove(replace);
        if (replace != null && data.canManage(me.id, replace)) x.replaceMemberId = replace;
        store.invitations.add(inv);
        data.invitationExtras.put(inv.id, x);

        String myName = data.nameOf(me.id);
        String title = myName + " invites you to the family album";
        String url = server.url() + "/invite/" + inv.connectId;
        if (inv.inviteeUserId != null) {
            data.notify(inv.inviteeUserId, me.id, "family", "member_join",
                    x.inviteeBabies.isEmpty() ? title : myName + " asks to see " + data.nameOf(x.inviteeBabies.get(0)), String.valueOf(inv.id));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", inv.id);
        o.addProperty("connect_id", inv.connectId);
        o.addProperty("status", inv.status);
        o.addProperty("url", url);
        o.addProperty("title", title);
        o.addProperty("content", "Open the link to join: " + url);
        o.addProperty("avatar", data.avatarOf(me.id));
        o.addProperty("short_message", title + ": " + url);
        return json(201, o);
    }

    /** InviteBabyPermissionBean trees: every member I manage that they name, with the nearest permission and relation. */
    private void collectShared(JsonElement e, String permission, String relation, InvitationExtra x, Account me) {
        if (e == null || !e.isJsonArray()) return;
        for (JsonElement b : e.getAsJsonArray()) {
            if (!b.isJsonObject()) continue;
            JsonObject o = b.getAsJsonObject();
            String p = str(o, "permission", permission);
            String r = str(o, "relation", relation);
            Long id = o.has("id") && !o.get("id").isJsonNull() ? id(o.get("id").getAsString()) : null;
            if (id != null && id != 0 && id != me.id && data.members.containsKey(id) && data.canManage(me.id, id)) {
                x.babies.put(id, p);
                x.babyRelations.put(id, r);
            }
            collectShared(o.get("babies"), p, r, x, me);
        }
    }

    /**
     * replyFollowRequestNew (form family_invitation[status|peer_relation|peer_permission]) and
     * replyFollowRequestNew2 (RequestAcceptObj: family_invitation with invitee_babies, each id with
     * peer_permission, peer_relation, family). Only the invitee replies.
     */
    private MockResponse reply(Req q) {
        Account me = Accounts.user(store, q);
        data.pendingFor(me);
        Invitation inv = invitation(q.path("id"));
        if (inv.inviteeUserId == null || inv.inviteeUserId != me.id) throw new Fail(403, 1009, "permission", "This invitation is not yours to answer");
        if (!"pending".equals(inv.status)) throw Fail.invalid("This invitation was already answered");
        String status = field(q, "family_invitation[status]");
        if ("accepted".equals(status)) {
            accept(inv, me, q);
        } else if ("rejected".equals(status)) {
            inv.status = "rejected";
            data.notify(inv.fromUserId, me.id, "system", "family_invitation_rejected", data.nameOf(me.id) + " declined your invitation", String.valueOf(inv.id));
        } else {
            throw Fail.invalid("family_invitation[status] must be accepted or rejected");
        }
        return noContent();
    }

    private void accept(Invitation inv, Account me, Req q) {
        InvitationExtra x = extra(inv);
        long from = inv.fromUserId;
        if (!store.accounts.containsKey(from)) throw Fail.notFound("The inviter has no account any more");
        String peerRelation = field(q, "family_invitation[peer_relation]");
        String peerPermission = field(q, "family_invitation[peer_permission]");
        Boolean family = bool(field(q, "family_invitation[family]"));
        boolean fam = family != null ? family : inv.family;

        // the two accounts
        Relation fromToMe = data.relOrNew(from, me.id);
        fromToMe.relation = inv.relation;
        fromToMe.family = fam;
        fromToMe.status = "checked";
        if (peerPermission != null || x.peerPermission != null) fromToMe.permission = peerPermission != null ? peerPermission : x.peerPermission;
        Relation meToFrom = data.relOrNew(me.id, from);
        meToFrom.relation = peerRelation != null ? peerRelation : x.peerRelation != null ? x.peerRelation : meToFrom.relation;
        meToFrom.family = fam;
        meToFrom.status = "checked";
        meToFrom.permission = x.permission;

        // what the inviter shares with me
        Map<Long, String> shared = new LinkedHashMap<>(x.babies);
        if (shared.isEmpty() && fam && x.inviteeBabies.isEmpty()) {
            for (Member m : data.members.values()) {
                if (m.babyId != null && data.canManage(from, m.id)) shared.put(m.id, null);
            }
        }
        for (Map.Entry<Long, String> e : shared.entrySet()) {
            if (!data.members.containsKey(e.getKey())) continue;
            Relation toBaby = data.relOrNew(me.id, e.getKey());
            toBaby.permission = e.getValue() != null ? e.getValue() : x.permission;
            toBaby.family = fam;
            toBaby.status = "checked";
            Relation back = data.relOrNew(e.getKey(), me.id);
            if (back.relation == null) back.relation = x.babyRelations.getOrDefault(e.getKey(), inv.relation);
            back.family = fam;
            data.showOnTimeline(me.id, e.getKey());
        }

        // what the inviter asked to see of mine
        Map<Long, JsonObject> answers = new LinkedHashMap<>();
        JsonObject body = object(q, "family_invitation");
        if (body != null && body.has("invitee_babies") && body.get("invitee_babies").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("invitee_babies")) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) continue;
                Long id = id(e.getAsJsonObject().get("id").getAsString());
                if (id != null) answers.put(id, e.getAsJsonObject());
            }
        } else {
            for (Long id : x.inviteeBabies) answers.put(id, null);
        }
        for (Map.Entry<Long, JsonObject> e : answers.entrySet()) {
            long memberId = e.getKey();
            if (!data.members.containsKey(memberId) || !data.canManage(me.id, memberId)) continue;
            JsonObject a = e.getValue();
            String perm = str(a, "peer_permission", peerPermission != null ? peerPermission : x.peerPermission != null ? x.peerPermission : FamilyData.VIEW);
            Relation fromToBaby = data.relOrNew(from, memberId);
            fromToBaby.permission = perm;
            fromToBaby.family = a != null && a.has("family") ? a.get("family").getAsBoolean() : fam;
            fromToBaby.status = "checked";
            Relation back = data.relOrNew(memberId, from);
            back.relation = str(a, "peer_relation", peerRelation != null ? peerRelation : x.peerRelation);
            back.family = fromToBaby.family;
            data.showOnTimeline(from, memberId);
        }

        // a member that stood for me until now: its relations become mine
        if (x.replaceMemberId != null) {
            long old = x.replaceMemberId;
            if (data.members.containsKey(old)) {
                for (Relation r : new ArrayList<>(data.relations)) {
                    long u = r.userId == old ? me.id : r.userId;
                    long w = r.withUserId == old ? me.id : r.withUserId;
                    if (u == w || data.rel(u, w) != null) continue;
                    Relation n = data.relOrNew(u, w);
                    n.relation = r.relation;
                    n.name = r.name;
                    n.family = r.family;
                    n.permission = r.permission;
                    n.status = r.status;
                }
                data.deleteMember(old);
            }
        }
        inv.status = "accepted";
        data.notify(from, me.id, "family", "request_accepted", data.nameOf(me.id) + " accepted your invitation", String.valueOf(inv.id));
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    /** deleteInvitation: the inviter withdraws it, or the invitee drops it. */
    private MockResponse deleteInvitation(Req q) {
        Account me = Accounts.user(store, q);
        Invitation inv = invitation(q.path("id"));
        boolean invitee = inv.inviteeUserId != null && inv.inviteeUserId == me.id;
        if (inv.fromUserId != me.id && !invitee) throw new Fail(403, 1009, "permission", "This invitation is not yours");
        data.removeInvitation(inv);
        return noContent();
    }

    // ---- relations ----

    /** getFamilyListById: the relations of user_id (default: me), with my sent invitations when asked. */
    private MockResponse relations(Req q) {
        Account me = Accounts.user(store, q);
        long userId = userOrMe(q, "user_id", me);
        if (!data.exists(userId) || !data.visible(me.id, userId)) throw Fail.notFound("No family relations for user " + userId);
        JsonObject o = new JsonObject();
        o.add("user", data.userEntityJson(userId, me.id));
        JsonArray list = new JsonArray();
        for (Relation r : data.relationsOf(userId)) {
            if (data.exists(r.withUserId)) list.add(data.relationJson(r));
        }
        o.add("list", list);
        JsonArray sent = new JsonArray();
        if (q.bool("with_family_invitation") && userId == me.id) {
            for (Invitation inv : store.invitations) {
                if (inv.fromUserId == me.id && "pending".equals(inv.status)) sent.add(data.sentInvitationJson(inv));
            }
        }
        o.add("family_invitations", sent);
        return json(200, o);
    }

    /** getFamilyDetailById: FamilyRelation of user_id seen from with_user_id (default me); kept as a visit. */
    private MockResponse detail(Req q) {
        Account me = Accounts.user(store, q);
        Long userId = id(q.param("user_id"));
        if (userId == null) throw Fail.invalid("user_id is missing");
        long viewer = userOrMe(q, "with_user_id", me);
        if (!data.canManage(me.id, viewer)) viewer = me.id;
        if (!data.exists(userId) || !(data.visible(me.id, userId) || data.visible(viewer, userId))) throw Fail.notFound("No such member");
        Relation r = data.rel(viewer, userId);
        Member m = data.member(userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", r != null ? String.valueOf(r.id) : null);
        o.addProperty("relation", r != null ? r.relation : null);
        o.addProperty("name", r != null ? r.name : null);
        o.add("user", data.userEntityJson(userId, viewer));
        JsonArray families = new JsonArray();
        for (Relation f : data.relationsOf(userId)) {
            if (!data.exists(f.withUserId) || !"checked".equals(f.status)) continue;
            JsonObject e = data.userEntityJson(f.withUserId, viewer);
            e.addProperty("relation", f.relation);
            families.add(e);
        }
        o.add("families", families);
        JsonArray pending = new JsonArray();
        for (Invitation inv : store.invitations) {
            InvitationExtra x = data.invitationExtras.get(inv.id);
            if ("pending".equals(inv.status) && x != null && x.babies.containsKey(userId) && inv.inviteeUserId != null && data.exists(inv.inviteeUserId)) {
                pending.add(data.userEntityJson(inv.inviteeUserId, viewer));
            }
        }
        o.add("pending_families", pending);
        o.add("moments", new JsonArray());
        o.addProperty("group_type", m != null ? m.groupType : null);
        o.addProperty("relation_nil", r == null || r.relation == null);
        o.addProperty("is_baby", m != null && m.babyId != null);
        o.addProperty("family", r != null && r.family != null ? r.family : userId == viewer);
        o.addProperty("accepted", r == null || "checked".equals(r.status));
        o.addProperty("partner", r != null ? r.partner : null);
        o.addProperty("creator_id", m != null ? String.valueOf(m.creatorId) : null);
        o.addProperty("can_chat", r == null || r.canChat);
        o.addProperty("core_relation", data.canManage(viewer, userId));
        o.addProperty("view_location", false);
        o.addProperty("peer_view_location", false);
        if (userId != me.id) data.visit(me.id, userId);
        return json(200, o);
    }

    /**
     * GET family_relations/{id}: one of my relations with the removal of its baby's data (BabyDataRemoveModel:
     * with_user.linked_baby.baby_data_remove). The stand-in removes no baby's data, so there is none to report.
     */
    private MockResponse dataRemoval(Req q) {
        Account me = Accounts.user(store, q);
        Long id = id(q.path("id"));
        for (Relation r : data.relationsOf(me.id)) {
            if (id != null && r.id == id) {
                JsonObject withUser = new JsonObject();
                withUser.add("linked_baby", new JsonObject());
                JsonObject o = new JsonObject();
                o.add("with_user", withUser);
                return json(200, o);
            }
        }
        throw Fail.notFound("No such relation");
    }

    /** getRecommends: accounts my family members are joined with that I'm not, minus those I turned down. */
    private MockResponse recommends(Req q) {
        Account me = Accounts.user(store, q);
        Set<Long> seen = new LinkedHashSet<>();
        Set<Long> no = data.dismissed.getOrDefault(me.id, new LinkedHashSet<>());
        JsonArray list = new JsonArray();
        for (Relation mine : data.relationsOf(me.id)) {
            if (!"checked".equals(mine.status)) continue;
            for (Relation theirs : data.relationsOf(mine.withUserId)) {
                long g = theirs.withUserId;
                if (g == me.id || !store.accounts.containsKey(g) || data.rel(me.id, g) != null || no.contains(g) || !seen.add(g)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", 0);
                o.addProperty("status", "unchecked");
                o.addProperty("user_id", me.id);
                o.addProperty("with_user_id", g);
                o.add("with_user", data.userEntityJson(g, me.id));
                o.addProperty("reason", data.nameOf(mine.withUserId));
                o.addProperty("long_reason", theirs.relation != null ? data.nameOf(mine.withUserId) + "'s " + theirs.relation : data.nameOf(mine.withUserId));
                o.addProperty("relation_nil", true);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("user", me.toJson());
        o.add("list", list);
        o.add("family_invitations", new JsonArray());
        return json(200, o);
    }

    /**
     * create: a member without an account (user[...] parts, user[profile_picture] file) joined to
     * user_id (me or a member I manage) as family_relation[relation] with remark family_relation[name];
     * family_relation[peer_relation] is what user_id is to the new member. Babies and pets get a
     * Baby record and are shared with my family. Answers the UserRelation from user_id.
     */
    private MockResponse create(Req q) {
        Account me = Accounts.user(store, q);
        long main = userOrMe(q, "user_id", me);
        if (!data.canManage(me.id, main)) throw new Fail(403, 1009, "permission", "You can't add members to this member");
        String relation = q.param("family_relation[relation]");
        String peerRelation = q.param("family_relation[peer_relation]");
        String name = q.param("user[name]");
        if ((name == null || name.trim().isEmpty()) && q.param("user[nickname]") == null) throw Fail.invalid("user[name] is missing");
        Member m = data.addMember(me.id);
        applyMemberFields(q, m, "user");
        m.groupType = q.param("user[group_type]");
        m.utcOffset = q.param("user[utc_offset]");
        if (relation == null && peerRelation != null) { // the add-a-baby screen sends only what I am to the baby
            relation = "male".equals(q.param("user[gender]")) ? "son" : "female".equals(q.param("user[gender]")) ? "daughter" : "child";
        }
        String kind = relation != null ? relation.toLowerCase(Locale.ROOT) : "";
        if (FamilyData.CHILD_RELATIONS.contains(kind) || "pet".equals(m.groupType) || "baby".equals(m.groupType)) {
            data.addBaby(m);
        }
        Relation mainToM = data.relOrNew(main, m.id);
        mainToM.relation = relation;
        mainToM.name = q.param("family_relation[name]");
        mainToM.partner = q.param("family_relation[partner]");
        mainToM.family = true;
        if (main == me.id) mainToM.permission = FamilyData.MANAGE;
        Relation mToMain = data.relOrNew(m.id, main);
        mToMain.relation = peerRelation;
        mToMain.family = true;
        if (main != me.id) {
            Relation meToM = data.relOrNew(me.id, m.id);
            meToM.permission = FamilyData.MANAGE;
            meToM.family = true;
            data.relOrNew(m.id, me.id).family = true;
        }
        if (m.babyId != null) {
            data.shareWithFamily(me.id, m);
            data.showOnTimeline(me.id, m.id);
        }
        StandInServer.log("member " + m.id + " (" + relation + ") created by " + me.id);
        return json(201, data.relationJson(mainToM));
    }

    /** user[name|nickname|gender|birthday|phone|phone_code|background] parts and a user[profile_picture] / user[background] file. */
    private void applyMemberFields(Req q, Member m, String prefix) {
        String v;
        if ((v = field(q, prefix + "[name]")) != null) m.name = v;
        if ((v = field(q, prefix + "[nickname]")) != null) m.nickname = v;
        if ((v = field(q, prefix + "[gender]")) != null) m.gender = v;
        if ((v = field(q, prefix + "[birthday]")) != null) m.birthday = v;
        if ((v = field(q, prefix + "[phone]")) != null) m.phone = Store.normPhone(v);
        if ((v = field(q, prefix + "[phone_code]")) != null) m.phoneCode = Store.normCode(v);
        if ((v = field(q, prefix + "[background]")) != null) m.background = v;
        FilePart picture = q.files.get(prefix + "[profile_picture]");
        if (picture != null) m.profilePicture = fileUrl(picture);
        FilePart bg = q.files.get(prefix + "[background]");
        if (bg != null) m.background = fileUrl(bg);
    }

    /**
     * PUT family_relations/refresh: user_id is the member acted on, with_user_id the side it is
     * seen from (default me). op delete removes the member (one I manage) or the two relations;
     * op change_relation sets family_relation[relation] (and [family]); op update sets whatever is
     * present: user[...] on the member or my own account, family_relation[name|relation|partner|
     * status|can_chat] on with_user_id's relation to it, family_relation[permission] as the
     * member's permission on with_user_id's album. A JSON body (PostRecommendBean) works too.
     */
    private MockResponse refresh(Req q) {
        Account me = Accounts.user(store, q);
        String op = field(q, "op");
        Long userIdOrNull = id(field(q, "user_id"));
        if (userIdOrNull == null) throw Fail.invalid("user_id is missing");
        long userId = userIdOrNull;
        long with = userOrMe(q, "with_user_id", me);
        if (!data.exists(userId)) throw Fail.notFound("No such member");
        if (!data.canManage(me.id, with)) throw new Fail(403, 1009, "permission", "You can't change relations of this member");

        if ("delete".equals(op)) {
            if (data.members.containsKey(userId) && data.canManage(me.id, userId)) {
                List<Long> others = data.managers(userId);
                others.remove(me.id);
                if (others.isEmpty() || q.bool("clear_data")) {
                    data.deleteMember(userId);
                    return noContent();
                }
            }
            data.relations.removeIf(r -> r.userId == with && r.withUserId == userId || r.userId == userId && r.withUserId == with);
            if (with != me.id) {
                data.relations.removeIf(r -> r.userId == me.id && r.withUserId == userId || r.userId == userId && r.withUserId == me.id);
            }
            return noContent();
        }

        if (userId == with) {
            if (userId == me.id) applyAccountFields(q, me);
            else applyMemberFields(q, data.member(userId), "user");
            return json(200, data.selfJson(userId));
        }

        Relation r = data.rel(with, userId);
        String status = field(q, "family_relation[status]");
        if (r == null) {
            if ("unchecked".equals(status)) {
                // a recommendation turned down
                data.dismissed.computeIfAbsent(with, k -> new LinkedHashSet<>()).add(userId);
                return noContent();
            }
            if (!data.visible(me.id, userId) && !isRecommended(with, userId)) throw Fail.notFound("No relation with this member");
            r = data.relOrNew(with, userId);
            Relation back = data.relOrNew(userId, with);
            back.family = true;
            r.family = true;
        }
        String v;
        if ((v = field(q, "family_relation[relation]")) != null) r.relation = v;
        if ((v = field(q, "family_relation[name]")) != null) r.name = v;
        if ((v = field(q, "family_relation[partner]")) != null) r.partner = v;
        if (status != null) r.status = status;
        if ((v = field(q, "family_relation[can_chat]")) != null) r.canChat = bool(v);
        Boolean family = bool(field(q, "family_relation[family]"));
        if (family != null) {
            r.family = family;
            Relation back = data.rel(userId, with);
            if (back != null) back.family = family;
        }
        if ((v = field(q, "family_relation[permission]")) != null) data.relOrNew(userId, with).permission = v;
        if (data.members.containsKey(userId) && hasUserFields(q)) {
            if (!data.canManage(me.id, userId)) throw new Fail(403, 1009, "permission", "Only the member's keepers can change it");
            applyMemberFields(q, data.member(userId), "user");
        }
        return json(200, data.relationJson(r));
    }

    private static boolean hasUserFields(Req q) {
        for (String name : q.fields.keySet()) {
            if (name.startsWith("user[")) return true;
        }
        for (String name : q.files.keySet()) {
            if (name.startsWith("user[")) return true;
        }
        return false;
    }

    private boolean isRecommended(long accountId, long userId) {
        for (Relation mine : data.relationsOf(accountId)) {
            if (data.rel(mine.withUserId, userId) != null) return true;
        }
        return false;
    }

    private void applyAccountFields(Req q, Account a) {
        String v;
        if ((v = field(q, "user[name]")) != null) a.displayName = v;
        if ((v = field(q, "user[nickname]")) != null) a.nickname = v;
        if ((v = field(q, "user[gender]")) != null) a.gender = v;
        if ((v = field(q, "user[birthday]")) != null) a.birthday = v;
        FilePart picture = q.files.get("user[profile_picture]");
        if (picture != null) a.profilePicture = fileUrl(picture);
    }

    /** resend4Pending: my pending invitation to user_id is sent again. */
    private MockResponse resend(Req q) {
        Account me = Accounts.user(store, q);
        Long target = id(q.param("user_id"));
        for (Invitation inv : store.invitations) {
            if (inv.fromUserId != me.id || !"pending".equals(inv.status)) continue;
            InvitationExtra x = data.invitationExtras.get(inv.id);
            boolean hit = target != null && (inv.inviteeUserId != null && inv.inviteeUserId.equals(target)
                    || x != null && target.equals(x.replaceMemberId));
            if (!hit) continue;
            if (inv.inviteeUserId != null) {
                data.notify(inv.inviteeUserId, me.id, "family", "member_join", data.nameOf(me.id) + " invites you to the family album", String.valueOf(inv.id));
            }
            StandInServer.log("invitation " + inv.id + " sent again" + (x != null && x.inviteePhone != null ? " to +" + x.inviteePhoneCode + " " + x.inviteePhone : ""));
            return noContent();
        }
        throw Fail.notFound("No pending invitation to this member");
    }

    /** sendFollowRequest: asks the keepers of baby_id to see it; an invitation with that baby as invitee_babies. */
    private MockResponse followRequest(Req q) {
        Account me = Accounts.user(store, q);
        Long babyId = id(q.path("baby_id"));
        Baby b = babyId != null ? data.babies.get(babyId) : null;
        if (b == null) throw Fail.notFound("No such baby");
        List<Long> managers = data.managers(b.memberId);
        if (managers.isEmpty()) throw Fail.notFound("Nobody keeps this baby");
        if (managers.contains(me.id)) throw Fail.invalid("This baby is yours");
        Invitation inv = new Invitation();
        inv.id = store.nextId();
        inv.fromUserId = me.id;
        inv.inviteeUserId = managers.get(0);
        inv.connectId = Store.token().substring(0, 16);
        inv.relation = q.param("relation");
        inv.family = false;
        InvitationExtra x = new InvitationExtra();
        x.peerPermission = FamilyData.VIEW;
        x.source = q.param("ref");
        x.note = q.param("request_reason");
        x.inviteeBabies.add(b.memberId);
        store.invitations.add(inv);
        data.invitationExtras.put(inv.id, x);
        data.notify(inv.inviteeUserId, me.id, "family", "member_join", data.nameOf(me.id) + " asks to see " + data.nameOf(b.memberId), String.valueOf(inv.id));
        return noContent();
    }
}
