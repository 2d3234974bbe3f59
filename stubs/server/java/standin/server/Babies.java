// Stand-in for the app server's baby endpoints (repository/server/service/BabyService): babies, their VIP state and 1+9 counts, the family search.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Comment;
import standin.server.Album.Event;
import standin.server.Album.Like;
import standin.server.Album.Moment;
import standin.server.FamilyData.Baby;
import standin.server.FamilyData.Member;
import standin.server.FamilyData.Relation;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.FilePart;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * Babies are the Baby records of baby and pet members (FamilyData): POST babies makes the member,
 * its Baby and my relation to it, like POST family_relations does. A baby is seen by those with a
 * relation to it and changed by its keepers. VIP comes only from a verified purchase, and this
 * server verifies none (billing is not rebuilt): vips/google_pay/verify always refuses, so no
 * account gets a VIP membership here (a test may give one, Account.vipExpiration), and
 * vips/connect binds babies only to a running membership, up to VIP_BABIES of them.
 */
final class Babies {
    /** The babies one VIP membership covers. */
    static final int VIP_BABIES = 3;

    private final StandInServer server;
    private final Store store;
    private final FamilyData data;

    Babies(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.data = server.store.family;
    }

    void register() {
        server.route("GET", "babies", this::list);
        server.route("GET", "babies/baby_match", this::match);
        server.route("POST", "babies", this::create);
        server.route("GET", "babies/{id}", this::get);
        server.route("PUT", "babies/{id}", this::update);
        server.route("DELETE", "babies/{id}", this::delete);
        server.route("PUT", "babies/{id}/time_zone", this::timeZone);
        server.route("GET", "babies/{id}/one_plus_nine", this::onePlusNine);
        server.route("POST", "babies/{id}/one_plus_nine", this::onePlusNine); // the recount: counted anew on every ask
        server.route("GET", "discovery/family_search", this::familySearch);
        server.route("GET", "vips/babies", this::vipState);
        server.route("GET", "vips/{id}/detail", this::vipDetail);
        server.route("GET", "vips/{id}/images", q -> { // the VIP page's pictures, the same for any baby (the app may ask before it has one: -1)
            Accounts.user(store, q);
            JsonObject o = new JsonObject();
            o.add("list", new JsonArray());
            return json(200, o);
        });
        server.route("POST", "vips/google_pay/verify", q -> {
            Accounts.user(store, q);
            throw new Fail(402, 1010, "billing", "This server can't verify purchases: no VIP was granted");
        });
        server.route("POST", "vips/connect", this::vipConnect);
        server.route("POST", "vips/disconnect", this::vipDisconnect);
        server.route("POST", "payments/{id}/refund", q -> {
            Accounts.user(store, q);
            throw Fail.notFound("No such payment");
        });
    }

    /** The babies of the signed-in account, for AuthUserModel.babies. */
    static JsonArray babiesOf(Store store, Account a) {
        JsonArray list = new JsonArray();
        for (Member m : store.family.babyMembersOf(a.id)) list.add(store.family.babyJson(store.family.babies.get(m.babyId), a.id));
        return list;
    }

    private Baby baby(Req q, Account me) {
        Long id = Families.id(q.path("id"));
        Baby b = id != null ? data.babies.get(id) : null;
        if (b == null || !data.visible(me.id, b.memberId)) throw Fail.notFound("No such baby");
        return b;
    }

    private Baby keptBaby(Req q, Account me) {
        Baby b = baby(q, me);
        if (!data.canManage(me.id, b.memberId)) throw new Fail(403, 1009, "permission", "Only the baby's keepers can change it");
        return b;
    }

    private String fileUrl(FilePart f) {
        return server.url() + "/standin/files/" + store.addFile(f.filename, f.contentType, f.bytes);
    }

