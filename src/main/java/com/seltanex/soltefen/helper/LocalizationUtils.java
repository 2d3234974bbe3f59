/*
 * Builds localized display strings from resources: relation titles, "something of somebody"
 * phrases, French articles before names and relations, and age or elapsed-time text. It also
 * provides matchers that recognise parent words and weight or height tags across several
 * languages. The age path runs getAgeStrForMoment or getAgeStrForBaby into getAgeStr, which
 * chooses between a plain day count and a year/month/day split before getAgeStrYMD assembles the
 * plural pieces. Relation titles and the concat phrases pass through maybeDealEnglishSS last. In
 * getArticleString and the concat methods, French elision depends on a lowercase first letter, so
 * capitalised names never take the elided forms.
 */
package com.seltanex.soltefen.helper;

import android.text.format.DateFormat;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import velvenor.freedom.tools.LogHelper;

public class LocalizationUtils {

    /**
     * In English only, collapses every "s's" to "s'", so a possessive like "James's" becomes
     * "James'". Other locales pass through unchanged, and null returns null.
     */
    public static String maybeDealEnglishSS(String str) {
        if(str == null) return null;
        boolean isEnglish = DeviceUtils.isEnglish();
        if(isEnglish) {
            str = str.replace("s's", "s'");
        }
        return str;
    }

    /**
     *  ME与单个成员关系：你是JACK的..
     * @param me
     * @param m
     */
    public static String getSettingRelationTitle(IMember me, IMember m) {
        // There are four cases. With neither member known, the localized baby word, with every 님
        // removed, is the owner. With me absent or myself and m known, the result reads as "you
        // are m's". With me known and m absent or myself, who_is_your gets me's name. Otherwise
        // both names fill who_is_whos. me is non-null in the last two branches, because both
        // me-null cases are caught earlier.
        if(me == null && m == null) {
            // Passing isName false lets isName decide the French article for the baby word.
            return maybeDealEnglishSS(Global.getString(R.string.you_are_whos,
                    getArticleString(Global.getString(R.string.baby), false).replaceAll("님", "")));
        } else if((me == null || me.isMyself()) && m != null) {
            // The display name is treated as a name, so French gives "d'" or "de ".
            return maybeDealEnglishSS(Global.getString(R.string.you_are_whos, getArticleString(m.getMDisplayName(), true)));
        } else if(m == null || m.isMyself()) {
            return maybeDealEnglishSS(Global.getString(R.string.who_is_your, me.getMName()));
        } else {
            return maybeDealEnglishSS(Global.getString(R.string.who_is_whos, me.getMName(), m.getMDisplayName()));
        }
    }

    public static boolean disableRemark(String c_eng) {
        // True only for the exact lowercase keys "dad" and "mom"; null gives false.
        return "dad".equals(c_eng) || "mom".equals(c_eng);
    }

    public static boolean showPrefixRemark(String c_eng) {
        // Builds a new list on each call; matching is exact and case-sensitive.
        String[] relationToAddPrefix = new String[]{"grandpa", "grandma", "uncle", "aunt"};
        return Arrays.asList(relationToAddPrefix).contains(c_eng);
    }

    public static String concatSomethingOfSomebody(String sth, String somebody) {
        String result;
        // In French, the baby string is replaced with "l'enfant", and a name starting with a
        // lowercase vowel or y is elided: "emma" becomes "d'emma", while "Emma" stays unelided.
        // somebody must be non-null on this path.
        if (DeviceUtils.isFrance()) {
            if (somebody.equals(Global.getString(R.string.baby))) {
                result = Global.getString(R.string.sth_of_sb, sth, "l'enfant");
            } else {
                if (somebody.startsWith("a") || somebody.startsWith("e") || somebody.startsWith("i") || somebody.startsWith("o") || somebody.startsWith("u") || somebody.startsWith("y")) {
                    somebody = "d'" + somebody;
                }
                result = Global.getString(R.string.sth_of_sb, sth, somebody);
            }
        } else {
            // Other locales insert both arguments unchanged into the same format string.
            result = Global.getString(R.string.sth_of_sb, sth, somebody);
        }
        return maybeDealEnglishSS(result);
    }

