/*
 * Renders the date header above a group of album rows. It shows the baby's age and the date when a
 * birthday is known, or only the date otherwise. A local (still uploading) group shows a status
 * instead. The batch button counts the moments in the album rows that follow this header. It hands
 * them to the batch screen for tag removal, and on success it removes the returned moments from
 * the shared list and calls TagUtil.toDelete. The click handler reads the fields that bindData
 * stores, so a bind must happen before a tap.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.album.albumBatch.BatchProcessMomentsActivity;
import com.seltanex.soltefen.views.album.albumBatch.entity.EnterBean;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class NTagDetailDateVH extends BaseHolder {
    @BindView(R.id.batch_btn)
    ImageView batchIv;
    @BindView(R.id.tv_date_age)
    TextView mAgeTv;
    @BindView(R.id.tv_date)
    TextView mDateTv;
    @BindView(R.id.n_tag_detail_date_item_left_divider)
    View divideView;

    /**
     * This row's index in data.listData; counting for the batch action starts at the row after it.
     */
    int position;
    /**
     * Index of the group's first moment in the server moments list.
     */
    int momentIndex;
    private NTagDetailAdapterItemBean bean;
    NTagDetailActivity.EnterBean data;

    public NTagDetailDateVH(View itemView) {
        super(itemView);

        batchIv.setOnClickListener(v -> {
            // The batch action is refused for local groups and before any bind, when bean is still
            // null.
            if(bean != null && !bean.isLocal) {
                // count the moments in the album rows (view type 3) that follow this date row
                int position2 = position+1;
                int count = 0;
                // If the rows after this header are album rows of sizes 3, 3 and 1, followed by a
                // non-album row, count = 7.
                while (position2<data.listData.size() && data.listData.get(position2).viewType == 3) {
                    count += data.listData.get(position2).size;
                    position2++;
                }

                List<NMoment> list = new ArrayList<>();
                // Copied into a new list because subList is a view into the moments list, which
                // the success callback later changes with remove.
                list.addAll(data.getServerBean().moments.subList(momentIndex, momentIndex+count));
                EnterBean deleteBean = new EnterBean().initDeleteTags(list, new DataCallback<ArrayList<NMoment>>() {
                    @Override
                    public void dataLoadSuccess(ArrayList<NMoment> momentBeans, Object... parameters) {
                        if(momentBeans != null && !momentBeans.isEmpty()) {
                            HashSet<String> tagRecordIds = new HashSet<String>();

                            long babyId = 0;
                            TagEntity tagEntity;
                            String tagId = "";
                            for(NMoment moment : momentBeans) {
                                babyId = moment.baby_id;

                                // Only the first tag of each moment is used. babyId and tagId end
                                // up holding the values from the last moment that set them.
                                tagEntity = moment.getTags() != null && moment.getTags().size()>0 ? moment.getTags().get(0) : null;
                                if(tagEntity != null) {
                                    tagRecordIds.add(tagEntity.tag_record_id);
                                    tagId = tagEntity.tag_id;
                                }

                                // Removes from the shared list, so indexes held by other rows no
                                // longer line up until the list is rebuilt.
                                data.getServerBean().moments.remove(moment);
                            }

                            // The second-to-last flag is true only when each returned moment
                            // supplied a distinct tag record id.
                            TagUtil.toDelete(null, position, tagRecordIds, tagId, babyId, false, tagRecordIds.size() == momentBeans.size(), momentBeans);
                        }
                    }

                    @Override
                    public void dataLoadFail(Object... parameters) {
                    }
                });
                BatchProcessMomentsActivity.launchActivity(v.getContext(), deleteBean);
            } else {
                THToast.show(R.string.status_loading);
            }
        });
    }

    public void bindData(int position, NTagDetailAdapterItemBean bean, int momentIndex, NTagDetailActivity.EnterBean data) {
        // With no server data the holder keeps whatever it showed before.
        if(data.getServerBean() == null)
            return;

        this.position = position;
        this.bean = bean;
        this.momentIndex = momentIndex;
        this.data = data;

        // Only the group that starts at the first moment gets the 26dp top margin.
        ViewHelper.resetLayoutParams(divideView).setTopMargin(momentIndex==0?DeviceUtils.dpToPx(26):0).requestLayout();

        // The group's first moment supplies the date and baby for the header.
        NMoment moment = data.getServerBean().moments.get(momentIndex);
        if(bean.isLocal) {
            mAgeTv.setText(R.string.status_uploading);
            mDateTv.setText(null);
        } else {
            Date date = new Date(moment.taken_at_gmt);
            Baby baby = BabyProvider.getInstance().getBabyById(moment.baby_id);

            //设定宝贝年龄
            String sub = DateHelper.ymddayFromBirthday(moment.baby_id, date);
            // Judge whether have birthday
            if (baby != null && baby.getBirthday() != null) {
                mAgeTv.setText(sub);
                mDateTv.setText(DateHelper.prettifyDate(date));
            } else {
                //纯日期
                mAgeTv.setText(DateHelper.prettifyDate(date));
                mDateTv.setText(null);
            }
        }

        // The batch button is hidden on pages the user cannot edit.
        batchIv.setVisibility(data.canEdit?View.VISIBLE:View.GONE);
    }
}
