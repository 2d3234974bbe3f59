// Stand-in for the app server's family, baby, notification and setting tables: the state the family areas of the stand-in server share.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Store.Account;
import standin.server.Store.Invitation;

/**
 * Family members that are no accounts (babies, pets, relatives added by hand), their Baby records,
 * the directed relations between users (one record per direction: what withUser is to user, the
 * album permission user has on withUser, the remark user gives withUser), the extra fields of the
 * invitations, notifications, visits to member pages, settings and marks per account. Members and
 * accounts share one id space (Store.nextId), so a user id names either. The JSON the app reads
 * (UserEntity, UserRelation, Baby) is made here from this state, seen by one viewer.
 */
final class FamilyData {
    /** Relations whose member gets a Baby record (babies and pets). */
    static final Set<String> CHILD_RELATIONS = new HashSet<>(Arrays.asList(
            "child", "son", "daughter", "pet", "grandson", "granddaughter", "grandchild", "baby"));
    static final String MANAGE = "can_manage";
    static final String UPLOAD = "can_upload";
    static final String VIEW = "can_view";

    private final Store store;
    final Map<Long, Member> members = new LinkedHashMap<>();
    final Map<Long, Baby> babies = new LinkedHashMap<>();
    final List<Relation> relations = new ArrayList<>();
    final Map<Long, InvitationExtra> invitationExtras = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final Map<Long, JsonObject> settings = new LinkedHashMap<>();
    final Map<Long, Set<String>> marks = new LinkedHashMap<>();
    /** Recommendations an account turned down: account id -> the user ids it doesn't want again. */
    final Map<Long, Set<Long>> dismissed = new LinkedHashMap<>();

    FamilyData(Store store) {
        this.store = store;
    }

    /** A family member without an account of its own. */
    static final class Member {
        long id;
        long creatorId;
        String name;
        String nickname;
        String firstName;
        String lastName;
        String gender;
        String birthday;
        String profilePicture;
        String background;
        String groupType;
        String utcOffset;
        String phone;
        String phoneCode;
        String address;
        Long babyId;
        final long createdAt = System.currentTimeMillis();
    }

    /** The Baby record of a baby or pet member. */
    static final class Baby {
        long id;
        long memberId;
        /** Seconds; set only by binding the baby to a VIP membership (Account.vipExpiration). */
        long vipExpiration;
        /** The account whose membership covers the baby (0: none). */
        long vipSubscriber;
        int timelineVisibility = 1;
        /** The baby's code (6 to 10 digits), shown in its QR code and found by the family search. */
        String identifier;
        /** The piggy bank's receiving addresses (models.CoinAddress: id, coin, address); null until the app posts them. */
        JsonArray coinAddresses;
        /**
         * The family's choices for the AI features, by the app's field names (models.Baby, the rows of
         * AiCaptionSettingActivity): on unless switched off, as the server's defaults.
         */
        final Map<String, Boolean> aiSettings = new LinkedHashMap<>();
        {
            for (String field : AI_SETTINGS) aiSettings.put(field, true);
        }
        final long createdAt = System.currentTimeMillis();
    }

    /** The AI settings a baby carries (Baby.aiSettings); PUT babies/{id} {"baby": {field: on}} changes them. */
    static final List<String> AI_SETTINGS = Arrays.asList("allow_ai_caption", "allow_ai_yesteryear",
            "allow_baby_avatar_timeline", "allow_baby_sticker");

    /** One direction: withUser is "relation" to user; user has "permission" on withUser's album. */
    static final class Relation {
        long id;
        long userId;
        long withUserId;
        String relation;
        String name;
        String partner;
        String status = "checked";
        Boolean family;
        String permission;
        boolean canChat = true;
        final long createdAt = System.currentTimeMillis();
    }

    /** What an invitation carries beyond Store.Invitation. */
    static final class InvitationExtra {
        String inviteePhone;
        String inviteePhoneCode;
        String permission;
        String peerRelation;
        String peerPermission;
        String source;
        String note;
        String message;
        /** A member without an account that stood for the invitee: on acceptance its relations become the invitee's. */
        Long replaceMemberId;
        /** Members of the inviter shared with the invitee: member id -> permission (null: the invitation's). */
        final Map<Long, String> babies = new LinkedHashMap<>();
        /** Of those: member id -> what the invitee is to it (null: the invitation's relation). */
        final Map<Long, String> babyRelations = new LinkedHashMap<>();
        /** Members of the invitee the inviter asks to see. */
        final List<Long> inviteeBabies = new ArrayList<>();
    }

