/*
 * Holds tags and moments for a detail page and derives its title and subtitle. It prefers the
 * Uri's subject and message parameters, then falls back to the first tag's fields.
 */
package com.seltanex.soltefen.views.ImageTag.ltd;

import android.net.Uri;
import android.text.TextUtils;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.NMoment;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.Date;
import java.util.List;

public class YesterYearDetail {
    public List<YYDInfo> tags;
    private List<NMoment> moments;

    public List<NMoment> getMoments() {
        return moments;
    }

    public void setMoments(List<NMoment> moments) {
        this.moments = moments;
    }

    /**
     * With no Uri subject and no tags, the result is null. The first tag's name may itself be
     * null.
     */
    public String getTitle(Uri uri) {
        String title = null;
        if (uri != null) {
            title = uri.getQueryParameter("subject");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        if (!CollectionUtils.isEmpty(tags)) {
            title = tags.get(0).tag_name;
        }
        return title;
    }

    public String getSubTitle(Uri uri) {
        String subTitle = null;
        if (uri != null) {
            subTitle = uri.getQueryParameter("message");
            if (!TextUtils.isEmpty(subTitle)) {
                return subTitle;
            }
        }
        if (!CollectionUtils.isEmpty(tags)) {
            subTitle = tags.get(0).sub_title;
            if (!TextUtils.isEmpty(subTitle)) {
                return subTitle;
            }
        }

        //根据moment信息设定描述内容
        if (!CollectionUtils.isEmpty(moments)) {
            try {
                NMoment m = moments.get(0);
                m.init();
                // Timestamps of 10 or less are treated as unset.
                if (m.getTaken_at_gmt() > 10) {
                    subTitle = m.getAgeDateStr() + " " + DateHelper.prettifyDate(new Date(m.taken_at_gmt));
                }
            } catch (Throwable e) {
            }
        }
        return subTitle;
    }

    public class YYDInfo {
        public String tag_name;
        public String sub_title;
    }
}
