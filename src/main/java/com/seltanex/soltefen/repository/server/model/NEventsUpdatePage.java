/*
 * One page of event updates: a next flag, a moments block and advertisements added to
 * NewestNEvents.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.BabyMomentsModel;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;

import java.util.List;

public class NEventsUpdatePage extends NewestNEvents{
    public boolean next;
    public BabyMomentsModel moments;
    public List<ADBean> advertisements;
}