    static final class Notice {
        long id;
        long toUserId;
        long fromUserId;
        Long babyId;
        String category;
        String type;
        String title;
        String msg;
        String sourceId;
        boolean read;
        final long createdAt = System.currentTimeMillis();
    }

    /** visitor opened the page of member. */
    static final class Visit {
        long id;
        long visitorId;
        long memberId;
        long at = System.currentTimeMillis();
    }

    // ---- users ----

    boolean exists(long userId) {
        return store.accounts.containsKey(userId) || members.containsKey(userId);
    }

    Member member(long id) {
        return members.get(id);
    }

    Baby babyOfMember(long memberId) {
        Member m = members.get(memberId);
        return m == null || m.babyId == null ? null : babies.get(m.babyId);
    }

    String nameOf(long userId) {
        Account a = store.accounts.get(userId);
        if (a != null) {
            if (a.displayName != null && !a.displayName.isEmpty()) return a.displayName;
            if (a.nickname != null && !a.nickname.isEmpty()) return a.nickname;
            return a.email != null ? a.email : a.phone != null ? a.phone : "user " + a.id;
        }
        Member m = members.get(userId);
        return m == null ? "" : m.name != null ? m.name : m.nickname != null ? m.nickname : "";
    }

    String avatarOf(long userId) {
        Account a = store.accounts.get(userId);
        if (a != null) return a.profilePicture;
        Member m = members.get(userId);
        return m == null ? null : m.profilePicture;
    }

    Member addMember(long creatorId) {
        Member m = new Member();
        m.id = store.nextId();
        m.creatorId = creatorId;
        members.put(m.id, m);
        return m;
    }

    Baby addBaby(Member m) {
        Baby b = new Baby();
        b.id = store.nextId();
        b.memberId = m.id;
        b.identifier = String.valueOf(100000 + b.id);
        babies.put(b.id, b);
        m.babyId = b.id;
        return b;
    }

    /** A member and everything hanging on it. */
    void deleteMember(long memberId) {
        Member m = members.remove(memberId);
        if (m != null && m.babyId != null) babies.remove(m.babyId);
        relations.removeIf(r -> r.userId == memberId || r.withUserId == memberId);
        visits.removeIf(v -> v.memberId == memberId);
        for (InvitationExtra x : invitationExtras.values()) {
            x.babies.remove(memberId);
            x.inviteeBabies.remove(memberId);
            if (Long.valueOf(memberId).equals(x.replaceMemberId)) x.replaceMemberId = null;
        }
    }

    /** Called when an account is deleted: its relations, and the members only it managed. */
    void dropUser(long accountId) {
        List<Long> own = new ArrayList<>();
        for (Member m : members.values()) {
            List<Long> others = managers(m.id);
            others.remove(accountId);
            if (others.isEmpty()) own.add(m.id);
        }
        own.forEach(this::deleteMember);
        relations.removeIf(r -> r.userId == accountId || r.withUserId == accountId);
        notices.removeIf(n -> n.toUserId == accountId);
        visits.removeIf(v -> v.visitorId == accountId);
        settings.remove(accountId);
        marks.remove(accountId);
        dismissed.remove(accountId);
        invitationExtras.keySet().removeIf(id -> store.invitations.stream().noneMatch(i -> i.id == id));
    }

    // ---- relations ----

    Relation rel(long userId, long withUserId) {
        for (Relation r : relations) {
            if (r.userId == userId && r.withUserId == withUserId) return r;
        }
        return null;
    }

    Relation relOrNew(long userId, long withUserId) {
        Relation r = rel(userId, withUserId);
        if (r == null) {
            r = new Relation();
            r.id = store.nextId();
            r.userId = userId;
            r.withUserId = withUserId;
            relations.add(r);
        }
        return r;
    }

    List<Relation> relationsOf(long userId) {
        List<Relation> out = new ArrayList<>();
        for (Relation r : relations) {
            if (r.userId == userId) out.add(r);
        }
        return out;
    }

    /** The accounts that can manage a member: its creator and those with can_manage on it. */
    List<Long> managers(long memberId) {
        Set<Long> out = new LinkedHashSet<>();
        Member m = members.get(memberId);
        if (m != null && store.accounts.containsKey(m.creatorId)) out.add(m.creatorId);
        for (Relation r : relations) {
            if (r.withUserId == memberId && MANAGE.equals(r.permission) && store.accounts.containsKey(r.userId)) out.add(r.userId);
        }
        return new ArrayList<>(out);
    }

