/*
 * Shows an event's photos and videos as a grid of three-per-row rows under one header row, and
 * lets the user pick moments for upload. Row positions are mapped to an event index and a moment
 * offset by scanning the events in order with their expanded flags, so getItemCount, eventPosition
 * and positionToMomentIndex must agree on the row counts. Each event's moments are loaded lazily
 * into mMoments on first bind; tapping "view all" may fetch the rest from the server before the
 * event is expanded into extra rows. Selection state lives in the caller's mSelectedMoments list,
 * which tap handlers edit in place before asking the hosting activity to refresh.
 */
package com.seltanex.soltefen.views.upload.OnlineGallery.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.upload.LocalGallery.PhotoLocalFullscreenActivity;
import com.seltanex.soltefen.views.upload.OnlineGallery.OnlineGalleryActivity;
import com.seltanex.soltefen.views.upload.OnlineGallery.widget.RecyclerViewIndicator;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row 0 is always the header; every later row is either the single collapsed row of an event or
 * one row of an expanded event. It also supplies the date popup text for a scroll indicator
 * through getDateStrings.
 */
public class OnlineGalleryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewIndicator {

    /**
     * Callback for a long press on a photo cell; it is not called for videos or GIF URLs.
     */
    public interface OnPhotoLongPressListener {
        void longPress(NMoment moment, ImageView view);
    }
    /**
     * Each item row has exactly three cells, matching the three-element view arrays in
     * ItemViewHolder; every row and offset calculation divides or multiplies by this value.
     */
    private static final int PHOTOS_PER_ROW = 3;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Scratch output for positionToMomentIndex during binding: event index then first moment
     * offset.
     */
    private final int[] mIndex = new int[2];
    /**
     * Kept apart from mIndex so the indicator's date lookups do not share the array that binding
     * reads.
     */
    private final int[] mIndexForPopupDate = new int[2];
    private final Context mContext;
    private List<NEvents> mEvents;
    private final SparseArray<List<NMoment>> mMoments;// moments of each event, keyed by event index
    /**
     * Events currently shown in full across several rows, keyed by event index; a missing key
     * reads as false, meaning one row.
     */
    private final SparseBooleanArray mExpanded;
    /**
     * Caller's list, changed in place by taps; null makes taps show an error instead of selecting.
     */
    private final List<NMoment> mSelectedMoments;
    /**
     * IDs of photos already used; a matching unselected cell shows the "used" badge.
     */
    private final ArrayList<String> mSelectedPhotoIDs;
    private final int mMaxCount;
    private final int mMinCount;
    private final boolean mSingleMode;
    private final boolean mCheckPhotoSize;
    private final String mMaxCountHintString;
    private long mBabyId;
    private OnPhotoLongPressListener mOnPhotoLongPressListener;
    private TagEntity tagEntity;

    /**
     * Only references are stored for the two selection lists, so the caller sees every change the
     * adapter makes to them.
     */
    public OnlineGalleryRecyclerViewAdapter(Context context, List<NMoment> selectedMoments, ArrayList<String> selectedPhotoIDs, int maxCount, int minCount, boolean mSingleMode, boolean mCheckPhotoSize, String mMaxCountHintString, long babyId) {
        this.mContext = context;
        mEvents = new ArrayList<>();
        mMoments = new SparseArray<>();
        mExpanded = new SparseBooleanArray();
        this.mSelectedMoments = selectedMoments;
        this.mSelectedPhotoIDs = selectedPhotoIDs;
        this.mMaxCount = maxCount;
        this.mMinCount = minCount;
        this.mSingleMode = mSingleMode;
        this.mCheckPhotoSize = mCheckPhotoSize;
        this.mMaxCountHintString = mMaxCountHintString;
        this.mBabyId = babyId;
    }

    public void setOnPhotoLongPressListener(OnPhotoLongPressListener l) {
        mOnPhotoLongPressListener = l;
    }

    public void setTagEntity(TagEntity t) {
        tagEntity = t;
    }