    /**
     * getBaby1p9Detail (Member1p9DetailServerModel): the baby's live moments counted by the day they were uploaded (the
     * server's zone): text, picture and video in all and this month, the days of uploads (this month's a count a day),
     * who uploaded this month, the likes and comments this month on its moments and days, and the share of the other
     * babies with fewer days of uploads. No hint.
     */
    private MockResponse onePlusNine(Req q) {
        Account me = Accounts.user(store, q);
        Baby b = baby(q, me);
        ZoneId zone = ZoneId.systemDefault();
        YearMonth month = YearMonth.now(zone);
        Map<Long, Set<LocalDate>> daysOf = new HashMap<>();
        int[] all = new int[3];
        int[] inMonth = new int[3];
        int[] monthDays = new int[month.lengthOfMonth()];
        Map<Long, Integer> uploaders = new LinkedHashMap<>();
        Set<String> targets = new HashSet<>();
        long last = 0;
        for (Moment m : server.album.moments.values()) {
            if (m.deletedAt != null) continue;
            LocalDate day = Instant.ofEpochMilli(m.createdAt).atZone(zone).toLocalDate();
            daysOf.computeIfAbsent(m.babyId, k -> new HashSet<>()).add(day);
            if (m.babyId != b.id) continue;
            int kind = "video".equals(m.type) ? 2 : "text".equals(m.type) || "rich_text".equals(m.type) ? 0 : 1;
            all[kind]++;
            last = Math.max(last, m.createdAt / 1000);
            targets.add("moments/" + m.id);
            if (!YearMonth.from(day).equals(month)) continue;
            inMonth[kind]++;
            monthDays[day.getDayOfMonth() - 1]++;
            uploaders.merge(m.userId, 1, Integer::sum);
        }
        for (Event e : server.album.events.values()) {
            if (e.babyId == b.id) targets.add("events/" + e.id);
        }
        int likes = 0, comments = 0;
        for (Like l : server.album.likes) {
            if (targets.contains(l.targetType + "/" + l.targetId) && YearMonth.from(Instant.ofEpochMilli(l.createdAt).atZone(zone)).equals(month)) likes++;
        }
        for (Comment c : server.album.comments.values()) {
            if (targets.contains(c.targetType + "/" + c.targetId) && YearMonth.from(Instant.ofEpochMilli(c.createdAt).atZone(zone)).equals(month)) comments++;
        }
        int days = daysOf.getOrDefault(b.id, new HashSet<>()).size();
        int others = 0, fewer = 0;
        for (Baby other : data.babies.values()) {
            if (other.id == b.id) continue;
            others++;
            if (daysOf.getOrDefault(other.id, new HashSet<>()).size() < days) fewer++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("baby_id", b.id);
        o.addProperty("upload_days_count", days);
        o.add("upload_counts", counts(all));
        o.addProperty("compare_rate", others == 0 ? 0f : (float) fewer / others);
        o.addProperty("last_uploaded_at", last);
        JsonObject records = new JsonObject();
        JsonArray perDay = new JsonArray();
        int daysInMonth = 0;
        for (int n : monthDays) {
            perDay.add(n);
            if (n > 0) daysInMonth++;
        }
        records.addProperty("upload_events_count", daysInMonth);
        records.add("days", perDay);
        o.add("upload_days_in_month", records);
        o.add("upload_counts_in_month", counts(inMonth));
        JsonObject social = new JsonObject();
        social.addProperty("likes", likes);
        social.addProperty("comments", comments);
        o.add("social_counts_in_month", social);
        JsonArray users = new JsonArray();
        uploaders.forEach((user, n) -> {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", user);
            u.addProperty("upload_counts", n);
            users.add(u);
        });
        o.add("upload_users_in_month", users);
        return json(200, o);
    }

    private static JsonObject counts(int[] textPictureVideo) {
        JsonObject c = new JsonObject();
        c.addProperty("text", textPictureVideo[0]);
        c.addProperty("picture", textPictureVideo[1]);
        c.addProperty("video", textPictureVideo[2]);
        return c;
    }

    /** getBabies: every baby I have a relation to. */
    private MockResponse list(Req q) {
        return json(200, babiesOf(store, Accounts.user(store, q)));
    }

    private MockResponse get(Req q) {
        Account me = Accounts.user(store, q);
        return json(200, data.babyJson(baby(q, me), me.id));
    }

    /** getBabyMatch: a baby I can't see yet with this name, birthday and gender (boy/girl), else 204. */
    private MockResponse match(Req q) {
        Account me = Accounts.user(store, q);
        String name = q.param("name");
        String birthday = q.param("birthday");
        String gender = q.param("gender");
        if (name == null || name.trim().isEmpty()) return noContent();
        for (Baby b : data.babies.values()) {
            Member m = data.member(b.memberId);
            if (data.visible(me.id, m.id)) continue;
            boolean sameName = name.trim().equalsIgnoreCase(m.name != null ? m.name.trim() : "")
                    || name.trim().equalsIgnoreCase(m.nickname != null ? m.nickname.trim() : "");
            if (!sameName) continue;
            if (birthday != null && !birthday.equals(m.birthday)) continue;
            if (gender != null && !gender.equals(boyGirl(m.gender))) continue;
            return json(200, data.babyJson(b, me.id));
        }
        return noContent();
    }

    private static String boyGirl(String gender) {
        if (gender == null) return null;
        switch (gender.toLowerCase(Locale.ROOT)) {
            case "male":
            case "boy":
                return "boy";
            case "female":
            case "girl":
                return "girl";
            default:
                return gender;
        }
    }

    /** create: baby[name|first_name|last_name|gender|birthday|address|utc_offset|relation], baby[avatar] file; relation is what I am to the baby. */
    private MockResponse create(Req q) {
        Account me = Accounts.user(store, q);
        String name = q.param("baby[name]");
        String first = q.param("baby[first_name]");
        if ((name == null || name.trim().isEmpty()) && (first == null || first.trim().isEmpty())) throw Fail.invalid("baby[name] is missing");
        Member m = data.addMember(me.id);
        m.nickname = name;
        m.firstName = first;
        m.lastName = q.param("baby[last_name]");
        m.name = name != null && !name.trim().isEmpty() ? name : (first + (m.lastName != null ? " " + m.lastName : "")).trim();
        m.gender = q.param("baby[gender]");
        m.birthday = q.param("baby[birthday]");
        m.address = q.param("baby[address]");
        m.utcOffset = q.param("baby[utc_offset]");
        m.groupType = "baby";
        FilePart avatar = q.files.get("baby[avatar]");
        if (avatar != null) m.profilePicture = fileUrl(avatar);
        Baby b = data.addBaby(m);
        Relation mine = data.relOrNew(me.id, m.id);
        String g = boyGirl(m.gender);
        mine.relation = "boy".equals(g) ? "son" : "girl".equals(g) ? "daughter" : "child";
        mine.permission = FamilyData.MANAGE;
        mine.family = true;
        Relation back = data.relOrNew(m.id, me.id);
        back.relation = q.param("baby[relation]");
        back.family = true;
        data.shareWithFamily(me.id, m);
        data.showOnTimeline(me.id, m.id);
        return json(201, data.babyJson(b, me.id));
    }

    /** update / updateAvatar / updateBackground: the parts present, baby[avatar] and baby[background] files; postCoinAddress: the JSON body's baby.coin_addresses. */
    private MockResponse update(Req q) {
        Account me = Accounts.user(store, q);
        Baby b = keptBaby(q, me);
        Member m = data.member(b.memberId);
        String v;
        if ((v = q.param("baby[first_name]")) != null) m.firstName = v;
        if ((v = q.param("baby[last_name]")) != null) m.lastName = v;
        if ((v = q.param("baby[name]")) != null) {
            m.name = v;
            m.nickname = v;
        }
        if ((v = q.param("baby[gender]")) != null) m.gender = v;
        if ((v = q.param("baby[birthday]")) != null) m.birthday = v;
        FilePart avatar = q.files.get("baby[avatar]");
        if (avatar != null) m.profilePicture = fileUrl(avatar);
        FilePart bg = q.files.get("baby[background]");
        if (bg != null) m.background = fileUrl(bg);
        JsonElement body = q.json(); // a JSON body {"baby": {...}}: postCoinAddress, updateAIFeatureSettings
        if (body != null && body.isJsonObject() && body.getAsJsonObject().get("baby") instanceof JsonObject) {
            JsonObject fields = body.getAsJsonObject().getAsJsonObject("baby");
            // postCoinAddress: "coin_addresses": [{"id", "coin", "address"}]
            if (fields.get("coin_addresses") instanceof JsonArray) b.coinAddresses = fields.getAsJsonArray("coin_addresses").deepCopy();
            // updateAIFeatureSettings: {field: on} of the AI settings (FamilyData.AI_SETTINGS) that change
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (b.aiSettings.containsKey(e.getKey()) && e.getValue().isJsonPrimitive()) b.aiSettings.put(e.getKey(), e.getValue().getAsBoolean());
            }
        }
        return json(200, data.babyJson(b, me.id));
    }

