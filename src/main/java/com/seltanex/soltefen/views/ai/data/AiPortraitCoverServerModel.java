/*
 * Plain data holder with a single public string field filled from a server response.
 */
package com.seltanex.soltefen.views.ai.data;

/**
 * 高清头像封面图返回
 */
public class AiPortraitCoverServerModel {
    public String cover; // 封面
}
