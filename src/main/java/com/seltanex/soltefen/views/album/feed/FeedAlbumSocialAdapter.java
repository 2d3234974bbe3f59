/*
 * Flattens a list of feed events into typed rows for a RecyclerView, and keeps an event's like and
 * comment rows in step after they change. setData builds the flat list: a header row, then for
 * each event a date row, optional caption and tag rows, one row per three photos, a social row, an
 * optional like row and one row per comment. Each row bean carries its type and event index, plus
 * a photo row or comment number, so holders read content from the shared enter bean. refreshCmt
 * needs setClickCmtIndex to have set that event's social row position first.
 */
package com.seltanex.soltefen.views.album.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithAlbum;
import com.seltanex.soltefen.views.mice2020.map.FeedMapFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedAlbumSocialAdapter extends RecyclerView.Adapter<BaseViewHolder<FeedAlbumSocialAdapterItemBean>> {

    private final List<FeedAlbumSocialAdapterItemBean> data = new ArrayList<>();
    private FeedAlbumSocialEnterBean enterBean;
    private FeedMapFragment mapFragment;

    /**
     * Adapter index of the social item whose comment action was last clicked;
     * used by refreshCmt to find the entry to update.
     */
    private int clickCmtIndex = -1;

    /**
     * The header holder is rebound with the first row, which setData makes the header, each time
     * it re-enters the window, and this time it gets no map fragment.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder<FeedAlbumSocialAdapterItemBean> holder) {

        if (holder instanceof FeedAlbumSocialAdapterHeaderVH && data.size() > 0) {
            ((FeedAlbumSocialAdapterHeaderVH)holder).bindData(data.get(0),null);
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * View types 1 to 8 match the type codes setData assigns, and any other type yields no holder;
     * types 1 and 2 share a layout but get different holders.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(R.layout.babybook_list_album_header, parent, false);
                return new FeedAlbumSocialAdapterHeaderVH(view);
            case 2:
                view = layoutInflater.inflate(R.layout.babybook_list_album_header, parent, false);
                return new FeedAlbumSocialAdapterDateVH(view);
            case 3:
                view = layoutInflater.inflate(R.layout.album_social_adapter_desc_item, parent, false);
                return new FeedAlbumSocialAdapterDescVH(view);
            case 4:
                view = layoutInflater.inflate(R.layout.album_social_adapter_album_expand_item, parent, false);
                return new FeedAlbumSocialAdapterAlbumVH(view);
            case 5:
                view = layoutInflater.inflate(R.layout.album_social_adapter_tag_item_n, parent, false);
                return new FeedAlbumSocialAdapterTagVH(view);
            case 6:
                view = layoutInflater.inflate(R.layout.album_social_adapter_social_item, parent, false);
                return new FeedAlbumSocialAdapterSocialVH(view);
            case 7:
                view = layoutInflater.inflate(R.layout.album_social_adapter_like_item, parent, false);
                return new FeedAlbumSocialAdapterLikeVH(view);
            case 8:
                view = layoutInflater.inflate(R.layout.item_album_social_cmt, parent, false);
                return new FeedAlbumSocialAdapterCmtVH(view);
        }

        return null;
    }

    /**
     * True when the next row is a comment, meaning the like row at this position has comments
     * below it.
     */
    private boolean hadCmt(int position) {
        if (position + 1 < data.size()) {
            return getItemViewType(position + 1) == 8;
        }
        return false;
    }

    /**
     * True when the row just before is a like row whose event has a non-empty likes list; position
     * minus one must be at least 1, so the header at 0 is never checked.
     */
    private boolean hadLike(int position) {
        if (position - 1 > 0 && position - 1 < data.size()) {
            if (getItemViewType(position - 1) == 7) {
                FeedAlbumSocialAdapterItemBean itemBean = data.get(position - 1);
                if (itemBean.getEventData() != null && itemBean.getEventData().likes != null && !itemBean.getEventData().likes.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A comment row is last when no row follows it or the next row is not a comment.
     */
    private boolean isCmtLast(int position) {
        if (position + 1 < data.size()) {
            return getItemViewType(position + 1) != 8;
        }
        return true;
    }

    /**
     * A comment row is first when the row before it is not a comment; at positions 0 and 1 the
     * check is skipped and the row counts as first.
     */
    private boolean isCmtFirst(int position) {
        if (position - 1 > 0 && position - 1 < data.size()) {
            return getItemViewType(position - 1) != 8;
        }
        return true;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<FeedAlbumSocialAdapterItemBean> holder, int position) {
        // Like and comment holders get neighbour flags so they can style the edges of a block;
        // types 3, 4 and 5 use the plain base bind.
        switch (getItemViewType(position)) {
            case 1:
                ((FeedAlbumSocialAdapterHeaderVH) holder).bindData(data.get(position),mapFragment);
                break;
            case 2:
                ((FeedAlbumSocialAdapterDateVH) holder).bindData(data.get(position), position);
                break;
            case 6:
                ((FeedAlbumSocialAdapterSocialVH) holder).bindData(this, data.get(position));
                break;
            case 7:
                ((FeedAlbumSocialAdapterLikeVH) holder).bindData(data.get(position), hadCmt(position));
                break;
            case 8:
                ((FeedAlbumSocialAdapterCmtVH) holder).bindData(data.get(position), hadLike(position), isCmtFirst(position), isCmtLast(position));
                break;
            default:
                holder.bindData(data.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to the default view type 0, which no case in
        // onCreateViewHolder handles.
        if (data != null && position < data.size()) {
            return data.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public List<FeedAlbumSocialAdapterItemBean> getData() {
        return data;
    }

    /**
     * Returns the member for the first event that has data, or null when none has; a null enter
     * bean or feed list leaves the list empty but still notifies.
     */
    public IMember setData(FeedAlbumSocialEnterBean feedEnterBean) {
        data.clear();
        this.enterBean = feedEnterBean;

        long baby_id = -1;
        if (feedEnterBean != null && feedEnterBean.getFeedData() != null) {
            data.add(new FeedAlbumSocialAdapterItemBean(1,feedEnterBean));

            for (int i = 0; i < feedEnterBean.getFeedData().size(); i++) {
                NEvents model = feedEnterBean.getFeedData().get(i).getData();

                // The member is resolved from the first event's baby
                if(baby_id == -1 && model != null) {
                    baby_id = model.baby_id;
                }

                // Every event gets a date row, even one with no data, and it marks the start of
                // that event's block; the refresh scans stop at the next one.
                data.add(new FeedAlbumSocialAdapterItemBean(2, i, feedEnterBean));

                if (model != null) {
                    if (!TextUtils.isEmpty(model.caption)) {
                        data.add(new FeedAlbumSocialAdapterItemBean(3, i, feedEnterBean));
                    }

                    if (model.hasFeedTags()) {
                        data.add(new FeedAlbumSocialAdapterItemBean(5, i, feedEnterBean));
                    }

                    List<NMoment> momentsList;
                    // Photos come from moments when that list is non-empty, otherwise from
                    // layout_detail.
                    if (model.moments != null && !model.moments.isEmpty()) {
                        momentsList = model.moments;
                    } else {
                        momentsList = model.layout_detail;
                    }
                    // Three photos per row
                    int rows = momentsList != null ? (momentsList.size() - 1) / 3 + 1 : 0;
                    for (int rowID = 0; rowID < rows; rowID++) {
                        data.add(new FeedAlbumSocialAdapterItemBean(4, i, feedEnterBean).setPhotoRow(rowID));
                    }

                    // The social row records its own adapter position, and each comment row of
                    // this event stores that position as its social index.
                    int startAdapterIndex = data.size();
                    data.add(new FeedAlbumSocialAdapterItemBean(6, i, model.hasFeedTags(), feedEnterBean).setAdapterIndex(startAdapterIndex));

                    if (model.likes_count > 0) {
                        data.add(new FeedAlbumSocialAdapterItemBean(7, i, feedEnterBean));
                    }

                    if (model.comments_count > 0) {
                        // Comment rows follow comments_count, each with its number c and its own
                        // position; the comment holder leaves any number beyond the loaded
                        // comments list blank.
                        for (int c = 0; c < model.comments_count; c++) {
                            data.add(new FeedAlbumSocialAdapterItemBean(8, i, c, feedEnterBean)
                                    .setAdapterIndex(data.size())
                                    .setSocialIndex(startAdapterIndex));
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        if (baby_id != -1) {
            return MemberProvider.getInstance().getMemberByBabyId(baby_id);
        }
        return null;
    }

    /**
     * Returns the feed position of the event whose id matches momentId, or 0 when none matches or
     * the lookup throws, as it does when no enter bean has been set.
     */
    public int getIndex(String momentId) {
        int index = 0;
        try {
            for (TimelineItemWithAlbum item : enterBean.getFeedData()) {
                if (TextUtils.equals(item.getId(), momentId)) {
                    index = enterBean.getFeedData().indexOf(item);
                    break;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return index;
    }

    /**
     * Only social rows are handled; a bean of another type, or one no longer in the list, is
     * ignored.
     */
    public void refreshLike(FeedAlbumSocialAdapterItemBean bean) {
        int index = data.indexOf(bean);
        if (index < 0) {
            return;
        }

        switch (bean.getType()) {
            case 6:
                Integer oldIndex = null;
                // Scans from the social row up to the next date row, remembering the last like row
                // in this event's block.
                for (int i = index; i < data.size(); i++) {
                    int type = data.get(i).getType();
                    if (type == 7) {
                        oldIndex = i;
                    } else if (type == 2) {
                        break;
                    }
                }
                boolean hasLike = bean.getEventData().likes_count > 0;

                if (oldIndex != null) {
                    if (hasLike) {
                        notifyItemChanged(oldIndex);
                    } else {
                        // intValue makes this remove by position rather than by matching an
                        // Integer element; afterwards, whatever row moved up into oldIndex is
                        // rebound so that a comment there recomputes hadLike.
                        data.remove(oldIndex.intValue());
                        notifyItemRemoved(oldIndex);
                        notifyItemChanged(oldIndex);
                    }
                } else {
                    if (hasLike) {
                        // The like row goes straight after the social row, and the row after it is
                        // rebound so that a comment there picks up the new like row.
                        data.add(index + 1, new FeedAlbumSocialAdapterItemBean(7, bean.getDataIndex(), enterBean));
                        notifyItemInserted(index + 1);
                        notifyItemChanged(index + 2);
                    }
                }
                break;
        }
    }

    /**
     * New comment rows take number 0 and existing ones are renumbered upward, so the rows line up
     * only if the event's comments list already holds the new comment first.
     */
    public void refreshCmt() {
        int index = clickCmtIndex;
        if (index < 0) {
            return;
        }
        FeedAlbumSocialAdapterItemBean item = data.get(index);
        switch (item.getType()) {
            case 6:
                Integer firstCmt = null;
                Integer lastCmt = null;
                int likeCount = 0;
                // Counts like rows and finds the first and last comment rows, up to the next date
                // row.
                for (int i = index; i < data.size(); i++) {
                    int type = data.get(i).getType();
                    if (type == 8) {
                        if (firstCmt == null) {
                            firstCmt = i;
                        }
                        lastCmt = i;
                    } else if (type == 7) {
                        likeCount++;
                    } else if (type == 2) {
                        break;
                    }
                }

                // The social row is rebound so it reflects the changed event.
                notifyItemChanged(index);

                if (firstCmt == null) {
                    // With no comments yet, the new row goes after the social and like rows, and
                    // the row above it is rebound so a like row's hadCmt becomes true; for
                    // example, a social row at 10 with one like row inserts at 12 and rebinds 11.
                    data.add(index + likeCount + 1, new FeedAlbumSocialAdapterItemBean(8, item.getDataIndex(), 0, enterBean));
                    notifyItemChanged(index + likeCount);
                    notifyItemInserted(index + likeCount + 1);
                } else {
                    data.add(index + likeCount + 1, new FeedAlbumSocialAdapterItemBean(8, item.getDataIndex(), 0, enterBean));
                    notifyItemInserted(index + likeCount + 1);

                    // Existing comments shift down by one; renumber them
                    int cmtCount = 1;
                    // Example: comment rows 12 to 14 exist and the new row goes in at 12; the old
                    // rows, now at 13 to 15, get numbers 1, 2 and 3. This relies on the comments
                    // following the like rows directly.
                    for (int i = firstCmt + 1; i <= lastCmt + 1; i++) {
                        data.get(i).setCmtIndex(cmtCount);
                        notifyItemChanged(i);
                        cmtCount++;
                    }
                }
                break;
        }
    }

    /**
     * Maps an event index to the position of that event's social row by counting social rows in
     * order, so dataIndex 2 gives the third one; returns 0 when there are too few.
     */
    public int getSocialIndex(int dataIndex) {
        int idx = 0;
        for (FeedAlbumSocialAdapterItemBean item : data) {
            if (item.getType() == 6) {
                if (dataIndex == idx) {
                    return data.indexOf(item);
                }
                idx++;
            }
        }
        return 0;
    }

    public void setClickCmtIndex(int clickCmtIndex) {
        this.clickCmtIndex = clickCmtIndex;
    }
}