    /** delete (POST with _method=DELETE): confirm is the password of a keeper that has one. */
    private MockResponse delete(Req q) {
        Account me = Accounts.user(store, q);
        Baby b = keptBaby(q, me);
        if (me.hasPassword() && !me.checkPassword(q.param("confirm"))) throw new Fail(403, 1008, "password", "The password is wrong");
        data.deleteMember(b.memberId);
        return noContent();
    }

    private MockResponse timeZone(Req q) {
        Account me = Accounts.user(store, q);
        Baby b = keptBaby(q, me);
        data.member(b.memberId).utcOffset = q.param("baby[utc_offset]");
        return noContent();
    }

    /**
     * familySearch: FindChildrenServerBean per account whose e-mail, phone or id equals the text
     * (with the babies it keeps), and per baby whose name contains it or whose code it is; babies I already see are left out.
     */
    private MockResponse familySearch(Req q) {
        Account me = Accounts.user(store, q);
        String text = q.param("id");
        JsonArray out = new JsonArray();
        if (text == null || text.trim().isEmpty()) return json(200, out);
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (Account a : store.accounts.values()) {
            if (a.id == me.id) continue;
            boolean hit = t.equals(String.valueOf(a.id)) || a.email != null && a.email.equalsIgnoreCase(t)
                    || a.phone != null && a.phone.equals(Store.normPhone(t));
            if (!hit) continue;
            JsonArray babies = new JsonArray();
            for (Member m : data.members.values()) {
                if (m.babyId != null && data.canManage(a.id, m.id) && !data.visible(me.id, m.id)) babies.add(data.userEntityJson(m.id, me.id));
            }
            JsonObject o = new JsonObject();
            o.add("user", data.userEntityJson(a.id, me.id));
            o.add("babies", babies);
            out.add(o);
        }
        for (Member m : data.members.values()) {
            if (m.babyId == null || data.visible(me.id, m.id)) continue;
            String n = (m.name != null ? m.name : "") + " " + (m.nickname != null ? m.nickname : "");
            if (!n.toLowerCase(Locale.ROOT).contains(t) && !t.equals(data.babies.get(m.babyId).identifier)) continue;
            JsonArray babies = new JsonArray();
            babies.add(data.userEntityJson(m.id, me.id));
            JsonObject o = new JsonObject();
            o.add("user", data.userEntityJson(m.id, me.id));
            o.add("babies", babies);
            out.add(o);
        }
        return json(200, out);
    }

