/*
 * Static helpers for image tags. They recognise height and weight tags by a fixed id or by column
 * name, and keep the user's height and weight display units in per-user shared preferences,
 * defaulting to cm and kg. They also collect distinct tags from moments, delete tags on the server
 * and announce the result over EventBus, attach a height or weight value to moments, and convert
 * stored values between cm/inch and kg/lb for display. Deletion runs asynchronously and reports
 * back on the main thread, while adding a value blocks the calling thread on a synchronous server
 * call.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagInstance.AddHeightAndWeightEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.milestone.event.BatchDelMomentsInTagEvent;
import com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent;
import com.seltanex.soltefen.views.milestone.event.DelOneDayMomentsInTagEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagUtil {

    /**
     * Passing a null id makes the id check fail, so the answer rests on the column name alone.
     */
    public static boolean isHeightTag(String columns_name){
        return isHeightTag(null, columns_name);
    }

    /**
     * Either test alone is enough: the id equals the fixed height id, or LocalizationUtils
     * recognises the column name as height.
     */
    public static boolean isHeightTag(String tagId, String columns_name){
        return isHeightTagId(tagId) || LocalizationUtils.isHeightTag(columns_name);
    }

    /**
     * Same as the height variant: a null id leaves only the column-name check.
     */
    public static boolean isWeightTag(String columns_name){
        return isWeightTag(null, columns_name);
    }

    public static boolean isWeightTag(String tagId, String columns_name){
        return isWeightTagId(tagId) || LocalizationUtils.isWeightTag(columns_name);
    }

    /**
     * equals is called on the constant, so a null tagId simply gives false instead of throwing.
     */
    public static boolean isHeightTagId(String tagId){
        return getHeightDefaultID().equals(tagId);
    }

    public static boolean isWeightTagId(String tagId){
        return getWeightDefaultID().equals(tagId);
    }

    public static String getHeightDefaultID(){
        return "179657";
    }

    public static String getWeightDefaultID(){
        return "179658";
    }

    //关于长度单位  cm    inch
    public static String getHeightUnit(){
        String unit = SharedPreferenceProvider.getInstance().getUserSPString("height_unit","");
        // When nothing is stored yet, cm is returned and also written back, so later reads find
        // the same default.
        if(TextUtils.isEmpty(unit)){
            unit = "cm";
            saveHeightUnit("cm");
        }
        return unit;
    }

    public static boolean isINCH(){
        // The match ignores case, so "INCH" also counts; any other stored value, cm included,
        // means metric display.
        return "inch".equalsIgnoreCase(getHeightUnit());
    }

    public static void saveHeightUnit(String unit){
        // A null or empty unit is ignored, and the previously stored unit stays in place.
        if(!TextUtils.isEmpty(unit)){
            SharedPreferenceProvider.getInstance().putUserSPString("height_unit", unit);
        }
    }

    //关于重量单位   kg    lb
    public static String getWeightUnit(){
        String unit = SharedPreferenceProvider.getInstance().getUserSPString("weight_unit","");
        // An unset unit falls back to kg and is persisted in the same way as the height default.
        if(TextUtils.isEmpty(unit)){
            unit = "kg";
            saveWeightUnit("kg");
        }
        return unit;
    }

    public static void saveWeightUnit(String unit){
        if(!TextUtils.isEmpty(unit)){
            SharedPreferenceProvider.getInstance().putUserSPString("weight_unit", unit);
        }
    }

    public static boolean isLB(){
        return "lb".equalsIgnoreCase(getWeightUnit());
    }

    //提取所有标签
    public static List<TagEntity> getAllTags(List<NMoment> moments){
        // Null or empty input gives null rather than an empty list, so callers must check for
        // null.
        if(moments == null || moments.size()==0) {
            return null;
        }

        // The set drops duplicates according to TagEntity's equals and hashCode. The returned
        // order follows HashSet iteration, not the order of the moments.
        Set<TagEntity> tags = new HashSet<>();
        for (NMoment nMoment: moments) {
            if(nMoment.getTags() != null && nMoment.tags.size() > 0 ){
                tags.addAll(nMoment.tags);
            }
        }
        return new ArrayList<>(tags);
    }

    public static void deleteATag(final ActivitySolteFenInterface mActivity, String tag_id, long babyId){
        // Deletes the whole tag: with isAll true no record ids are sent, and the posted event gets
        // position 0 and null moments.
        toDelete(mActivity, 0, null, tag_id, babyId, true, false, null);
    }

    public static void toDelete(final ActivitySolteFenInterface mActivity, final int position, final HashSet<String> tagRecordIds,
                                final String tag_id, long babyId, final boolean isAll, boolean oneDay, final  List<NMoment> moments) {
        // An empty tag id returns before any progress dialog is shown.
        if (TextUtils.isEmpty(tag_id)) return;

        if (mActivity != null) {
            mActivity.showDataLoadProgressDialog();
        }

        // record_ids stays null for a whole-tag delete; otherwise StringHelper joins the selected
        // record ids into one string.
        String record_ids = null;
        if (!isAll) {
            record_ids = StringHelper.getStringFromHashSet(tagRecordIds);
        }
        // The request runs on the computation scheduler and both callbacks run on the main thread,
        // so the dialog and toasts are touched from the UI thread.
        ImageTagServiceFactory.deleteTag(tag_id, babyId, record_ids)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Response>() {
                    @Override
                    public void onError(Throwable e) {
                        if(mActivity!=null)
                        mActivity.hideProgressDialog();
                        THToast.show(R.string.prompt_deleted_fail);
                    }

                    @Override
                    public void onNext(Response response) {
                        if(mActivity!=null)
                        mActivity.hideProgressDialog();
                        // Only HTTP 204 counts as success; any other code shows the failure toast
                        // and posts no event.
                        if (204 == response.code()) {
                            THToast.show(R.string.prompt_deleted);
                            // isAll takes precedence: a whole-tag delete posts
                            // DelAllMomentInTagEvent whatever oneDay says, and oneDay chooses
                            // between the two partial-delete events.
                            if(isAll) {
                                EventBus.getDefault().post(new DelAllMomentInTagEvent(position, tag_id, moments));
                            }else {
                                if (oneDay){
                                    EventBus.getDefault().post(new DelOneDayMomentsInTagEvent(position, tag_id, moments));
                                }else {
                                    EventBus.getDefault().post(new BatchDelMomentsInTagEvent(moments));
                                }
                            }
                            // The host screen closes only after a success, and only when it is an
                            // AppCompatActivity.
                            if (mActivity != null && mActivity instanceof AppCompatActivity) {
                                ((AppCompatActivity) mActivity).finish();
                            }
                        } else {
                            THToast.show(R.string.prompt_deleted_fail);
                        }
                    }
                });
    }

    public static AddTagRspForServer addHeightOrWeight(NTagServerBean tag, float height, long takenAt, String privacy,
                                                       String visibleForIdsStr, List<NMoment> remoteMoments, List<NMoment> localMoments){
        // Returns null without contacting the server when the tag, its entity or its field list is
        // missing or empty.
        if(tag == null || tag.getTag()==null || tag.getTag().tag_field_info==null || tag.getTag().tag_field_info.isEmpty()){
            return null;
        }
        // The single value must lie in (0, 250], and the same bound applies to weight; for example
        // 0 or 251 shows an illegal-data toast and returns null.
        if(height>250f || height<=0){
            THToast.show(R.string.illegal_data);
            return null;
        }

        AddTagRspForServer rst = null;

        // A missing privacy value becomes public.
        if(TextUtils.isEmpty(privacy))privacy = "public";
        List<TagEntity.TagAttribute> attributes = tag.getTag().tag_field_info;
        // The tag's own attributes are changed in place. Height columns are labelled cm and weight
        // columns kg, so the value passed in must already be metric. A datetime column gets
        // takenAt converted from milliseconds to seconds (5000 becomes "5"); every other column
        // gets the value as text (72.5f becomes "72.5").
        for(int i = 0;i < attributes.size();i++){
            TagEntity.TagAttribute attr = attributes.get(i);
            if(isHeightTag(attr.columns_name)){
                attr.data_unit = "cm";
            }else if(isWeightTag(attr.columns_name)){
                attr.data_unit = "kg";
            }
            if("datetime".equals(attr.columns_type)){
                attr.columns_value = String.valueOf(takenAt / 1000);
            }else{
                attr.columns_value = "" + height;
            }
        }

        List<AddTagForServerBean> addBeans = new ArrayList<>();
        // A bean is made only for remote moments where traverseList returns a negative index. The
        // lookup key is the tag id, or the tag name when the id is empty, and times are sent in
        // seconds.
        if(!CollectionUtils.isEmpty(remoteMoments)){
            for (NMoment moment : remoteMoments) {
                int index = moment.traverseList(TextUtils.isEmpty(tag.id) ? tag.tag_name : tag.id);
                if(index<0){
                    AddTagForServerBean addBean = new AddTagForServerBean(moment.getId(),
                            moment.taken_at_gmt / 1000,
                            Arrays.asList(tag.getTag()), moment.type);
                    addBeans.add(addBean);
                }
            }
        }

        // When no remote moment qualifies, one bean with no moment id and time 0 carries the tag
        // alone, so the request always holds at least one bean.
        if(addBeans.isEmpty()){
            List<TagEntity> tagList = new ArrayList<>();
            tagList.add(tag.getTag());
            AddTagForServerBean addBean = new AddTagForServerBean(null, 0, tagList, null);
            addBeans.add(addBean);
        }

        // Local moments are saved before the server call, each with the tag list serialised to
        // JSON in tag_str, so they are stored even if the request later fails.
        if(!CollectionUtils.isEmpty(localMoments)){
            OfflineDataCacheHelperOrm dbHelper = OfflineDataCacheHelperOrm.getHelper();
            NMomentUploadedHelperOrm  uploadHelper = NMomentUploadedHelperOrm.getHelper();
            for(NMoment m : localMoments){
                List<TagEntity> tagList = Arrays.asList(tag.getTag());
                m.tag_str = Global.getGson().toJson(tagList);
                MomentPostOffice.insertSimpleMoment(dbHelper, uploadHelper, m);
            }
        }

        AddTagForServer tagForServer = new AddTagForServer(tag.l_babyId, privacy, visibleForIdsStr, addBeans);
        try {
            // This synchronous call blocks the current thread until the server replies. An
            // IOException leaves rst null, skips the event and is only printed.
            rst = ImageTagServiceFactory.addTagToMomentBeansSync(tagForServer);

            // The first tagging record id is mapped to the moments that received the tag, with
            // remote moments preferred over local ones. The global map is created on first use.
            if(rst != null && !CollectionUtils.isEmpty(rst.tagging_records) && (!CollectionUtils.isEmpty(remoteMoments) || !CollectionUtils.isEmpty(localMoments))){
                if(GlobalData.gHeightOrWeightTagAttach == null){
                    GlobalData.gHeightOrWeightTagAttach = new HashMap<>();
                }
                GlobalData.gHeightOrWeightTagAttach.put(rst.tagging_records.get(0).tag_record_id,
                        CollectionUtils.isEmpty(remoteMoments)?localMoments:remoteMoments);
            }
            // Posted after any call that returns without an IOException, even when rst is null.
            EventBus.getDefault().post(new AddHeightAndWeightEvent());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rst;
    }

    /*
    将另一单位的单位和单位值转化成当前单位的值
     */
    public static String getHeightOrWeightValue(String columnsValue, String dataUnit, String displayUnit){
        float newValue = 0;
        String rst = "";
        // When both units match, the value is only rounded to a whole number in UK format:
        // "1234.6" becomes "1,235", and an empty value gives an empty string.
        if(dataUnit!= null && dataUnit.equals(displayUnit)){
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.UK);
            numberFormat.setMaximumFractionDigits(0);
            rst = TextUtils.isEmpty(columnsValue) ?
                    "" : numberFormat.format(StringHelper.valueToFloat("" + columnsValue));
            return rst;
        }

        float v = StringHelper.valueToFloat(columnsValue);
        // Length branch. Data in cm shown as in or inch is multiplied by 0.3937 (100 becomes
        // 39.37, shown as "39"). Data in inch or in shown as in or inch keeps its value. Any other
        // display unit multiplies by 2.54 (40 becomes 101.6, shown as "102").
        if("cm".equals(dataUnit) ||
                "inch".equals(dataUnit) || "in".equals(dataUnit)){
            if("in".equals(displayUnit) || "inch".equals(displayUnit)){
                newValue = "cm".equals(dataUnit) ? (float)(v * 0.3937) : v;
            }else{
                newValue = (float)(v * 2.54);
            }
        }else{
            // Any data unit that is not a length is handled as weight. An lb display multiplies by
            // 2.2046 (10 becomes 22.046, shown as "22"); anything else multiplies by 0.4535 (10
            // becomes 4.535, shown as "5").
            if("lb".equals(displayUnit)){
                newValue = (float)(v * 2.2046);
            }else{
                newValue = (float)(v * 0.4535);
            }
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.UK);
        numberFormat.setMaximumFractionDigits(0);
        // A converted result of exactly 0 gives an empty string rather than "0".
        rst = newValue == 0 ?
                "" : numberFormat.format(StringHelper.valueToDouble("" + newValue));

        return rst;
    }
}
