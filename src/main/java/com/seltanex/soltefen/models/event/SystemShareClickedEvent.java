/*
 * Immutable event carrying the package and class names of a clicked share target.
 */
package com.seltanex.soltefen.models.event;

/**
 * desc：分享点击事件
 */
public class SystemShareClickedEvent {
    public final String packageName;
    public final String className;

    /**
     * Both names become empty strings.
     */
    public SystemShareClickedEvent() {
        this("", "");
    }

    public SystemShareClickedEvent(String packageName, String className) {
        // Null arguments are replaced by empty strings, so neither field is ever null.
        this.packageName = packageName == null ? "" : packageName;
        this.className = className == null ? "" : className;
    }
}
