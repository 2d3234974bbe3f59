/*
 * Carries scan and upload progress counts plus an optional path as public mutable fields, for
 * handing to event subscribers. Each constructor fills only part of the fields; the rest keep Java
 * defaults.
 */
package com.seltanex.soltefen.views.mice2020.aichat.event;

public class AIRefreshEvent {

    public String path;
    public int allCount;
    public int hadScanCount;
    public int hadFaceCount;
    public int faceCount;
    public int uploadCount;
    public int scanType;

    /**
     * This form sets path and faceCount but leaves scanType at 0.
     */
    public AIRefreshEvent(String path, int allCount, int hadScanCount, int hadFaceCount, int uploadCount, int faceCount) {
        this.path = path;
        this.allCount = allCount;
        this.hadScanCount = hadScanCount;
        this.hadFaceCount = hadFaceCount;
        this.uploadCount = uploadCount;
        this.faceCount = faceCount;
    }

    /**
     * This form sets scanType but leaves path null and faceCount at 0.
     */
    public AIRefreshEvent(int allCount, int hadScanCount, int hadFaceCount, int uploadCount, int scanType) {
        this.allCount = allCount;
        this.hadScanCount = hadScanCount;
        this.hadFaceCount = hadFaceCount;
        this.uploadCount = uploadCount;
        this.scanType = scanType;
    }
}
