package com.seltanex.soltefen.views.home.MainHome.ad.event;

import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;

/**
 * An ad of the timeline was closed.
 */
public class ADHomeListCloseEvent {
    public ADBean ad;

    public ADHomeListCloseEvent(ADBean ad) {
        this.ad = ad;
    }
}
