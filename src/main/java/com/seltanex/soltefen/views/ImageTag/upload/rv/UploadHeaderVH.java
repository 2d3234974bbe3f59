/*
 * Binds a day-header row of the upload list: it shows the first moment's date and, when the day
 * holds more than six moments, an expand/collapse control. bindData stores the position, model and
 * moment list, then initView fills the views and calls expandOrCollapse in init mode, so no event
 * is sent while binding. A tap on the expand layout flips isExpand, posts ListExpandEvent or
 * ListCollapsEvent with the bound position on the default EventBus, and copies the new state into
 * the model's isExpend.
 */
package com.seltanex.soltefen.views.ImageTag.upload.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadBaseModel;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadHeaderModel;
import com.seltanex.soltefen.views.ImageTag.upload.event.ListCollapsEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.ListExpandEvent;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadHeaderVH extends BaseHolder {

    @BindView(R.id.tv_date_age)
    TextView mAgeTv;
    @BindView(R.id.tv_date)
    TextView mDateTv;
    @BindView(R.id.tv_upload_expand)
    TextView mExpandTv;
    @BindView(R.id.iv_arrow_expand)
    ImageView arrowIv;
    @BindView(R.id.expand_layout)
    LinearLayout expandLayout;

    private boolean isExpand = false;
    List<NMoment> moments;
    private int position;
    UploadHeaderModel model;

    public UploadHeaderVH(View itemView) {
        super(itemView);
    }

    private void initView() {

        // A day with seven moments shows the control labelled with 7, while a day with exactly six
        // hides it.
        if (moments.size() > 6){
            mExpandTv.setVisibility(View.VISIBLE);
            arrowIv.setVisibility(View.VISIBLE);
            mExpandTv.setText(Global.getString(R.string.expand_all, moments.size()));
        }else {
            mExpandTv.setVisibility(View.GONE);
            arrowIv.setVisibility(View.GONE);
        }

        // The list is non-empty here because bindData returns early on an empty one. If the first
        // element is null or its time is not positive, both date text views keep their earlier
        // text.
        NMoment tempMoment = moments.get(0);
        if (tempMoment != null && tempMoment.taken_at_gmt > 0){
            Date momentTime = new Date(tempMoment.taken_at_gmt);
            mAgeTv.setText(DateHelper.prettifyDate(momentTime));
            mDateTv.setText(null);
        }

        expandLayout.setOnClickListener(v -> {
            isExpand = !isExpand;
            expandOrCollapse(false);
            model.isExpend = isExpand;
        });

        expandOrCollapse(true);
    }

    public void bindData(int position, UploadBaseModel dateModel, boolean isExpend) {
        if (dateModel == null || dateModel.dayMoments == null || dateModel.dayMoments.size() == 0){
            return;
        }

        this.isExpand = isExpend;
        this.position = position;
        // The cast throws ClassCastException unless the model is an UploadHeaderModel.
        this.model = (UploadHeaderModel) dateModel;
        moments = dateModel.dayMoments;
        initView();
    }

    public void expandOrCollapse(boolean ifInit){
        if (isExpand) {
            arrowIv.setRotation(180);
            mExpandTv.setText(R.string.online_gallery_collapse);
            if (!ifInit)
                EventBus.getDefault().post(new ListExpandEvent(position));
        } else {
            arrowIv.setRotation(0);
            mExpandTv.setText(Global.getString(R.string.expand_all, moments.size()));
            if (!ifInit)
                EventBus.getDefault().post(new ListCollapsEvent(position));
        }
    }
}
