/*
 * Groups CDN entries by region. needSTSUrl finds the entry that serves a given URL.
 */
package com.seltanex.soltefen.repository.server.model;

import android.text.TextUtils;

public class CDNUrls {
    /**
     * 任何新的区域都要加到这里
     */
    public CDNInfo[] aliyun_uae;
    public CDNInfo[] aliyun_de;
    public CDNInfo[] aliyun_jp;
    public CDNInfo[] s3;
    public CDNInfo[] aliyun_cn;

    //Hongkong
    public CDNInfo[] aliyun_hk;

    //Silicon Valley
    public CDNInfo[] aliyun_sv;

    //Australia Sydney
    public CDNInfo[] aliyun_au;

    //Singapore
    public CDNInfo[] aliyun_sg;

    /**
     * Returns null for a null or empty url. Regions are checked in a fixed order: uae, de, jp, s3,
     * cn, hk, sv, au, sg. Null regions are skipped. The first entry whose isThisCDN matches ends
     * the search, and its needSTS() result is returned even when that is null, so later regions
     * are never checked. If no entry matches, the result is null.
     */
    public CDNInfo needSTSUrl(String url) {
        if(TextUtils.isEmpty(url)) return null;

        if(aliyun_uae != null) {
            for (CDNInfo info : aliyun_uae) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_de != null) {
            for (CDNInfo info : aliyun_de) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_jp != null) {
            for (CDNInfo info : aliyun_jp) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(s3 != null) {
            for (CDNInfo info : s3) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_cn != null) {
            for (CDNInfo info : aliyun_cn) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_hk != null) {
            for (CDNInfo info : aliyun_hk) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_sv != null) {
            for (CDNInfo info : aliyun_sv) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_au!= null) {
            for (CDNInfo info : aliyun_au) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }
        if(aliyun_sg != null) {
            for (CDNInfo info : aliyun_sg) {
                if(info.isThisCDN(url))
                    return info.needSTS();
            }
        }

        return null;
    }
}
