/*
 * Lists height and weight tag records in a RecyclerView, with one RecordHolder row for each
 * SpecialTagEntity. For each row, setData picks the photos to preview, converts the value to the
 * user's current height or weight unit, and shows the baby's age at the record time together with
 * the date. A tap opens either the edit screen or a full-screen photo viewer, and a long press
 * offers to delete the record. A successful delete posts an AddHeightAndWeightEvent on the
 * EventBus. The holder assumes its context is a HeightOrWeightDetailActivity and reads that
 * activity's canEdit flag.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagInstance.AddHeightAndWeightEvent;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightAndWeightFamilyRecordActivity;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightOrWeightDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.ImageTagDialog;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.seltanex.soltefen.views.milestone.bean.SpecialTagEntity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeightAndWeightRecordAdapter extends BaseRecyclerAdapter<SpecialTagEntity> {

    /**
     * Formats displayed values. The UK locale fixes '.' as the decimal separator and ',' for
     * grouping, and at most two fraction digits are kept, so 72.456 shows as 72.46 and 1234.5 as
     * 1,234.5.
     */
    NumberFormat nf_out;

    public HeightAndWeightRecordAdapter() {
        nf_out = NumberFormat.getNumberInstance(Locale.UK);
        nf_out.setMaximumFractionDigits(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because the RecyclerView attaches the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_height_weight_list_view_new, parent, false);
        return new RecordHolder(v);
    }

    /**
     * Delegates to the holder, which keeps the position and entity so its click handlers act on
     * the row last shown.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, SpecialTagEntity data) {
        ((RecordHolder) holder).setData(RealPosition, data);
    }

    public boolean showDefaultUnit;

    class RecordHolder extends BaseHolder {
        @BindView(R.id.view_tag)
        View divider;
        @BindView(R.id.tv_height_value)
        TextView valueTv;
        @BindView(R.id.tv_height_unit)
        TextView unitTv;
        @BindView(R.id.tv_time_value)
        TextView timeTv;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_num)
        TextView numTv;
        @BindView(R.id.fake_image_bg)
        ViewGroup fakeBg;
        @BindView(R.id.iv_image_bg)
        ImageView imgBgIv;
        @BindView(R.id.iv_image)
        ImageView imgIv;
        @BindView(R.id.rl_image)
        RelativeLayout imageLayout;

        /**
         * Stays -1 until setData runs.
         */
        int position = -1;
        List<NMoment> moments;
        SpecialTagEntity specialTagEntity;

        public RecordHolder(View itemView) {
            super(itemView);

            // The cast requires the row to be shown inside HeightOrWeightDetailActivity. canEdit
            // is read only here, so a holder keeps the pencil-icon state it was created with even
            // if the flag changes later.
            if (((HeightOrWeightDetailActivity) itemView.getContext()).canEdit)
                ViewHelper.setTextViewDrawable(unitTv, 0, 0, R.drawable.pencil_light_gray, 0);
            else
                ViewHelper.setTextViewDrawable(unitTv, 0, 0, 0, 0);
        }

        public void setData(int position, SpecialTagEntity entity){
            this.position = position;
            specialTagEntity = entity;

            // Photos come from the entity first. Only if it has none are they gathered from the
            // global attachment map, looked up by each tag record id.
            moments = entity.moments;
            if(CollectionUtils.isEmpty(moments) && GlobalData.gHeightOrWeightTagAttach != null && entity.tagRecordIds != null) {
                // Lists from every matching record id are appended in the order of tagRecordIds.
                // For ids a and b with one and two moments, the row ends up with three.
                for(String recordId : entity.tagRecordIds) {
                    if(GlobalData.gHeightOrWeightTagAttach.containsKey(recordId)) {
                        if (moments == null) {
                            moments = new ArrayList<>();
                        }
                        List<NMoment> tmpMs = GlobalData.gHeightOrWeightTagAttach.get(recordId);
                        if(tmpMs != null) {
                            moments.addAll(tmpMs);
                        }
                    }
                }
            }
            // Holders are recycled, so each branch sets the visibilities it depends on instead of
            // relying on the previous row's state.
            if(CollectionUtils.isEmpty(moments)){
                numTv.setVisibility(View.GONE);
                imgBgIv.setVisibility(View.GONE);
                fakeBg.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
            }else{
                imageLayout.setVisibility(View.VISIBLE);
                if(moments.size() == 1){
                    ImageLoaderHelper.getInstance().tigerShow(moments.get(0).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),ImageLoaderHelper.IMG_WIDTH_SMALL, imgIv, null);
                    // The first moment's selected id is stored as the image tag and as the view's
                    // transition name, which shared-element transitions use.
                    imgIv.setTag(R.id.item_view_tag_a, moments.get(0).getSelectedId());
                    ViewHelper.setTransitionName(imgIv, moments.get(0).getSelectedId());
                    numTv.setVisibility(View.GONE);
                    imgBgIv.setVisibility(View.GONE);
                    fakeBg.setVisibility(View.GONE);
                }else{
                    // With two or more moments the count is shown, the first picture goes into
                    // imgIv and the second into the background view imgBgIv.
                    fakeBg.setVisibility(View.VISIBLE);
                    numTv.setVisibility(View.VISIBLE);
                    numTv.setText(moments.size() + "");
                    ImageLoaderHelper.getInstance().tigerShow(moments.get(0).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),ImageLoaderHelper.IMG_WIDTH_SMALL, imgIv, null);
                    ImageLoaderHelper.getInstance().tigerShow(moments.get(1).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),ImageLoaderHelper.IMG_WIDTH_SMALL, imgBgIv, null);
                }
            }
            // Only the row at position 1 gets a 21dp gap above the divider. Every other row resets
            // the margin to 0, because a recycled holder may still carry it.
            if(position == 1){
                ViewHelper.resetLayoutParams(divider).setTopMargin(DeviceUtils.dpToPx(21)).requestLayout();
            }else{
                ViewHelper.resetLayoutParams(divider).setTopMargin(0).requestLayout();
            }

            // For a tag that is neither height nor weight, the name keeps the text the holder had
            // before, unless the fallback branch below replaces it.
            if (TagUtil.isHeightTag(entity.tag.tag_id, entity.tag.tag_name)) {
                nameTv.setText(R.string.myHeight);
            } else if (TagUtil.isWeightTag(entity.tag.tag_id, entity.tag.tag_name)) {
                nameTv.setText(R.string.myWeight);
            }

            // A missing or non-numeric value leaves v at 0, which sends the row to the fallback
            // branch.
            double v = 0;
            try{
                v = Double.valueOf(entity.value);
            }catch (Throwable throwable) { }
            // The stored unit only decides whether the record is a height or a weight. The number
            // shown is converted to the unit TagUtil currently returns, so a record saved in cm
            // can appear in inches. The match ignores case.
            if(v > 0 && ("inch".equalsIgnoreCase(entity.valueUnit) || "cm".equalsIgnoreCase(entity.valueUnit) || "厘米".equalsIgnoreCase(entity.valueUnit))){
                unitTv.setText(TagUtil.getHeightUnit());
                valueTv.setText(nf_out.format(StringHelper.valueToDouble(entity.getHeightOrWeightValue(TagUtil.getHeightUnit()))));
            }else if(v > 0 && ("lb".equalsIgnoreCase(entity.valueUnit) || "kg".equalsIgnoreCase(entity.valueUnit) || "公斤".equalsIgnoreCase(entity.valueUnit))){
                unitTv.setText(TagUtil.getWeightUnit());
                valueTv.setText(nf_out.format(StringHelper.valueToDouble(entity.getHeightOrWeightValue(TagUtil.getWeightUnit()))));
            }else {
                nameTv.setText(entity.dayDesc);
                valueTv.setText(null);
                unitTv.setText(null);
            }

            // taken_at_gmt is in seconds here and is scaled to milliseconds for Date; 1500000000
            // becomes 1500000000000.
            long time = entity.taken_at_gmt * 1000;
            // A baby_id of 0 falls back to the current baby.
            long babyId = entity.baby_id==0?BabyProvider.getInstance().getCurrentBabyId():entity.baby_id;
            String age = DateHelper.getAge(babyId, new Date(time));
            // The age prefix is shown only when the baby with babyId exists and has a
            // birthday. Otherwise only the date is shown.
            boolean isValued = BabyProvider.getInstance().getBabyById(babyId)!=null && BabyProvider.getInstance().getBabyById(babyId).getBirthday()!=null;
            if(isValued) {
                // The age comes first and the prettified date follows in grey after a middle dot;
                // Html.fromHtml turns the font tag into styling.
                timeTv.setText(Html.fromHtml(age + "<font color='#B5B5B5'> · " + DateHelper.prettifyDate(new Date(time)) + "</font>"));
            }else{
                timeTv.setText(DateHelper.prettifyDate(new Date(time)));
            }
        }

        @OnClick({R.id.ll_data, R.id.rl_image})
        public void onClick(View v) {
            switch (v.getId()) {
                // Editing opens only when the activity's canEdit flag is set; otherwise the tap is
                // ignored.
                case R.id.ll_data:
                    if (!((HeightOrWeightDetailActivity) itemView.getContext()).canEdit) {
                        return;
                    }
                    HeightAndWeightFamilyRecordActivity.launchActivity4Edit(v.getContext(), specialTagEntity);
                    break;
                case R.id.rl_image:
                    // The photo viewer opens at the first moment, with the top bar, the page
                    // indicator and tap-to-close turned on.
                    if (moments == null) {
                        return;
                    }
                    BigPhotoShowerActivity.launchActivity4Moments(v.getContext(), new BigPhotoShowerActivity.EnterBeanFreeStyle(0, moments).setShowTopBar(true).setClickToBack(true).setShowPageIndicator(true), v);
                    break;
            }
        }

        @OnLongClick({R.id.record_item_root, R.id.ll_data, R.id.rl_image})
        public boolean onLongClick(View view) {
            // A long press on the row, the image or the data area opens the delete confirmation;
            // returning true marks the long press as handled.
            ImageTagDialog.showDeleteDialog(((BaseActivityV2)view.getContext()).getSupportFragmentManager(),
                    Global.getString(R.string.delete_record),
                    Global.getString(R.string.delete_all_tag_record_tips),
                    new ImageTagDialog.OnResultListener() {
                        @Override
                        public void deleteClick(TagEntity tagEntity) {
                            ((BaseActivityV2) view.getContext()).showDataLoadProgressDialog();
                            // All tag record ids of the row are joined into one string, so one
                            // request deletes every record merged into this row.
                            String tagRecordIds = StringHelper.getStringFromHashSet(specialTagEntity.tagRecordIds);
                            // The request runs on the io scheduler and its result arrives on the
                            // main thread. The progress dialog is hidden on both success and
                            // failure.
                            ImageTagServiceFactory.deleteTag(specialTagEntity.getTagId(), specialTagEntity.baby_id, tagRecordIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Response>() {
                                @Override
                                public void onError(Throwable e) {
                                    THToast.show(R.string.prompt_deleted_fail);
                                    ((BaseActivityV2) view.getContext()).hideProgressDialog();
                                }

                                @Override
                                public void onNext(Response response) {
                                    // The row is not removed here; the change is only announced
                                    // through the event.
                                    EventBus.getDefault().post(new AddHeightAndWeightEvent());
                                    ((BaseActivityV2) view.getContext()).hideProgressDialog();
                                }
                            });
                        }
                    }
            );
            return true;
        }
    }
}