    /**
     * getPigVIPState: PigVipStateBean (all / binded / unbinded UserRelation) of the babies I keep,
     * or of baby_id alone. Bound are those with a VIP time still running: none without a purchase.
     */
    private MockResponse vipState(Req q) {
        Account me = Accounts.user(store, q);
        Long only = Families.id(q.param("baby_id"));
        JsonArray all = new JsonArray();
        JsonArray bound = new JsonArray();
        JsonArray unbound = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        boolean member = me.vipExpiration > now;
        for (Member m : data.babyMembersOf(me.id)) {
            if (only != null && !only.equals(m.babyId)) continue;
            if (!data.canManage(me.id, m.id)) continue;
            Relation r = data.rel(me.id, m.id);
            if (r == null) continue;
            JsonObject o = data.relationJson(r);
            all.add(o);
            if (data.babies.get(m.babyId).vipExpiration > now) {
                bound.add(o);
            } else {
                unbound.add(o);
                o.getAsJsonObject("with_user").getAsJsonObject("linked_baby").addProperty("can_bind", member);
            }
        }
        int rest = member ? VIP_BABIES - boundTo(me.id, now) : 0;
        JsonObject o = new JsonObject();
        o.addProperty("current_vip", member);
        o.addProperty("rest_binded_count", rest);
        o.addProperty("current_user_message", member ? "VIP" : "");
        o.addProperty("message", member ? "Your VIP covers " + rest + " more " + (rest == 1 ? "baby" : "babies") : "No VIP");
        o.add("all", all);
        o.add("binded", bound);
        o.add("unbinded", unbound);
        return json(200, o);
    }

