/*
 * Renders a diary moment as a vertical stack of child views inside ll_dairy_content, with one view
 * per rich-text part: photo or video tiles, voice players and text blocks. addDairyContent clears
 * the container and walks the parts in order. For each part it asks one of three getters for a
 * view by the part's rank within its type. Each getter returns the cached view for that rank, or
 * builds, styles and caches a new one. The caches live as long as the holder, so binding the
 * holder to another moment reuses the same view objects instead of creating new ones.
 */
package com.seltanex.soltefen.views.pig2019.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.common.THVideoPlayActivity;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineDiaryVH;
import com.seltanex.soltefen.views.pig2019.search.adapter.old.SearchViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.VoicePlayerView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;

import java.util.ArrayList;
import java.util.List;

public class LinearDairyHolder extends SearchViewHolder {
    /**
     * Photo and video tiles by rank among picture and video parts; getPhotoView never grows this
     * beyond two entries.
     */
    private final List<MemberTimelineDiaryVH.DiaryPhotoView> mPVCache = new ArrayList<>(1);
    /**
     * Voice players by rank among audio parts, filled lazily by getAudioPlayView, which returns
     * null from the sixth audio part on.
     */
    List<VoicePlayerView> mAVCache = new ArrayList<>(3);
    /**
     * Text views by rank among the non-empty text parts; getTextView has no cap, so this grows to
     * the largest text count seen on this holder.
     */
    List<TextView> mTVCache = new ArrayList<>(3);
    public LinearDairyHolder(View itemView) {
        super(itemView);
    }

    /**
     * Rebuilds the content for one moment. searchKey is coloured only in the rich-text parts; the
     * plain-content fallback shows data.content unchanged.
     */
    public void addDairyContent(NMoment data, String searchKey) {
        LinearLayout mLLContent = getView(R.id.ll_dairy_content);
        // Views cached from the previous bind are still children here, and a View that already has
        // a parent cannot be added again, so they are detached first.
        mLLContent.removeAllViews();

        // Separate counters index each cache by the part's rank within its own type. For example,
        // parts text, picture, text use text ranks 0 and 1 and picture rank 0.
        int pictureIndex = 0, audioIndex = 0, textIndex = 0;

        data.initRichText();
        if (data.fields != null && data.fields.moments != null) {
            for (int i = 0; i < data.fields.moments.size(); i++) {
                RichMetaDataModel model = data.fields.moments.get(i);
                switch (model.type) {
                    case "picture":
                    case "video":
                        // The rank advances even when the cap makes the getter return null, so
                        // every later picture or video part also gets null and is skipped.
                        MemberTimelineDiaryVH.DiaryPhotoView mPictureView = getPhotoView(pictureIndex++, model, mLLContent.getContext());
                        if (mPictureView != null) {
                            mPictureView.setData(model);
                            // Video tiles open the player with the part's video path. Picture
                            // tiles pass the tap on to the whole item view, so it acts like a tap
                            // on the row.
                            if ("video".equals(model.type))
                                mPictureView.setOnClickListener(v -> THVideoPlayActivity.play(mLLContent.getContext(), model.getVideoPath()));
                            else
                                mPictureView.setOnClickListener(v -> itemView.performClick());
                            mLLContent.addView(mPictureView);
                        }
                        break;
                    case "audio":
                        VoicePlayerView mAudio = getAudioPlayView(audioIndex++, mLLContent.getContext());
                        if (mAudio != null) {
                            mAudio.setData((RichVoiceDataModel) model, false);
                            mLLContent.addView(mAudio);
                        }
                        break;
                    case "rich_text":
                    case "text":
                        // The view is fetched before the empty check, but textIndex only moves
                        // when the view is used, so an empty part leaves that cached view free for
                        // the next text part.
                        TextView mTextView = getTextView(textIndex, mLLContent.getContext());
                        if (!TextUtils.isEmpty(model.content)) {
                            // Span count 1 means no clipping: the whole part is shown with the
                            // first occurrence of the key coloured.
                            mTextView.setText(SearchResultAdapter.getSearchSpan(1, model.content, searchKey));
                            mLLContent.addView(mTextView);
                            textIndex++;
                        }
                        break;
                }
            }
        }
        else {
            // Without parsed parts, the moment falls back to its plain content in the first cached
            // text view, with no key highlighting.
            TextView mTextView = getTextView(0, mLLContent.getContext());
            if (!TextUtils.isEmpty(data.content)) {
                mTextView.setText(data.content);
                mLLContent.addView(mTextView);
            }
        }
    }

    /**
     * Returns the tile for the given rank, or null for rank two and up. The model only shapes the
     * layout params of a newly built tile; a cached tile keeps the margins chosen when it was
     * first built.
     */
    private MemberTimelineDiaryVH.DiaryPhotoView getPhotoView(int pictureIndex, RichMetaDataModel model, Context context) {
        MemberTimelineDiaryVH.DiaryPhotoView mPV;
        if (pictureIndex >= 2)//  最多支持2张
            mPV = null;
        else if (pictureIndex < mPVCache.size()) {
            mPV = mPVCache.get(pictureIndex);
        } else {
            mPV = new MemberTimelineDiaryVH.DiaryPhotoView(context);
            LinearLayout.LayoutParams mPvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            mPvParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Server ids up to 10000 get 20dp above and 10dp below; larger ids get only 10dp
            // above.
            if (model.getServerId() <= 10000) {
                mPvParams.topMargin = DeviceUtils.dpToPx(20);
                mPvParams.bottomMargin = DeviceUtils.dpToPx(10);
            } else {
                mPvParams.topMargin = DeviceUtils.dpToPx(10);
            }
            mPV.setLayoutParams(mPvParams);

            mPVCache.add(mPV);
        }
        return mPV;
    }

    /**
     * Follows the same reuse scheme as getPhotoView. It returns the cached player for the rank, a
     * new full-width player with a 10dp top margin when the cache is shorter, or null past the
     * cap.
     */
    private VoicePlayerView getAudioPlayView(int audioIndex, Context context) {
        VoicePlayerView mAudio;
        if (audioIndex >= 5)//最多支持5个
            mAudio = null;
        else if (audioIndex < mAVCache.size()) {
            mAudio = mAVCache.get(audioIndex);
        } else {
            mAudio = new VoicePlayerView(context);
            LinearLayout.LayoutParams mAudioParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            mAudioParams.topMargin = DeviceUtils.dpToPx(10);
            mAudio.setLayoutParams(mAudioParams);

            mAVCache.add(mAudio);
        }
        return mAudio;
    }

    /**
     * Never returns null. It gives either the cached text view for the rank or a new full-width
     * view styled as grey 14sp text with a 10dp top margin, which is then cached.
     */
    private TextView getTextView(int textIndex, Context context) {
        TextView mTextView;
        if (textIndex < mTVCache.size()) {
            mTextView = mTVCache.get(textIndex);
        } else {
            mTextView = new TextView(context);
            LinearLayout.LayoutParams mTextViewParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            mTextViewParam.topMargin = DeviceUtils.dpToPx(10);
            mTextView.setLayoutParams(mTextViewParam);
            // applyDimension turns 2dp into pixels with the display metrics and adds that as extra
            // line spacing; the multiplier 1f keeps the normal line height.
            mTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, ResourceUtils.getResource().getDisplayMetrics()), 1f);
            mTextView.setTextColor(ResourceUtils.getColorResource(R.color.color_8D8D8D));
            mTextView.setTextSize(14);

            mTVCache.add(mTextView);
        }
        return mTextView;
    }
}
