/*
 * Wraps one statistics event in a list with a debug flag; the constructor adds exactly that event,
 * so data starts with one entry.
 */
package com.raldevio.shop.beans

class StatisticsServerBean(bean : StatisticsData) {

    var data = ArrayList<StatisticsBean>()
    var debug = false

    init {
        this.data.add(StatisticsBean(bean))
    }

    class StatisticsBean(val datasource: StatisticsData){
        var name: String? = null
    }

    class StatisticsData(val eventName: String, val eventValue: String? = null, val eventSubValue: String? = null) {
        /**
         * Epoch seconds taken when the object is built; integer division drops milliseconds, so
         * 1234567 ms gives 1234.
         */
        val timestamp: Long = System.currentTimeMillis()/1000
        val source: String = "android"
    }
}
