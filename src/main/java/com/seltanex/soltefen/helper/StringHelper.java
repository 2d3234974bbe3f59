/*
 * Static text helpers. They compare strings, treating null and empty as equal, and join sets and
 * arrays into strings. They build MD5 hex digests and format numbers, currencies, file sizes and
 * phone numbers. They turn relationship keys, birthday ordinals and trial-period codes into
 * localized text through Global's resource lookups. One chain reads CSS from an SVG file, takes
 * the main rule's body and parses its animation-duration into milliseconds. Height and weight unit
 * choices are kept in app shared preferences. The only state held in the class is the four shared
 * DecimalFormat instances, two of which get a rounding mode once in the static block.
 */
package com.seltanex.soltefen.helper;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Patterns;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import velvenor.freedom.os.io.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StringHelper {

    public static final String GENDER_FEMALE = "female";

    /**
     * Used by isChinaPhoneNumber; it accepts exactly eleven digits whose first digit is 1, e.g.
     * "13812345678" matches but "23812345678" and "1381234567" do not.
     */
    public static final String RE_TELEPHONE = "^1\\d{10}$";
    /** 匹配由数字组成的字符 */
    public static final String RE_NUMBER = "[0-9]*";

    public static final String CURRENCY_CNY = "CNY";

    /**
     * Shared, publicly reachable formatters: every caller uses the same instances, so changing a
     * pattern or rounding mode here changes output everywhere.
     */
    public static DecimalFormat num_formatDot0 = new DecimalFormat("##0");
    public static DecimalFormat num_formatDot2 = new DecimalFormat("##0.00");
    public static DecimalFormat num_formatDot3 = new DecimalFormat("##0.000");
    public static DecimalFormat num_formatDot5 = new DecimalFormat("##0.00000");
    static {
        // CEILING rounds toward positive infinity, so 2.1 formats as "3" and -2.9 as "-2"; the
        // formatters for three and five decimals keep DecimalFormat's default HALF_EVEN.
        num_formatDot0.setRoundingMode(RoundingMode.CEILING);
        // FLOOR truncates toward negative infinity, so 1.239 formats as "1.23" rather than "1.24".
        num_formatDot2.setRoundingMode(RoundingMode.FLOOR);
    }

    public static boolean isStartsWithHttp(String str) {
        return str.startsWith("http://") || str.startsWith("https://");
    }

    /**
     * Null and "" count as the same value, so equal(null, "") is true while equal("a", null) is
     * false; the comparison is case-sensitive.
     */
    public static boolean equal(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            return TextUtils.isEmpty(s2);
        } else {
            return s1.equals(s2);
        }
    }
    public static boolean equalsIgnoreCase(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            return TextUtils.isEmpty(s2);
        } else {
            return s1.equalsIgnoreCase(s2);
        }
    }

    public static String getString4Res(int str_res) {
        return Global.getString(str_res);
    }

    /**
     * Returns null for a null or empty set; otherwise each entry without a hyphen is written
     * followed by a comma, so {"7", "a-b"} gives "7," and a set of only hyphenated ids gives "".
     */
    public static String getStringFromSet(Set<String> ids) {
        StringBuilder ret = new StringBuilder();
        if (ids != null && ids.size() > 0) {
            for (String i : ids) {
                // 将UUID过滤掉
                if(!isUUID(i)){
                    ret.append(i + ",");
                }
            }
        } else {
            return null;
        }
        return ret.toString();
    }

    /**
     * Unlike getStringFromSet, this skips empty entries instead of hyphenated ones and trims the
     * final comma, so {"a", "b"} gives "a,b" in the set's iteration order; a set holding only
     * empty strings yields "".
     */
    public static String getStringFromHashSet(HashSet<String> ids) {
        StringBuilder ret = new StringBuilder();
        if (ids != null && ids.size() > 0) {
            for (String i : ids) {
                if (!TextUtils.isEmpty(i))
                    ret.append(i + ",");
            }

            if (ret.length() > 1) {
                ret.deleteCharAt(ret.length() - 1);
            }
        } else {
            return null;
        }
        return ret.toString();
    }
    /**
     * Null or empty input yields an empty map; malformed JSON throws JSONException. Each value is
     * cast to String, so a number, boolean, nested object or JSON null value throws
     * ClassCastException.
     */
    public static HashMap<String, String> jsonToMap(String json) throws JSONException {
        HashMap<String, String> ret = new HashMap<>();
        if (!TextUtils.isEmpty(json)){
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();

            while (it.hasNext()) {
                String key = it.next();
                String value = (String) jsonObject.get(key);
                ret.put(key, value);
            }
        }
        return ret;
    }

    /**
     * Hashes the bytes of the text in the platform default charset and returns lowercase hex, 32
     * characters for the 16-byte digest; empty or null input returns "".
     */
    public static String MD5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        MessageDigest MD5 = null;
        try {
            MD5 = MessageDigest.getInstance("MD5");

            MD5.update(text.getBytes());
            byte[] hashCode = MD5.digest();// 拿到摘要数据

            StringBuilder result = new StringBuilder();
            for (byte b : hashCode) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes "ff". A
                // value below 16 gives one hex digit, e.g. "a", which the next step pads to "0a"
                // to keep two characters per byte.
                String hexValue = Integer.toHexString(b & 0xff);
                if (hexValue.length() == 1) {
                    result.append("0");
                }
                result.append(hexValue);
            }
            return result.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Uses the default locale's currency layout but overrides the currency with the given ISO 4217
     * code, with 0 to 2 fraction digits. For example, 12.5 keeps one decimal and 12.0 shows none.
     * An unknown or null code makes Currency.getInstance throw; that is caught and "" is returned.
     */
    public static String formatCurrency(String currency, float price) {
        NumberFormat currencyFormat = null;
        try {
            currencyFormat = NumberFormat.getCurrencyInstance();
            currencyFormat.setCurrency(Currency.getInstance(currency));
            currencyFormat.setMaximumFractionDigits(2);
            currencyFormat.setMinimumFractionDigits(0);
            return currencyFormat.format(price);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Picks the largest unit the size reaches, with 1024-based units. Values below 1 return the
     * fixed text "-1Byte".
     */
    public static String formatFileSize(long size) {
        if (size < 1l)
            return "-1Byte";
        float size_GB = size / 1073741824f;
        // A whole number of units drops the decimals: exactly 2 GiB (2147483648) gives "2GB",
        // while 1610612736 is 1.5 GiB, 150 % 100 = 50 > 0, so "1.50GB". String.format uses the
        // default locale, so the decimal mark may be a comma.
        if (size >= 1073741824l) {
            if (size_GB * 100 % 100 > 0)
                return String.format("%.2fGB", size_GB);
            else
                return String.format("%dGB", (int) size_GB);
        }
        float size_MB = size / 1048576f;
        if (size >= 1048576) {
            if (size_MB * 100 % 100 > 0)
                return String.format("%.2fMB", size_MB);
            else
                return String.format("%dMB", (int) size_MB);
        }
        // Sizes under 1 MiB always land here, even below 1 KiB: 500 bytes gives 0.488 and
        // "0.49KB". From 100 KiB up the value is truncated to an integer, e.g. 153600 bytes gives
        // "150KB".
        float size_KB = size / 1024f;
        if (size_KB < 100)
            return String.format("%.2fKB", size_KB);
        else
            return String.format("%dKB", (int) size_KB);
    }

    public static String joinUrl(String first, String... rest) {
        StringBuilder url = new StringBuilder();
        if (!TextUtils.isEmpty(first)) {
            if (first.endsWith("/")) {
                url.append(first, 0, first.length() - 1);
            } else {
                url.append(first);
            }
        }
        for (String r : rest) {
            url.append("/").append(r);
        }
        return url.toString();
    }

    /**
     * Treats any non-empty string containing a hyphen as a UUID; no format or length check is
     * made, so "a-b" counts.
     */
    public static boolean isUUID(String id) {
        //uuid
        return !TextUtils.isEmpty(id)  && id.contains("-");
    }

    /**
     * check email
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        // A null email is matched as "", which the platform email pattern rejects, so null yields
        // false instead of throwing.
        return Patterns.EMAIL_ADDRESS.matcher((email == null) ? "" : email).matches();
    }

    /**
     * 判断输入的是否为手机号码
     *
     * @param phoneNum
     * @return
     */
    public static boolean isChinaPhoneNumber(String phoneNum) {
        return phoneNum != null && phoneNum.matches(RE_TELEPHONE);
    }

    /**
     * 判断字符串是否全为由数字组成
     *
     * @param input
     * @return
     */
    public static boolean isAllNumber(String input) {
        // matches() must cover the whole string, so only ASCII digits pass. Signs, decimal points
        // and full-width digits fail, and empty or null input is rejected before the regex.
        return !TextUtils.isEmpty(input) && input.matches(RE_NUMBER);
    }

    /**
     * Decide if the moment is related with the mom
     *
     * @param relationship
     * @return return true if the relationship equals to "妈妈" or "mom"
     */
    public static boolean isMom(String relationship) {
        // The key "mom" is compared ignoring case, and the other three literals must match
        // exactly; null returns false because each comparison is called on the literal.
        return "妈妈".equals(relationship) || "mom".equalsIgnoreCase(relationship) || "ママ".equals(relationship) || "媽媽".equals(relationship);
    }

    /**
     * Decide if the moment is related with the dad
     *
     * @param relationship
     * @return return true if the relationship equals to "爸爸" or "dad"
     */
    public static boolean isDad(String relationship) {
        return "爸爸".equals(relationship) || "dad".equalsIgnoreCase(relationship) || "パパ".equals(relationship);
    }

    /**
     * Turns a stored relationship key into display text, trying the main switch first and then the
     * family label and the paired resource arrays.
     */
    public static String getRelationVisibleByKey(String relationKey) {
        // The switch returns null only for a null key and otherwise returns a resource string or
        // the key itself, so a non-empty key leaves here whenever that text is non-empty.
        String relationVisible = getMemberInternationalizingRelation(null, null, relationKey);
        if (!TextUtils.isEmpty(relationVisible)) {
            return relationVisible;
        }
        if (TextUtils.isEmpty(relationKey)) {
            return "";
        }
        if ("family".equalsIgnoreCase(relationKey)) {
            return Global.getString(R.string.family);
        }
        String[] keys = Global.getStringArray(R.array.relationships_keys);
        String[] relations = Global.getStringArray(R.array.relationships);
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equalsIgnoreCase(relationKey)) {
                // The keys array and the relationships array are read as parallel lists; the
                // modulo keeps the index inside relations even if that array is shorter.
                return relations[i % relations.length];
            }
        }
        return relationKey;
    }

    /**
     * Shorthand with both display flags false; the two overloads only pass defaults down to the
     * five-argument version.
     */
    public static String getMemberInternationalizingRelation(String mainUserID, Integer mainUserAge, String relation) {
        return getMemberInternationalizingRelation(mainUserID, mainUserAge, relation, false);
    }

    public static String getMemberInternationalizingRelation(String mainUserID, Integer mainUserAge, String relation, boolean isShowInLaw) {
        return getMemberInternationalizingRelation(mainUserID, mainUserAge, relation, isShowInLaw, false);
    }

    /**
     * Maps an exact, case-sensitive relationship key to a localized label, with null returning
     * null and any unknown key returned unchanged. isShowInLaw decides whether in-law keys such as
     * son_law get their own label or fall back to the blood-relative one. isForInvite picks
     * invitation wording for the four grandparent keys.
     */
    public static String getMemberInternationalizingRelation(String mainUserID, Integer mainUserAge, String relation, boolean isShowInLaw, boolean isForInvite) {
        if (relation == null) return null;
        switch (relation) {
            case "aunt_law":
                return Global.getString(R.string.relation_aunt_law);
            case "aunt":
                return Global.getString(R.string.relation_aunt);
            case "child":
            // Several keys share one label here and below: child and child_law, friend and
            // relative, self and me, and grandson_law and grandchild_law.
            case "child_law":
                return Global.getString(R.string.relation_child);
            case "custom":
                return Global.getString(R.string.other);
            case "follow":
                return Global.getString(R.string.relation_follow);
            case "friend":
            case "relative":
                return Global.getString(R.string.friend);
            case "dad":
                return Global.getString(R.string.relation_dad);
            case "dad_law_gonggong":
                return Global.getString(R.string.relation_dad_law);
            case "dad_law_yuefu":
                return Global.getString(R.string.relation_dad_law2);
            case "daughter":
                return Global.getString(R.string.relation_daughter);
            case "daughter_law":
                return Global.getString(isShowInLaw ? R.string.relation_daughter_law : R.string.relation_daughter);
            case "elder_brother":
                return Global.getString(R.string.relation_elder_brother);
            case "elder_sister":
                return Global.getString(R.string.relation_elder_sister);
            case "husband":
                return Global.getString(R.string.relation_husband);
            case "lover":
                return Global.getString(R.string.relation_lover);
            case "mom":
                return Global.getString(R.string.relation_mom);
            case "mom_law_yuemu":
                return Global.getString(R.string.relation_mom_law2);
            case "pet_owner":
                return Global.getString(R.string.relation_pet_owner);
            // An empty key has its own "none" label, which sets it apart from null, which returns
            // null.
            case "":
                return Global.getString(R.string.relation_none);
            case "parent":
                return Global.getString(R.string.relation_parent);
            case "grandparent_law":
                return Global.getString(isShowInLaw ? R.string.relation_grandparent_law : R.string.relation_grandparent);
            case "grandparent":
                return Global.getString(R.string.relation_grandparent);
            case "grandpa_law":
                return isForInvite ? Global.getString(R.string.invite_relation_grandpa_law) : Global.getString(R.string.relation_grandpa_law);
            case "grandma_law":
                return isForInvite ? Global.getString(R.string.invite_relation_grandma_law) : Global.getString(R.string.relation_grandma_law);
            case "grandpa":
                return isForInvite ? Global.getString(R.string.invite_relation_grandpa) : Global.getString(R.string.relation_grandpa);
            case "grandma":
                return isForInvite ? Global.getString(R.string.invite_relation_grandma) : Global.getString(R.string.relation_grandma);
            case "grandchild":
                return Global.getString(R.string.relation_grandchild);
            case "grandson":
                return Global.getString(R.string.relation_grandson);
            case "granddaughter":
                return Global.getString(R.string.relation_granddaughter);
            case "grandson_law":
            case "grandchild_law":
                return Global.getString(isShowInLaw ? R.string.relation_grandson_law : R.string.relation_grandson);
            case "granddaughter_law":
                return Global.getString(isShowInLaw ? R.string.relation_granddaughter_law : R.string.relation_granddaughter);
            case "partner":
                return Global.getString(R.string.relation_partener);
            case "pet":
                return Global.getString(R.string.relation_pet);
            case "son":
                return Global.getString(R.string.relation_son);
            case "son_law":
                return Global.getString(isShowInLaw ? R.string.relation_son_law : R.string.relation_son);
            case "wife":
                return Global.getString(R.string.relation_wife);
            case "brother":
                return Global.getString(R.string.relation_all_brother);
            case "sister":
                return Global.getString(R.string.relation_all_sister);
            case "uncle":
                return Global.getString(R.string.relation_uncle);
            case "uncle_law":
                return Global.getString(R.string.relation_uncle_law);
            case "younger_sister":
                return Global.getString(R.string.relation_younger_sister);
            case "younger_brother":
                return Global.getString(R.string.relation_younger_brother);
            case "mom_law_popo":
                return Global.getString(R.string.relation_mom_law);
            case "myself":
                return Global.getString(R.string.is_myself);
            case "sibling":
                return Global.getString(R.string.family_member_add_sibling);
            case "self":
            case "me":
                return Global.getString(R.string.relation_me);
            default:
                return relation;
        }
    }

    /**
     * In any language other than English, the number is placed into the birthday template as plain
     * digits. In English, 0 returns the birth label, and 1 to 3 become "1st", "2nd" and "3rd". Any
     * other value, e.g. 5, goes through the numberth template with "th" before entering the
     * birthday template.
     */
    public static String getBirthday(int orderNumber) {
        if (DeviceUtils.isNotEnglish()) {
            return Global.getString(R.string.myFuturesBirthday, "" + orderNumber);
        } else {
            switch (orderNumber) {
                case 0:
                    return Global.getString(R.string.birth);

                case 1:
                    return Global.getString(R.string.myFuturesBirthday, "1st");

                case 2:
                    return Global.getString(R.string.myFuturesBirthday, "2nd");

                case 3:
                    return Global.getString(R.string.myFuturesBirthday, "3rd");

                default:
                    return Global.getString(R.string.myFuturesBirthday, Global.getString(R.string.numberth, orderNumber, "th"));
            }
        }
    }


    /**
     * Spaces are removed and a comma becomes a dot, so "1 234,5" parses as 1234.5. Text such as
     * "1,234.5" becomes "1.234.5", fails to parse and silently yields 0, the same result as empty
     * or null input.
     */
    public static Float valueToFloat(String value) {
        Float value6 = 0f;
        if (TextUtils.isEmpty(value)) {
            return value6;
        }
        try {
            value = value.replace(" ", "");
            value6 = Float.valueOf(value.replace(",", "."));
        } catch (Throwable e) {

        }
        return value6;
    }

    /**
     * Same cleanup as valueToFloat. Here only Exception is caught, a parse failure prints its
     * stack trace, and 0.0 is returned.
     */
    public static Double valueToDouble(String value) {
        double value6 = 0.0;
        if (TextUtils.isEmpty(value)) {
            return value6;
        }
        try {
            value = value.replace(" ", "");
            value6 = Double.valueOf(value.replace(",", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value6;
    }

    /**
     * The cast truncates toward zero and never rounds, e.g. 0.257 gives 25.7 and so "25%", and
     * -0.5 gives "-50%".
     */
    public static String toPercent(float floatVal) {
        return ((int) (floatVal * 100f)) + "%";
    }

    public static float getTextWidth(TextPaint textPaint, String str, int start, int end) {
        Rect rect = new Rect();
        // Returns the advance width in pixels of the characters from start up to, but not
        // including, end, as measured by the paint's current text settings.
        return textPaint.measureText(str, start, end);
    }

    /**
     * Null array or endIndex not above startIndex returns null; otherwise elements start through
     * endIndex-1 are joined, and an index past the array end throws. The buffer capacity is a
     * guess of 16 chars per element and only affects growth.
     */
    public static String join(Object[] array, char separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        }
        int bufSize = (endIndex - startIndex);
        if (bufSize <= 0) {
            return null;
        }
        bufSize *= 16;
        StringBuilder buf = new StringBuilder(bufSize);

        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                buf.append(separator);
            }
            // A null element writes nothing but still gets its separator, so ["a", null, "c"] with
            // ',' gives "a,,c".
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }


    public static String toUpperFirstChar(String str) {
        if (TextUtils.isEmpty(str)) return "";

        char[] cs = str.toCharArray();
        // Only ASCII 'a' to 'z' (97 to 122) are shifted down by 32 to 'A' to 'Z'; any other first
        // character, including accented letters, is left as is. Null or empty input returns "".
        if (cs[0] >= 97 && cs[0] <= 122) {
            cs[0] -= 32;
        }
        return String.valueOf(cs);
    }

    /**
     * 一般的号码，按112 3211 1234分组
     * @param originNum
     * @return
     */
    public static String showPrettyPhoneNum(String originNum) {
        if (TextUtils.isEmpty(originNum))
            return null;

        // Only 11-character input is regrouped; null or empty returns null, and any other length
        // is returned unchanged.
        if (originNum.length() != 11) {
            return originNum;
        }

        StringBuilder tempNum = new StringBuilder();
        for (int i = 0; i < originNum.length(); i++) {
            // Characters are copied from the end, with a space inserted after every fourth one
            // counted from the right. "13812345678" thus grows to " 5678", then " 1234 5678", then
            // "138 1234 5678"; at the eleventh character 11 % 4 != 0, so no leading space appears.
            tempNum.insert(0, originNum.charAt(originNum.length() - i - 1));
            if ((i + 1) % 4 == 0)
                tempNum.insert(0, " ");
        }
        return tempNum.toString();
    }

    public static String getFormatPhoneNum(String phone){
        if(TextUtils.isEmpty(phone)){
            return null;
        }
        // Every non-digit is stripped first, so "(138) 1234-5678" becomes "13812345678" and then
        // "138 1234 5678". Input with no digits returns "", and longer input puts all remaining
        // digits in the last group.
        String tempPhone = phone.replaceAll("[^\\d]","");
        if(tempPhone.length() <= 3) return tempPhone;
        if(tempPhone.length() <= 7){
            return tempPhone.substring(0,3) + " " + tempPhone.substring(3);
        }else{
            return tempPhone.substring(0,3) + " " + tempPhone.substring(3,7) + " " + tempPhone.substring(7);
        }
    }

    /**
     * Builds a possessive form. The "me" label becomes the "mine" string; on the French path, or
     * for a value ending in "s", LocalizationUtils builds it with true. Every other case fills the
     * xs1 template with the value.
     */
    public static String getSomebodysStr(String birthday) {
        if (birthday != null) {
            if (Global.getString(R.string.relation_me).equals(birthday))
                return Global.getString(R.string.mine);
            else if (birthday.endsWith("s"))
                return LocalizationUtils.getArticleString(birthday, true);
        }

        if (DeviceUtils.isFrance()) {
            return LocalizationUtils.getArticleString(birthday, true);
        } else
            return Global.getString(R.string.xs1, birthday);
    }

    public static String getSomebodysStrRelation(String birthday) {
        if (birthday != null) {
            if (Global.getString(R.string.relation_me).equals(birthday))
                return Global.getString(R.string.mine);
            else if (birthday.endsWith("s"))
                return LocalizationUtils.getArticleString(birthday, true);
        }

        // The one difference from getSomebodysStr: the French path passes false, while a value
        // ending in "s" still passes true above.
        if (DeviceUtils.isFrance())
            return LocalizationUtils.getArticleString(birthday, false);
        else
            return Global.getString(R.string.xs1, birthday);
    }

    public static String captureFirstChat(String str) {
        // Requires a non-null, non-empty string, since substring(0, 1) throws on "". The first
        // character is upper-cased in the default locale.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Reads ISO 8601 period codes. The day-heavy codes equal whole months in days: P4W2D is 4*7+2
     * = 30, P8W4D is 60, P12W6D is 90 and P25W5D is 180. An unlisted code, e.g. "P6D", returns
     * everything after its first character, "6D".
     */
    public static String getFreeTrialPeriodStr(String freeTrialPeriod) {
        if (TextUtils.isEmpty(freeTrialPeriod))
            return "";

        switch (freeTrialPeriod) {
            case "P1D":
                return Global.getString(R.string.one_day);
            case "P2D":
                return Global.getString(R.string.n_days, 2);
            case "P3D":
                return Global.getString(R.string.n_days, 3);
            case "P5D":
                return Global.getString(R.string.n_days, 5);
            case "P1W":
                return Global.getString(R.string.one_week);
            case "P2W":
                return Global.getString(R.string.n_weeks, 2);
            case "P3W":
                return Global.getString(R.string.n_weeks, 3);
            case "P4W2D":
                return Global.getString(R.string.one_month);
            case "P8W4D":
                return Global.getString(R.string.n_month, 2);
            case "P12W6D":
                return Global.getString(R.string.one_quarter);
            case "P1Y":
                return Global.getString(R.string.one_year, 1);
            case "P25W5D":
                return Global.getString(R.string.half_year);
        }

        return freeTrialPeriod.substring(1);
    }

    public static String getEmailSecuty(String email) {
        if (!TextUtils.isEmpty(email) && email.contains("@")) {
            String[] strArr = email.split("@", -1);
            email = (strArr[0].isEmpty() ? "***" : strArr[0].charAt(0) + "***" + strArr[0].charAt(strArr[0].length() - 1)) + "@" + strArr[1];
        }

        return email;
    }

    public static String getCameraRateDesc(int cameraRate) {
        String desc;
        // Each case ends in break, so the default sitting mid-switch is harmless: 169, 1, 34 and
        // 43 map to their ratio labels, and 0 and every other value give "9:16".
        switch (cameraRate) {
            case 169:
                desc = "16:9";
                break;
            case 0:
            default:
                desc = "9:16";
                break;
            case 1:
                desc = "1:1";
                break;
            case 34:
                desc = "3:4";
                break;
            case 43:
                desc = "4:3";
                break;
        }
        return desc;
    }

    /**
     * Returns the declaration body of the #main rule, or of the .animate__animated rule if #main
     * is absent. This is the text between the first "{" and the first "}" after the selector, e.g.
     * "#main{animation-duration: 2s;}" gives "animation-duration: 2s;". Empty or null CSS returns
     * null.
     */
    public static String getCSSMainFun(String css) {
        if (!TextUtils.isEmpty(css)) {
            int index;
            int start;
            int end;
            if (css.contains("#main")) {
                index = css.indexOf("#main");
            } else {
                index = css.indexOf(".animate__animated");
            }
            start = css.indexOf("{", index);
            end = css.indexOf("}", index);

            return css.substring(start + 1, end);
        } else
            return null;
    }

    public static Long getDurationInCSS(String mainCSS) {
        if (!TextUtils.isEmpty(mainCSS)) {
            int position = mainCSS.indexOf("animation-duration");

            try {
                // The value runs from the first ':' to the first ';' after the property name, with
                // spaces removed, so "animation-duration: 300ms;" gives "300ms".
                String duration = mainCSS.substring(mainCSS.indexOf(":", position) + 1, mainCSS.indexOf(";", position)).replace(" ", "");
                Long durationLong;
                // A value with "ms" is used as is; any other value has its "s" removed and is
                // scaled by 1000, so "2s" gives 2000. A fractional value such as "1.5s" cannot
                // parse as Long, so the catch returns null.
                if (duration.contains("ms")) {
                    durationLong = Long.valueOf(duration.replaceAll("ms", ""));
                } else {
                    //结果返回统一ms单位
                    durationLong = Long.valueOf(duration.replaceAll("s", "")) * 1000;
                }
                return durationLong;
            } catch (Exception e) {
                return null;
            }
        } else
            return null;
    }

    /**
     * Chains the SVG read, the rule extraction and the duration parse. A null at any step flows
     * through as null and ends as 0 ms.
     */
    public static long getAnimDurationMSFromSVG(String file) {
        String css = FileUtils.readCSSFromSVG(file);
        String mainCss = StringHelper.getCSSMainFun(css);
        Long duration = StringHelper.getDurationInCSS(mainCss);
        return duration == null ? 0 : duration;
    }

    public static String getUserHeightUnit(){
        // Unit choices are plain strings in app shared preferences under fixed keys. Height
        // defaults to "inch" and weight to "lb" until a setter stores another value, and the
        // setters store any string given.
        return SharedPreferenceProvider.getInstance().getAppSPString("height_unit", "inch");
    }

    public static void setUserHeightUnit(String unit){
        SharedPreferenceProvider.getInstance().putAppSPString("height_unit", unit);
    }

    public static String getUserWeightUnit(){
        return SharedPreferenceProvider.getInstance().getAppSPString("weight_unit", "lb");
    }

    public static void setUserWeightUnit(String unit) {
        SharedPreferenceProvider.getInstance().putAppSPString("weight_unit", unit);
    }
}
