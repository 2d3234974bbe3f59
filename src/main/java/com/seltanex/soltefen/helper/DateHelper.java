/*
 * Static date and time helpers that turn dates and epoch milliseconds into display strings, age
 * and elapsed-time breakdowns, day keys and cleaned photo timestamps. Most conversions go through
 * threeten LocalDateTime/LocalDate or java.util.Calendar in the system default zone, so results
 * follow the device's zone and clock. Age text flows from BabyProvider or MemberProvider lookups
 * into getYMD/getMD or LocalizationUtils, and falls back to prettifyDate when a birthday is
 * absent. Localized text comes from Global resource lookups, and prettifyDate chooses between
 * relative phrases and absolute dates by comparing the value with the current time. The class
 * holds only static final fields and keeps no state between calls.
 */
package com.seltanex.soltefen.helper;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;

/**
 * 日期帮助类
 */
public class DateHelper {
    // 一天的毫秒量，用于时间加减
    public static final long DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Monday-first resource table; getWeekStr maps Calendar's Sunday-first DAY_OF_WEEK onto these
     * indices, so index 6 must remain Sunday.
     */
    private static final int weekStringResIdArr[] = new int[]{
            R.string.week_monday,
            R.string.week_tuesday,
            R.string.week_wednesday,
            R.string.week_thursday,
            R.string.week_friday,
            R.string.week_saturday,
            R.string.week_sunday
    };

    /**
     * Short weekday resources in the same Monday-first order as weekStringResIdArr, so one index
     * selects the same day in either table.
     */
    private static final int miniWeekStringResIdArr[] = new int[]{
            R.string.week_mini_monday,
            R.string.week_mini_tuesday,
            R.string.week_mini_wednesday,
            R.string.week_mini_thursday,
            R.string.week_mini_friday,
            R.string.week_mini_saturday,
            R.string.week_mini_sunday
    };

    public static final String DividerForYM = "\n";