    boolean canManage(long accountId, long userId) {
        if (accountId == userId) return true;
        return members.containsKey(userId) && managers(userId).contains(accountId);
    }

    /** The user is me, or a relation joins us either way. */
    boolean visible(long accountId, long userId) {
        return accountId == userId || rel(accountId, userId) != null || rel(userId, accountId) != null;
    }

    /** Baby and pet members the account has a relation to, creation order. */
    List<Member> babyMembersOf(long accountId) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.babyId != null && rel(accountId, m.id) != null) out.add(m);
        }
        return out;
    }

    /**
     * A new baby or pet of creator: shared with the creator's family (accounts that have a family
     * relation with the creator), each with the permission it has on the creator's album.
     */
    void shareWithFamily(long creatorId, Member m) {
        for (Relation r : new ArrayList<>(relations)) {
            if (r.withUserId != creatorId || !Boolean.TRUE.equals(r.family) || !"checked".equals(r.status)) continue;
            if (!store.accounts.containsKey(r.userId) || rel(r.userId, m.id) != null) continue;
            Relation toBaby = relOrNew(r.userId, m.id);
            toBaby.permission = r.permission != null ? r.permission : VIEW;
            toBaby.family = true;
            Relation back = relOrNew(m.id, r.userId);
            back.family = true;
            Relation asSeen = rel(creatorId, r.userId);
            if (asSeen != null) back.relation = asSeen.relation;
        }
    }

    /** A baby that an account now sees goes on its timeline (timeline_family_ids), after the ones there. */
    void showOnTimeline(long accountId, long memberId) {
        Account a = store.accounts.get(accountId);
        String id = String.valueOf(memberId);
        if (a != null && !a.timelineFamilyIds.contains(id)) a.timelineFamilyIds.add(id);
    }

    // ---- notices and visits ----

    /** A notice in the category and type under which the app shows its msg (NotifyVM). */
    Notice notify(long to, long from, String category, String type, String msg, String sourceId) {
        Notice n = new Notice();
        n.id = store.nextId();
        n.toUserId = to;
        n.fromUserId = from;
        n.category = category;
        n.type = type;
        n.title = nameOf(from);
        n.msg = msg;
        n.sourceId = sourceId;
        notices.add(n);
        return n;
    }

    void visit(long visitorId, long memberId) {
        Visit v = new Visit();
        v.id = store.nextId();
        v.visitorId = visitorId;
        v.memberId = memberId;
        visits.add(v);
    }

    // ---- JSON, seen by viewer ----

    /** models.Baby of a member as viewer sees it. */
    JsonObject babyJson(Baby b, long viewer) {
        Member m = members.get(b.memberId);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("user_id", b.memberId);
        o.addProperty("name", m.name);
        o.addProperty("nickname", m.nickname != null ? m.nickname : m.name);
        o.addProperty("first_name", m.firstName);
        o.addProperty("last_name", m.lastName);
        o.addProperty("gender", m.gender);
        o.addProperty("birthday", m.birthday);
        o.addProperty("avatar", m.profilePicture);
        o.addProperty("avatar_rounded", m.profilePicture);
        JsonObject background = new JsonObject(); // models.Baby.Background
        background.addProperty("original", m.background);
        background.addProperty("raw", m.background);
        o.add("background", background);
        o.addProperty("address", m.address);
        o.addProperty("utc_offset", m.utcOffset);
        Relation mine = rel(b.memberId, viewer);
        o.addProperty("relation", mine != null ? mine.relation : null);
        Relation access = rel(viewer, b.memberId);
        o.addProperty("relation_type", access != null && Boolean.TRUE.equals(access.family) || canManage(viewer, b.memberId) ? "family" : null);
        o.addProperty("identifier", b.identifier);
        o.addProperty("vip_expiration", b.vipExpiration);
        o.addProperty("space_overflow", false);
        o.addProperty("timeline_visibility", b.timelineVisibility);
        // the server's features of the baby (models.BabyConfig): its weekly avatars (Avatars) are on
        JsonObject config = new JsonObject();
        config.addProperty("baby_avatar_timeline", true);
        o.add("config", config);
        if (b.coinAddresses != null) o.add("coin_addresses", b.coinAddresses.deepCopy());
        b.aiSettings.forEach(o::addProperty);
        o.addProperty("created_at", Store.iso(b.createdAt));
        return o;
    }

    /** views/familytree/model/UserEntity (models.User plus the relation fields) of userId as viewer sees it. */
    JsonObject userEntityJson(long userId, long viewer) {
        JsonObject o;
        Account a = store.accounts.get(userId);
        Member m = members.get(userId);
        if (a != null) {
            o = a.toJson();
            o.addProperty("name", a.displayName);
            o.addProperty("is_baby", false);
        } else if (m != null) {
            o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("display_name", m.name);
            o.addProperty("name", m.name);
            o.addProperty("nickname", m.nickname);
            o.addProperty("gender", m.gender);
            o.addProperty("birthday", m.birthday);
            o.addProperty("profile_picture", m.profilePicture);
            o.addProperty("background", m.background);
            o.addProperty("phone", m.phone);
            o.addProperty("phone_code", m.phoneCode);
            o.addProperty("group_type", m.groupType);
            o.addProperty("is_baby", m.babyId != null);
            o.addProperty("active", true);
            o.addProperty("profile_completed", true);
            o.add("timeline_family_ids", new JsonArray());
            o.addProperty("created_at", Store.iso(m.createdAt));
            Baby b = babyOfMember(m.id);
            if (b != null) {
                o.addProperty("linked_baby_id", b.id);
                o.add("linked_baby", babyJson(b, viewer));
            }
            Account creator = store.accounts.get(m.creatorId);
            if (creator != null) o.add("creator", creator.toJson());
        } else {
            return null;
        }
        if (viewer != userId) {
            Relation mine = rel(viewer, userId);
            Relation theirs = rel(userId, viewer);
            o.addProperty("relation", mine != null ? mine.relation : null);
            o.addProperty("remark", mine != null ? mine.name : null);
            if (mine != null && mine.family != null) o.addProperty("family", mine.family);
            o.addProperty("permission_to", canManage(viewer, userId) ? MANAGE : mine != null ? mine.permission : null);
            o.addProperty("permission", theirs != null ? theirs.permission : null);
            if (mine != null) o.addProperty("relation_id", String.valueOf(mine.id));
        }
        List<Relation> fam = relationsOf(userId);
        o.addProperty("families_count", fam.size());
        JsonArray ids = new JsonArray();
        fam.forEach(r -> ids.add(String.valueOf(r.withUserId)));
        o.add("with_user_family_relation_ids", ids);
        return o;
    }

    /** views/familytree/model/UserRelation of r, seen from r.userId. */
    JsonObject relationJson(Relation r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("status", r.status);
        o.addProperty("relation", r.relation);
        o.addProperty("name", r.name);
        o.addProperty("partner", r.partner);
        o.addProperty("user_id", r.userId);
        o.addProperty("with_user_id", r.withUserId);
        JsonObject with = userEntityJson(r.withUserId, r.userId);
        o.add("with_user", with != null ? with : JsonNull.INSTANCE);
        Relation peer = rel(r.withUserId, r.userId);
        o.addProperty("peer_relation", peer != null ? peer.relation : null);
        o.addProperty("relation_nil", r.relation == null);
        o.addProperty("is_baby", members.containsKey(r.withUserId) && members.get(r.withUserId).babyId != null);
        o.addProperty("can_chat", r.canChat);
        o.addProperty("show", true); // no member is hidden here: the timeline's member order lists each one
        if (r.family != null) o.addProperty("family", r.family);
        o.addProperty("view_location", false);
        o.addProperty("peer_view_location", false);
        JsonArray ids = new JsonArray();
        relationsOf(r.withUserId).forEach(x -> ids.add(String.valueOf(x.withUserId)));
        o.add("with_user_family_relation_ids", ids);
        o.addProperty("created_at", Store.iso(r.createdAt));
        return o;
    }

    /** A UserRelation of a user with itself (an update of one's own account through family_relations/refresh). */
    JsonObject selfJson(long userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("status", "checked");
        o.addProperty("relation", "myself");
        o.addProperty("user_id", userId);
        o.addProperty("with_user_id", userId);
        JsonElement with = userEntityJson(userId, userId);
        o.add("with_user", with != null ? with : JsonNull.INSTANCE);
        o.addProperty("created_at", Store.iso(System.currentTimeMillis()));
        return o;
    }

    /** InviteBabyPermissionBean of a member. */
    JsonObject sharedMemberJson(long memberId, String permission, String relation) {
        JsonObject o = new JsonObject();
        o.addProperty("id", memberId);
        o.addProperty("name", nameOf(memberId));
        o.addProperty("profile_picture", avatarOf(memberId));
        Member m = members.get(memberId);
        if (m != null) o.addProperty("birthday", m.birthday);
        o.addProperty("permission", permission);
        o.addProperty("relation", relation);
        return o;
    }

    /** InvitationForFamiHouse.Invitation: Store.Invitation with the family area's extras. */
    JsonObject invitationJson(Invitation inv) {
        JsonObject o = inv.toJson(store);
        InvitationExtra x = invitationExtras.get(inv.id);
        Account from = store.accounts.get(inv.fromUserId);
        if (from != null) o.add("user", from.toJson());
        o.addProperty("connect_id", inv.connectId);
        if (x != null) {
            o.addProperty("permission", x.permission);
            o.addProperty("peer_relation", x.peerRelation);
            o.addProperty("peer_permission", x.peerPermission);
            o.addProperty("permission_nil", x.permission == null);
            o.addProperty("source", x.source);
            o.addProperty("note", x.note);
            o.addProperty("message", x.message);
            JsonArray shared = new JsonArray();
            for (Map.Entry<Long, String> e : x.babies.entrySet()) {
                shared.add(sharedMemberJson(e.getKey(), e.getValue() != null ? e.getValue() : x.permission, x.babyRelations.get(e.getKey())));
            }
            o.add("babies", shared);
            JsonArray asked = new JsonArray();
            for (Long id : x.inviteeBabies) asked.add(sharedMemberJson(id, x.peerPermission, x.peerRelation));
            o.add("invitee_babies", asked);
            o.addProperty("is_child", !x.inviteeBabies.isEmpty());
            o.addProperty("only_share_babies", !x.babies.isEmpty());
            List<String> names = new ArrayList<>();
            for (Long id : x.inviteeBabies.isEmpty() ? x.babies.keySet() : x.inviteeBabies) names.add(nameOf(id));
            String babies = String.join(", ", names);
            o.addProperty("long_message", nameOf(inv.fromUserId) + (!x.inviteeBabies.isEmpty() ? " asks to see " + babies
                    : names.isEmpty() ? " invites you to the family album" : " invites you to see " + babies));
        }
        o.addProperty("updated_at", Store.iso(inv.createdAt));
        return o;
    }

    /** views/familytree/model/FamilyInvitation (the inviter's view of a sent invitation). */
    JsonObject sentInvitationJson(Invitation inv) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(inv.id));
        o.addProperty("family", inv.family);
        o.addProperty("status", inv.status);
        o.addProperty("relation", inv.relation);
        InvitationExtra x = invitationExtras.get(inv.id);
        if (inv.inviteeUserId != null && exists(inv.inviteeUserId)) {
            o.add("invitee", userEntityJson(inv.inviteeUserId, inv.fromUserId));
        } else if (x != null && x.inviteePhone != null) {
            JsonObject invitee = new JsonObject();
            invitee.addProperty("id", -1);
            invitee.addProperty("display_name", x.note != null ? x.note : x.inviteePhone);
            invitee.addProperty("phone", x.inviteePhone);
            invitee.addProperty("phone_code", x.inviteePhoneCode);
            o.add("invitee", invitee);
        }
        o.addProperty("created_at", Store.iso(inv.createdAt));
        o.addProperty("updated_at", Store.iso(inv.createdAt));
        return o;
    }

    /** The invitations waiting for the account: addressed to it, or to its phone number. */
    List<Invitation> pendingFor(Account me) {
        List<Invitation> out = new ArrayList<>();
        for (Invitation inv : store.invitations) {
            if (!"pending".equals(inv.status)) continue;
            InvitationExtra x = invitationExtras.get(inv.id);
            if (inv.inviteeUserId == null && x != null && x.inviteePhone != null && me.phone != null
                    && Store.normPhone(x.inviteePhone).equals(me.phone)
                    && (x.inviteePhoneCode == null || Store.normCode(x.inviteePhoneCode).equals(me.phoneCode))) {
                inv.inviteeUserId = me.id;
            }
            if (inv.inviteeUserId != null && inv.inviteeUserId == me.id) out.add(inv);
        }
        return out;
    }

    void removeInvitation(Invitation inv) {
        for (Iterator<Invitation> it = store.invitations.iterator(); it.hasNext(); ) {
            if (it.next() == inv) it.remove();
        }
        invitationExtras.remove(inv.id);
    }
}
