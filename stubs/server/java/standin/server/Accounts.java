// Stand-in for the app server's account endpoints (repository/server/service/UserService), plus the stand-in's own SMS, mail and QR views.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.FilePart;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;
import standin.server.Store.Mail;
import standin.server.Store.QrLogin;
import standin.server.Store.Session;
import standin.server.Store.Sms;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * Sign-up and log-in by e-mail and password or by phone and SMS code, log-out, password reset and
 * change, profile, account deletion, web log-in by QR code, and what the app calls right after a
 * log-in (hello, user/auth, user/visa_for_shop, session, user/register_done). Answers a log-in with
 * the app's AuthUserModel: auth_token, user, config (ServerUrls), authentications, babies,
 * is_registration.
 */
final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final StandInServer server;
    private final Store store;

    Accounts(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "hello", q -> json(200, config()));
        server.route("GET", "users/login_available", this::loginAvailable);
        server.route("POST", "verify_codes", this::sendVerifyCode);
        server.route("POST", "verify_codes/verify", this::verifyCode);
        server.route("POST", "users", this::signUp);
        server.route("POST", "users/sign_in", this::signIn);
        server.route("DELETE", "users/sign_out", this::signOut);
        server.route("PUT", "user/auth", this::auth);
        server.route("PUT", "session", this::putPushToken);
        server.route("PUT", "user/register_done", this::registerDone);
        server.route("GET", "user/visa_for_shop", this::visaForShop);
        server.route("GET", "user", q -> json(200, user(q).toJson()));
        server.route("PATCH", "user", this::updateUser);
        server.route("POST", "users/password", this::findPassword);
        server.route("PUT", "users/password", this::resetPassword);
        server.route("PUT", "users", this::changePassword);
        server.route("DELETE", "user", this::deleteAccount);
        server.route("POST", "users/qr_token", this::authByQrCode);
        server.route("POST", "feedbacks", this::feedback);

        // the stand-in's own: what it "sent", and the browser's side of a QR log-in
        server.route("GET", "standin/sms", this::smsView);
        server.route("GET", "standin/mail", this::mailView);
        server.route("POST", "standin/mail/reset", this::mailReset);
        server.route("POST", "standin/qr", q -> {
            QrLogin qr = new QrLogin("qrcode_" + Store.token());
            store.qrLogins.put(qr.key, qr);
            return json(201, qr.toJson());
        });
        server.route("GET", "standin/qr", q -> {
            QrLogin qr = store.qrLogins.get(q.param("key"));
            if (qr == null) throw Fail.notFound("No such QR log-in");
            return json(200, qr.toJson());
        });
    }

    // ---- helpers the other areas use too ----

    /** The session of the request's token; 401 with code 1001 when there is none. */
    static Session session(Store store, Req q) {
        String token = q.authToken();
        Session s = token == null ? null : store.sessions.get(token);
        if (s == null || !store.accounts.containsKey(s.userId)) throw Fail.unauthorized();
        return s;
    }

    static Account user(Store store, Req q) {
        return store.accounts.get(session(store, q).userId);
    }

    private Account user(Req q) {
        return user(store, q);
    }

    /**
     * ServerUrls: the API host is this server; the signed cookies that photos are read with
     * (cloudfront_cookies: its host, valid for a day).
     */
    private JsonObject config() {
        JsonObject o = new JsonObject();
        JsonArray api = new JsonArray();
        api.add(server.url());
        o.add("api", api);
        o.addProperty("shop_entry", false);
        JsonObject cookies = new JsonObject();
        JsonArray domains = new JsonArray();
        domains.add(okhttp3.HttpUrl.get(server.url()).host());
        cookies.add("domains", domains);
        JsonObject cookie = new JsonObject();
        cookie.addProperty("key", "CloudFront-Policy");
        cookie.addProperty("value", "standin");
        JsonArray list = new JsonArray();
        list.add(cookie);
        cookies.add("cookies", list);
        cookies.addProperty("expires", System.currentTimeMillis() / 1000 + 86400);
        o.add("cloudfront_cookies", cookies);
        return o;
    }

    /** AuthUserModel for a new or refreshed session. */
    private JsonObject authUser(Account a, Session s, boolean registration) {
        JsonObject o = new JsonObject();
        o.addProperty("auth_token", s.token);
        o.add("user", a.toJson());
        o.add("config", config());
        o.add("authentications", new JsonArray());
        o.add("babies", Babies.babiesOf(store, a));
        o.addProperty("is_registration", registration);
        o.addProperty("dumbledore_tab", true); // the AI tab is on for every account here
        if (a.vipTrialLocation != null) {
            JsonObject trial = new JsonObject();
            trial.addProperty("location", a.vipTrialLocation);
            trial.addProperty("disappear", false);
            o.add("trial_vip", trial);
        }
        return o;
    }

    private static String require(Req q, String name) {
        String v = q.param(name);
        if (v == null || v.trim().isEmpty()) throw Fail.invalid(name + " is missing");
        return v.trim();
    }

    private static void checkNewPassword(String password) {
        if (password == null || password.length() < 6) throw Fail.invalid("The password needs at least 6 characters");
        if (password.length() > 128) throw Fail.invalid("The password can have at most 128 characters");
    }

    private static boolean isEmailLogin(String login) {
        return login.contains("@");
    }

    // ---- UserService ----

    /** checkLogin: result true when no account has this e-mail or phone yet. */
    private MockResponse loginAvailable(Req q) {
        String login = require(q, "login");
        Account a = isEmailLogin(login) ? store.byEmail(login) : store.byPhone(q.param("phone_code"), login);
        JsonObject o = new JsonObject();
        o.addProperty("result", a == null);
        return json(200, o);
    }

    /** sendVerifyCodes: reset=true only for a phone that has an account. */
    private MockResponse sendVerifyCode(Req q) {
        String phone = require(q, "phone");
        String code = require(q, "phone_code");
        boolean reset = q.bool("reset");
        if (Store.normPhone(phone).replaceAll("[0-9]", "").length() > 0 || Store.normPhone(phone).length() < 5) {
            throw Fail.invalid("Not a phone number: " + phone);
        }
        if (reset && store.byPhone(code, phone) == null) throw Fail.notFound("No account with this phone number");
        store.sendSms(code, phone, reset);
        return noContent();
    }

    /** verifySMSCode: 204 when the code is right; it stays valid for the sign-up or log-in that follows. */
    private MockResponse verifyCode(Req q) {
        if (store.liveSms(q.param("phone_code"), require(q, "phone"), require(q, "verify_code")) == null) throw Fail.badCode();
        return noContent();
    }

    /** register: user[email] + user[password], or user[phone] + user[phone_code] + verify_code. */
    private MockResponse signUp(Req q) {
        String email = q.param("user[email]");
        String phone = q.param("user[phone]");
        String password = q.param("user[password]");
        Account a;
        if (email != null && !email.trim().isEmpty()) {
            email = email.trim();
            if (!EMAIL.matcher(email).matches()) throw Fail.invalid("Not an e-mail address: " + email);
            checkNewPassword(password);
            if (store.byEmail(email) != null) throw Fail.taken("An account with this e-mail already exists");
            a = store.addAccount();
            a.email = email;
            a.displayName = email.substring(0, email.indexOf('@')); // a first name to show until the user sets one
            a.signUpType = "email";
        } else if (phone != null && !phone.trim().isEmpty()) {
            String phoneCode = require(q, "user[phone_code]");
            Sms sms = store.liveSms(phoneCode, phone, require(q, "verify_code"));
            if (sms == null) throw Fail.badCode();
            if (password != null) checkNewPassword(password);
            if (store.byPhone(phoneCode, phone) != null) throw Fail.taken("An account with this phone number already exists");
            sms.used = true;
            a = store.addAccount();
            a.phone = Store.normPhone(phone);
            a.phoneCode = Store.normCode(phoneCode);
            a.displayName = a.phone; // a first name to show until the user sets one
            a.signUpType = "phone";
        } else {
            throw Fail.invalid("user[email] or user[phone] is missing");
        }
        if (password != null) a.setPassword(password);
        a.signUpRef = q.param("user[sign_up_ref]");
        a.signUpFrom = q.param("user[sign_up_from]");
        a.connectId = q.param("connect_id");
        Session s = store.newSession(a.id, "app");
        s.deviceToken = q.param("device_token");
        StandInServer.log("account " + a.id + " signed up (" + a.signUpType + ")");
        return json(201, authUser(a, s, true));
    }

    /** signIn: user[login] (+ user[phone_code]) with user[password] or, for a phone, verify_code. */
    private MockResponse signIn(Req q) {
        String login = require(q, "user[login]");
        String password = q.param("user[password]");
        String verifyCode = q.param("verify_code");
        Account a = isEmailLogin(login) ? store.byEmail(login) : store.byPhone(q.param("user[phone_code]"), login);
        if (password != null && !password.isEmpty()) {
            if (a == null || !a.checkPassword(password)) throw Fail.badLogin("Wrong account or password");
        } else if (verifyCode != null && !verifyCode.isEmpty()) {
            if (a == null || a.phone == null) throw Fail.badLogin("No account with this phone number");
            Sms sms = store.liveSms(a.phoneCode, a.phone, verifyCode);
            if (sms == null) throw Fail.badCode();
            sms.used = true;
        } else {
            throw Fail.invalid("user[password] or verify_code is missing");
        }
        Session s = store.newSession(a.id, "app");
        s.deviceToken = q.param("device_token");
        return json(200, authUser(a, s, false));
    }

    /** deleteSubscribe (POST with _method=DELETE): ends the session named by auth_token, else the header's. */
    private MockResponse signOut(Req q) {
        String token = q.param("auth_token");
        store.sessions.remove(token != null && !token.isEmpty() ? token : q.authToken());
        return noContent();
    }

    /** auth / authWithoutToken: the session's account again, with the push token the app sends. */
    private MockResponse auth(Req q) {
        Session s = session(store, q);
        String deviceToken = q.fields.isEmpty() ? q.text() : q.param("device_token");
        if (deviceToken != null && !deviceToken.isEmpty()) s.deviceToken = deviceToken;
        return json(200, authUser(store.accounts.get(s.userId), s, false));
    }

    private MockResponse putPushToken(Req q) {
        session(store, q).deviceToken = q.param("device_token");
        return noContent();
    }

    private MockResponse registerDone(Req q) {
        user(q).registerDone = true;
        return noContent();
    }

    /** Visa4Shop: the shop (this server's shop/) is open to every account; its token is a "shop" session of the account. */
    private MockResponse visaForShop(Req q) {
        Account a = user(q);
        Session shop = null;
        for (Session s : store.sessions.values()) {
            if (s.userId == a.id && "shop".equals(s.kind)) shop = s;
        }
        if (shop == null) shop = store.newSession(a.id, "shop");
        JsonObject o = new JsonObject();
        o.addProperty("enabled", true);
        o.addProperty("host", server.url() + "/shop/");
        o.addProperty("token", shop.token);
        return json(200, o);
    }

    /** updateUserInfo / updateUserExtra / updateAvatar: the multipart parts present are stored. */
    private MockResponse updateUser(Req q) {
        Account a = user(q);
        if (q.param("user[name]") != null) a.displayName = q.param("user[name]");
        if (q.param("user[nickname]") != null) a.nickname = q.param("user[nickname]");
        if (q.param("user[birthday]") != null) a.birthday = q.param("user[birthday]");
        if (q.param("user[gender]") != null) a.gender = q.param("user[gender]");
        if (q.param("user[location]") != null) a.location = q.param("user[location]");
        if (q.param("user[sign]") != null) a.sign = q.param("user[sign]");
        if (q.param("user[fall_in_love_on]") != null) a.fallInLoveOn = q.param("user[fall_in_love_on]");
        FilePart picture = q.files.get("user[profile_picture]");
        if (picture != null) {
            a.profilePicture = server.url() + "/standin/files/" + store.addFile(picture.filename, picture.contentType, picture.bytes);
        }
        return json(200, a.toJson());
    }

    /** findPassword: mails a reset link to the account's address. */
    private MockResponse findPassword(Req q) {
        Account a = store.byEmail(require(q, "email"));
        if (a == null) throw Fail.notFound("No account with this e-mail");
        String token = Store.token();
        store.sendMail(a.email, "Reset your password",
                "Set a new password: POST " + server.url() + "/standin/mail/reset with token=" + token + "&password=...", token);
        return noContent();
    }

    /**
     * resetPassword (multipart). with_phone=true: user[phone] + user[phone_code] + verify_code set
     * user[password] and log in. Otherwise the logged-in account without a password sets one. Either
     * way the account's other sessions end.
     */
    private MockResponse resetPassword(Req q) {
        String password = q.param("user[password]");
        checkNewPassword(password);
        Account a;
        if (q.bool("with_phone")) {
            String phone = require(q, "user[phone]");
            String phoneCode = require(q, "user[phone_code]");
            a = store.byPhone(phoneCode, phone);
            if (a == null) throw Fail.notFound("No account with this phone number");
            Sms sms = store.liveSms(phoneCode, phone, require(q, "verify_code"));
            if (sms == null) throw Fail.badCode();
            sms.used = true;
        } else {
            a = user(q);
            if (a.hasPassword()) throw new Fail(403, 1007, "password", "The account has a password: change it with the current one");
        }
        a.setPassword(password);
        store.dropSessions(a.id);
        return json(200, authUser(a, store.newSession(a.id, "app"), false));
    }

    /** changePassword: AuthTokenModel {auth_token} of a new session; the other sessions end. */
    private MockResponse changePassword(Req q) {
        Account a = user(q);
        if (!a.checkPassword(q.param("current_password"))) throw new Fail(403, 1008, "password", "The current password is wrong");
        String password = q.param("password");
        checkNewPassword(password);
        a.setPassword(password);
        store.dropSessions(a.id);
        JsonObject o = new JsonObject();
        o.addProperty("auth_token", store.newSession(a.id, "app").token);
        return json(200, o);
    }

    /**
     * deleteAccount: user[password] must match when the account has one. With clear_data, the babies of baby_ids[]
     * that the account manages go too, with their moments.
     */
    private MockResponse deleteAccount(Req q) {
        Account a = user(q);
        if (a.hasPassword() && !a.checkPassword(q.param("user[password]"))) {
            throw new Fail(403, 1008, "password", "The password is wrong");
        }
        for (String id : q.params("baby_ids[]")) {
            FamilyData.Baby b = store.family.babies.get(Album.parseLong(id, -1));
            if (!q.bool("clear_data") || b == null || !store.family.canManage(a.id, b.memberId)) continue;
            store.family.deleteMember(b.memberId);
            server.album.dropMoments(b.id);
        }
        store.deleteAccount(a);
        StandInServer.log("account " + a.id + " deleted, clear_data=" + q.param("clear_data") + " baby_ids=" + q.params("baby_ids[]"));
        return noContent();
    }

    /** authByQRCode: the app's session lets in the browser that shows the key. */
    private MockResponse authByQrCode(Req q) {
        String token = q.param("token");
        Session s = token != null ? store.sessions.get(token) : null;
        if (s == null) s = session(store, q);
        QrLogin qr = store.qrLogins.get(require(q, "key"));
        if (qr == null) throw Fail.notFound("This QR code is unknown or has expired");
        JsonObject o = new JsonObject();
        if ("waiting".equals(qr.status)) {
            qr.status = "done";
            qr.userId = s.userId;
            qr.webToken = store.newSession(s.userId, "web").token;
        } else {
            qr.status = "used";
        }
        o.addProperty("status", qr.status);
        return json(200, o);
    }

    /** feedback (multipart feedback[...] parts): kept with the sender when signed in. */
    private MockResponse feedback(Req q) {
        String token = q.authToken();
        Session s = token != null ? store.sessions.get(token) : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId());
        if (s != null) o.addProperty("user_id", s.userId);
        for (String f : new String[]{"device_id", "content", "reply_to", "category", "baby_id"}) {
            o.addProperty(f, q.param("feedback[" + f + "]"));
        }
        JsonArray attachments = new JsonArray();
        q.params("feedback[attachments][]").forEach(attachments::add);
        o.add("attachments", attachments);
        o.addProperty("created_at", Store.iso(System.currentTimeMillis()));
        store.feedbacks.add(o);
        return json(201, o);
    }

    // ---- the stand-in's own ----

    /** ?phone=&phone_code=: the last code sent to that number; without phone: every SMS sent. */
    private MockResponse smsView(Req q) {
        String phone = q.param("phone");
        if (phone != null) {
            Sms sms = store.lastSms(q.param("phone_code"), phone);
            if (sms == null) throw Fail.notFound("No SMS sent to " + phone);
            return json(200, sms.toJson());
        }
        JsonArray all = new JsonArray();
        store.smsSent.forEach(s -> all.add(s.toJson()));
        JsonObject o = new JsonObject();
        o.add("sms", all);
        return json(200, o);
    }

    /** ?email=: the mails sent to that address; without it: every mail sent. */
    private MockResponse mailView(Req q) {
        String email = q.param("email");
        JsonArray all = new JsonArray();
        for (Mail m : store.mailSent) {
            if (email == null || m.to.equalsIgnoreCase(email.trim())) all.add(m.toJson());
        }
        JsonObject o = new JsonObject();
        o.add("mails", all);
        return json(200, o);
    }

    /** What the reset mail's web page does: token + password set the password once. */
    private MockResponse mailReset(Req q) {
        String token = require(q, "token");
        Mail mail = null;
        List<Mail> sent = store.mailSent;
        for (Mail m : sent) {
            if (token.equals(m.resetToken) && !m.used) mail = m;
        }
        Account a = mail == null ? null : store.byEmail(mail.to);
        if (a == null) throw Fail.notFound("This reset link is unknown or used");
        String password = q.param("password");
        checkNewPassword(password);
        mail.used = true;
        a.setPassword(password);
        store.dropSessions(a.id);
        return noContent();
    }
}
