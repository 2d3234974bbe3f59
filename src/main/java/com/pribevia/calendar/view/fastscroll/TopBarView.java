/*
 * Shows a floating label over a RecyclerView that names the section of the first visible item
 * while the list scrolls, then fades the label out. attachRecyclerView places this view in the
 * list's parent, sizes it for that parent type and registers a scroll listener. Each scroll event
 * asks the SectionIndexer for text, shows the bar and reposts a delayed Runnable on the view's
 * Handler that starts the fade. totalDy and lastDy are shared between the two listener callbacks
 * to tell real movement apart from a zero-distance callback.
 */
package com.pribevia.calendar.view.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pribevia.calendar.R;

/**
 * 顶部定位栏视图
 * 显示当前滚动位置对应的日期文本，带淡出动画
 */
public class TopBarView extends LinearLayout {

    /** 隐藏延迟时间（毫秒） */
    private static final int SCROLLBAR_HIDE_DELAY = 500;
    
    /** 动画时长（毫秒） */
    private static final int SCROLLBAR_ANIM_DURATION = 300;

    /** 顶部栏容器 */
    private FrameLayout flTopBar;
    
    /** 顶部文本提示 */
    private TextView tvTopTip;

    /** section索引器 */
    private SectionIndexer sectionIndexer;
    
    /** 关联的RecyclerView */
    private RecyclerView recyclerView;
    
    /** 顶部栏动画器 */
    private ViewPropertyAnimator topBarAnimator;
    
    /** 总滚动距离 */
    private int totalDy;
    
    /** 上次滚动距离 */
    private int lastDy;

    /** 隐藏顶部栏的Runnable */
    private final Runnable topBarHider = new Runnable() {
        @Override
        public void run() {
            // Posted with a 500 ms delay, and reposted after removeCallbacks on each moving scroll
            // event, so the fade starts only once events stop arriving.
            hideTopBar();
        }
    };

    /** 滚动监听器 */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            // Running sum of vertical offsets since the listener was created; it is compared with
            // the snapshot that lastDy takes when a drag starts.
            totalDy += dy;
            
            // 更新顶部文本显示
            if (sectionIndexer != null && recyclerView.getLayoutManager() != null) {
                // The text follows the first visible adapter position, so the label changes only
                // when a new item reaches the top edge.
                final int firstVisiblePosition = findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                final CharSequence text = sectionIndexer.getTopBarText(firstVisiblePosition);
                tvTopTip.setText(text);
            }
            
            // 如果正在滚动，显示顶部栏
            if (totalDy != lastDy) {
                // Both fields start at 0, so a layout pass reporting dy 0 leaves them equal and
                // keeps the bar hidden; a later scroll of dy 12 makes totalDy 12, which differs
                // from lastDy 0, so the bar shows.
                showTopBar();
                // Removing the pending hide before reposting pushes the fade 500 ms past the
                // latest moving event.
                getHandler().removeCallbacks(topBarHider);
                getHandler().postDelayed(topBarHider, SCROLLBAR_HIDE_DELAY);
            }
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When disabled, the view is GONE (see setEnabled), so drag and idle transitions are
            // ignored.
            if (!isEnabled()) {
                return;
            }
            
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 开始拖动，记录当前滚动距离并更新文本
                    lastDy = totalDy;
                    if (sectionIndexer != null && recyclerView.getLayoutManager() != null) {
                        final int firstVisiblePosition = findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                        // A negative position means no item is visible, for example with an empty
                        // adapter, so the previous text is kept.
                        if (firstVisiblePosition >= 0) {
                            final CharSequence text = sectionIndexer.getTopBarText(firstVisiblePosition);
                            tvTopTip.setText(text);
                        }
                    }
                    break;