    /**
     * 日期格式化成String
     */
    public static String formatDate2Server(Date date) {
        // Null yields null rather than an exception. Locale.ENGLISH keeps the output in ASCII
        // digits regardless of device locale, e.g. 5 March 2024 → 2024-03-05.
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    public static String formatYMDDate(Date date) {
        // Null yields null; android.text.format.DateFormat formats in the default time zone, e.g.
        // 5 March 2024 → 2024/03/05.
        if (date == null) {
            return null;
        }
        return DateFormat.format("yyyy/MM/dd", date).toString();
    }

    public static CharSequence formatYMDHMSDate(Date date) {
        // HH gives a 24-hour clock, so 3 pm on 5 March 2024 becomes 2024/03/05 15:00:00; no null
        // check is done here.
        return DateFormat.format("yyyy/MM/dd HH:mm:ss", date);
    }

    public static CharSequence formatHMDate(Date date) {
        // Hour and minute only on a 24-hour clock, e.g. 15:07; the date part is dropped.
        return DateFormat.format("HH:mm", date);
    }

    /*
    * 将月数转换为年+月的时长字符串，年和月之间用diveder分隔
    * */
    public static String getYearMonthForDuration(int diffMonth, String diveder) {
        // Counts of zero or below leave the builder empty, so the result is an empty string.
        StringBuilder builder = new StringBuilder();
        if (diffMonth > 0) {
            if (diffMonth < 12) {
                //小于1年，按月计算
                if (diffMonth == 1)
                    builder.append(Global.getString(R.string.video_space_purchase_price_unit_month_1));
                else
                    builder.append(Global.getString(R.string.video_space_purchase_price_unit_month_x, diffMonth));
            } else if (diffMonth >= 12) {
                // Years are truncated and any remainder months follow after the divider. E.g. 25 →
                // plural year string with 2, then diveder, then the singular month string; 24 →
                // year string only.
                int y = diffMonth / 12;
                // The singular year string is used only for exactly 12; 13 to 23 months go through
                // the plural-form year string with y = 1.
                if (diffMonth == 12)
                    builder.append(Global.getString(R.string.video_space_purchase_price_unit_year_1));
                else
                    builder.append(Global.getString(R.string.video_space_purchase_price_unit_year_x, y));

                //有余数
                int m = diffMonth % 12;
                // The divider is appended only when a month remainder exists, so whole-year counts
                // never end with a trailing divider.
                if (m != 0) {
                    builder.append(diveder);
                    if (m == 1)
                        builder.append(Global.getString(R.string.video_space_purchase_price_unit_month_1));
                    else
                        builder.append(Global.getString(R.string.video_space_purchase_price_unit_month_x, m));
                }
            }
        }
        return builder.toString();
    }

    public static String getYearOrYearsForNumber(int num) {
        // The plural quantity is num + 1, and both num and num + 1 are passed as format arguments;
        // the formatted text then passes through LocalizationUtils.convertArDigits.
        return LocalizationUtils.convertArDigits(Global.getQuantityString(R.plurals.year_old_4Nav, num + 1, num, num + 1));
    }


    public static String ymddayFromBirthday(long babyId, Date newDate) {
        // A missing baby or birthday falls back to prettifyDate's plain date text instead of an
        // age.
        Baby baby = BabyProvider.getInstance().getBabyById(babyId);
        if (baby != null && baby.getBirthday() != null)
            return ymddayFromBirthday(baby.getBirthday(), newDate);
        else
            return prettifyDate(newDate);
    }

    public static String ymddayFromBirthday(Date birthday, Date newDate) {
        // Either date missing falls back to prettifyDate(newDate), which itself returns null when
        // newDate is null.
        if (birthday == null || newDate == null)
            return prettifyDate(newDate);

        return LocalizationUtils.getAgeStrForMoment(birthday.getTime(), newDate);
    }

    public static String ymFromBirthday(Date birthday, Date newDate) {
        if (birthday == null || newDate == null)
            return prettifyDate(newDate);
        // Same fallback as ymddayFromBirthday, but the age comes from LocalizationUtils.getAgeStr
        // with its third argument true.
        return LocalizationUtils.getAgeStr(birthday.getTime(), newDate, true);
    }

    public static String getNavSubTitle(int diffYear, int diffMonth) {
        // A month count of 12 is carried into the year, e.g. (1, 12) is rendered as 2 years, 0
        // months. A negative year switches to the month_before plural, with diffMonth as both
        // quantity and argument.
        if (diffMonth == 12)
            return LocalizationUtils.getAgeStrYMD(diffYear + 1, 0, 0, true);
        else if (diffYear >= 0)
            return LocalizationUtils.getAgeStrYMD(diffYear, diffMonth, 0, true);
        else
            return Global.getQuantityString(R.plurals.month_before, diffMonth, diffMonth);
    }

    /**
     * 返回两日期间隔天数
     *
     * @param date1 起始时间
     * @param date2 结束时间
     * @return 间隔天数
     */
    public static int getGapCount(Date date1, Date date2) {
        // Null on either side yields 0. The result is date2's day minus date1's day, so it is
        // negative when date2 is earlier.
        if (date1 == null || date2 == null)
            return 0;

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Both calendars are cut to local midnight so only the calendar day counts, not the hour.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        Date d1 = cal1.getTime();
        Date d2 = cal2.getTime();

        long diff = d2.getTime() - d1.getTime();

        // Rounding rather than truncating absorbs 23- or 25-hour days around daylight-saving
        // changes. E.g. 1 Jan 10:00 to 3 Jan 08:00 → midnights 48 h apart → 2.
        long day = Math.round(diff / (double) (24 * 60 * 60 * 1000));
        return (int) day;
    }

    /**
     * 计算两时间之间相差年份，次方法不大精确
     *
     * @param date1 起始时间
     * @param date2 结束时间
     * @return diffYears 相差年份
     */
    public static int getYears(Date date1, Date date2) {
        // Null input yields -1, outside the normal range of completed years.
        if (date1 == null || date2 == null) {
            return -1;
        }

        LocalDateTime thisLDate = toLocalDateTime(date1.getTime());
        LocalDateTime dateLDate = toLocalDateTime(date2.getTime());
        // The year difference is date1 minus date2, so date1 is expected to be the later date. It
        // drops by one when date1's month/day comes before date2's, e.g. date1 2024-03-10, date2
        // 2020-03-15: 4, same month, 10 < 15 → 3.
        int diffYears = thisLDate.getYear() - dateLDate.getYear();
        if (thisLDate.getMonthValue() < dateLDate.getMonthValue()) {
            diffYears--;
        } else if (thisLDate.getMonthValue() == dateLDate.getMonthValue()) {
            if (thisLDate.getDayOfMonth() < dateLDate.getDayOfMonth()) {
                diffYears--;
            }
        }
        return diffYears;
    }

    /**
     * 日期加上年份
     *
     * @param birth  出生日期
     * @param years  相差年份
     * @return 出生日期加年份之后的新日期
     */
    public static Date addYears(Date birth, int years) {
        if (birth == null) {
            return null;
        }

        // Going through a system-zone LocalDateTime keeps the wall-clock time; threeten's
        // plusYears moves 29 February to 28 February in non-leap years.
        LocalDateTime thisLDate = toLocalDateTime(birth.getTime());
        return new Date(localDateTimeToTimestamp(thisLDate.plusYears(years)));
    }

    /**
     * 日期减去年份
     *
     * @param birth  出生日期
     * @param years  相差年份
     * @return 出生日期减年份之后的新日期
     */
    public static Date subYears(Date birth, int years) {
        if (birth == null) {
            return null;
        }
        LocalDateTime thisLDate = toLocalDateTime(birth.getTime());
        // Mirror of addYears; minusYears clamps 29 February the same way, and null input yields
        // null.
        return new Date(localDateTimeToTimestamp(thisLDate.minusYears(years)));
    }

    public static Date parseDate(String date, String pattern, Date def) {
        // The formatter uses the default locale and lenient parsing; only ParseException is
        // caught, returning def.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e1) {
            return def;
        }
    }

