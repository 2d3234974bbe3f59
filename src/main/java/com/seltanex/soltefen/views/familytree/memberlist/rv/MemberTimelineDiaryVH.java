/*
 * Renders a diary entry in a member's timeline list. bindData picks the moment to show: one given
 * inline, one fetched asynchronously, or one from the event's own moments. It hands that moment to
 * setData, which fills the content column with text and audio views under a line budget, adds a
 * photo strip, and shows the more button when content was cut off. refreshLikeAndComment shows
 * only the newest like and the newest comment. The strip that setData builds is kept in
 * currentPhotoView, where playVideo and playNextVideo later place one shared video player, so
 * setData must run before playback.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.widgets.RichEditor.DairyPhotoView;
import com.seltanex.soltefen.widgets.RichEditor.VoicePlayerView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichImageViewHolder;
import com.soltefen.th_base.media.photos.ImageLoaderListener;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

public class MemberTimelineDiaryVH extends MemberTimelineEventVH {

    /**
     * A single media tile that sizes itself to the content width and to the picture's aspect
     * ratio, and shows a duration label for videos. Its layout is inflated and bound in the
     * constructors, so the fields exist before setData runs.
     */
    public static class DiaryPhotoView extends RelativeLayout {
        @BindView(R.id.diary_photo_IV)
        ImageView mIV;
        @BindView(R.id.diary_photo_durationTV)
        TextView mDurationTV;

        private RichMetaDataModel mData;

        public DiaryPhotoView(Context context) {
            super(context);
            init();
        }

        public DiaryPhotoView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.diary_photo_view, this, true);
            ButterKnife.bind(this);
        }

        /**
         * Width is the screen width minus 40dp. Height follows the picture's aspect ratio, or
         * equals the width when either dimension is not positive, and is capped at
         * MAX_THUMB_HEIGHT. For example, a 1040px width and an 800x600 picture give ceil(600 *
         * 1040 / 800) = 780.
         */
        public void setData(RichMetaDataModel data) {
            this.mData = data;
            if(data.isVideo()) {
                // The stored duration is multiplied by 1000, so it is treated as seconds and
                // passed on as milliseconds.
                mDurationTV.setText(DateHelper.getDurationFromMill(data.getDduration()*1000L));
                mDurationTV.setVisibility(VISIBLE);
            }else {
                mDurationTV.setVisibility(GONE);
            }

            int imgSize = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(40);
            int tmpH = imgSize;
            if(data.picture_height > 0 && data.picture_width > 0) {
                tmpH = (int) Math.ceil(data.picture_height * ((double) imgSize / (double) data.picture_width));
            }

            if(tmpH > RichImageViewHolder.MAX_THUMB_HEIGHT) {
                tmpH = RichImageViewHolder.MAX_THUMB_HEIGHT;
            }

            // The view is sized first, so the image request and the layout use the same width and
            // height.
            ViewUtils.setViewWH(this, imgSize, tmpH);
            ImageLoaderHelper
                    .getInstance()
                    .resize(
                            data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE),
                            mIV,
                            imgSize,
                            tmpH
                    );
            setVisibility(VISIBLE);
        }
    }

    @BindView(R.id.member_timeline_diary_content_top_title)
    TextView mTitle;
    @BindView(R.id.member_timeline_diary_content_view)
    LinearLayout mContentRoot;
    @BindView(R.id.member_timeline_diary_more_btn)
    View mMoreBtn;
    @BindView(R.id.member_timeline_diary_cmt_likes_view)
    CmtLikeView likesView;
    @BindView(R.id.member_timeline_diary_cmt_likes_line)
    View likesLineView;

    /**
     * Photo tiles handed out by getPhotoView, indexed by position; no more than two are created.
     */
    private final List<MemberTimelineDiaryVH.DiaryPhotoView> mPVCache = new ArrayList<>(1);
    /**
     * Content width in pixels used to estimate wrapped lines. It is computed on the first
     * getTextView call and reused after that.
     */
    private int itemWidth = 0;
    /**
     * Extra pixels added per counted emoji when estimating text width.
     */
    private int emojiWidth = DeviceUtils.dpToPx(12);
    /**
     * Index into currentPhotoView's media list of the slot holding the video player. The value -1
     * means playback has not started, so the next advance lands on 0.
     */
    private int currentPosition = -1;
    /**
     * The photo strip most recently built by setData; playNextVideo reads its data and frame
     * layouts.
     */
    public DairyPhotoView currentPhotoView;

    public MemberTimelineDiaryVH(View itemView) {
        super(itemView);
    }

    /**
     * An absent or inactive event leaves only the hidden more button in the content column.
     * Otherwise the moment comes from the first inline layout detail. Failing that, it is fetched
     * by the first layout-detail id. Failing that, and only while mData is null, it is the first
     * of the event's moments. Like and comment icons are hidden for diary guides.
     */
    @Override
    public void bindData(MemberTimelineEvent data) {
        super.bindData(data);
        itemView.setTag(MemberTimelineDiaryVH.this);

        if (data.getData() == null || !data.getData().active) {
            mContentRoot.removeAllViews();
            mMoreBtn.setVisibility(View.GONE);
            mContentRoot.addView(mMoreBtn);
        } else {
            NEvents events = data.getData();
            if (!CollectionUtils.isEmpty(events.layout_detail)) {
                setData(events.layout_detail.get(0));
            } else if (!CollectionUtils.isEmpty(events.getLayoutDetails())) {
                String firstId = events.getLayoutDetails().get(0);
                mAuthorTV.setTag(firstId);//id校验
                // The callback may arrive after this holder has been rebound to another event.
                // Both branches therefore compare against the id stored in the author view's tag
                // and drop results that no longer match.
                events.getCalendarCover(new THDataCallback<NMoment>() {
                    @Override
                    public void dataLoadSuccess(int requestCode, NMoment moment) {
                        if(mAuthorTV != null && moment != null && moment.getId().equals(mAuthorTV.getTag())) {
                            setData(moment);
                        }
                    }

                    @Override
                    public void dataLoadFail(int requestCode, ServerError error) {
                        if(mAuthorTV != null && firstId != null && firstId.equals(mAuthorTV.getTag())) {
                            mContentRoot.removeAllViews();
                            mMoreBtn.setVisibility(View.GONE);
                            mContentRoot.addView(mMoreBtn);
                        }
                    }
                });
            } else if (mData == null) {
                if (!CollectionUtils.isEmpty(events.moments)) {
                    setData(events.moments.get(0));
                } else {
                    // setData returns at once on null, so the content column is left as it was.
                    setData(null);
                }
            }

            if(data.getData().isDiaryGuide()) {
                cmtIV.setVisibility(View.GONE);
                mLikeIV.setVisibility(View.GONE);
            } else {
                cmtIV.setVisibility(View.VISIBLE);
                mLikeIV.setVisibility(View.VISIBLE);
            }
            refreshLikeAndComment();
        }
    }

    /**
     * Opens the diary screen for the current event, with or without the keyboard. No-social items
     * and diary guides are not opened. This relies on mData being set.
     */
    @Override
    void clickRoot(Context context, boolean openkeyboard) {
        if (!mData.isNoSocialFeedItem() && !mData.getData().isDiaryGuide()) {
            DiaryActivity.launchActivity4Pig2019(context, mData.getData(), openkeyboard);
        }
    }

    /**
     * Shows at most one like and one comment, each the newest by created_at. When both lists are
     * empty, the row and its divider are hidden and the view's data is cleared. Nothing changes
     * while mData is null.
     */
    @Override
    void refreshLikeAndComment() {
        if(mData == null) {
            return;
        }

        NEvents data = mData.getData();
        List<LikesModel> likes = data.getLikes();
        List<CommentModel> cmts = data.getComments();

        if(CollectionUtils.isEmpty(likes) && CollectionUtils.isEmpty(cmts)) {
            likesLineView.setVisibility(View.GONE);
            likesView.setVisibility(View.GONE);
            likesView.setLikesData(null);
            likesView.setCmtData(null);
            return;
        } else {
            likesLineView.setVisibility(View.VISIBLE);
            likesView.setVisibility(View.VISIBLE);
        }

        if(!CollectionUtils.isEmpty(likes)) {
            // A copy is sorted so the event's own list keeps its order; the comparator puts later
            // timestamps first.
            List<LikesModel> likesTmp = new ArrayList<>(likes);
            likesTmp.sort((o1, o2) -> {
                if (o1.created_at.getTime() > o2.created_at.getTime()) {
                    return -1;
                } else if (o1.created_at.getTime() < o2.created_at.getTime()) {
                    return 1;
                }
                return 0;
            });

            // Only the first entry, the newest, is kept.
            if(likesTmp.size() > 1) {
                List<LikesModel> keepOne = new ArrayList<>();
                keepOne.add(likesTmp.get(0));
                likesTmp = keepOne;
            }

            likesView.setLikesData(likesTmp);
        }else
            likesView.setLikesData(null);
        if(!CollectionUtils.isEmpty(cmts)) {
            List<CommentModel> cmtTmp = new ArrayList<>(cmts);
            cmtTmp.sort((o1, o2) -> {
                if (o1.created_at.getTime() > o2.created_at.getTime()) {
                    return -1;
                } else if (o1.created_at.getTime() < o2.created_at.getTime()) {
                    return 1;
                }
                return 0;
            });

            if (cmtTmp.size() > 1) {
                List<CommentModel> keepOne = new ArrayList<>();
                keepOne.add(cmtTmp.get(0));
                cmtTmp = keepOne;
            }
            likesView.setCmtData(cmtTmp);
        }else
            likesView.setCmtData(null);
    }

    /**
     * Rebuilds the content column for one moment. Rich text is laid out under a line budget of 9
     * lines, or 5 when any picture or video exists. Each non-empty text costs its estimated line
     * count, and each audio costs 2. Once the budget is spent, a further audio or non-empty text
     * marks overflow. For example, with pictures present, a 3-line text leaves 2, an audio leaves
     * 0, and a following text sets overflow, so the more button appears for a non-system diary.
     */
    private void setData(NMoment data) {
        if(data == null) {
            return;
        }

        mContentRoot.removeAllViews();
        mMoreBtn.setVisibility(View.GONE);
        mContentRoot.addView(mMoreBtn);

        boolean isSystem = false;
        // A to_be_delete source marks a system diary. Its title names the relation, or the app
        // name when the relation is missing, and its text is not line-limited.
        if("to_be_delete".equals(data.source)) {
            isSystem = true;
            if(data.relation == null) {
                mTitle.setText(Global.getString(R.string.ga_system_diary, Global.getString(R.string.app_name)));
            } else {
                mTitle.setText(Global.getString(R.string.ga_system_diary, data.relation));
            }
        } else {
            // For French, the author name goes through an article helper before it is put into the
            // title.
            if(DeviceUtils.isFrance()) {
                mTitle.setText(Global.getString(R.string.sb_write_a_diary, LocalizationUtils.getArticleStringStart(mData.getAuthor())));
            } else {
                mTitle.setText(Global.getString(R.string.sb_write_a_diary, mData.getAuthor()));
            }
        }

        if(data == null) {
            return;
        }

        int width = 0;
        if ("rich_text".equals(data.type)) {
            width = 9;
            data.initRichText();
            if (data.fields != null && data.fields.moments != null) {
                StringBuilder content = new StringBuilder();

                List<RichMetaDataModel> imgs = new ArrayList<>();
                // This first pass only collects pictures and videos, both for the photo strip and
                // to choose the budget.
                for (int i = 0; i < data.fields.moments.size(); i++) {
                    RichMetaDataModel m = data.fields.moments.get(i);
                    if ("picture".equals(m.type) || "video".equals(m.type)) {
                        imgs.add(m);
                    }
                }

                if (!imgs.isEmpty()) {
                    width = 5;
                }

                boolean isOverflow = false;
                boolean contentAdded = false;
                for (int i = 0; i < data.fields.moments.size(); i++) {
                    RichMetaDataModel richData = data.fields.moments.get(i);

                    if (width <= 0) {
                        if (isOverflow) {
                            break;
                        }

                        // No lines left: any further audio or non-empty text means there is more to show
                        if ("audio".equals(richData.type) || "text".equals(richData.type) || "rich_text".equals(richData.type)) {
                            if (!"text".equals(richData.type) && !"rich_text".equals(richData.type)
                                    || !TextUtils.isEmpty(richData.content)) {
                                isOverflow = true;
                            }
                            break;
                        }
                    } else {
                        switch (richData.type) {
                            case "rich_text":
                            case "text":
                                if (!TextUtils.isEmpty(richData.content)) {
                                    content.append(richData.content).append("\n");
                                    // The view is inserted before the more button. The estimate
                                    // can exceed the remaining budget, which then goes negative
                                    // and marks overflow.
                                    int contentLine = getTextView(0, mContentRoot.getContext(), richData.content, !isSystem, width);
                                    LogHelper.e("pribeviaRichText", "line:" + contentLine);
                                    width -= contentLine;

                                    if (width < 0) {
                                        isOverflow = true;
                                    }
                                }
                                break;
                            case "audio":
                                // An audio needs two lines of budget; with fewer left, it is not
                                // added and the column is marked as overflowing.
                                if (width >= 2) {
                                    contentAdded = true;
                                    VoicePlayerView audioView = getAudioPlayView(0, mContentRoot.getContext());
                                    if (audioView != null) {
                                        audioView.setData((RichVoiceDataModel) richData, false);
                                        // Index childCount - 1 places the player just before the
                                        // more button.
                                        mContentRoot.addView(audioView, mContentRoot.getChildCount() - 1);
                                    }
                                    width -= 2;
                                } else {
                                    isOverflow = true;
                                }
                                break;
                        }

                        if (isOverflow) {
                            break;
                        }
                    }
                }

                // When no audio view was added, the per-segment text views are discarded. One text
                // view replaces them, holding all collected text joined by newlines with the
                // trailing newline removed, and it is measured against a fresh budget. Only text
                // reached before the loop stopped is included.
                if(!contentAdded && content.length() > 0) {
                    mContentRoot.removeAllViews();
                    mMoreBtn.setVisibility(View.GONE);
                    mContentRoot.addView(mMoreBtn);

                    if(imgs.isEmpty()) {
                        width = 9;
                    } else {
                        width = 5;
                    }
                    int contentLine = getTextView(0, mContentRoot.getContext(), content.substring(0, content.length() - 1), !isSystem, width);
                    LogHelper.e("pribeviaRichText", "line:" + contentLine);
                    width -= contentLine;
                    if(width < 0) {
                        isOverflow = true;
                    }
                }

                // The strip is appended after the more button and receives every collected picture
                // and video, not only those within the budget.
                currentPhotoView = new DairyPhotoView(mContentRoot.getContext());
                currentPhotoView.setData(imgs);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DeviceUtils.dpToPx(10);
                mContentRoot.addView(currentPhotoView, params);

                // System diaries never show the more button.
                if (isOverflow && !isSystem) {
                    mMoreBtn.setVisibility(View.VISIBLE);
                } else {
                    mMoreBtn.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-rich moments show their plain content as one text view with a 9-line limit, and
            // get no photo strip and no more button.
            if(!TextUtils.isEmpty(data.content)) {
                int line = getTextView(0, mContentRoot.getContext(), data.content, !isSystem, 9);
                LogHelper.e("pribeviaRichText", "line:" + line);
            }
        }
    }

    /**
     * Returns the cached tile for positions 0 and 1. On first request it creates the tile with
     * centered, top-margined layout params and caches it. Positions 2 and above get null.
     */
    private DiaryPhotoView getPhotoView(int position, Context context) {
        if(position >= 2)
            return null;

        if(position < mPVCache.size()) {
            return mPVCache.get(position);
        } else {
            DiaryPhotoView photoView = new DiaryPhotoView(context);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams)layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout.LayoutParams)layoutParams).topMargin = DeviceUtils.dpToPx(10);

            photoView.setLayoutParams(layoutParams);
            mPVCache.add(photoView);
            return photoView;
        }
    }

    /**
     * Builds a new audio player with a 10dp top margin on each call; position does not affect the
     * result.
     */
    private VoicePlayerView getAudioPlayView(int position, Context context) {
        VoicePlayerView playerView = new VoicePlayerView(context);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams)layoutParams).topMargin = DeviceUtils.dpToPx(10);
        playerView.setLayoutParams(layoutParams);
        return playerView;
    }

    /**
     * Adds a styled text view before the more button and returns its estimated line count. With
     * width at or below 0, it adds nothing and returns 0. Lines are ceil(measured width / item
     * width) plus the newline count; for example, 1000px of text at 680px with one inner newline
     * gives ceil(1.47) + 1 = 3. When limit is set and the estimate exceeds width, the view is cut
     * to width lines with an end ellipsis. The returned count is still the uncapped estimate.
     */
    private int getTextView(int position, Context context, String content, boolean limit, int width) {
        if(width <= 0) {
            return 0;
        }

        TextView textView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams)layoutParams).topMargin = DeviceUtils.dpToPx(10);
        textView.setLayoutParams(layoutParams);
        textView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ResourceUtils.getResource().getDisplayMetrics()), 1F);
        textView.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.dpToPx(15));
        textView.setText(content);

        // String.split drops trailing empty strings, so newlines at the very end are not counted.
        int enterNumber = content.split("\n").length - 1;

        float textLen = textView.getPaint().measureText(content);
        int emojiLength = getEmojiCount(content);
        if(emojiLength > 0) {
            // Each counted emoji adds emojiWidth pixels; two emoji add the pixel width of 24dp.
            textLen += emojiWidth * emojiLength;
        }
        if(itemWidth == 0) {
            itemWidth = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(40);
        }

        int lines = (int) Math.ceil(textLen/itemWidth) + enterNumber;
        if(limit && lines > width) {
            textView.setLines(width);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        mContentRoot.addView(textView, mContentRoot.getChildCount() - 1);
        return lines;
    }


    /**
     * Counts characters of type surrogate or other symbol and halves the total, so an emoji stored
     * as a surrogate pair counts once. Integer division makes a single such character count as
     * zero.
     */
    public int getEmojiCount(CharSequence str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            int type = Character.getType(str.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                count ++;
            }
        }
        return count / 2;
    }

    /**
     * Taps on the root or on the likes view open the diary without the keyboard.
     */
    @OnClick({R.id.member_timeline_diary_root, R.id.member_timeline_diary_cmt_likes_view})
    void clickRoot(View view) {
        clickRoot(view.getContext(), false);
    }

    /**
     * Restarts from the first media slot by resetting the position to -1 before advancing.
     */
    public void playVideo(THVideo2022View currentView) {
        currentPosition = -1;
        playNextVideo(currentView);
    }

    /**
     * Advances to the next of the first three media slots, wrapping to 0, and tries up to
     * min(size, 3) slots for a video with a path and a duration over 3. The matching slot's frame
     * receives the shared player at index 1, after the player is removed from any previous frame,
     * along with a cached thumbnail and the video URL; then it plays. Nothing happens without a
     * player, or without an attached strip that has data. For example, with three items and
     * currentPosition 2, the advance wraps to 0.
     */
    public void playNextVideo(THVideo2022View currentView) {
        if(currentView == null) {
            return;

        }
        if(currentPhotoView != null && currentPhotoView.getParent() != null && currentPhotoView.getData() != null) {
            if(currentPosition < currentPhotoView.getData().size() - 1 && currentPosition < 2) {
                currentPosition ++;
            } else {
                currentPosition = 0;
            }

            for(int i=0; i<currentPhotoView.getData().size() && i < 3; i ++) {
                NMoment dataModel = (NMoment) currentPhotoView.getData().get(currentPosition);
                if(dataModel.isVideo() && !TextUtils.isEmpty(dataModel.getVideoPath())
                        && dataModel.duration > 3L) {
                    FrameLayout currentFrome = currentPhotoView.frameLayouts[currentPosition];
                    // If the player already sits in this slot's frame, the thumbnail, URL and
                    // reattachment are skipped and only play() runs.
                    if(currentView.getParent() != currentFrome) {
                        ImageLoaderHelper
                                .getInstance()
                                .tigerGetBmpFromCache(
                                        dataModel.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE),
                                        new ImageLoaderListener() {
                                            @Override
                                            public void OnImageLoaderSuccess(String uri, Bitmap bmp) {
                                                currentView.setThumbnailBmp(bmp);
                                            }

                                            @Override
                                            public void OnImageLoaderFail(String uri, int imageType) {
                                                currentView.setThumbnailBmp(null);
                                            }
                                        }
                                );
                        currentView.setUrl(dataModel.getVideoPath(), dataModel.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), null);
                        removeViewFormParent(currentView);
                        currentFrome.addView(currentView, 1);
                    }
                    currentView.play();
                    return;
                } else {
                    // Moves on to the next slot, wrapping to 0 once past the list or past the
                    // third slot.
                    currentPosition++;
                    if(currentPosition < currentPhotoView.getData().size() && currentPosition < 3) {
                        continue;
                    } else {
                        currentPosition = 0;
                    }
                }
            }
        }
    }

    /**
     * Detaches the view only when its parent is a FrameLayout; any other parent keeps it.
     */
    public void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    /**
     * The result depends only on imgCount above 2 or audioNumber above 5; textLength does not
     * affect it.
     */
    private boolean isOverflowView(int imgCount, int audioNumber, int textLength) {
        return imgCount > 2 || audioNumber > 5;
    }
}