    /**
     * getVIPPromotion2: VipDetailStateBean of a baby I see: the plans on sale (a monthly and a
     * yearly subscription, priced by Google Play), the baby, and its state: first_buy until a
     * verified purchase, which this server has none of.
     */
    private MockResponse vipDetail(Req q) {
        Account me = Accounts.user(store, q);
        Baby b = baby(q, me);
        JsonArray plans = new JsonArray();
        for (int months : new int[]{1, 12}) {
            JsonObject p = new JsonObject();
            p.addProperty("google_product_id", "vip_subscription_" + months + "m");
            p.addProperty("months", months);
            p.addProperty("type", "vip_subscription");
            p.addProperty("recommend", months == 12);
            p.addProperty("current", false);
            plans.add(p);
        }
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("state", me.vipExpiration > now ? "subscribed" : b.vipExpiration > now ? "normal" : "first_buy");
        o.add("baby", data.babyJson(b, me.id));
        if (b.vipExpiration > now && store.accounts.containsKey(b.vipSubscriber)) {
            JsonObject babyVip = new JsonObject();
            babyVip.add("subscriber", data.userEntityJson(b.vipSubscriber, me.id));
            o.add("baby_vip", babyVip);
        }
        o.add("plans", plans);
        JsonObject copywriting = new JsonObject(); // the page's texts (VipCopywriting)
        copywriting.addProperty("title", "VIP");
        copywriting.addProperty("message", "Photos and videos in their original quality, with unlimited storage");
        o.add("copywriting", copywriting);
        o.add("faqs", new JsonArray());
        o.add("images", new JsonArray());
        o.add("purchasedSKUs", new JsonArray());
        return json(200, o);
    }

    /** setVIPSelectBaby: babies I keep bound to my running VIP membership, which only a verified purchase gives. */
    private MockResponse vipConnect(Req q) {
        Account me = Accounts.user(store, q);
        List<Baby> babies = babiesOf(me, q.param("baby_ids"));
        long now = System.currentTimeMillis() / 1000;
        if (me.vipExpiration <= now) throw new Fail(403, 1011, "vip", "No VIP membership to bind babies to");
        babies.removeIf(b -> b.vipSubscriber == me.id && b.vipExpiration > now);
        if (boundTo(me.id, now) + babies.size() > VIP_BABIES) throw new Fail(403, 1012, "vip", "Your VIP covers " + VIP_BABIES + " babies");
        for (Baby b : babies) {
            b.vipExpiration = me.vipExpiration;
            b.vipSubscriber = me.id;
        }
        return noContent();
    }

    /** setVIPUnSelectBaby: babies bound to my membership are let go of it. */
    private MockResponse vipDisconnect(Req q) {
        Account me = Accounts.user(store, q);
        for (Baby b : babiesOf(me, q.param("baby_ids"))) {
            if (b.vipSubscriber == me.id) {
                b.vipExpiration = 0;
                b.vipSubscriber = 0;
            }
        }
        return noContent();
    }

    /** The babies of a baby_ids list ("1,2"), each one I keep. */
    private List<Baby> babiesOf(Account me, String ids) {
        List<Baby> babies = new ArrayList<>();
        for (String s : String.valueOf(ids).split("[^0-9]+")) {
            if (s.isEmpty()) continue;
            Baby b = data.babies.get(Long.parseLong(s));
            if (b == null || !data.canManage(me.id, b.memberId)) throw Fail.notFound("No such baby: " + s);
            babies.add(b);
        }
        return babies;
    }

    private int boundTo(long accountId, long now) {
        int n = 0;
        for (Baby b : data.babies.values()) {
            if (b.vipSubscriber == accountId && b.vipExpiration > now) n++;
        }
        return n;
    }
}
