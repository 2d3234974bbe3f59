/*
 * Base screen that loads a time-capsule letter and shows it in a RichEditorView.
 * getIntentDataInActivityBase reads the id, baby_id and type extras and takes a sticky TimeCapsule
 * from EventBus. loadDataOnCreate uses those fields to find the capsule on an IO thread: the
 * passed object first, then the local database, then the server. Back on the UI thread it calls
 * loadData, or shows a toast and finishes if the capsule was not found. Subclasses override
 * loadData and onCreateNewTimeCapsule; refreshHeaderView and delete both work on mTimeCapsule.
 */
package com.seltanex.soltefen.views.letter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.TimeCapsuleOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.TimeCapsuleServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.letter.beans.EventBus.DeleteTimeCapsuleEvent;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichFooterDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichHeaderDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class FutureLetterBaseActivity extends BaseActivityV2 {

    /**
     * Written on the IO thread in loadDataOnCreate and read on the UI thread afterwards.
     */
    public TimeCapsule mTimeCapsule;
    public DragToOffHelper mDTOHelper;
    /**
     * Stays -1 when the intent has no baby_id extra.
     */
    public long babyId;
    public String timeCapsuleId;
    public String typeName;
    @BindView(R.id.richEditorView)
    public RichEditorView richEditorView;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        if (getIntent().hasExtra("id"))
            timeCapsuleId = getIntent().getStringExtra("id");
        // Takes the last sticky TimeCapsule posted to the default bus, or null if there is none.
        mTimeCapsule = EventBus.getDefault().getStickyEvent(TimeCapsule.class);
        babyId = getIntent().getLongExtra("baby_id", -1);
        typeName = getIntent().getStringExtra("type");
        // An empty type extra falls back to the passed capsule's own type.
        if (TextUtils.isEmpty(typeName) && mTimeCapsule != null) {
            typeName = mTimeCapsule.type;
        }
        // Removing the sticky event means the capsule is used only once, so a later launch will
        // not pick it up again.
        EventBus.getDefault().removeStickyEvent(TimeCapsule.class);
        if (mTimeCapsule == null && TextUtils.isEmpty(timeCapsuleId)) {
            // With neither a capsule nor an id, the subclass decides whether to stay; the default
            // returns false, so the screen finishes.
            if (!onCreateNewTimeCapsule()) {
                this.finish();
            }
        }
    }

    @Override
    protected void loadDataOnCreate() {
        richEditorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mDTOHelper = new DragToOffHelper(this);
        showDataLoadProgressDialog();
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                // This is the new-letter case: there is nothing to load, so loadData is not
                // called.
                if (TextUtils.isEmpty(timeCapsuleId) && mTimeCapsule == null) {
                    hideProgressDialog();
                    return;
                }

                // When only a capsule was passed, its id fills timeCapsuleId.
                if (TextUtils.isEmpty(timeCapsuleId)) timeCapsuleId = mTimeCapsule.id;
                if (mTimeCapsule == null) {
                    // Try the local copy first, then fall back to the server
                    TimeCapsule timeCapsule = TimeCapsuleOfflineDBA.getInstance().getTimeCapsuleById(timeCapsuleId);
                    if (timeCapsule != null) {
                        timeCapsule.init();
                        mTimeCapsule = timeCapsule;
                    } else {
                        // A blocking server call, allowed here because this runs on an IO thread;
                        // a null result ends in the load_failed toast below.
                        timeCapsule = TimeCapsuleServerFactory.getTimecapsuleById(timeCapsuleId);
                        if (timeCapsule != null) {
                            timeCapsule.init();
                            mTimeCapsule = timeCapsule;
                        }
                    }
                } else {
                    // Every path that sets mTimeCapsule calls init on it before loadData uses it.
                    mTimeCapsule.init();
                }

                hideProgressDialog();
                // View updates must happen on the main thread, so the result is handed back there.
                runOnUiThread(() -> {
                    if (mTimeCapsule != null) {
                        loadData();
                    } else {
                        THToast.show(R.string.load_failed);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The drag helper gets the back press first; before loadDataOnCreate has run, the helper
        // is null and the default back handling applies.
        if (mDTOHelper == null || !mDTOHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    protected void loadData() {
        // Subclasses override this; the read screen passes false in place of true.
        richEditorView.setData(true, mTimeCapsule.getContent().moments);
    }

    /**
     * Hook for opening the screen with no capsule; return true to keep the activity open.
     */
    protected boolean onCreateNewTimeCapsule() {
        return false;
    }

    public void refreshHeaderView() {
        if (mTimeCapsule == null || richEditorView == null) {
            return;
        }

        // Name order: the capsule's baby, then the currently selected member, then the generic
        // "baby" string. Example: a baby with an empty display name and no selected member gives
        // R.string.baby with the original owner kept.
        IMember letterOwner = mTimeCapsule.getBaby();
        String letterOwnerName = null;
        if (letterOwner != null) {
            letterOwnerName = letterOwner.getMDisplayName();
        }

        if (TextUtils.isEmpty(letterOwnerName)) {
            if (MemberProvider.getInstance().getCurrentSelectedMember() == null) {
                letterOwnerName = Global.getString(R.string.baby);
            } else {
                // In this case the selected member also becomes the owner passed to the header.
                letterOwner = MemberProvider.getInstance().getCurrentSelectedMember();
                letterOwnerName = MemberProvider.getInstance().getCurrentSelectedMember().getMDisplayName();
            }
        }

        richEditorView.refreshHeaderView(new RichHeaderDataModel(mTimeCapsule, letterOwner), 0);
        // The footer always uses the capsule's baby_id, even when the name came from the selected
        // member.
        richEditorView.refreshFooterView(new RichFooterDataModel(mTimeCapsule, mTimeCapsule.baby_id, letterOwnerName), 0);
    }

    public void delete() {
        THTwoDialog.Builder builder = new THTwoDialog.Builder();
        builder.setTitle(Global.getString(R.string.label_time_capsule_list_delete_letter))
                .setContent(Global.getString(R.string.label_time_capsule_list_delete_letter_content))
                .setRightBtnTxt(Global.getString(R.string.confirm))
                .setCancelable(false)
                .setConfirmClickListener((dialog, v) -> {
                    // The dialog cannot be cancelled, so it closes only through its buttons;
                    // confirming deletes the capsule currently shown.
                    deleteData(mTimeCapsule);
                }).show(getSupportFragmentManager());
    }

    public void deleteData(TimeCapsule tc) {
        // A capsule loaded from the database is only removed locally: there is no server call and
        // no delete event.
        if (tc.fromDB) {
            TimeCapsuleHelper.INSTANCE.deleteItems(tc.id);
            finish();
            return;
        }
        showWaitingUncancelDialog();
        // On success the delete event is posted, local items are removed and the baby's list is
        // reloaded before finishing; on failure the screen stays open.
        TimeCapsuleServerFactory.batchDelete(tc.baby_id, tc.id, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int responseCode, ResponseBody obj) {
                hideProgressDialog();
                THToast.show(R.string.prompt_deleted);
                EventBus.getDefault().post(new DeleteTimeCapsuleEvent(tc));
                TimeCapsuleHelper.INSTANCE.deleteItems(tc.id);
                TimeCapsuleHelper.INSTANCE.loadDataByBabyId(tc.baby_id, false, false);
                finish();
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {
                hideProgressDialog();
                THToast.show(R.string.prompt_deleted_fail);
            }
        });
    }
}
