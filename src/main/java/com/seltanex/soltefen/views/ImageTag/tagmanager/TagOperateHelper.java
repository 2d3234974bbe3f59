/*
 * Forwards tag events from EventBus to a TagViewAction UI on the main thread. A selected tag is
 * added only when both its moment id and its source match this helper's values. A delete-all event
 * removes that tag id locally. backgroundGetData returns null, so this helper loads no data of its
 * own.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager;

import android.text.TextUtils;

import com.seltanex.soltefen.base.BaseRxUIHelper;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.action.TagViewAction;
import com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagOperateHelper extends BaseRxUIHelper<TagViewAction, Object> {
    private String momentId;
    private String source;

    public TagOperateHelper(TagViewAction tagViewAction, String momentId) {
        super(tagViewAction);
        this.momentId = momentId;
    }

    @Override
    public Object backgroundGetData() {
        return null;
    }

    @Override
    public void onBackgroundGetDataDone(Object data) {

    }

    /**
     * Events arrive only after this registration.
     */
    public void reRegister(){
        EventBus.getDefault().register(this);
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendSelectedTagEvent e){
        // source must be set and must match the event's source, ignoring case. Otherwise events
        // meant for other screens are ignored.
        if(verifyEventId(e.momentId) && getUI() != null && !TextUtils.isEmpty(source) && source.equalsIgnoreCase(e.source)) {
            if(e.bean != null){
                getUI().addTagEvent(e.bean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelAllMomentInTagEvent e) {
        if(getUI() != null && e != null && !TextUtils.isEmpty(e.tagId)) {
            getUI().deleteTagOnlyLocal(e.tagId);
        }
    }

    private boolean verifyEventId(String eventMomentId){
        // Two null ids match through ==. Otherwise the ids are compared ignoring case, so a null
        // on only one side never matches.
        return momentId == eventMomentId || (momentId != null && momentId.equalsIgnoreCase(eventMomentId));
    }

}
