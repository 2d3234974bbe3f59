// Stand-in for the app server's database: the stand-in server's state, in memory, lost when it stops.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Accounts (passwords salted and hashed with SHA-256), sessions by random token, the SMS codes and
 * mails the server "sends" (kept here and in its log, where a test or a person reads them), web
 * log-ins by QR code, uploaded files, family invitations. The server holds its lock while a handler
 * runs, so handlers use these maps without further locking.
 */
public final class Store {
    static final long SMS_VALID_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Sms> smsSent = new ArrayList<>();
    public final List<Mail> mailSent = new ArrayList<>();
    public final Map<String, QrLogin> qrLogins = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<JsonObject> feedbacks = new ArrayList<>();
    public final List<JsonObject> statistics = new ArrayList<>();
    /** Members, babies, relations, notices, visits, settings: the family areas' state. */
    final FamilyData family = new FamilyData(this);
    /** The shop's catalogue, carts, addresses, orders, payments and works. */
    public final ShopData shop = new ShopData();
    /** Ids of several digits, as the real server's: the app takes a member id of under 4 characters for none. */
    private long nextId = 10001;

    public static final class Account {
        public long id;
        public String email;
        public String phone;
        public String phoneCode;
        byte[] salt;
        byte[] passwordHash;
        public String signUpType;
        public String signUpRef;
        public String signUpFrom;
        public String connectId;
        public String displayName;
        public String nickname;
        public String birthday;
        public String gender;
        public String location;
        public String sign;
        public String fallInLoveOn;
        public String profilePicture;
        public boolean registerDone;
        /** The free VIP trial offered to this account (app's VIPFreeTreeParameter.location: 1 after a baby is made, 2 after an AI result); null: none. */
        public Integer vipTrialLocation;
        /** Seconds: the VIP membership this account bought, which covers the babies it binds. This server verifies no purchase, so only a test sets it. */
        public long vipExpiration;
        public final List<String> timelineFamilyIds = new ArrayList<>();
        public long createdAt = System.currentTimeMillis();

        public boolean hasPassword() {
            return passwordHash != null;
        }

        void setPassword(String password) {
            salt = new byte[16];
            RANDOM.nextBytes(salt);
            passwordHash = hash(salt, password);
        }

        boolean checkPassword(String password) {
            return passwordHash != null && password != null && MessageDigest.isEqual(passwordHash, hash(salt, password));
        }

