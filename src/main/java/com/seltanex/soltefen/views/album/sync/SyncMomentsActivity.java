/*
 * Shows a popup that moves or copies a set of moments to the babies of the members the user
 * selects. launchActivity posts the moments (keyed by moment id) and a dark-mode flag as a sticky
 * EventBus event, and getIntentDataInActivityBase reads that event back. initActivityBaseView
 * closes the screen if there is no data. Otherwise it themes the panel, hides the move button
 * unless every moment is editable, and fills a horizontal member list. A move or copy click builds
 * comma-separated id strings and sends them to NMomentFactory. The single shared callback then
 * reports the result, and isMove tells it which action was requested.
 */
package com.seltanex.soltefen.views.album.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BasePopupActivity;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.sync.event.SyncMomentEvent;
import com.seltanex.soltefen.views.pig2019.chat.share.MemberSelectAdapter;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class SyncMomentsActivity extends BasePopupActivity {
    /**
     * Carries the data into the activity through EventBus instead of Intent extras. The map's keys
     * are sent as moment ids.
     */
    public static class EnterBean {
        public EnterBean(HashMap<String, NMoment> moments, boolean darkMode) {
            this.moments = moments;
            this.darkMode = darkMode;
        }

        public HashMap<String, NMoment> moments;
        public boolean darkMode;
    }

    /**
     * This is null when no sticky EnterBean has been posted, and initActivityBaseView closes the
     * screen in that case.
     */
    private EnterBean mEnterBean;

    @BindView(R.id.layoutPanel)
    View layoutPanel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnCancel)
    ImageView btnCancel;
    @BindView(R.id.RVMembers)
    RecyclerView RVMembers;
    @BindView(R.id.btnMove)
    View btnMove;
    @BindView(R.id.tvMove)
    TextView tvMove;
    @BindView(R.id.ivMove)
    ImageView ivMove;
    @BindView(R.id.btnCopy)
    View btnCopy;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;

    private MemberSelectAdapter memberSelectAdapter;

    public static void launchActivity(Context context, HashMap<String, NMoment> moments, boolean darkMode) {
        Intent intent = new Intent(context, SyncMomentsActivity.class);
        // Posting the sticky event before startActivity makes the event readable when the activity
        // starts. Nothing here removes it, so the next launch's post replaces it.
        EventBus.getDefault().postSticky(new EnterBean(moments, darkMode));

        context.startActivity(intent);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle bundle) {
        mEnterBean = EventBus.getDefault().getStickyEvent(EnterBean.class);
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_sync_moment;
    }

    @Override
    protected void initActivityBaseView() {
        setStatusBarTransparent();
        // Without data there is nothing to move or copy, so the screen closes before any
        // mEnterBean field is read.
        if(mEnterBean == null) {
            finish();
            return;
        }
        // In dark mode the panel, buttons and icons get dark variants with white text. Otherwise
        // they get light variants with grey text.
        if(mEnterBean.darkMode) {
            setStatusBarLightColor();

            layoutPanel.setBackgroundResource(R.drawable.bg_sync_moment_dark);
            tvTitle.setTextColor(ResourceUtils.getColorResource(R.color.white));
            btnCancel.setImageResource(R.drawable.ic_sync_close_dark);
            btnMove.setBackgroundResource(R.drawable.rect_r10_grey6);
            tvMove.setTextColor(ResourceUtils.getColorResource(R.color.white));
            ivMove.setImageResource(R.drawable.ic_sync_move_dark);
            btnCopy.setBackgroundResource(R.drawable.rect_r10_grey6);
            tvCopy.setTextColor(ResourceUtils.getColorResource(R.color.white));
            ivCopy.setImageResource(R.drawable.ic_sync_copy_dark);
        } else {
            setStatusBarDarkTheme();

            layoutPanel.setBackgroundResource(R.drawable.bg_sync_moment_light);
            tvTitle.setTextColor(ResourceUtils.getColorResource(R.color.grey_6));
            btnCancel.setImageResource(R.drawable.ic_sync_close_light);
            btnMove.setBackgroundResource(R.drawable.rect_r10_white);
            tvMove.setTextColor(ResourceUtils.getColorResource(R.color.grey_6));
            ivMove.setImageResource(R.drawable.ic_sync_move_light);
            btnCopy.setBackgroundResource(R.drawable.rect_r10_white);
            tvCopy.setTextColor(ResourceUtils.getColorResource(R.color.grey_6));
            ivCopy.setImageResource(R.drawable.ic_sync_copy_light);
        }

        // Moving is only offered when every moment can be edited by the user
        boolean canEdit = true;
        for(NMoment m : mEnterBean.moments.values()) {
            if(!m.canEditByUser()) {
                canEdit = false;
                break;
            }
        }
        btnMove.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        // The members shown on the timeline are the possible destinations. getSelectUserid on this
        // adapter later returns the user ids the user has picked.
        memberSelectAdapter = new MemberSelectAdapter(MemberProvider.getInstance().getTimelineShowMembers(), true, true);
        RVMembers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RVMembers.setAdapter(memberSelectAdapter);
    }

    @Override
    protected void loadDataOnCreate() {
    }

    /**
     * Records which action the last request made, so the shared callback can choose the toast and
     * the event flag.
     */
    private boolean isMove;
    private void doMoveOrCopy(int moveOrCopy) {
        //moveOrCopy 0 Move 1 Copy
        List<Long> selectUserids = memberSelectAdapter.getSelectUserid();
        // With no selection the method only shows a toast: no progress dialog and no request.
        if(selectUserids.size() == 0) {
            THToast.show(R.string.no_selected);
            return;
        }

        // The progress dialog shown here is hidden again in both callback branches.
        showDataLoadProgressDialog();
        StringBuilder destinationIds = new StringBuilder();
        for(int i=0; i<selectUserids.size(); i++) {
            // Members that are not found or have no baby are skipped, so the destination list can
            // be shorter than the selection. For example, selected users 11 and 12 with babies 5
            // and 7 give "5,7,".
            IMember member = MemberProvider.getInstance().getMemberById(String.valueOf(selectUserids.get(i)));
            if(member != null && member.getBaby() != null) {
                destinationIds.append(member.getBaby().id);
                destinationIds.append(",");
            }
        }
        // Drops the trailing comma, so "5,7," becomes "5,7". If no member had a baby, the string
        // stays empty and is still sent.
        if(destinationIds.length() > 0) {
            destinationIds.replace(destinationIds.length()-1, destinationIds.length(), "");
        }

        StringBuilder momentIds = new StringBuilder();
        // The ids follow the map's key iteration order. For example, keys a, b and c give "a,b,c",
        // and a single key is appended without any comma.
        List<String> values = new ArrayList<>(mEnterBean.moments.keySet());
        if(values.size() > 1) {
            for(int i=0; i<values.size(); i++) {
                momentIds.append(values.get(i));
                if(i<values.size()-1)
                    momentIds.append(",");
            }
        } else {
            momentIds.append(values.get(0));
        }

        // The same id strings go to either the move call or the copy call. Only the factory method
        // and the isMove flag differ.
        if(moveOrCopy == 0) {//Move
            isMove = true;
            NMomentFactory.getInstance().moveMoments(momentIds.toString(), destinationIds.toString(), callback);
        } else {
            isMove = false;
            NMomentFactory.getInstance().copyMoments(momentIds.toString(), destinationIds.toString(), callback);
        }
    }

    /**
     * Both buttons share this handler, and the switch on the view id picks the action.
     */
    @OnClick({R.id.btnMove, R.id.btnCopy})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMove:
                doMoveOrCopy(0);
                break;
            case R.id.btnCopy:
                doMoveOrCopy(1);
                break;
        }
    }

    /**
     * One callback instance serves both move and copy requests. It relies on isMove to know which
     * action finished.
     */
    private final THDataCallback<ResponseBody> callback = new THDataCallback<ResponseBody>() {
        @Override
        public void dataLoadSuccess(int code, ResponseBody responseBody) {
            THToast.show(isMove?R.string.sync_moment_move_success:R.string.sync_moment_copy_success);

            // Subscribers receive the action type and a new set holding the affected moment ids.
            EventBus.getDefault().post(new SyncMomentEvent(isMove, new HashSet<>(mEnterBean.moments.keySet())));

            // The dialog is hidden before finish so the popup closes with no progress dialog still
            // showing.
            hideProgressDialog();
            finish();
        }

        @Override
        public void dataLoadFail(int code, ServerError error) {
            // Shows the server code and message, for example code 500 with message busy as
            // "[500]busy". The screen stays open so the user can try again.
            if(error != null)
            THToast.show("[" + error.code + "]" + error.error);

            hideProgressDialog();
        }
    };
}