    public static String getDurationFromMill(long duration) {//传入毫秒数
        // Minutes are truncated; with at least one minute, the leftover seconds go alongside it.
        // E.g. 125000 ms → minute 2, second 125 % 120 = 5.
        int minute = (int) (duration / (1000 * 60));
        if (minute > 0) {
            // 分秒
            int second = (int) (duration / 1000) % (minute * 60);
            return Global.getString(R.string.time_duration_minute_second, minute, second);
        } else {
            // 仅秒
            int second = (int) (duration / 1000);
            // Under one minute only whole seconds are shown, e.g. 59999 ms → 59.
            return Global.getString(R.string.time_duration_second, second);
        }
    }


    // 毫秒数转为 mm:ss，满一小时为 h:mm:ss
    public static String convertMillis2Time(long millis) {
        // Negative input clamps to zero, giving 00:00. E.g. 65000 ms → 01:05; 3725000 ms →
        // 1:02:05. Locale.US keeps ASCII digits.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }

    // 对比两个时间是否为同一天
    public static boolean compareByYMD(Date date, Date with) {
        // Both dates are placed in the system zone; equal year plus equal day-of-year means the
        // same calendar day. Neither argument is null-checked.
        LocalDateTime dateLDate = toLocalDateTime(date.getTime());
        LocalDateTime withLDate = toLocalDateTime(with.getTime());
        if (dateLDate.getYear() == withLDate.getYear() && dateLDate.getDayOfYear() == withLDate.getDayOfYear()) {
            return true;
        }
        return false;
    }

    public static int[] getMD(Date start, Date end) {
        int[] MD = new int[2];
        // Folds years into months: YMD {1, 2, 5} becomes {14, 5}. Null input gives {0, 0} through
        // getYMD's zero array.
        int[] YMD = getYMD(start, end);
        // 年月相加得到月
        MD[0] = YMD[0] * 12 + YMD[1];
        MD[1] = YMD[2];
        return MD;
    }

    /**
     * <p>说    明：此处求得年月日的算法类似于日历差
     * <p>代码位置：com.seltanex.soltefen.helper.DateHelper.getYMD
     */
    public static int[] getYMD(Date start, Date end) {
        if (start == null || end == null) {
            // Null input returns {0, 0, 0}.
            return new int[3];
        }
        // When start is later, the dates are swapped so the calculation always runs forward, and
        // all three parts are negated at the end.
        boolean isBirthdayInAfter = start.after(end);
        Date date1;
        Date date2;
        if (isBirthdayInAfter) {
            date1 = end;
            date2 = start;
        } else {
            date1 = start;
            date2 = end;
        }

        // 起始时间，结束时间
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.setTime(date1);
        endCal.setTime(date2);
        // 年月日
        int startYear = startCal.get(Calendar.YEAR);
        int startMonth = startCal.get(Calendar.MONTH);
        int startDay = startCal.get(Calendar.DAY_OF_MONTH);

        int endYear = endCal.get(Calendar.YEAR);
        int endMonth = endCal.get(Calendar.MONTH);
        int endDay = endCal.get(Calendar.DAY_OF_MONTH);

        // 最终结果
        int[] diffCal = new int[3];

        // 相差的年,按周岁算
        int diffYear = -1;
        // Completed years: subtract one unless end's month/day has reached start's month/day. This
        // uses end's original month, before the day adjustment below changes it.
        if (endMonth > startMonth || (endMonth == startMonth && endDay >= startDay)) {
            diffYear = endYear - startYear;
        } else {
            diffYear = (endYear - 1) - startYear;
        }

        int diffMonth = 0;
        //结束日小于起始日时，从结束月的上一个月开始计算，起始日不超过该月最大天数
        if (startDay > endDay) {
            endMonth -= 1;
            if (endMonth == -1) {
                endYear -= 1;
                endMonth = 11;
            }
            Calendar c = Calendar.getInstance();
            c.set(endYear, endMonth, 1);
            // Clamping keeps calendar.set from rolling into the next month, e.g. start day 31
            // against February 2020 becomes 29.
            startDay = Math.min(startDay, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        // 相差的月,按月算
        diffMonth = (endMonth - startMonth + 12) % 12;
        // lastEndTime is start's day in end's possibly shifted month; the current time of day kept
        // by getInstance does not matter because getDaysInJava8 compares dates only. Trace
        // 2020-01-31 → 2020-03-15: end month moves to February, start day clamps to 29, diffYear
        // 0, diffMonth 1, lastEnd 29 Feb, diffDay 15 → {0, 1, 15}.
        Calendar calendar = Calendar.getInstance();
        calendar.set(endYear, endMonth, startDay);
        Date lastEndTime = calendar.getTime();


        // 相差的日
        int diffDay = getDaysInJava8(date2.getTime(), lastEndTime.getTime());

        // End-of-month rule: when end is the last day of its month and the leftover days cover
        // that day count, they become one more month. Trace 2020-01-31 → 2020-02-29: 31 > 29 so
        // end month becomes January, lastEnd 31 Jan, diffMonth 0, diffDay 29 ≥ 29 → {0, 1, 0}.
        if (endDay == endCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                && diffDay >= endDay) {
            // A month count of 11 carries into the year instead of producing 12.
            if (diffMonth == 11) {
                diffYear += 1;
                diffMonth = 0;
            } else {
                diffMonth += 1;
            }
            diffDay = 0;

        }
        if (isBirthdayInAfter) {
            diffCal[0] = -diffYear;
            diffCal[1] = -diffMonth;
            diffCal[2] = -diffDay;
        } else {
            diffCal[0] = diffYear;
            diffCal[1] = diffMonth;
            diffCal[2] = diffDay;
        }

        return diffCal;
    }

    public static int getDaysInJava8(long startDateTimeMillis, long endDateTimeMillis) {
        //Android O以下版本使用threeten
        long days = 0;
        // Both branches return the first argument's local date minus the second's in whole days,
        // in the system zone; java.time is used when DeviceUtils.isUpAsO() is true, the threeten
        // backport otherwise.
        if (DeviceUtils.isUpAsO()) {
            LocalDate form = Instant.ofEpochMilli(startDateTimeMillis).atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDate to = Instant.ofEpochMilli(endDateTimeMillis).atZone(ZoneId.systemDefault()).toLocalDate();
            days = ChronoUnit.DAYS.between(to, form);
        } else {
            org.threeten.bp.LocalDate form = toLocalDate(startDateTimeMillis);
            org.threeten.bp.LocalDate to = toLocalDate(endDateTimeMillis);
            days = org.threeten.bp.temporal.ChronoUnit.DAYS.between(to, form);
        }
        // The long day count is narrowed to int.
        return (int) days;

    }

    public static String prettifyDate(Date date) {
        // Defaults to no time part and no current-year short form.
        return prettifyDate(date, false);
    }

    public static String prettifyDate(Date date, boolean isYMD_with_HM) {
        return prettifyDate(date, isYMD_with_HM, false);
    }

    public static String prettifyDate(Date date, boolean isYMD_with_HM, boolean dateProtectForCurrentYear) {
        // Null yields null.
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendarToday = Calendar.getInstance();


        // 年月日
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // month of year
        int day_month = calendar.get(Calendar.DAY_OF_MONTH);
        // 时分
        int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String result = null;
        if (isYMD_with_HM) {
            // With time requested and the date on today's calendar day, relative phrases are
            // returned: same hour → minutes ago, with the same minute reading as 1; previous hour
            // → minutes across the hour, e.g. 09:50 at 10:20 → 60 + 20 − 50 = 30; otherwise whole
            // hours from the hour-of-day gap, e.g. 08:10 at 10:20 → 2.
            if (compareByYMD(date, new Date())) {
                if (hour_of_day == calendarToday.get(Calendar.HOUR_OF_DAY)) {
                    if (minute == calendarToday.get(Calendar.MINUTE)) {
                        return Global.getQuantityString(R.plurals.date_format_minute, 1, 1);
                    } else {
                        int diffMinute = calendarToday.get(Calendar.MINUTE) - minute;
                        // A time later within the current hour gives a negative difference, which
                        // is clamped to 0.
                        diffMinute = diffMinute < 0 ? 0 : diffMinute;
                        return Global.getQuantityString(R.plurals.date_format_minute, diffMinute, diffMinute);
                    }
                } else if (hour_of_day == calendarToday.get(Calendar.HOUR_OF_DAY) - 1
                        && minute >= calendarToday.get(Calendar.MINUTE)) {
                    int minutes = 60 + calendarToday.get(Calendar.MINUTE) - minute;
                    return Global.getQuantityString(R.plurals.date_format_minute, minutes, minutes);
                } else {
                    int hours = calendarToday.get(Calendar.HOUR_OF_DAY) - hour_of_day;
                    return Global.getQuantityString(R.plurals.date_format_hour, hours, hours);
                }
            } else {
                calendarToday.set(Calendar.DAY_OF_MONTH, calendarToday.get(Calendar.DAY_OF_MONTH) - 1);
                // Earlier days in the current calendar week read as yesterday with time, or
                // weekday with time; other days this year read as date with time. Anything older
                // falls through to the full date format below.
                if (isThisWeek(date.getTime())) {
                    if (isYesterday(date.getTime())) {
                        return Global.getString(R.string.date_format_yesterday, hour_of_day, minute);
                    } else {
                        return DateUtils.formatDateTime(SolteFenApplication.getInstance(), date.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY) + " " + Global.getString(R.string.time_duration_minute_second, hour_of_day, minute);
                    }
                } else if (isThisYear(date.getTime())) {
                    return DateUtils.formatDateTime(SolteFenApplication.getInstance(), date.getTime(), DateUtils.FORMAT_SHOW_DATE) + " " + Global.getString(R.string.time_duration_minute_second, hour_of_day, minute);

                }
            }
        }
        int currentYear;
        // If threeten's now() throws, the current year is taken from Calendar instead.
        try {
            currentYear = org.threeten.bp.LocalDate.now().getYear();
        } catch (Exception e) {
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
        }
        Calendar cal = Calendar.getInstance();
        // The Calendar is rebuilt from year, month and day for formatting; its time of day is
        // irrelevant because no time flag is passed.
        cal.set(year, month, day_month);
        // The year is omitted only when the caller asks for it and the date lies in the current
        // year; otherwise the abbreviated month is shown with the year.
        if (currentYear == year && dateProtectForCurrentYear) {
            result = DateUtils.formatDateTime(SolteFenApplication.getInstance(), cal.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
        } else {
            result = DateUtils.formatDateTime(SolteFenApplication.getInstance(), cal.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
        }

        if (isYMD_with_HM) {
            result += " ";

            // Hour 0 uses the seconds-only format with the minute as its argument, so times in the
            // midnight hour show only the minute value.
            if (hour_of_day > 0) {
                // 时分
                result += Global.getString(R.string.time_duration_minute_second, hour_of_day, minute);
            } else {
                // 仅分
                result += Global.getString(R.string.time_duration_second, minute);
            }
        }

        return result;
    }

    public static boolean isAfterToday(Date date) {
        if (date == null)
            return false;

        Calendar calendarToday = Calendar.getInstance();
        // Builds tomorrow at 00:00:00 in the default zone; day + 1 past the month's end rolls into
        // the next month because Calendar is lenient. Any time later today is therefore false.
        calendarToday.set(calendarToday.get(Calendar.YEAR), calendarToday.get(Calendar.MONTH), calendarToday.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
        return date.after(calendarToday.getTime());
    }

    /**
     * t日期是否在r日期之前
     *
     * @param t 日期
     * @param r 日期
     */
    public static boolean isBeforeADay(Date t, Date r) {
        // Null on either side yields false; the comparison includes time of day, so two moments on
        // one day can still be ordered.
        if (t == null || r == null)
            return false;

        return t.before(r);
    }

    public static boolean isToday(long time) {
        // Same calendar day as now in the system zone: year and day-of-year must both match.
        org.threeten.bp.LocalDate localDate = org.threeten.bp.LocalDate.now();
        org.threeten.bp.LocalDate thisDay = toLocalDate(time);
        if (localDate.getYear() == thisDay.getYear() && localDate.getDayOfYear() == thisDay.getDayOfYear()) {
            return true;
        }
        return false;
    }

    public static boolean isThisDay(long time) {
        org.threeten.bp.LocalDate localDate = org.threeten.bp.LocalDate.now();
        org.threeten.bp.LocalDate thisDay = toLocalDate(time);
        // Compares only the day of year of now and of time, both in the system zone.
        if (localDate.getDayOfYear() == thisDay.getDayOfYear()) {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(long time) {
        org.threeten.bp.LocalDate localDate = org.threeten.bp.LocalDate.now();

        org.threeten.bp.LocalDate thisDay = toLocalDate(time);

        // True when time's day-of-year is exactly one less than today's within the same year.
        if (localDate.getYear() == thisDay.getYear() && localDate.getDayOfYear() == thisDay.getDayOfYear() + 1) {
            return true;
        }
        return false;
    }

    public static boolean isThisWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // WEEK_OF_YEAR follows the default Calendar's week rules; the year and the week must both
        // match.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);

        calendar.setTime(new Date(time));
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        return currentYear == year && week == currentWeek;
    }

    public static boolean isThisYear(long time) {
        Calendar calendar = Calendar.getInstance();
        // Compares only the calendar year in the default zone.
        int currentYear = calendar.get(Calendar.YEAR);

        calendar.setTime(new Date(time));
        int year = calendar.get(Calendar.YEAR);
        return currentYear == year;
    }

    public static String getWeekStr(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Calendar numbers Sunday 1 to Saturday 7; this maps Monday → 0 … Saturday → 5 and Sunday
        // → 6 to fit the Monday-first table, and the modulo keeps the index inside the array.
        int dayOfWeek = (cal.get(Calendar.DAY_OF_WEEK) - 1);
        int i = (dayOfWeek == 0 ? 7 : dayOfWeek) - 1;
        return Global.getString(weekStringResIdArr[i % weekStringResIdArr.length]);
    }

    /**
     * 依次取拍摄时间、创建时间、修改时间中第一个有效的时间
     * 都无效时按参数决定是否取系统的当前时间
     */
    public static long getCorrectTakenTime(long takenTime, long createdTime, long lastModifyTime, boolean systemTimeIfNotExist) {
        // Candidates are tried in a fixed order, taken, created, modified, each through
        // processTime so second-based values are accepted too. If none is valid, the current time
        // or 0 is returned per systemTimeIfNotExist.
        long time = processTime(takenTime);
        if (time > 0) {
            return time;
        }
        time = processTime(createdTime);
        if (time > 0) {
            return time;
        }
        time = processTime(lastModifyTime);
        if (time > 0) {
            return time;
        }
        if (systemTimeIfNotExist)
            return System.currentTimeMillis();
        return 0;
    }

    /**
     * 校验时间是否做过处理（秒/毫秒），以及该时间是否正确
     */
    private static long processTime(long time) {
        // Zero is treated as absent. Otherwise the raw value, the value times 1000 and the value
        // divided by 1000 are checked in that order, and the first inside isTimeValid's bounds
        // wins, e.g. 1600000000 fails raw but passes once multiplied by 1000.
        if (time == 0) return 0;
        long[] times = new long[]{time, time * 1000, time / 1000};
        for (long t : times) {
            if (isTimeValid(t)) {
                return t;
            }
        }
        return 0;
    }

    /**
     * 校验时间值(2000年到2050年)
     */
    private static boolean isTimeValid(long time) {
        //946656000000 2000-01-01 00:00:00 (UTC+8)
        //2524579200000 2050-01-01 00:00:00 (UTC+8)
        long TIME2000 = 946656000000l;
        // Both bounds are exclusive, so the boundary instants themselves are rejected.
        long TIME2050 = 2524579200000l;
        return time > TIME2000 && time < TIME2050;
    }

    /**
     * 格式化exif时间
     */
    public static String formatExifTime(long time) {
        // Uses the colon-separated EXIF date style with the default locale and zone, e.g.
        // 2024:03:05 15:07:00.
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date(time));
    }

    public static String getYYYYMMDDFormat(long time) {
        // Zero is treated as absent and gives an empty string.
        if (time == 0) {
            return "";
        }

        LocalDateTime localDateTime = toLocalDateTime(time);
        // The month name comes from the resource array at monthValue − 1, then date_format
        // receives month name, day and year in that order.
        String[] monthsArray = Global.getStringArray(R.array.arraymonthsl);
        return Global.getString(R.string.date_format, monthsArray[localDateTime.getMonthValue() - 1], localDateTime.getDayOfMonth(), localDateTime.getYear());
    }

    /**
     * 显示几年零几个月
     */
    public static String ymddayFromMD(int months, int day) {
        // E.g. 27 months and 3 days → 2 years, 3 months, 3 days.
        int year = months / 12;
        months = months % 12;
        return ymddayFromYMD(year, months, day);
    }

    /**
     * 将对应年月日转换成字符串
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    public static String ymddayFromYMD(int year, int month, int day) {
        // Defaults to non-lite mode.
        return ymddayFromYMD(year, month, day, false);
    }

    /**
     * 将对应年月日转换成字符串
     *
     * @param year     年
     * @param month    月
     * @param day      日
     * @param liteMode 精简模式
     */
    public static String ymddayFromYMD(int year, int month, int day, boolean liteMode) {
        return LocalizationUtils.getAgeStrYMD(year, month, day, liteMode);
    }

    /**
     * 得到月份
     * 出生日期为1970-1-1，当前日期为1970-2-1，相差月份为1。
     * 出生日期为1970-1-1，当前日期为1970-3-1，相差月份为2。
     *
     * @param dateS 开始日期
     * @param dateE 结束日期
     * @return 相差月份，任一日期为空时返回null
     */
    public static Integer getMonths(Date dateS, Date dateE) {
        if (dateE != null && dateS != null) {
            // Both dates become system-zone local dates; Period counts whole months, so 31 Jan to
            // 29 Feb 2020 is 0 months 29 days, giving 0. An end before the start gives a negative
            // count.
            org.threeten.bp.LocalDate localDate_rtime = toLocalDateTime(dateS.getTime()).toLocalDate();

            org.threeten.bp.LocalDate localDate_dtime = toLocalDateTime(dateE.getTime()).toLocalDate();
            Period periods = Period.between(localDate_rtime, localDate_dtime);
            return periods.getYears() * 12 + periods.getMonths();
        }
        return null;
    }

    /**
     * 距离多少天多少小时多少分多少秒
     */
    public static int[] getDayHourMinSecond(Date dateS, Date dateE) {
        if (dateE != null && dateS != null) {
            // Works in whole seconds; a negative span clamps to all zeros. E.g. 90061 s → {1, 1,
            // 1, 1} as days, hours, minutes, seconds.
            long dur = (dateE.getTime() - dateS.getTime()) / 1000; // 秒
            if (dur < 0) {
                return new int[]{0, 0, 0, 0};
            }
            return new int[]{(int) (dur / (24 * 3600)), (int) ((dur % (24 * 3600)) / 3600),
                    (int) ((dur % 3600) / 60), (int) (dur % 60)};
        }

        return new int[]{0, 0, 0, 0};
    }

    public static String getDistanceNowTime(long startDate) {
        // Defaults to the prettifyDate style rather than the birthday style.
        return getDistanceNowTime(startDate, false);
    }

    /**
     * 同一天显示刚刚/几分钟前/几小时前，前一天显示昨天，否则显示日期
     *
     * @param startDate      开始时间
     * @param needBirthStyle 是否使用生日格式的日期
     */
    public static String getDistanceNowTime(long startDate, boolean needBirthStyle) {
        Calendar curcalendar = Calendar.getInstance();
        Calendar momtcalendar = Calendar.getInstance();
        momtcalendar.setTimeInMillis(startDate);

        // Same day-of-year: under 60 s gives time_current, under an hour whole minutes (e.g. 150 s
        // → 2), otherwise whole hours (e.g. 7300 s → 2).
        if (curcalendar.get(Calendar.DAY_OF_YEAR) == momtcalendar.get(Calendar.DAY_OF_YEAR)) {
            long diffSecond = (curcalendar.getTimeInMillis() - startDate) / 1000;
            if (diffSecond < 60) {
                return Global.getString(R.string.time_current);
            } else if (diffSecond < 60 * 60) {
                return Global.getQuantityString(R.plurals.date_format_minute, (int) (diffSecond / 60), (int) (diffSecond / 60));
            } else {
                return Global.getQuantityString(R.plurals.date_format_hour, (int) (diffSecond / (60 * 60)), (int) (diffSecond / (60 * 60)));
            }
        } else if (momtcalendar.get(Calendar.DAY_OF_YEAR) + 1 == curcalendar.get(Calendar.DAY_OF_YEAR)) {
            // A day-of-year exactly one behind today reads as yesterday; older moments use the
            // birthday-style date or prettifyDate with the current-year short form.
            return Global.getString(R.string.yesterday);
        } else {
            if (needBirthStyle)
                return getBirthdayMilestoneDate(new Date(startDate));
            else
                return prettifyDate(new Date(startDate), false, true);
        }
    }

    /**
     * @return array
     * Format：长度为 6 的 Int 型数组，按序分别为：year, month (1-based), day, hour, minute, second
     */
    public static int[] getDateByYMDHMS(long dateTimeMillisSinceEpoch) {
        // The month is 1-based from LocalDateTime, unlike Calendar.MONTH; the hour runs 0 to 23.
        int[] ret = new int[6];

        LocalDateTime localDateTime = toLocalDateTime(dateTimeMillisSinceEpoch);
        int day = localDateTime.getDayOfMonth();
        int month = localDateTime.getMonthValue(); // month of year
        int year = localDateTime.getYear();

        ret[0] = year;
        ret[1] = month;
        ret[2] = day;

        ret[3] = localDateTime.getHour(); //hour of day, 24-hour
        ret[4] = localDateTime.getMinute();
        ret[5] = localDateTime.getSecond();
        return ret;
    }

    /**
     * 获取某个时间的年月日 比如20180102
     */
    public static long getYYYYMMDD(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The 10000l literal makes the sum long; Calendar.MONTH is 0-based, hence the + 1. E.g. 2
        // January 2018 → 2018·10000 + 1·100 + 2 = 20180102.
        return calendar.get(Calendar.YEAR) * 10000l + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取毫秒差值对应的天数
     */
    public static int getDatesBetween(long fromSurviseTime, long toSurviseTime) {
        // Duration.toDays truncates toward zero on raw milliseconds and ignores calendar days: 47
        // hours → 1, −47 hours → −1.
        Duration between = Duration.ofMillis(toSurviseTime - fromSurviseTime);
        return (int) between.toDays();
    }

    /**
     * 获取年份*1000 + 该年的第几天
     */
    public static int getYearDayKey(long time) {
        LocalDateTime localDateTime = toLocalDateTime(time);
        // Day of year runs 1 to 366, so three digits keep keys distinct and ordered, e.g. 1 Feb
        // 2024 → 2024032.
        return localDateTime.getYear() * 1000 + localDateTime.getDayOfYear();
    }

    public static LocalDateTime toLocalDateTime(long time) {
        // These threeten conversions all use the system default zone; localDateTimeToTimestamp is
        // the reverse step.
        return org.threeten.bp.Instant.ofEpochMilli(time).atZone(org.threeten.bp.ZoneId.systemDefault()).toLocalDateTime();
    }

    public static org.threeten.bp.LocalDate toLocalDate(long time) {
        return org.threeten.bp.Instant.ofEpochMilli(time).atZone(org.threeten.bp.ZoneId.systemDefault()).toLocalDate();
    }

    public static long localDateTimeToTimestamp(LocalDateTime localDateTime) {
        // Reverse of toLocalDateTime in the same zone; addYears and subYears rely on the pair
        // round-tripping.
        return localDateTime.atZone(org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static String getBirthdayMilestoneDate(Date date) {
        if (date == null)
            return null;
        // Uses the 1-based month from getDateByYMDHMS.
        int[] dateArr = DateHelper.getDateByYMDHMS(date.getTime());
        java.util.Locale curLocal = java.util.Locale.getDefault();
        // Only a default locale exactly equal to one of these two constants gets the numeric
        // month; any other locale gets the month name at month − 1. All three values reach
        // date_format as strings.
        if (Locale.TRADITIONAL_CHINESE.equals(curLocal) || Locale.SIMPLIFIED_CHINESE.equals(curLocal)) {
            return Global.getString(R.string.date_format, dateArr[1] + "", dateArr[2] + "", dateArr[0] + "");
        } else {
            String[] monthsArray = Global.getStringArray(R.array.arraymonthsl);
            return Global.getString(R.string.date_format, monthsArray[dateArr[1] - 1], dateArr[2] + "", dateArr[0] + "");
        }
    }

    public static long getOneDayZeroTime(Long time) {
        Calendar calendar = Calendar.getInstance();
        // Null means now. The result is local midnight in the default zone, e.g. 15:07 on 5 March
        // → 00:00:00.000 on 5 March.
        calendar.setTime(time == null ? new Date() : new Date(time));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 根据宝宝ID和时间获取对应时间宝宝的月份和天数
     *
     * @param babyId 宝宝ID
     * @param time   时间
     * @return 宝宝那天的月份和天数,int数组第一个为月份,第二个为天数
     */
    public static int[] getMonthAndDayByBabyId(long babyId, long time) {
        int[] result = new int[2];
        // A missing baby leaves {0, 0}; a null birthday also yields {0, 0} through getYMD's null
        // check.
        Baby baby = BabyProvider.getInstance().getBabyById(babyId);
        if (baby != null) {
            result = DateHelper.getMD(baby.getBirthday(), new Date(time));
        }
        return result;
    }

    /**
     * 是否韩国春节
     *
     * @param calendar 为空时取当前时间
     */
    public static boolean isKoreanLunarNewYear(Calendar calendar) {
        // Off Korea this is always false. A null calendar means now, only the listed years have
        // ranges, any other year returns false, and day bounds are inclusive.
        if (!DeviceUtils.isKorea())
            return false;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        switch (calendar.get(Calendar.YEAR)) {
            case 2023:
                return calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 21 && calendar.get(Calendar.DAY_OF_MONTH) <= 24;
            case 2022:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 1 && calendar.get(Calendar.DAY_OF_MONTH) <= 3;
            case 2021:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 11 && calendar.get(Calendar.DAY_OF_MONTH) <= 14;
            case 2020:
                return calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 24 && calendar.get(Calendar.DAY_OF_MONTH) <= 27;
            case 2019:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 4 && calendar.get(Calendar.DAY_OF_MONTH) <= 7;
            case 2018:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 15 && calendar.get(Calendar.DAY_OF_MONTH) <= 18;
            case 2017:
                return calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 27 && calendar.get(Calendar.DAY_OF_MONTH) <= 30;
            case 2016:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 7 && calendar.get(Calendar.DAY_OF_MONTH) <= 10;
            case 2015:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 18 && calendar.get(Calendar.DAY_OF_MONTH) <= 21;
            case 2014:
                return calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 30 && calendar.get(Calendar.DAY_OF_MONTH) <= 31;
            case 2013:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 9 && calendar.get(Calendar.DAY_OF_MONTH) <= 12;
            case 2012:
                return calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 22 && calendar.get(Calendar.DAY_OF_MONTH) <= 25;
            case 2011:
                return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) >= 2 && calendar.get(Calendar.DAY_OF_MONTH) <= 5;
        }
        return false;
    }

    /**
     * 是否韩国中秋节
     *
     * @param calendar 为空时取当前时间
     */
    public static boolean isKoreanMidAutumn(Calendar calendar) {
        // Same gating and null handling as isKoreanLunarNewYear; years outside 2015 to 2023 return
        // false.
        if (!DeviceUtils.isKorea())
            return false;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        switch (calendar.get(Calendar.YEAR)) {
            case 2023:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 28 && calendar.get(Calendar.DAY_OF_MONTH) <= 30;
            case 2022:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 9 && calendar.get(Calendar.DAY_OF_MONTH) <= 11;
            case 2021:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 20 && calendar.get(Calendar.DAY_OF_MONTH) <= 22;
            case 2020:
                return calendar.get(Calendar.MONTH) == Calendar.OCTOBER && calendar.get(Calendar.DAY_OF_MONTH) >= 1 && calendar.get(Calendar.DAY_OF_MONTH) <= 2;
            case 2019:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 12 && calendar.get(Calendar.DAY_OF_MONTH) <= 14;
            case 2018:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 23 && calendar.get(Calendar.DAY_OF_MONTH) <= 25;
            case 2017:
                return calendar.get(Calendar.MONTH) == Calendar.OCTOBER && calendar.get(Calendar.DAY_OF_MONTH) >= 3 && calendar.get(Calendar.DAY_OF_MONTH) <= 5;
            case 2016:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 14 && calendar.get(Calendar.DAY_OF_MONTH) <= 16;
            case 2015:
                return calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) >= 26 && calendar.get(Calendar.DAY_OF_MONTH) <= 28;

        }
        return false;
    }

    public static String getAge(long babyId, Date newDate) {
        // Resolves this baby's member id and delegates to the String overload.
        String memberId = MemberProvider.getInstance().getMemberIdByBabyId(babyId);
        return getAge(memberId, newDate);
    }

    public static String getAge(String memberId, Date newDate) {
        // The member birthday is a millisecond value wrapped into a Date.
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        Date birthday = null;
        if (member != null && member.getMBirthday() != null) {
            birthday = new Date(member.getMBirthday());
        }
        // With a birthday the age text is returned; without one, a non-zero newDate is shown as
        // yyyy/MM/dd, otherwise the result is empty.
        if (birthday != null) {
            return ymddayFromBirthday(birthday, newDate);
        } else if (newDate.getTime() != 0) {
            return formatYMDDate(newDate);
        }
        return "";
    }
}