    public List<NEvents> getEvents() {
        return mEvents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.online_gallery_recyclerview_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.online_gallery_recyclerview_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header shows a hint only while the total picture count across all events is below
        // mMinCount.
        if (holder instanceof HeaderViewHolder) {
            int count = 0;
            for (NEvents e : mEvents) {
                count += e.pictures_count;
            }
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            if (count < mMinCount) {
                viewHolder.header.setVisibility(View.VISIBLE);

                // With no pictures at all the alternate strings are shown; otherwise the layout's
                // own texts saved in the holder are put back, since a recycled header may still
                // carry the alternate strings.
                if (count == 0) {
                    viewHolder.text1.setText(R.string.online_gallery_hint_3);
                    viewHolder.text2.setText(R.string.online_gallery_hint_4);
                } else {
                    viewHolder.text1.setText(viewHolder.hint1);
                    viewHolder.text2.setText(viewHolder.hint2);
                }
            } else {
                viewHolder.header.setVisibility(View.GONE);
            }
        } else {
            // Recycled holders keep views, listeners and visibility from their last row, so every
            // overlay, listener and the button is reset before the new row is filled in.
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            clearImageViews(viewHolder.images);
            clearClickEvent(viewHolder.images);
            viewHolder.flViewAll.setOnClickListener(null);
            cancelDisplayTasks(viewHolder.images);
            hideViews(viewHolder.stars);
            hideViews(viewHolder.privates);
            hideViews(viewHolder.tags);
            hideViews(viewHolder.videos);
            hideViews(viewHolder.selectors);
            hideViews(viewHolder.alerts);
            hideViews(viewHolder.useds);
            viewHolder.milestone.setVisibility(View.GONE);
            viewHolder.flViewAll.setVisibility(View.GONE);
            if (viewHolder.topSplit != null) {
                viewHolder.topSplit.setVisibility(View.VISIBLE);
            }
            viewHolder.point.setVisibility(View.GONE);
            // Width is reset to the layout's width captured in the holder, undoing any 30dp
            // narrowing from a landscape bind.
            ViewGroup.LayoutParams layoutParams = viewHolder.flViewAll.getLayoutParams();
            layoutParams.width = viewHolder.viewAllWidth;
            // Subtracts one to skip the header; for example, adapter position 1 is row 0, the
            // first event's first row.
            positionToMomentIndex(position - 1, mIndex);
            final int dayIndex = mIndex[0];
            final int momentIndexInDay = mIndex[1];
            final NEvents event = mEvents.get(dayIndex);
            List<NMoment> moments = mMoments.get(dayIndex);
            // The button counts pictures and videos, while the header counts pictures only.
            int count = event.pictures_count + event.videos_count;
            // Only the first row of an event carries the date label and the view-all button.
            if (momentIndexInDay == 0) {
                Date date = new Date();
                date.setTime(event.taken_at_gmt);
                String days = null;
                Baby baby = BabyProvider.getInstance().getBabyById(mBabyId);
                // Age text is measured from the baby's birthday, or from the current time when the
                // baby is not found.
                days = DateHelper.ymddayFromBirthday(baby != null ? baby.getBirthday() : new Date(), date);
                String dateText;
                if (isPortrait()) {
                    // Portrait joins date and age on one line with a dot; landscape puts the age
                    // above the date and shows the timeline point.
                    dateText = TextUtils.isEmpty(days) ? DateHelper.prettifyDate(date) : DateHelper.prettifyDate(date) + " · " + days;
                } else {
                    dateText = TextUtils.isEmpty(days) ? DateHelper.prettifyDate(date) : days + "\n" + DateHelper.prettifyDate(date);
                    viewHolder.point.setVisibility(View.VISIBLE);
                }
                viewHolder.milestone.setText(dateText);
                viewHolder.milestone.setVisibility(View.VISIBLE);
                // Collapsed event: the button depends on the load state, 0 meaning idle, 100
                // loading and any other value showing "collapse".
                if (!mExpanded.get(dayIndex)) {
                    // Events with three or fewer items fit in one row and get no button.
                    if (count > PHOTOS_PER_ROW) {
                        if (event.getLoadAllState() == 0) {
                            viewHolder.flViewAll.setVisibility(View.VISIBLE);
                            viewHolder.viewAll.setVisibility(View.VISIBLE);
                            viewHolder.progressBar.setProgressBarColor(ResourceUtils.getColorResource(R.color.th_blue));
                            int resource = isPortrait() ? R.string.online_gallery_view_all : R.string.online_gallery_view_all_land;
                            // The frame's tag tells its click listener what to do: true expands,
                            // false collapses, null ignores the tap.
                            viewHolder.flViewAll.setTag(true);
                            viewHolder.viewAll.setText(String.format(mContext.getString(resource), count));
                            viewHolder.progressBar.setVisibility(View.GONE);
                        } else if (event.getLoadAllState() == 100) {
                            viewHolder.flViewAll.setTag(null);
                            viewHolder.flViewAll.setVisibility(View.VISIBLE);
                            viewHolder.viewAll.setVisibility(View.GONE);
                            viewHolder.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.flViewAll.setTag(false);
                            viewHolder.flViewAll.setVisibility(View.VISIBLE);
                            viewHolder.viewAll.setVisibility(View.VISIBLE);
                            viewHolder.viewAll.setText(R.string.online_gallery_collapse);
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // In landscape the hidden button area still keeps a narrow 30dp width.
                        if (!isPortrait()) {
                            layoutParams.width = DeviceUtils.dpToPx(30);
                        }
                        viewHolder.flViewAll.setTag(null);
                        viewHolder.flViewAll.setVisibility(View.GONE);
                        viewHolder.viewAll.setVisibility(View.GONE);
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                } else if (count > PHOTOS_PER_ROW) {
                    viewHolder.flViewAll.setTag(false);
                    viewHolder.flViewAll.setVisibility(View.VISIBLE);
                    viewHolder.viewAll.setVisibility(View.VISIBLE);
                    viewHolder.viewAll.setText(R.string.online_gallery_collapse);
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            } else {
                // Later rows of an expanded event have no top split line and no button.
                viewHolder.topSplit.setVisibility(View.GONE);
                viewHolder.flViewAll.setTag(null);
                viewHolder.flViewAll.setVisibility(View.GONE);
                viewHolder.viewAll.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
            }
            // The tag is read at click time, so a state change made after this bind, such as
            // starting a load, is honored; the row's position is also read at click time.
            viewHolder.flViewAll.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag == null) return;
                if ((boolean) tag) {
                    expandAllMoments(viewHolder, dayIndex, event, null, count, viewHolder.getAdapterPosition());
                } else {
                    collapseAllMoments(viewHolder, dayIndex, event, viewHolder.getAdapterPosition());
                }
            });

            // In landscape, a row holding an event's last items, such as offset 6 of 7 (6 + 3 >=
            // 7), keeps an invisible 30dp frame so its cells line up with the others.
            if (!isPortrait() && momentIndexInDay + PHOTOS_PER_ROW >= count && viewHolder.flViewAll.getVisibility() == View.GONE) {
                layoutParams.width = DeviceUtils.dpToPx(30);
                viewHolder.flViewAll.setVisibility(View.INVISIBLE);
            }
            // Moments are fetched once per event and cached until setEvents clears the cache.
            if (moments == null) {
                moments = NMomentFactory.getInstance().getSubMomentByEventId(event.id, false);
                mMoments.put(dayIndex, moments);
            }
            // Number of moments left from this row's first offset; for 7 moments and offset 6 it
            // is 1, so cells 1 and 2 are hidden below.
            final int size = moments.size() - momentIndexInDay;
            for (int i = 0; i < PHOTOS_PER_ROW; ++i) {
                if (i < size) {
                    final NMoment moment = moments.get(momentIndexInDay + i);
                    viewHolder.images[i].setVisibility(View.VISIBLE);

                    String imgUrl = moment.getPicture4Timeline(ImageLoaderHelper.IMG_WIDTH_SMALL);
                    ImageLoaderHelper.getInstance().show(imgUrl, viewHolder.images[i]);

                    viewHolder.selectors[i].setVisibility(View.VISIBLE);
                    // Selected wins over used: the "used" badge appears only on an unselected cell
                    // whose ID is in mSelectedPhotoIDs.
                    if (mSelectedMoments != null && mSelectedMoments.contains(moment)) {
                        viewHolder.selectors[i].setImageResource(R.drawable.chk_selected);
                    } else if (usedPhotoID(moment.id)) {
                        viewHolder.useds[i].setVisibility(View.VISIBLE);
                        viewHolder.selectors[i].setImageResource(R.drawable.chk_unselect);
                    }else {
                        viewHolder.selectors[i].setImageResource(R.drawable.chk_unselect);
                    }

                    // While a tag filter is set, only tag badges are shown; otherwise star and,
                    // when size checking is on, low-resolution alerts.
                    if (tagEntity != null) {
                        if (moment.hasTag(tagEntity)) {
                            viewHolder.tags[i].setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (moment.isStar()) {
                            viewHolder.stars[i].setVisibility(View.VISIBLE);
                        }

                        if (mCheckPhotoSize) {
                            if (PhotoLocalFullscreenActivity.isPhotoTooSmall(moment)) {
                                viewHolder.alerts[i].setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (moment.isVideo()) {
                        viewHolder.videos[i].setVisibility(View.VISIBLE);
                        viewHolder.videos[i].setText(moment.getVideoTimeFormat());
                    }

                    final int finalI = i;
                    viewHolder.images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Videos and GIF URLs cannot be picked unless a tag filter is set.
                            if(tagEntity==null && (moment.isVideo() || moment.getPicture(null, null).contains(".gif"))) {
                                THToast.show(R.string.online_gallery_can_not_select_video);
                                return;
                            }

                            if(mCheckPhotoSize) {
                                if (PhotoLocalFullscreenActivity.isPhotoTooSmall(moment)) {
                                    THToast.show(R.string.online_gallery_resolution_alert);
                                    return;
                                }
                            }

                            // The three cases are checked in order: deselect if already picked,
                            // refuse when the list has reached mMaxCount, otherwise add.
                            if (mSelectedMoments == null) {
                                THToast.show(R.string.error_no_input_data);
                                return;
                            } else if (mSelectedMoments.contains(moment)) {
                                mSelectedMoments.remove(moment);
                                viewHolder.selectors[finalI].setImageResource(R.drawable.chk_unselect);

                                // A deselected photo that was used before shows its "used" badge
                                // again.
                                if(usedPhotoID(moment.id)) {
                                    viewHolder.useds[finalI].setVisibility(View.VISIBLE);
                                }
                            } else if (mSelectedMoments.size() == mMaxCount) {
                                // A caller-supplied hint is formatted with the maximum count;
                                // otherwise the default prompt string is used.
                                if(mMaxCountHintString != null){
                                    THToast.show(String.format(mMaxCountHintString, mMaxCount));
                                }else
                                    THToast.show(Global.getString(R.string.prompt_upload_photo_toomany_num, mMaxCount));
                                return;
                            } else {
                                mSelectedMoments.add(moment);
                                viewHolder.selectors[finalI].setImageResource(R.drawable.chk_selected);
                                viewHolder.useds[finalI].setVisibility(View.GONE);
                            }
                            ((OnlineGalleryActivity)mContext).refreshSelectedImages();
                        }
                    });

                    // Returning true consumes the long press, so no click follows it; videos and
                    // GIFs are refused here even when a tag filter is set.
                    viewHolder.images[i].setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if(moment.isVideo() || moment.getPicture(null, null).contains(".gif")) {
                                THToast.show(R.string.online_gallery_can_not_select_video);
                            } else if(mOnPhotoLongPressListener!=null){
                                mOnPhotoLongPressListener.longPress(moment, (ImageView) v);
                            }
                            return true;
                        }
                    });
                } else {
                    // Cells past the last moment are hidden and fully cleared so nothing from an
                    // earlier row shows through.
                    viewHolder.images[i].setVisibility(View.GONE);
                    clearImageViews(viewHolder.images[i]);
                    clearClickEvent(viewHolder.images[i]);
                    cancelDisplayTasks(viewHolder.images[i]);
                    hideViews(viewHolder.stars[i]);
                    hideViews(viewHolder.privates[i]);
                    hideViews(viewHolder.tags[i]);
                    hideViews(viewHolder.videos[i]);
                    hideViews(viewHolder.selectors[i]);
                    hideViews(viewHolder.alerts[i]);
                    hideViews(viewHolder.useds[i]);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus, per event, one row when collapsed or ceil(n / 3) rows when
        // expanded; for example, a collapsed event and an expanded one with 7 moments give 1 + 1 +
        // 3 = 5.
        int count = 0;
        for (int i = 0; i < mEvents.size(); ++i) {
            if (mExpanded.get(i)) {
                count += (int) Math.ceil(mMoments.get(i).size() / (float) PHOTOS_PER_ROW);
            } else {
                ++count;
            }
        }
        ++count;
        return count;
    }

    @Override
    public String[] getDateStrings(int position) {
        // The indicator passes an adapter position, so one is subtracted to skip the header, as in
        // binding.
        positionToMomentIndex(position - 1, mIndexForPopupDate);
        int index = mIndexForPopupDate[0];
        NEvents event = mEvents.get(index);
        Date date = new Date();
        date.setTime(event.taken_at_gmt);
        Baby baby = BabyProvider.getInstance().getBabyById(mBabyId);
        Date birthday = baby != null ? baby.getBirthday() : new Date();
        // Returns the prettified event date and the age-from-birthday text, in that order.
        return new String[]{DateHelper.prettifyDate(date), DateHelper.ymddayFromBirthday(birthday, date)};
    }

    private boolean usedPhotoID(String id) {
        return mSelectedPhotoIDs != null && mSelectedPhotoIDs.contains(id);
    }

    private void checkMomentTime(NMoment moment, long time) {
        // A zero capture time is taken as unset and replaced by the event's time.
        if (moment.taken_at_gmt == 0) {
            moment.taken_at_gmt = time;
        }
    }

    /**
     * Clears the cached moments and expanded flags because both are keyed by index into the old
     * list.
     */
    public void setEvents(List<NEvents> events) {
        mEvents = events;
        mMoments.clear();
        mExpanded.clear();
    }

    public void setBabyId(long babyId) {
        mBabyId = babyId;
    }

    /**
     * Returns the index of the first event whose layout details contain the ID, or -1 when none
     * does.
     */
    public int getEventIndex(String momentId) {
        for(int i=0; i<mEvents.size(); i++) {
            for(String s : mEvents.get(i).getLayoutDetails()) {
                if(s.equals(momentId)) {
                    return i;
                }
            }
        }

        return  -1;
    }

    private void clearImageViews(ImageView ... images) {
        for (ImageView image : images) {
            image.setImageBitmap(null);
        }
    }

    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private void cancelDisplayTasks(ImageView ... images) {
        for (ImageView image : images) {
            image.setImageBitmap(null);
        }
    }

    private void clearClickEvent(View... views) {
        for (View view : views) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
        }
    }