    /**
     * Resolves the resource id, then applies the string rules of the overload above.
     */
    public static String concatSomethingOfSomebody(int sthResId, String somebody) {
        String sth = Global.getString(sthResId);
        return concatSomethingOfSomebody(sth, somebody);
    }

    /**
     * Same French rules as concatSomethingOfSomebody, but formatted with sth_of_sb2 for a list of
     * items.
     */
    public static String concatAllSomethingOfSomebody(String somethingList, String somebody) {
        String result;
        if (DeviceUtils.isFrance()) {
            if (somebody.equals(Global.getString(R.string.baby))) {
                result = Global.getString(R.string.sth_of_sb2, somethingList, "l'enfant");
            } else {
                if (somebody.startsWith("a") || somebody.startsWith("e") || somebody.startsWith("i") || somebody.startsWith("o") || somebody.startsWith("u") || somebody.startsWith("y")) {
                    somebody = "d'" + somebody;
                }
                result = Global.getString(R.string.sth_of_sb2, somethingList, somebody);
            }
        } else {
            result = Global.getString(R.string.sth_of_sb2, somethingList, somebody);
        }
        return maybeDealEnglishSS(result);
    }

    public static void runTest() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(1619426639000L);
        for(int i=0; i<1000; i++) {
            LogHelper.e("Age: "+DateFormat.format("yyyy-MM-dd --- ", calendar.getTime()).toString()+ getAgeStrForMoment(System.currentTimeMillis(), calendar.getTime()));
            calendar.add(Calendar.MINUTE, 24*60);
        }
    }

    public static boolean isChineseUI() {
        return true;
    }

    public static String convertArDigits(String str) {
        return str;
    }

    // 法语下为名字或关系加上冠词
    public static String getArticleString(String str, boolean isName) {
        // Applies only in French; other locales and null return str unchanged.
        if (DeviceUtils.isFrance() && str != null) {
            if (!isName) {
                // A caller's false is checked again: any string not in isName's relation list is
                // treated as a name.
                isName = isName(str);
            }
            boolean startsWithVowel = str.startsWith("a") || str.startsWith("e") || str.startsWith("i") || str.startsWith("o") || str.startsWith("u") || str.startsWith("y");
            if (isName) {
                // Names: "emma" gives "d'emma", and "jack" gives "de jack".
                return startsWithVowel ? "d'" + str : "de " + str;
            }
            // Relations starting with a lowercase vowel take "de l'". After that, the listed
            // feminine relations take "de la", and all others take "du".
            if (startsWithVowel) {
                return "de l'" + str;
            }
            if (str.equals(Global.getString(R.string.relation_mom)) ||
                    str.equals(Global.getString(R.string.relation_grandma)) ||
                    str.equals(Global.getString(R.string.relation_grandma_law)) ||
                    str.equals(Global.getString(R.string.relation_aunt)) ||
                    str.equals(Global.getString(R.string.relation_aunt_law))) {
                return "de la " + str;
            }
            return "du " + str;
        }
        return str;
    }

    public static String getArticleString2(String relationship) {
        // Runs in every locale. It lowercases with the root locale and compares against lowercased
        // resource strings: a vowel start gives "l'" plus the word, a listed feminine relation
        // gives "la ", and anything else gives "le ". relationship must be non-null.
        relationship = relationship.toLowerCase(Locale.ROOT);
        if (relationship.startsWith("a") || relationship.startsWith("e") || relationship.startsWith("i") || relationship.startsWith("o") || relationship.startsWith("u") || relationship.startsWith("y")) {
            return "l'" + relationship;
        }
        if (relationship.equals(Global.getString(R.string.relation_mom).toLowerCase()) ||
                relationship.equals(Global.getString(R.string.relation_grandma).toLowerCase()) ||
                relationship.equals(Global.getString(R.string.relation_grandma_law).toLowerCase()) ||
                relationship.equals(Global.getString(R.string.relation_aunt).toLowerCase()) ||
                relationship.equals(Global.getString(R.string.relation_aunt_law).toLowerCase())) {
            return "la " + relationship;
        }
        return "le " + relationship;
    }

    public static String getArticleStringStart(String relationship) {
        // Every branch of getArticleString2 adds a prefix, so result is never empty and index 0
        // exists. Only that first character is upper-cased, for example "l'oncle" becomes
        // "L'oncle".
        String result = getArticleString2(relationship);
        // 首字母大写
        String first = String.valueOf(result.toCharArray()[0]).toUpperCase();
        char[] chars = result.toCharArray();
        chars[0] = first.toCharArray()[0];
        return new String(chars);
    }

    /**
     * Returns true when relation equals none of the listed relation resource strings, so free text
     * and unknown relations count as names. The comparison is exact and case-sensitive.
     */
    private static boolean isName(String relation) {
        return !(relation.equals(Global.getString(R.string.relation_family)) ||
                relation.equals(Global.getString(R.string.relation_me)) ||
                relation.equals(Global.getString(R.string.relation_me3)) ||
                relation.equals(Global.getString(R.string.relation_self)) ||
                relation.equals(Global.getString(R.string.relation_child)) ||
                relation.equals(Global.getString(R.string.relation_dad)) ||
                relation.equals(Global.getString(R.string.relation_grandchild)) ||
                relation.equals(Global.getString(R.string.relation_grandson)) ||
                relation.equals(Global.getString(R.string.relation_granddaughter)) ||
                relation.equals(Global.getString(R.string.relation_pet)) ||
                relation.equals(Global.getString(R.string.relation_pet_owner)) ||
                relation.equals(Global.getString(R.string.relation_partener)) ||
                relation.equals(Global.getString(R.string.relation_husband)) ||
                relation.equals(Global.getString(R.string.relation_wife)) ||
                relation.equals(Global.getString(R.string.relation_lover)) ||
                relation.equals(Global.getString(R.string.relation_choose_other)) ||
                relation.equals(Global.getString(R.string.relation_dad_law)) ||
                relation.equals(Global.getString(R.string.relation_mom_law)) ||
                relation.equals(Global.getString(R.string.relation_dad_law2)) ||
                relation.equals(Global.getString(R.string.relation_mom_law2)) ||
                relation.equals(Global.getString(R.string.relation_son_law)) ||
                relation.equals(Global.getString(R.string.relation_daughter_law)) ||
                relation.equals(Global.getString(R.string.relation_grandson_law)) ||
                relation.equals(Global.getString(R.string.relation_granddaughter_law)) ||
                relation.equals(Global.getString(R.string.relation_all_brother)) ||
                relation.equals(Global.getString(R.string.relation_elder_brother)) ||
                relation.equals(Global.getString(R.string.relation_younger_brother)) ||
                relation.equals(Global.getString(R.string.relation_all_sister)) ||
                relation.equals(Global.getString(R.string.relation_elder_sister)) ||
                relation.equals(Global.getString(R.string.relation_younger_sister)) ||
                relation.equals(Global.getString(R.string.relation_parent)) ||
                relation.equals(Global.getString(R.string.relation_aunt)) ||
                relation.equals(Global.getString(R.string.relation_aunt_law)) ||
                relation.equals(Global.getString(R.string.relation_daughter)) ||
                relation.equals(Global.getString(R.string.relation_grandma)) ||
                relation.equals(Global.getString(R.string.relation_grandma_law)) ||
                relation.equals(Global.getString(R.string.relation_grandpa)) ||
                relation.equals(Global.getString(R.string.relation_grandpa_law)) ||
                relation.equals(Global.getString(R.string.relation_grandparent)) ||
                relation.equals(Global.getString(R.string.relation_grandparent_law)) ||
                relation.equals(Global.getString(R.string.relation_mom)) ||
                relation.equals(Global.getString(R.string.relation_son)) ||
                relation.equals(Global.getString(R.string.relation_uncle)) ||
                relation.equals(Global.getString(R.string.relation_uncle_law)) ||
                relation.equals(Global.getString(R.string.friend)));
    }

    public static String getAgeStrForMoment(Long birthday, Date date) {
        // Age at a given moment, with lite mode off.
        return getAgeStr(birthday, date, false);
    }

    public static String getAgeStrForBaby(Long birthday, boolean liteMode){
        // Age measured up to the current time.
        Date date = new Date();
        return getAgeStr(birthday, date, liteMode);
    }

    public static String getAgeStr(Long birthday, Date date, boolean liteMode){
        // A null birthday yields null.
        if(birthday == null)
            return null;

        Date birthdate = new Date(birthday);
        // count is the day gap from DateHelper. A negative value means date is before the
        // birthday, and zero is the birth day itself.
        int count = DateHelper.getGapCount(birthdate, date);

        if(count<0) {
            // For example, count -3 shows date_before with a day-count plural of 3.
            return Global.getString(R.string.date_before, Global.getQuantityString(R.plurals.day_count, (-count), (-count)));
        } else if(count==0) {
            return Global.getString(R.string.age_date_of_birth);
        }

        // With the setting "dday", days always show; with "normal", the age is always split. Any
        // other value shows days in Korea under 100 days and splits otherwise.
        String age_display = NotificationSettingModel.getNotificationSettingModel().age_display;

        String result;
        if("dday".equals(age_display) || (!"normal".equals(age_display) && DeviceUtils.isKorea() && count < 100)) {
            // Example: Korea, setting unset, count 45 calls getAgeStrYMD(0, 0, 45), which shows 46
            // days outside Japan.
            result = getAgeStrYMD(0, 0, count, liteMode);
        } else {
            // DateHelper splits the span into year, month and day at indices 0, 1 and 2.
            int[] a = DateHelper.getYMD(birthdate, date);
            result = getAgeStrYMD(a[0], a[1], a[2], liteMode);
        }

        return result;
    }

    public static String getAgeStrYMD(int y, int m, int d, boolean liteMode) {
        String result;
        int day = d;
        int month = m;
        int year = y;

        // Outside Japan the shown count is d plus one, so d = 5 shows 6. This early return skips
        // the date_after wrapper.
        if(year == 0 && month == 0 && day >= 0) {
            //不足一个月时只按天显示
            if(!DeviceUtils.isJapan())
                day += 1;
            return Global.getQuantityString(R.plurals.days, day, day);
        }
        int stringId = R.string.date_after;
        int pluralsId = R.plurals.plurals_nav_year;
        // For example, (-1, -2, 0) becomes 1 year and 2 months with the before wording. Mixed
        // signs such as (1, -2, 3) take that wording too, with all parts as absolute values.
        if(year < 0 || month < 0 || day < 0) {
            //有负数时按“之前”显示
            year = Math.abs(year);
            month = Math.abs(month);
            day = Math.abs(day);
            stringId = R.string.date_before;
            pluralsId = R.plurals.year_before;
        }
        // Korean, German, Italian, Arabic and Spanish put a space between parts; other locales
        // join them directly.
        String splitStr = (DeviceUtils.isKorea() || DeviceUtils.isGermany() || DeviceUtils.isItaly() || DeviceUtils.isArabic() || DeviceUtils.isSpanish())? " " :"";
        StringBuilder builder = new StringBuilder();
        if(year!=0) {
            // Lite mode drops days once there is a year, so (1, 2, 3) shows only year and month.
            if(liteMode) {
                day = 0;
            }
            builder.append(Global.getQuantityString(pluralsId, year, year))
                    .append((month == 0 && day == 0) ? "" : splitStr);
        }
        // In Japan, a month part is also shown, even at zero months, when there are years and days
        // but no months.
        if(month != 0 || (DeviceUtils.isJapan() && year != 0 && day != 0)) {
            builder.append(Global.getQuantityString(R.plurals.plurals_nav_month, month, month))
                    .append(day == 0 ? "" : splitStr);
        }
        if(day != 0) {
            // English joins days to a preceding non-zero month with a hyphen placed before the day
            // part.
            if(month!=0 && DeviceUtils.isEnglish()){
                builder.append("-").append(Global.getQuantityString(R.plurals.days, day, day));
            }else {
                builder.append(Global.getQuantityString(R.plurals.days, day, day));
            }
        } else if(builder.length()>0 && builder.charAt(builder.length()-1) == '-') {
            builder.deleteCharAt(builder.length()-1);
        }
        // Example: a locale without separators and input (2, 3, 0) gives the year plural for 2,
        // then the month plural for 3, wrapped in date_after.
        result = Global.getString(stringId, builder.toString());
        return DeviceUtils.isRtl()? convertArDigits(result):result;
    }

    public static boolean isMomStr(String momStr) {
        if(momStr != null) {
            // Lower-cases with the default locale before an exact comparison, so "Mom" matches;
            // null returns false.
            momStr = momStr.toLowerCase();
            return momStr.equals("mom") ||
                    momStr.equals("엄마") || //Korean
                    momStr.equals("ママ") || //Japanese
                    momStr.equals("mère") || //French
                    momStr.equals("mama") || //German
                    momStr.equals("媽媽") || //Chinese
                    momStr.equals("أم") || //Arab
                    momStr.equals("mamma") || //Italian
                    momStr.equals("mamá") ; //Spanish
        }
        return false;
    }

    public static boolean isDadStr(String dadStr) {
        if(dadStr != null) {
            // Same approach as isMomStr, applied to the father words.
            dadStr = dadStr.toLowerCase();
            return dadStr.equals("dad") ||
                    dadStr.equals("아빠") || //Korean
                    dadStr.equals("パパ") || //Japanese
                    dadStr.equals("père") || //French
                    dadStr.equals("papa") || //German
                    dadStr.equals("爸爸") || //Chinese
                    dadStr.equals("أب") || //Arab
                    dadStr.equals("papà") || //Italian
                    dadStr.equals("papá"); //Spanish
        }
        return false;
    }

    public static boolean isWeightTag(String tagName) {
        // Case-insensitive exact match against a fixed set of weight words; null or any other text
        // gives false.
        return "体重".equalsIgnoreCase(tagName) || "體重".equalsIgnoreCase(tagName) ||
                "重量".equalsIgnoreCase(tagName) || "weight".equalsIgnoreCase(tagName) ||
                "poids".equalsIgnoreCase(tagName) || "gewicht".equalsIgnoreCase(tagName) ||
                "몸무게".equalsIgnoreCase(tagName) || "체중".equalsIgnoreCase(tagName) ||
                "الوزن".equalsIgnoreCase(tagName) || "peso".equalsIgnoreCase(tagName);
    }

    public static boolean isHeightTag(String tagName) {
        // Same as isWeightTag, for height words. There is no trimming, so text with surrounding
        // spaces does not match.
        return "身高".equalsIgnoreCase(tagName) || "height".equalsIgnoreCase(tagName) ||
                "taille".equalsIgnoreCase(tagName) || "hauteur".equalsIgnoreCase(tagName) ||
                "Größe".equalsIgnoreCase(tagName) || "키".equalsIgnoreCase(tagName) ||
                "높이".equalsIgnoreCase(tagName) || "身長".equalsIgnoreCase(tagName) ||
                "高さ".equalsIgnoreCase(tagName) || "الطول".equalsIgnoreCase(tagName) ||
                "altezza".equalsIgnoreCase(tagName) || "altura".equalsIgnoreCase(tagName);
    }


}