        /** The app's models.User, field by field (snake_case names). */
        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("email", email);
            o.addProperty("phone", phone);
            o.addProperty("phone_code", phoneCode);
            o.addProperty("password_status", hasPassword() ? "set" : "none");
            o.addProperty("sign_up_type", signUpType);
            o.addProperty("display_name", displayName);
            o.addProperty("nickname", nickname);
            o.addProperty("profile_picture", profilePicture);
            o.addProperty("gender", gender);
            o.addProperty("birthday", birthday);
            o.addProperty("location", location);
            o.addProperty("sign", sign);
            o.addProperty("fall_in_love_on", fallInLoveOn);
            o.addProperty("profile_completed", displayName != null && !displayName.isEmpty() && profilePicture != null);
            o.addProperty("verified", false);
            o.addProperty("active", true);
            JsonArray ids = new JsonArray();
            timelineFamilyIds.forEach(ids::add);
            o.add("timeline_family_ids", ids);
            o.addProperty("created_at", iso(createdAt));
            return o;
        }
    }

    public static final class Session {
        public final String token;
        public final long userId;
        /** "app" for the phone, "web" for a browser let in by QR code. */
        public final String kind;
        public String deviceToken;

        Session(String token, long userId, String kind) {
            this.token = token;
            this.userId = userId;
            this.kind = kind;
        }
    }

    public static final class Sms {
        public final String phoneCode;
        public final String phone;
        public final String code;
        public final boolean reset;
        public final long sentAt = System.currentTimeMillis();
        public boolean used;

        Sms(String phoneCode, String phone, String code, boolean reset) {
            this.phoneCode = phoneCode;
            this.phone = phone;
            this.code = code;
            this.reset = reset;
        }

        boolean live() {
            return !used && System.currentTimeMillis() - sentAt < SMS_VALID_MS;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("phone_code", phoneCode);
            o.addProperty("phone", phone);
            o.addProperty("code", code);
            o.addProperty("reset", reset);
            o.addProperty("sent_at", iso(sentAt));
            o.addProperty("expires_at", iso(sentAt + SMS_VALID_MS));
            o.addProperty("used", used);
            return o;
        }
    }

    public static final class Mail {
        public final String to;
        public final String subject;
        public final String body;
        /** The password-reset token the mail's link carries. */
        public final String resetToken;
        public final long sentAt = System.currentTimeMillis();
        public boolean used;

        Mail(String to, String subject, String body, String resetToken) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.resetToken = resetToken;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("to", to);
            o.addProperty("subject", subject);
            o.addProperty("body", body);
            o.addProperty("reset_token", resetToken);
            o.addProperty("sent_at", iso(sentAt));
            o.addProperty("used", used);
            return o;
        }
    }

    /** A browser's pending log-in: it shows the key as a QR code, the app confirms it. */
    public static final class QrLogin {
        public final String key;
        public String status = "waiting";
        public Long userId;
        public String webToken;

        QrLogin(String key) {
            this.key = key;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("status", status);
            o.addProperty("user_id", userId);
            o.addProperty("auth_token", webToken);
            return o;
        }
    }

    public static final class StoredFile {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A family invitation (views/invite/beans/InvitationForFamiHouse.Invitation); the family area makes them. */
    public static final class Invitation {
        public long id;
        public long fromUserId;
        public Long inviteeUserId;
        /** The key an invitation link carries (GlobalData.gConnectId in the app). */
        public String connectId;
        public String relation;
        public boolean family = true;
        public String status = "pending";
        public final long createdAt = System.currentTimeMillis();

        JsonObject toJson(Store store) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("from_user_id", fromUserId);
            o.addProperty("relation", relation);
            o.addProperty("family", family);
            o.addProperty("status", status);
            Account from = store.accounts.get(fromUserId);
            if (from != null) o.add("from_user", from.toJson());
            Account invitee = inviteeUserId != null ? store.accounts.get(inviteeUserId) : null;
            if (invitee != null) o.add("invitee", invitee.toJson());
            o.addProperty("created_at", iso(createdAt));
            return o;
        }
    }

    long nextId() {
        return nextId++;
    }

    Account addAccount() {
        Account a = new Account();
        a.id = nextId();
        accounts.put(a.id, a);
        return a;
    }

    /** Case-insensitive, surrounding spaces ignored. */
    public Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    public Account byPhone(String phoneCode, String phone) {
        String c = normCode(phoneCode);
        String p = normPhone(phone);
        for (Account a : accounts.values()) {
            if (a.phone != null && a.phone.equals(p) && c.equals(a.phoneCode)) return a;
        }
        return null;
    }

    Session newSession(long userId, String kind) {
        Session s = new Session(token(), userId, kind);
        sessions.put(s.token, s);
        return s;
    }

    void dropSessions(long userId) {
        sessions.values().removeIf(s -> s.userId == userId);
    }

    Sms sendSms(String phoneCode, String phone, boolean reset) {
        Sms sms = new Sms(normCode(phoneCode), normPhone(phone), String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000)), reset);
        // a new code replaces the ones sent before to this number
        for (Sms old : smsSent) {
            if (old.phone.equals(sms.phone) && old.phoneCode.equals(sms.phoneCode)) old.used = true;
        }
        smsSent.add(sms);
        StandInServer.log("SMS to +" + sms.phoneCode + " " + sms.phone + ": verification code " + sms.code);
        return sms;
    }

    /** The live code sent to this number that equals code, or null. */
    Sms liveSms(String phoneCode, String phone, String code) {
        String c = normCode(phoneCode);
        String p = normPhone(phone);
        for (Sms sms : smsSent) {
            if (sms.live() && sms.phone.equals(p) && sms.phoneCode.equals(c) && sms.code.equals(code)) return sms;
        }
        return null;
    }

    /** The last code sent to this number, used or not. */
    public Sms lastSms(String phoneCode, String phone) {
        String c = normCode(phoneCode);
        String p = normPhone(phone);
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            Sms sms = smsSent.get(i);
            if (sms.phone.equals(p) && (phoneCode == null || sms.phoneCode.equals(c))) return sms;
        }
        return null;
    }

    Mail sendMail(String to, String subject, String body, String resetToken) {
        Mail mail = new Mail(to, subject, body, resetToken);
        mailSent.add(mail);
        StandInServer.log("mail to " + to + ": " + subject + "\n" + body);
        return mail;
    }

    String addFile(String filename, String contentType, byte[] bytes) {
        String id = Long.toString(nextId());
        files.put(id, new StoredFile(filename, contentType, bytes));
        return id;
    }

    /** Removes the account with everything that hangs on it. */
    void deleteAccount(Account a) {
        accounts.remove(a.id);
        dropSessions(a.id);
        family.dropUser(a.id);
        for (Iterator<Invitation> it = invitations.iterator(); it.hasNext(); ) {
            Invitation inv = it.next();
            if (inv.fromUserId == a.id) it.remove();
            else if (inv.inviteeUserId != null && inv.inviteeUserId == a.id) inv.inviteeUserId = null;
        }
    }

    /** "+86 " and "86" are one country code. */
    static String normCode(String phoneCode) {
        return phoneCode == null ? "" : phoneCode.replaceAll("[^0-9]", "");
    }

    static String normPhone(String phone) {
        return phone == null ? "" : phone.replaceAll("[\\s()-]", "");
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ISO 8601 in UTC with milliseconds, e.g. 2024-05-01T08:30:00.000Z. */
    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
