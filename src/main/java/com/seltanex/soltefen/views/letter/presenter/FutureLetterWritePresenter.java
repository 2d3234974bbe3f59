/*
 * Presenter for the letter-writing screen that binds itself to its view, saves drafts through
 * TimeCapsuleHelper, keeps the chosen location and reacts to bus events. The constructor registers
 * it on the default EventBus and destory unregisters it, so destory must be called once the view
 * goes away. Its event handlers run on the main thread.
 */
package com.seltanex.soltefen.views.letter.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.MyInfo.event.UserInfoUpdatedEvent;
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent;
import com.seltanex.soltefen.views.familytree.events.MemberInviteEvent;
import com.seltanex.soltefen.views.letter.contracts.FutureLetterWriteContract;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FutureLetterWritePresenter extends BaseUIHelper<FutureLetterWriteContract.View> implements FutureLetterWriteContract.Presenter {
    /**
     * Held only for the view to read back through getLocation; setLocation is the only place that
     * sets it.
     */
    private String location;

    public FutureLetterWritePresenter(FutureLetterWriteContract.View view) {
        super(view);
        view.setPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void saveDraft(TimeCapsule t, boolean isMailTo) {
        // A null capsule saves nothing, and no error is reported.
        if(t == null) {
            return;
        }
        TimeCapsuleHelper.INSTANCE.saveLocalDraft(t, isMailTo);
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public RecyclerView.OnScrollListener getRichEditorViewScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list, not when
                // scrolling settles or flings.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    getUI().hideSoftInput();
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdatedEvent event) {
        // The view may already be gone when the event arrives, so it is checked first.
        if(getUI() != null)
            getUI().refreshHeaderView();
    }

    /**
     * 添加新用户成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberAddEvent event) {
        if(getUI() != null) {}
    }

    /**
     * 已邀请关系
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberInviteEvent event) {
        // Reloads members from the server and tags the request with this class's simple name. Both
        // success and failure are ignored here.
        MemberProvider.getInstance().refreshFromServer(getClass().getSimpleName(), new DataCallback<Object>() {

            @Override
            public void dataLoadSuccess(Object result, Object... args) {
            }

            @Override
            public void dataLoadFail(Object... args) {

            }
        });
    }
}
