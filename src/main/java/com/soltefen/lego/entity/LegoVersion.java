package com.soltefen.lego.entity;

/**
 * One row of "lego_version": the version of a media scan, the summary string it was built from
 * (VersionBean.formatList) and that string's md5.
 */
public class LegoVersion {

    private Long id;

    private long version;

    private String md5;

    private String versionData;

    public LegoVersion(Long id, long version, String md5, String versionData) {
        this.id = id;
        this.version = version;
        this.md5 = md5;
        this.versionData = versionData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersionData() {
        return versionData;
    }

    public void setVersionData(String versionData) {
        this.versionData = versionData;
    }
}
