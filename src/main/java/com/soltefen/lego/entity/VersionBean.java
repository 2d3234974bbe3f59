/*
 * Per-bucket tally of media count and total bytes, fed one LegoItem at a time through refresh and
 * rendered as text. formatList joins a version number and each bean's bucketId@@count@@size text
 * with | separators. compareTo ranks beans by bucketId.
 */
package com.soltefen.lego.entity;

import java.util.List;

public class VersionBean implements Comparable<VersionBean> {

    public int mediaCount = 0;
    public long mediaSize;
    public long bucketId;

    public VersionBean(Long bucketId) {
        this.bucketId = bucketId;
    }

    /**
     * Adds one to the count and the item's size to the total; a null media size throws
     * NullPointerException on unboxing.
     */
    public void refresh(LegoItem legoItem) {
        this.mediaCount++;
        this.mediaSize += legoItem.getMediaSize();
    }

    @Override
    public int compareTo(VersionBean o) {
        // Returns 1 when this bucketId is larger and -1 otherwise, so equal ids also give -1.
        return this.bucketId > o.bucketId ? 1 : -1;
    }

    /**
     * Splits the byte total into whole GB, remaining MB and remaining KB and skips any part that
     * is zero. For example, 1610612736 bytes give 1G512M, and totals under 1024 bytes give an
     * empty string.
     */
    public String getSize() {
        int GB = 1024 * 1024 * 1024;//定义GB的计算常量
        int MB = 1024 * 1024;//定义MB的计算常量
        int KB = 1024;//定义KB的计算常量
        int gbCount = (int) (mediaSize / GB);
        int mbCount = (int) ((mediaSize % GB) / MB);
        int kbCount = (int) (((mediaSize % GB) % MB) / KB);
        StringBuilder builder = new StringBuilder();
        if (gbCount > 0) {
            builder.append(gbCount).append("G");
        }
        if (mbCount > 0) {
            builder.append(mbCount).append("M");
        }
        if (kbCount > 0) {
            builder.append(kbCount).append("KB");
        }
        return builder.toString();
    }

    /**
     * bucketId@@count@@size
     */
    @Override
    public String toString() {
        return bucketId + "@@" + mediaCount + "@@" + getSize();
    }

    public static String formatList(int version, List<VersionBean> list) {
        StringBuilder builder = new StringBuilder();
        builder.append(version).append("|");
        for (VersionBean versionBean : list) {
            builder.append(versionBean.toString()).append("|");
        }
        return builder.toString();
    }
}