                case RecyclerView.SCROLL_STATE_IDLE:
                    // 滚动停止，延迟隐藏顶部栏
                    getHandler().postDelayed(topBarHider, SCROLLBAR_HIDE_DELAY);
                    break;
            }
        }
    };

    public TopBarView(Context context) {
        super(context);
        layout(context);
    }

    /**
     * The view has no content until layout inflates the child layout into it.
     */
    public TopBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout(context, attrs);
    }

    /**
     * XML inflation path; it delegates with defStyle 0 so both XML constructors share one setup.
     */
    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling removes the whole view from layout, not only the inner bar; enabling makes it
        // VISIBLE again, while the inner bar keeps its own visibility.
        setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Requires recyclerView to be set and to have a view ID, and throws IllegalArgumentException
     * otherwise or for any other parent type. It casts this view's current LayoutParams to the
     * parent's type, so the view must already be a child of parentView.
     */
    public void setLayoutParams(ViewGroup parentView){
        final int anchorId = recyclerView != null && recyclerView.getId() != View.NO_ID ? recyclerView.getId() : View.NO_ID;
        if (anchorId == View.NO_ID) {
            throw new IllegalArgumentException("RecyclerView must have a view ID");
        }
        // 根据父视图类型设置布局参数
        if (parentView instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
            // 设置顶部对齐
            layoutParams.topToTop = anchorId;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            // Width 0 means match constraints, so with start and end tied to the parent the bar
            // spans the parent's width, with its top aligned to the RecyclerView's top.
            layoutParams.width = 0;
            // This is View's setLayoutParams overload, not a recursive call; passing the changed
            // params back requests a new layout.
            setLayoutParams(layoutParams);
        } else if (parentView instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 关联到RecyclerView
            layoutParams.setAnchorId(anchorId);
            setLayoutParams(layoutParams);
        } else if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
        } else if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
        } else {
            throw new IllegalArgumentException("Parent ViewGroup must be a ConstraintLayout, CoordinatorLayout, FrameLayout, or RelativeLayout");
        }
    }

    /**
     * 自动连接到 RecyclerView（尝试添加到视图树）
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Stored first because setLayoutParams(ViewGroup) reads it for the anchor ID.
        this.recyclerView = recyclerView;
        // 尝试将当前视图添加到 RecyclerView 的父布局中
        if (getParent() instanceof ViewGroup) {
            // If the view is already in a parent, for example from XML, only its layout params are
            // adjusted.
            setLayoutParams((ViewGroup) getParent());
        } else if (recyclerView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            // 添加到父容器
            parent.addView(this);
            // 根据父布局类型设置布局参数
            setLayoutParams(parent);
        }
        // Scroll events start flowing here; detachRecyclerView removes this same listener
        // instance.
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 断开 RecyclerView 连接
     */
    public void detachRecyclerView() {
        // Only the listener and the reference are dropped; the view stays in its parent and a hide
        // already posted can still run.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    /**
     * 查找RecyclerView第一个可见项的位置
     */
    private int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // Layout managers other than the two below yield 0, so position 0's text is shown.
        // GridLayoutManager extends LinearLayoutManager and takes the first branch.
        int firstVisiblePosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate one slot per span; only span 0's first
            // visible item is used.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            firstVisiblePosition = positions[0];
        }
        return firstVisiblePosition;
    }

    /**
     * 取消动画
     */
    private void cancelAnimation(ViewPropertyAnimator animator) {
        // Accepts null because topBarAnimator is null whenever no fade is running.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 显示顶部栏
     */
    private void showTopBar() {
        // Restores full opacity only when the bar is fully hidden; an already visible bar is left
        // unchanged.
        if (flTopBar.getVisibility() == GONE || flTopBar.getAlpha() == 0) {
            flTopBar.setVisibility(VISIBLE);
            flTopBar.setAlpha(1);
        }
    }

    /**
     * 隐藏顶部栏（带动画）
     */
    private void hideTopBar() {
        // The fade runs 300 ms. On end or cancel the bar becomes GONE, so the visibility check in
        // showTopBar treats it as hidden next time.
        topBarAnimator = flTopBar.animate()
                .alpha(0)
                .setDuration(SCROLLBAR_ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        flTopBar.setVisibility(GONE);
                        topBarAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        flTopBar.setVisibility(GONE);
                        topBarAnimator = null;
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void layout(Context context) {
        layout(context, null);
    }

    /**
     * 初始化视图
     */
    private void layout(Context context, AttributeSet attrs) {
        // 加载布局
        inflate(context, R.layout.calendar_layout_top_bar, this);

        // Lets the inflated children draw beyond this view's bounds.
        setClipChildren(false);
        
        // 获取视图引用
        flTopBar = findViewById(R.id.fl_top_scroller);
        tvTopTip = findViewById(R.id.tv_top_tip);
    }

    /**
     * 设置section索引器
     */
    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    /** 顶部栏容器的布局参数 */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    /**
     * Holds the last isTop value applied. It starts false, so a first call with false returns
     * early and leaves the inflated margin untouched. Once applied, the shared layoutParams object
     * replaces the bar's inflated params with MATCH_PARENT by WRAP_CONTENT.
     */
    private boolean tempIsTop = false;

    /**
     * 设置顶部栏的上边距
     * @param isTop 为 true 时上边距为 40dp，否则为 0
     */
    public void setTopBarMargin(boolean isTop, Context context) {
        if (flTopBar == null) {
            return;
        }
        if (this.tempIsTop == isTop) {
            return;
        }
        int topMargin = 0;
        if (isTop) {
            // At density 2.75, 40 dp gives 110 + 0.5 = 110.5, truncated to 110 px; the false
            // branch gives 0.5, truncated to 0.
            topMargin = (int) dpToPx(40, context);
        } else {
            topMargin = (int) dpToPx(0, context);
        }
        layoutParams.topMargin = topMargin;
        flTopBar.setLayoutParams(layoutParams);
        this.tempIsTop = isTop;
    }

    /**
     * dp 转 px
     */
    private float dpToPx(float dp, Context context) {
        // Adding 0.5 before the caller's int cast rounds positive values to the nearest pixel.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * px 转 dp
     */
    private float pxToDp(float px, Context context) {
        // Reverses dpToPx by removing the 0.5 offset before dividing; for example, 110.5 px at
        // density 2.75 gives 40 dp.
        return (px - 0.5f) / context.getResources().getDisplayMetrics().density;
    }
}
