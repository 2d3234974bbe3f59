/*
 * Binds a search result that is an event album into its grid or list cell. bindData stores the
 * event, clears the album view and starts an asynchronous cover load. The load's callback checks
 * that the holder still shows the same event before drawing. bindData then sets the column divider
 * lines and the highlighted search snippet. Two helpers read the event owner's member record from
 * MemberProvider: one tests a non-VIP baby against its hidden_before cut-off, and the other fills
 * the VIP tips, renew and backup views from the baby's vip data.
 */
package com.seltanex.soltefen.views.pig2019.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutSearch;
import com.seltanex.soltefen.views.pig2019.search.adapter.old.SearchViewHolder;

public class SearchEventHolder extends SearchViewHolder {
    /**
     * Column count from the latest bind; read by the cover callback and by refreshSpaceLine.
     */
    private int mSpanCount;
    /**
     * Event currently bound; the async callback compares against it to drop results for an event
     * this holder no longer shows.
     */
    private NEvents mData;

    public SearchEventHolder(View view) {
        super(view);

    }

    /**
     * True only when the member and baby are found, the baby is not a VIP account, and the event's
     * taken_at_gmt is before hidden_before times 1000. A missing member or baby gives false. The
     * 1000L makes the product a long, so it cannot overflow int.
     */
    private boolean checkIsVIPOverflow() {
        IMember member = MemberProvider.getInstance().getMemberByBabyId(mData.baby_id);
        return member != null
                && member.getBaby() != null
                && !member.getBaby().isVipAccount()
                && mData.taken_at_gmt < member.getBaby().hidden_before * 1000L;
    }

    /**
     * Shows the VIP root only when the baby and its vip data exist. Inside it, the tips text and
     * the two buttons are each hidden when their server text is empty and shown with that text
     * otherwise.
     */
    private void showVIPSpaceOverflow() {
        Baby baby = null;
        IMember m = MemberProvider.getInstance().getMemberByBabyId(mData.baby_id);
        if (m != null) {
            baby = m.getBaby();
        }
        if (baby != null && baby.vip != null) {
            String str = baby.vip.tips;
            if (TextUtils.isEmpty(str)) {
                setGone(R.id.member_timeline_album_vip_tips_tv, false);
            } else {
                // The placeholder becomes remove_date, or 30 when remove_date is zero or less; for
                // example, remove_date 0 turns it into 30.
                if (str.contains("%{remove_date}")) {
                    int removeDate = (baby.vip.remove_date > 0) ? baby.vip.remove_date : 30;
                    if (removeDate < 1) {
                        removeDate = 1;
                    }
                    str = str.replace("%{remove_date}", removeDate + "");
                }
                setText(R.id.member_timeline_album_vip_tips_tv, str);
                setGone(R.id.member_timeline_album_vip_tips_tv, true);
            }

            if (TextUtils.isEmpty(baby.vip.btn_renew_show)) {
                setGone(R.id.member_timeline_album_vip_upgrade_btn, false);
            } else {
                setText(R.id.member_timeline_album_vip_upgrade_btn, baby.vip.btn_renew_show);
                setGone(R.id.member_timeline_album_vip_upgrade_btn, true);
            }

            if (TextUtils.isEmpty(baby.vip.btn_backup_show)) {
                setGone(R.id.member_timeline_album_vip_enter_btn, false);
            } else {
                setText(R.id.member_timeline_album_vip_enter_btn, baby.vip.btn_backup_show);
                setGone(R.id.member_timeline_album_vip_enter_btn, true);
            }
            setGone(R.id.member_timeline_album_vip_root, true);
        } else {
            setGone(R.id.member_timeline_album_vip_root, false);
        }
    }

    /**
     * item must be an NEvents, since it is cast without a check.
     */
    public void bindData(BasicModel item, String key, int mSpanCount) {
        NEvents events = (NEvents) item;
        mData = events;
        this.mSpanCount = mSpanCount;

        MainAlbumLayoutSearch mMAL = getView(R.id.event_album);
        // Clears the cover left by the previous event, so a recycled cell does not show it while
        // the new cover loads.
        mMAL.setData(null);
        events.familyVersionGetCoverBean(new THDataCallback<MainAlbumBean>() {
            @Override
            public void dataLoadSuccess(int code, MainAlbumBean data) {
                // The holder may have been rebound to another event before this load returned;
                // drawing now would put the wrong cover in the cell.
                if (mData != events) {
                    return;
                }
                // Each tile gets an equal share of the screen width, for example 1080 px over 3
                // columns gives 360 px. The field is read here, so the span count of the latest
                // bind is used.
                mMAL.setData(data, false
                        , DeviceUtils.screenWPixels / SearchEventHolder.this.mSpanCount);
                mMAL.setItemCount(events.getMomentCount());
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError serverError) {

            }
        });


        // Divider lines apply only to the multi-column grid.
        if (mSpanCount > 1)
            refreshSpaceLine(item.searchSpanIndex, item.needTopSpace);
        if (events.highlights != null && !events.highlights.isEmpty()) {
            // Span count 2 is passed in both layouts, so the default window is halved: 25
            // characters around the key for English, 15 otherwise.
            if (mSpanCount == 1) {
                setGone(R.id.tv_bottom_white_key, true);
                setText(R.id.tv_bottom_white_key, SearchResultAdapter.getSearchSpan(2, events.highlights.get(0), key));
            } else {
                setGone(R.id.tv_shadow_search_key, true);
                setText(R.id.tv_shadow_search_key, SearchResultAdapter.getSearchSpan(2, events.highlights.get(0), key));
            }
        } else {
            setGone(R.id.tv_shadow_search_key, false);
            setGone(R.id.tv_bottom_white_key, false);
        }
        if (this.mSpanCount == 1)
            setVisible(R.id.bottom_space, true);
    }

    /**
     * The first column hides its left line, the last column hides its right line, and middle
     * columns show both. For example, with 3 columns, index 0 keeps only the right line, index 2
     * only the left, and index 1 both. top_line follows needTopSpace.
     */
    private void refreshSpaceLine(int searchSpanIndex, boolean needTopSpace) {
        if (searchSpanIndex == 0) {
            setVisible(R.id.left_line, false);
            setVisible(R.id.right_line, true);
        } else if (searchSpanIndex == mSpanCount - 1) {
            setVisible(R.id.left_line, true);
            setVisible(R.id.right_line, false);
        } else {
            setVisible(R.id.left_line, true);
            setVisible(R.id.right_line, true);
        }
        setGone(R.id.top_line, needTopSpace);
    }
}
