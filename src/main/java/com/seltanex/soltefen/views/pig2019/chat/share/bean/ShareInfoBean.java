/*
 * Serializable holder for a url and a callback string.
 */
package com.seltanex.soltefen.views.pig2019.chat.share.bean;

import java.io.Serializable;

public class ShareInfoBean implements Serializable{

    public String url;
    public String callback;
}