    // Adapter position of the first row of the event at index day, header included.
    private int eventPosition(int day) {
        int position = 1;
        for (int i = 0; i < day; ++i) {
            position += mExpanded.get(i) ? (int) Math.ceil(mMoments.get(i).size() / (float) PHOTOS_PER_ROW) : 1;
        }
        return position;
    }

    // Maps a row (header excluded) to the event index and the index of the row's first moment.
    public void positionToMomentIndex(int position, int outIndices[]) {
        int currentPosition = 0;
        boolean found = false;
        int dayIndex = 0;
        int momentIndex = 0;
        for (int i = 0; i < mEvents.size(); ++i) {
            // Expanded events must already have a cached moment list, since its size sets the row
            // count.
            if (mExpanded.get(i)) {
                List<NMoment> moments = mMoments.get(i);
                int length = (int) Math.ceil(moments.size() / (float) PHOTOS_PER_ROW);
                found = false;
                for (int j = 0; j < length; ++j) {
                    ++currentPosition;
                    if (currentPosition == position + 1) {
                        found = true;
                        dayIndex = i;
                        momentIndex = PHOTOS_PER_ROW * j;
                    }
                }
                if (found) {
                    break;
                }
            } else {
                ++currentPosition;
                if (currentPosition == position + 1) {
                    dayIndex = i;
                    momentIndex = 0;
                    break;
                }
            }
        }
        outIndices[0] = dayIndex;
        outIndices[1] = momentIndex;
    }

