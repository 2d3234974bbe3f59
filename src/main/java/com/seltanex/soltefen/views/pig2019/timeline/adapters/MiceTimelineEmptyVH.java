/*
 * Shows the timeline's empty-state row, which offers two ways forward: create a baby or link to
 * existing children. The constructor sets the initial state: the root and the add button are
 * shown, the request-sent layout is hidden, and the prompt text comes from the server copywriting
 * map. Each click handler drops rapid repeat taps, records an analytics event and then opens its
 * activity. Its views and click handlers are wired up by MiceTimelineEmptyVH_ViewBinding.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity;
import com.soltefen.th_base.utils.AntiShakeUtils;

public class MiceTimelineEmptyVH extends BaseViewHolder {

    public static final int EMPTY_TYPE = 699;

    @BindView(R.id.mice_tag_empty_root)
    ViewGroup mRoot;

    @BindView(R.id.mice_tag_empty_tv)
    TextView tv;

    @BindView(R.id.mice_tag_empty_add_btn)
    View btnAdd;

    @BindView(R.id.loRequestSent)
    View loRequestSent;

    public MiceTimelineEmptyVH(View itemView) {
        super(itemView);

        mRoot.setVisibility(View.VISIBLE);
        try {
            // The text is read from the shared copywriting map under the key "baby.none". Any
            // exception is swallowed, so if the lookup fails the TextView keeps whatever text the
            // layout gave it.
            tv.setText((CharSequence)NormalServerFactory.getSharCopywritings().get("baby.none"));
        }catch (Throwable e) {}
        btnAdd.setVisibility(View.VISIBLE);
        loRequestSent.setVisibility(View.GONE);
    }

    @OnClick(R.id.mice_tag_empty_add_btn)
    void clickAddBabyBtn(View v) {
        // If AntiShakeUtils reports the tap as invalid, nothing is recorded and no activity opens.
        if(AntiShakeUtils.isInvalidClick(v)){
            return;
        }
        THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_baby", "album");
        // The false flag is passed on to CreateMemberActivity unchanged; its meaning is set inside
        // that activity.
        CreateMemberActivity.launchActivity(v.getContext(), false);
    }

    @OnClick(R.id.mice_tag_empty_link_btn)
    void clickLineBabyBtn(View v) {
        if(AntiShakeUtils.isInvalidClick(v)){
            return;
        }
        THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_family", "album");
        // Linking goes to FindChildrenActivity, which takes only a context.
        FindChildrenActivity.launchActivity(v.getContext());
    }
}
