/*
 * Lists members in a switch dialog, marks the current one, and starts a member change when a row
 * is tapped. Tapping the current member only closes the dialog. Tapping another member either
 * hands it to selectionHandler and records it as pendingId, or, with no handler, closes the dialog
 * and posts a TimelineMemberChangeEvent. While pendingId is set, taps are ignored, and
 * renderSelectionFeedback cross-fades each visible row's marker from the current member to the
 * pending one.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.soltefen.th_base.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimelineSwitchBabyAdapter extends Pig2019AlbumMemberAdapter {

    public interface SelectionHandler {
        void onSelect(IMember member);
    }

    /**
     * Run whenever a tap should close the dialog; it is called without a null check.
     */
    private final Runnable closeDialog;
    private final SelectionHandler selectionHandler;
    /**
     * Member id of the switch in progress. While it is non-null, clicks are ignored, and only
     * renderSelectionFeedback can reset it.
     */
    private String pendingId;
    /**
     * Fade weight: the current row's marker uses 1 minus this value, and the pending row's marker
     * uses the value itself.
     */
    private float selectionProgress;
    private List<IMember> displayMembers = new ArrayList<>();

    public TimelineSwitchBabyAdapter(Runnable closeDialog) {
        this(closeDialog, null);
    }

    public TimelineSwitchBabyAdapter(Runnable closeDialog, SelectionHandler selectionHandler) {
        this.closeDialog = closeDialog;
        this.selectionHandler = selectionHandler;
    }

    /**
     * Stores the pending target and progress, then restyles every visible row.
     */
    public void renderSelectionFeedback(RecyclerView recyclerView, String pendingId,
            float selectionProgress, boolean brighten) {
        // Only attached rows are restyled here. Rows bound later pick up the stored values through
        // bindData.
        this.pendingId = pendingId;
        this.selectionProgress = selectionProgress;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(
                    recyclerView.getChildAt(i));
            if (holder instanceof DialogViewHolder) {
                ((DialogViewHolder) holder).applySelectionStyle();
            }
        }
    }

    @Override
    protected List<IMember> prepareDisplayMembers(List<IMember> source) {
        // The source is copied, and null becomes an empty list, so getCurrentSelectedPosition
        // always has a list to scan.
        displayMembers = source == null ? new ArrayList<>() : new ArrayList<>(source);
        return displayMembers;
    }

    public int getCurrentSelectedPosition() {
        String selectedId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        // Returns the first index whose member id matches the selected id, skipping null rows, or
        // NO_POSITION when none matches.
        for (int i = 0; i < displayMembers.size(); i++) {
            IMember member = displayMembers.get(i);
            if (member != null && TextUtils.equals(member.getMId(), selectedId)) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_switch_baby, parent, false);
        return new DialogViewHolder(view);
    }

    public class DialogViewHolder extends ViewHolder {
        private final ImageView selected;
        private IMember currentMember;

        public DialogViewHolder(View itemView) {
            super(itemView);
            selected = itemView.findViewById(R.id.timeline_switch_selected);

            memberVHRoot.setOnClickListener(this::clickRoot);
        }

        @Override
        public void bindData(IMember data) {
            super.bindData(data);
            currentMember = data;
            if (data == null) {
                addView.setImageDrawable(null);
                addView.setVisibility(View.GONE);
                return;
            }

            boolean currentMember = TextUtils.equals(data.getMId(), MemberProvider.getInstance().getCurrentSelectedMemberId());
            memberVHRoot.setBackgroundColor(Color.TRANSPARENT);
            mAvatarBG.setVisibility(View.GONE);
            mAvatarIV.setAlpha(1F);
            // applySelectionStyle, called next, sets the marker back to visible and hides it
            // through alpha instead.
            selected.setVisibility(currentMember ? View.VISIBLE : View.INVISIBLE);
            applySelectionStyle();
            if (!data.isMyself()) {
                mAgeTV.setText(data.getMDisplayBirthdayAgeLite());
            }

            // The badge shows for VIP members and for those with a positive expiration value. The
            // expired image is used when the member is not VIP.
            if (!data.isMVIP() && data.getMVIPExpiration() <= 0) {
                addView.setImageDrawable(null);
                addView.setVisibility(View.GONE);
            } else {
                addView.setImageResource(data.isMVIP() ? R.drawable.timeline_switch_vip : R.drawable.timeline_switch_vip_expired);
                addView.setVisibility(View.VISIBLE);
            }
        }

        private void applySelectionStyle() {
            // Rows bound with null keep their earlier styling.
            if (currentMember == null) return;
            boolean currentSelected = TextUtils.equals(currentMember.getMId(),
                    MemberProvider.getInstance().getCurrentSelectedMemberId());
            boolean targetSelected = TextUtils.equals(currentMember.getMId(), pendingId);
            // At progress 0.25, the current row's background and marker are at 0.75, the pending
            // row's are at 0.25, and every other row's are at 0.
            float targetAlpha = currentSelected ? 1F - selectionProgress
                    : targetSelected ? selectionProgress : 0F;
            itemView.findViewById(R.id.timeline_switch_selection_background)
                    .setAlpha(targetAlpha);
            selected.setVisibility(View.VISIBLE);
            selected.setAlpha(targetAlpha);
            mAvatarIV.setAlpha(1F);
        }

        @Override
        void clickRoot(View view) {
            // Ignored while a switch is pending, for a null row, or when AntiShakeUtils reports
            // the click as invalid.
            if (pendingId != null || currentMember == null
                    || AntiShakeUtils.isInvalidClick(view)) return;
            // The match uses getLatestCurrentMemberId, while the styling code uses
            // getCurrentSelectedMemberId.
            if (TextUtils.equals(currentMember.getMId(), MemberProvider.getInstance().getLatestCurrentMemberId())) {
                closeDialog.run();
            } else if (selectionHandler != null) {
                // pendingId is set before the handler runs, so every tap after this one is ignored
                // until it is reset.
                pendingId = currentMember.getMId();
                selectionHandler.onSelect(currentMember);
            } else {
                closeDialog.run();
                EventBus.getDefault().post(new TimelineMemberChangeEvent(currentMember.getMId()));
            }
        }
    }
}