    /**
     * Called with a null list from the view-all button; the server callback calls it again with
     * the fetched moments and their size as count, so the size check passes and no second fetch
     * starts.
     */
    private void expandAllMoments(final ItemViewHolder viewHolder, final int day, final NEvents event, List<NMoment> allMoments, final int count, int position) {
        if (allMoments == null) {
            allMoments = NMomentFactory.getInstance().getSubMomentByEventId(event.id, false);
        }
        // Fewer moments on hand than the event's total means the rest must be loaded; the button
        // shows a spinner and tapping is disabled by the null tag.
        if (allMoments.size() < count) {
            event.setLoadAllState(100);
            viewHolder.flViewAll.setTag(null);
            viewHolder.flViewAll.setVisibility(View.VISIBLE);
            viewHolder.viewAll.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // The event's row position is looked up again when the response arrives, and the
            // holder is only touched if it still shows that row.
            NEventsFactory.getInstance().getEventFromServer(event.id, new THDataCallback<NEvents>() {
                @Override
                public void dataLoadSuccess(int code, NEvents obj) {
                    // The list may have scrolled while loading, so the event's current row
                    // position is recomputed from its index.
                    int current = eventPosition(day);
                    if (viewHolder.getAdapterPosition() == current) {
                        expandAllMoments(viewHolder, day, event, obj.moments, obj.moments.size(), current);
                    } else {
                        event.setLoadAllState(0);
                        notifyItemChanged(current);
                    }
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    // On failure the state returns to idle so the next bind shows the view-all
                    // button again.
                    THToast.show(R.string.see_more_fail);

                    event.setLoadAllState(0);

                    int current = eventPosition(day);
                    if (viewHolder.getAdapterPosition() == current) {
                        viewHolder.viewAll.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setVisibility(View.GONE);
                    } else {
                        notifyItemChanged(current);
                    }
                }
            });
            return;
        }
        viewHolder.flViewAll.setVisibility(View.VISIBLE);
        viewHolder.viewAll.setVisibility(View.VISIBLE);
        viewHolder.viewAll.setText(R.string.online_gallery_collapse);
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.flViewAll.setTag(false);
        event.setLoadAllState(200);

        // Fetched moments are appended to the cached list, skipping ones already present and local
        // ones.
        List<NMoment> moments = mMoments.get(day);
        for (NMoment moment : allMoments) {
            if (moments != null && !moments.contains(moment) && !moment.isLocal()) {
                checkMomentTime(moment, event.taken_at_gmt);
                moments.add(moment);
            }
        }
        // The flag is set before notifying so getItemCount already counts the new rows; for 7
        // moments that is ceil(7 / 3) - 1 = 2 rows inserted after the first.
        mExpanded.put(day, true);
        int size = (int) Math.ceil(moments.size() / (float) PHOTOS_PER_ROW) - 1;
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, size);
    }

    /**
     * The button is reset to "view all N" and the state to idle before any check.
     */
    private void collapseAllMoments(final ItemViewHolder viewHolder, final int day, final NEvents event, final int position) {
        viewHolder.viewAll.setVisibility(View.VISIBLE);
        int resource = isPortrait() ? R.string.online_gallery_view_all : R.string.online_gallery_view_all_land;
        viewHolder.flViewAll.setTag(true);
        viewHolder.viewAll.setText(String.format(mContext.getString(resource), event.pictures_count + event.videos_count));
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.flViewAll.setTag(true);
        event.setLoadAllState(0);
        List<NMoment> moments = mMoments.get(day);
        // With fewer than three cached moments the method returns here, so the event stays marked
        // expanded.
        if(moments.size()<3)
            return;

        List<NMoment> first3 = new ArrayList<>();
        for (int i = 0; i < PHOTOS_PER_ROW; ++i) {
            first3.add(moments.get(i));
        }
        // The flag is cleared before notifying so getItemCount no longer counts the extra rows;
        // for 7 moments, 2 rows after the first are removed.
        mExpanded.put(day, false);
        int size = (int) Math.ceil(moments.size() / (float) PHOTOS_PER_ROW) - 1;
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, size);
    }

    private boolean isPortrait() {
        // Read on every call, so each bind uses the current orientation.
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an item row.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Holds one view per cell for each overlay kind, indexed 0 to 2 like the moments in a row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView milestone;
        ImageView[] images = new ImageView[PHOTOS_PER_ROW];
        TextView[] useds = new TextView[PHOTOS_PER_ROW];
        ImageView[] selectors = new ImageView[PHOTOS_PER_ROW];
        ImageView[] stars = new ImageView[PHOTOS_PER_ROW];
        ImageView[] privates = new ImageView[PHOTOS_PER_ROW];
        ImageView[] tags = new ImageView[PHOTOS_PER_ROW];
        TextView[] videos = new TextView[PHOTOS_PER_ROW];
        ImageView[] alerts = new ImageView[PHOTOS_PER_ROW];
        FrameLayout flViewAll;
        TextView viewAll;
        AppMainProgressBar progressBar;
        View topSplit;
        View point;
        /**
         * The frame's width from the layout, used to undo landscape narrowing on each bind.
         */
        int viewAllWidth;

        public ItemViewHolder(View itemView) {
            super(itemView);

            milestone = (TextView) itemView.findViewById(R.id.online_gallery_milestone);
            images[0] = (ImageView) itemView.findViewById(R.id.online_gallery_image_0);
            images[1] = (ImageView) itemView.findViewById(R.id.online_gallery_image_1);
            images[2] = (ImageView) itemView.findViewById(R.id.online_gallery_image_2);
            useds[0] = (TextView) itemView.findViewById(R.id.online_gallery_used_0);
            useds[1] = (TextView) itemView.findViewById(R.id.online_gallery_used_1);
            useds[2] = (TextView) itemView.findViewById(R.id.online_gallery_used_2);
            selectors[0] = (ImageView) itemView.findViewById(R.id.online_gallery_select_0);
            selectors[1] = (ImageView) itemView.findViewById(R.id.online_gallery_select_1);
            selectors[2] = (ImageView) itemView.findViewById(R.id.online_gallery_select_2);
            stars[0] = (ImageView) itemView.findViewById(R.id.online_gallery_star_0);
            stars[1] = (ImageView) itemView.findViewById(R.id.online_gallery_star_1);
            stars[2] = (ImageView) itemView.findViewById(R.id.online_gallery_star_2);
            privates[0] = (ImageView) itemView.findViewById(R.id.online_gallery_private_0);
            privates[1] = (ImageView) itemView.findViewById(R.id.online_gallery_private_1);
            privates[2] = (ImageView) itemView.findViewById(R.id.online_gallery_private_2);
            tags[0] = (ImageView) itemView.findViewById(R.id.online_gallery_tag_0);
            tags[1] = (ImageView) itemView.findViewById(R.id.online_gallery_tag_1);
            tags[2] = (ImageView) itemView.findViewById(R.id.online_gallery_tag_2);
            videos[0] = (TextView) itemView.findViewById(R.id.online_gallery_video_0);
            videos[1] = (TextView) itemView.findViewById(R.id.online_gallery_video_1);
            videos[2] = (TextView) itemView.findViewById(R.id.online_gallery_video_2);
            alerts[0] = (ImageView) itemView.findViewById(R.id.online_gallery_alert_0);
            alerts[1] = (ImageView) itemView.findViewById(R.id.online_gallery_alert_1);
            alerts[2] = (ImageView) itemView.findViewById(R.id.online_gallery_alert_2);
            flViewAll = (FrameLayout) itemView.findViewById(R.id.fl_view_all);
            viewAllWidth = flViewAll.getLayoutParams().width;
            viewAll = (TextView) itemView.findViewById(R.id.online_gallery_view_all);
            progressBar = (AppMainProgressBar) itemView.findViewById(R.id.pgb);
            topSplit = itemView.findViewById(R.id.online_gallery_split_top);
            point = itemView.findViewById(R.id.online_gallery_point);
        }
    }

    /**
     * Saves the layout's initial hint texts in hint1 and hint2 so a rebind can put them back after
     * showing the alternate strings.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        View header;
        TextView text1;
        TextView text2;
        CharSequence hint1;
        CharSequence hint2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.online_gallery_header);
            text1 = (TextView) itemView.findViewById(R.id.online_gallery_select_photos_hint_1);
            text2 = (TextView) itemView.findViewById(R.id.online_gallery_select_photos_hint_2);
            hint1 = text1.getText();
            hint2 = text2.getText();
        }
    }
}
