/*
 * Counts the full years between two epoch-millisecond instants in the default calendar.
 */
package com.seltanex.soltefen.helper

import java.util.Calendar

/**
 * 根据出生日期计算出年龄
 * @param birth         出生日期
 * @param target        目标日期
 * @param birthBeforeValue 出生之前的特殊代号
 */
fun calculateAgeYears(birth: Long, target: Long, birthBeforeValue: Int? = null): Int {

    val birthday = Calendar.getInstance().apply { timeInMillis = birth }
    val today = Calendar.getInstance().apply { timeInMillis = target }

    var age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)

    // Drop a year when the target's month and day fall before the birth's: month 6 day 15 against
    // month 6 day 14, ten years on, gives 9.
    if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
            || (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
        age--
    }

    // A negative age means the target is before birth, and it is replaced only when
    // birthBeforeValue is given.
    if (age < 0 && birthBeforeValue != null) {
        age = birthBeforeValue
    }

    return age
}
