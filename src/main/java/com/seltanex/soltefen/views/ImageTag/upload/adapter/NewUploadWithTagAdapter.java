/*
 * Feeds a RecyclerView with the upload list held in the inherited mDatas, where each
 * UploadBaseModel's type picks a header, footer or album row. onCreate inflates the layout for a
 * view type, and onBind casts the model and holder to match before binding. Binding passes along
 * the activity, the tag, the lazily resolved baby id and the shared moment list. Headers can
 * expand or collapse their extra lines in place, and selected media can be mapped back to their
 * read positions.
 */
package com.seltanex.soltefen.views.ImageTag.upload.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadAlbumModel;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadBaseModel;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadHeaderModel;
import com.seltanex.soltefen.views.ImageTag.upload.rv.UploadAlbumVH;
import com.seltanex.soltefen.views.ImageTag.upload.rv.UploadFooterVH;
import com.seltanex.soltefen.views.ImageTag.upload.rv.UploadHeaderVH;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUploadWithTagAdapter extends BaseRecyclerAdapter<UploadBaseModel> {

    /**
     * True whenever a tag entity was given; footer and album rows receive it on bind.
     */
    private final boolean needHideTagView;
    private final LayoutInflater mInflater;
    private List<NMoment> allData;

    private final BaseActivityV2 mActivity;
    private final TagEntity tagEntity;
    /**
     * Public, and handed unchanged to every album row on bind.
     */
    public List<Baby> mUpladBabies;
    /**
     * -1 means not yet resolved; see getCurrentBabyId.
     */
    private long currentBabyId = -1;
    private boolean moreThanOneDay;

    public NewUploadWithTagAdapter(BaseActivityV2 activity, TagEntity tagEntity) {
        this.mActivity = activity;
        this.tagEntity = tagEntity;
        needHideTagView = tagEntity != null;
        // Must run before the adapter is attached, because RecyclerView refuses to change
        // stable-id mode once observers are registered.
        setHasStableIds(true);
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // 0 = header, 1 = footer, anything else = album
        switch (viewType){
            case 0:
                return new UploadHeaderVH(mInflater.inflate(R.layout.view_upload_tag_list_header, parent, false));

            case 1:
                return new UploadFooterVH(mInflater.inflate(R.layout.view_upload_tag_list_footer, parent, false));

            default:
                return new UploadAlbumVH(mInflater.inflate(R.layout.view_upload_tag_list_album, parent, false));
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, UploadBaseModel data) {
        // Switches on the stored model's type, where 2 means album; any other type leaves the
        // holder unbound.
        switch (mDatas.get(RealPosition).type) {
            case 0:
                UploadHeaderModel headerModel = (UploadHeaderModel) data;
                ((UploadHeaderVH) viewHolder).bindData(RealPosition, data, headerModel.isExpend);
                break;

            case 1:
                ((UploadFooterVH) viewHolder).bindData(mActivity, RealPosition, data, getCurrentBabyId(), RealPosition == mDatas.size() - 1 && !moreThanOneDay, needHideTagView, tagEntity);
                break;

            case 2:
                UploadAlbumModel albumModel = (UploadAlbumModel) data;
                ((UploadAlbumVH)viewHolder).setData(mActivity, RealPosition, albumModel, allData, needHideTagView, mUpladBabies, getCurrentBabyId());
                break;
        }


    }

    public void setAllData(List<NMoment> allData) {
        this.allData = allData;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of mDatas report 1002, which onCreate's default branch inflates
        // as an album row.
        if (position >= mDatas.size())
            return 1002;

        return mDatas.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows before it are inserted
        // or removed.
        return position;
    }

    public void setMoreThanOneDay(boolean moreThanOneDay){
        this.moreThanOneDay = moreThanOneDay;
    }

    /**
     * position must point at an UploadHeaderModel or the cast throws; out-of-range positions and
     * headers without hidden lines are ignored.
     */
    public void listExpandOrCollapse(int position, boolean isExpand) {
        if (mDatas.size() <= position) {
            return;
        }

        UploadHeaderModel headerModel = (UploadHeaderModel) mDatas.get(position);
        if (headerModel.getUnExpandLines() != null) {
            if (isExpand) {
                // Hidden lines go in after the three rows that follow the header, e.g. a header at
                // index 4 gets them inserted from index 7 onward.
                mDatas.addAll(position + 3, headerModel.getUnExpandLines());
                notifyItemRangeInserted(position + 3, headerModel.getUnExpandLines().size());
            } else {
                // removeAll deletes matching elements by equality, and the removal notice reports
                // them as the block starting at position + 3, where expanding put them.
                mDatas.removeAll(headerModel.getUnExpandLines());
                notifyItemRangeRemoved(position + 3, headerModel.getUnExpandLines().size());
            }
        }
    }

    /**
     * Caches the baby of the default upload member; while no member is found the id stays -1 and
     * the lookup repeats on the next call.
     */
    private long getCurrentBabyId() {
        if (currentBabyId <= 0) {
            IMember uploTo = MemberProvider.getInstance().getMemberById(GlobalData.gDefaultToUploaderMemberId);
            if (uploTo != null) {
                currentBabyId = uploTo.getBabyId();
            }
        }
        return currentBabyId;
    }

    /**
     * Maps each selected local path to its read position, then walks every row's day moments in
     * list order and collects the positions whose original local path was selected. Null input
     * gives an empty list, a later selection with the same path overwrites an earlier one, and a
     * path found in several moments is added once per moment. Example: selections p1→3 and p2→0
     * with moments ordered p2, p1 yield [0, 3].
     */
    public List<Integer> getChoosePhotoSelectList(List<MediaEntity> selectMediaList) {
        Map<String, Integer> selectedList = new HashMap<>();
        List<Integer> selectIndexList = new ArrayList<>();
        if (selectMediaList == null) {
            return selectIndexList;
        }
        for (MediaEntity mediaEntity : selectMediaList) {
            selectedList.put(mediaEntity.getLocalPath(), mediaEntity.getReadPosition());
        }

        for (UploadBaseModel uploadBaseModel : mDatas) {
            if (uploadBaseModel.dayMoments != null) {
                for (NMoment nMoment : uploadBaseModel.dayMoments) {
                    if (selectedList.containsKey(nMoment.getOriginalPhotoLocal())) {
                        selectIndexList.add(selectedList.get(nMoment.getOriginalPhotoLocal()));
                    }
                }
            }
        }
        return selectIndexList;
    }
}
