/*
 * Backs a horizontal timeline strip laid out as a leading spacer, one item per clip, then a
 * trailing spacer, so clip i sits at adapter position i + 1. Spacers take the width passed in,
 * which lets the first and last clip reach the strip's centre line. While scrolling and when
 * scrolling settles, the listener finds the child crossing the recycler view's centre and turns it
 * into a position and a fraction across that child. refreshSelect then moves the selection and
 * returns the elapsed milliseconds. These are reported through the recycler view's
 * OnClipScrollListener as a share of the total duration, and drag start and end go to an
 * OnThumbScrollListener.
 */
package com.seltanex.soltefen.widgets.image2video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolio.imageeditor.model.Info;
import com.seltanex.soltefen.R;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

public class ClipThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Spacer width in px. It also serves as the x coordinate of the centre line when computing how
     * far across a clip that line falls.
     */
    private int mWidth;
    private long mTotalDuration;
    /**
     * Holds an adapter position, not a clip index. It starts at 0, the leading spacer, which
     * onBindViewHolder treats as selecting the first clip.
     */
    private int currentSelectIndex = 0;
    private List<Info> mData;
    private HorizontalThumbRecyclerView mThumbRecyclerView;
    private OnThumbScrollListener onThumbScrollListener;

    public ClipThumbAdapter(HorizontalThumbRecyclerView clipRecyclerView, List<Info> cmClipInfos, int w, long totalDuration) {
        this.mThumbRecyclerView = clipRecyclerView;
        this.mData = cmClipInfos;
        this.mWidth = w;
        this.mTotalDuration = totalDuration;

        // With zero width or no recycler view, no scroll listener is attached, and scrolling then
        // reports nothing.
        if(w == 0 || clipRecyclerView == null){
            return;
        }
        clipRecyclerView.addOnScrollListener(scrollListener);
    }

    public void setOnThumbScrollListener(OnThumbScrollListener onThumbScrollListener) {
        this.onThumbScrollListener = onThumbScrollListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // View type -1 is a spacer; any other type, which getItemViewType only ever sets to 2,
            // is a clip.
            case -1:
                viewHolder = new SpaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image2video_item_space, parent, false));
                break;
            default:
                viewHolder = new ClipItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image2video_item_clip, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 2) {
            // Subtracting one skips the leading spacer to reach the index into mData.
            int index = position - 1;
            //如果index为0并且当前选中的为0或者第一项，那么选中的为第一项
            //如果index为最后一项，并且当前选中的为最后一项或者最后Space项，那么选中的为最后一项
            //如果index为其他项，那么选中的index与当前选中的项进行比较
            boolean isSelect;
            if(index == 0){
                isSelect = currentSelectIndex == 0 || currentSelectIndex == position;
            }else if(index == mData.size() - 1){
                isSelect = currentSelectIndex == getItemCount() - 1 || currentSelectIndex == position;
            }else {
                isSelect = currentSelectIndex == position;
            }

            ((ClipItemHolder) holder).bindData(mData.get(index), isSelect);
        } else {
            SpaceHolder item = (SpaceHolder) holder;
            item.bindData(mWidth);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read. "change_select" recomputes the overlay from
        // currentSelectIndex, and "refresh_image" reloads the cover.
        if(!payloads.isEmpty()){
            Object payload = payloads.get(0);
            if(payload instanceof String){
                if(getItemViewType(position) == 2){
                    if ("change_select".equals(payload.toString())){
                        ((ClipItemHolder) holder).viewClipSelect.setVisibility(currentSelectIndex == position ? View.VISIBLE : View.GONE);
                    }else if("refresh_image".equals(payload.toString())){
                        Info info = mData.get(position - 1);
                        ((ClipItemHolder) holder).clipCoverView.setData(info.path);
                    }
                }
            }
        }
        // The base implementation calls the two-argument onBindViewHolder, so every payload bind
        // is followed by a full bind of the same row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // The first and last positions are spacers. With an empty list the count is 2, so both
        // rows are spacers and no clip row exists.
        if (position == 0 || position == getItemCount() - 1) {
            return -1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots hold the spacers. Null data, as after release, gives an empty list.
        return mData == null ? 0 : mData.size() + 2;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set when the user starts a drag, so that thumbScrollEnd fires once when that drag
        // settles, not on every idle state.
        private boolean start = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                         int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                //用户拖动item时通知滚动开始
                start = true;
                if (onThumbScrollListener != null) {
                    onThumbScrollListener.thumbScrollStart();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Element 0 is an adapter position and element 1 is the fraction across that
                // child.
                float[] position = getCenterYChildPosition(recyclerView, mWidth);

                ThreadHelper.runOnUI(() -> {
                    int index = (int) position[0];
                    long currentDuration = refreshSelect(index, position[1]); //重新定位当前选中item

                    // Unlike onScrolled, the settled state also reports zero elapsed time, so
                    // returning to the very start is still delivered.
                    if (currentDuration >= 0 && mThumbRecyclerView.getOnClipScrollListener() != null) {
                        mThumbRecyclerView.getOnClipScrollListener().scroll(currentDuration * 1.0f / mTotalDuration, currentDuration); //回调滚动

                        // The position equal to mData.size() is the last clip. For example, with 3
                        // clips, position 3 at fraction 0.95 or more counts as reaching the end.
                        boolean isComplete = index == mData.size() && position[1] >= 0.95;
                        if (isComplete) {
                            //滚动停止
                            mThumbRecyclerView.getOnClipScrollListener().scrollComplete(); //播放停止回调
                        } else if (start) {
                            //用户拖动item时通知滚动结束
                            start = false;
                            if(onThumbScrollListener != null){
                                onThumbScrollListener.thumbScrollEnd();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mData == null)
                return;

            float[] position = getCenterYChildPosition(recyclerView, mWidth);

            ThreadHelper.runOnUI(() -> {
                int index = (int) position[0];
                long currentDuration = refreshSelect(index, position[1]); //重新定位当前选中item
                // Zero or negative elapsed time is not reported while scrolling. Negative means
                // the list is empty.
                if (currentDuration <= 0 || mThumbRecyclerView.getOnClipScrollListener() == null)
                    return;

                mThumbRecyclerView.getOnClipScrollListener().scroll(currentDuration * 1.0f / mTotalDuration, currentDuration); //回调滚动

                boolean isComplete = index == mData.size() && position[1] >= 0.95;
                //开始播放进度条滑动到结尾，表示播放停止了
                if (isComplete && mThumbRecyclerView.isAutoPlayState()){
                    mThumbRecyclerView.stop();
                    mThumbRecyclerView.getOnClipScrollListener().scrollComplete(); //播放停止回调
                }

            });
        }
    };

    /**
     * Moves a spacer position onto the nearest clip, stores it as the selection and returns
     * elapsed ms. That is the preceding clips' durations plus percent of this clip. For example,
     * durations 3000, 2000, 4000 with position 3 and percent 0.5 give 5000 + 2000 = 7000. Returns
     * -1 when data is null or empty.
     */
    public long refreshSelect(int position, float percent) {
        if (mData == null || mData.isEmpty())
            return -1;

        //重新定位选中下标
        if (position == 0) {
            // Spacer positions move onto the neighbouring clip: 0 becomes 1, and the last position
            // becomes the one before it. With 3 clips the count is 5, so position 4 becomes 3.
            position = 1;
        } else if (position == getItemCount() - 1) {
            position = getItemCount() - 2;
        }

        if (position != currentSelectIndex) {
            // Every clip row is rebound with the "change_select" payload. Rows rebind during a
            // later layout pass, so they read the currentSelectIndex stored just below.
            notifyItemRangeChanged(1, mData.size(), "change_select");
        }
        currentSelectIndex = position;

        //计算出当前duration
        int index = position - 1;
        long durationBeforePosition = 0;
        for (int i = 0; i < index; i++) {
            Info info = mData.get(i);
            durationBeforePosition += info.getDuration();
        }

        // The partial time is truncated to whole milliseconds.
        int currentPositionDuration = (int) (percent * mData.get(index).getDuration());
        return durationBeforePosition + currentPositionDuration;
    }

    /**
     * Returns {position, fraction}. The leading spacer gives {1, 0} and the trailing spacer gives
     * the last clip at fraction 1. With no child on the centre line it returns {0, 0}, which
     * refreshSelect maps to the start of the first clip.
     */
    private float[] getCenterYChildPosition(RecyclerView view, int w) {
        int count = view.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = view.getChildAt(i);
                //如果X轴居中
                if (isChildInCenterX(child, view)) {
                    //位置
                    int position = view.getChildAdapterPosition(child);
                    if (position == 0) {
                        //第一个
                        return new float[]{1, 0};
                    }
                    if (position == getItemCount() - 1) {
                        //最后一个
                        return new float[]{position - 1, 1};
                    }

                    //居中线在item起点之前
                    if (w <= child.getX()) {
                        // The centre line lies at or before this child's left edge, so zero time
                        // within it has elapsed.
                        return new float[]{position, 0};
                    }

                    //当前播放到的偏移比例
                    float percent = (w - child.getX()) / child.getWidth();
                    // For example, w 538, child x 400 and width 276 give (538 - 400) / 276, which
                    // is 0.5 of the clip played.
                    return new float[]{position, percent};
                }
            }
        }
        return new float[]{0, 0};
    }

    /**
     * Compares screen x positions, inclusive at both edges. Two adjacent children sharing the
     * centre pixel both match, and the scan in getCenterYChildPosition takes the first in child
     * order.
     */
    private boolean isChildInCenterX(View child, RecyclerView view) {
        int count = view.getChildCount();
        int[] centerLoc = new int[2];
        int[] childLoc = new int[2];
        view.getLocationOnScreen(centerLoc);
        centerLoc[0] += view.getWidth() / 2;
        if (count > 0) {
            child.getLocationOnScreen(childLoc);
            if (childLoc[0] <= centerLoc[0] && childLoc[0] + child.getWidth() >= centerLoc[0]) {
                //在X轴中点的view
                return true;
            }
        }
        return false;
    }

    public void release() {
        if (mData != null){
            // This clears the same list object passed to the constructor, so the caller's list is
            // emptied too.
            mData.clear();
            mData = null;
        }

        mThumbRecyclerView.removeOnScrollListener(scrollListener);
        mThumbRecyclerView = null;

        onThumbScrollListener = null;
    }

    public interface OnThumbScrollListener{
        void thumbScrollStart();
        void thumbScrollEnd();
    }
}
