/*
 * One launchMonitor row per launch. Field initializers stamp the current time, which is also the
 * primary key, and the network state at construction.
 */
package com.seltanex.soltefen.monitor.database.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.soltefen.th_base.network.NetworkUtils;

/**
 * network_type is null when offline. THMLaunchDBA counts the exact "WIFI" and "MOBILE" strings.
 */
@DatabaseTable(tableName = "launchMonitor")
public class THMonitorLaunchEvent {

    /**
     * 启动时间
     */
    @DatabaseField(index = true, id = true)
    public long time = System.currentTimeMillis();

    /**
     * 启动时网络连接状态
     */
    @DatabaseField
    public String network_type =
            NetworkUtils.isNetAvailable() ? (NetworkUtils.isWifiAvailable() ? "WIFI" : "MOBILE") : null;
}
