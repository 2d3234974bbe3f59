/*
 * Side drawer that slides horizontally between translationX 0 (open) and MAX_DISTANCE (closed,
 * 280dp, negative in RTL), with a handle that turns into a date scrubber after a long press or a
 * vertical drag. Touches on the handle and the content run through one mode machine in
 * onTouchEvent(View, MotionEvent), while the navigator list has its own swipe-to-close handler;
 * both share the press fields. Month picks go to a DateNavigationListener when one is set,
 * otherwise they are posted on EventBus. Every position change, animated or dragged, passes
 * through the overridden setTranslationX, which swaps handle and background, reports open progress
 * and drives blur when hosted in Mice2020MainActivity. Call init() to start closed.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.familytree.memberlist.adapters.MemberTimelineNavAdapter;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineNavBean;
import com.seltanex.soltefen.views.home.MainHome.event.ToBabyDateJumpDialog;
import com.seltanex.soltefen.views.home.MainHome.event.ToBabyScrollToEvent;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.search.SearchActivity;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PigAlbumNavBar extends RelativeLayout implements View.OnClickListener{
    //大于这个值才会松开凭借惯性移动
    private final static int MIN_DRAG_DISTANCE = DeviceUtils.dpToPx(15);
    /**
     * Top bound, in raw screen pixels, for the handle's top margin; computed once when the class
     * loads.
     */
    private final static int DRAG_MIN_HEIGHT = (int)(ResourceUtils.getDimension(R.dimen.album_drag_bar_top_margin));
    /**
     * Bottom bound for the handle's top margin: screen height minus the bottom margin dimension.
     */
    private final static int DRAG_MAX_HEIGHT = DeviceUtils.screenHPixels - (int)(ResourceUtils.getDimension(R.dimen.album_drag_bar_bottom_margin));
    /**
     * Static, so each constructor rewrites it for every instance; it is the closed translation.
     */
    private static int MAX_DISTANCE;
    private static boolean IS_RTL;
    /**
     * A gesture starts in DETECT, may switch to SCROLL_TIMELINE or DRAG_DRAWER, and ends in UP,
     * which also disarms the pending long-press runnable.
     */
    private final int DRAG_MODE_UP = -1;
    private final int DRAG_MODE_DETECT = 0;
    private final int DRAG_MODE_SCROLL_TIMELINE = 1;
    private final int DRAG_MODE_DRAG_DRAWER = 2;

    /**
     * Only the latest drawer animation; animToX cancels it before starting another.
     */
    ValueAnimator transAnim;

    private ViewGroup dragBar;
    private TextView dragBarPressState;
    private ViewGroup dragBarNormalState;
    private View bg;
    ExpandableListView lvNavigator;
    MemberTimelineNavAdapter mAdapter;

    /**
     * Raw press coordinates and the translation at ACTION_DOWN; written by both touch handlers and
     * used as the origin of each drag.
     */
    float pressX, pressY;
    float pressPositionX, pressPositionY;
    int dragMode = DRAG_MODE_DETECT;
    /**
     * Set once a list gesture turns into a horizontal drawer drag; from then on the list handler
     * consumes the gesture's events.
     */
    boolean isListToDratClose = false;
    private ScrollTimelineListener scrollTimelineListener;
    private DateDragBarTextProvider dateDragBarTextProvider;
    private DateNavigationListener dateNavigationListener;
    private DrawerProgressListener drawerProgressListener;
    private String showDateDragBarStr;

    public PigAlbumNavBar(Context context) {
        super(context);
        initView();
    }

    public PigAlbumNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PigAlbumNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sets the member, then groups the data by age when the member has a birthday and by calendar
     * date otherwise.
     */
    public void refreshNav(String memberId, LinkedHashMap<Integer, List<Integer>> data){
        mAdapter.setMemberId(memberId);

        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        if(member != null && member.getMBirthday() != null)
            mAdapter.setDataWithBirthday(data);
        else
            mAdapter.setDataWithDate(data);
    }

    public void refreshMember(String memberId){
        mAdapter.setMemberId(memberId);
    }

    /**
     * Unlike refreshNav, this keeps the adapter's member and looks it up by the adapter's baby id.
     */
    public void refreshData(LinkedHashMap<Integer, List<Integer>> data){
        IMember member = MemberProvider.getInstance().getMemberByBabyId(mAdapter.getBabyId());
        if(member != null && member.getMBirthday() != null)
            mAdapter.setDataWithBirthday(data);
        else
            mAdapter.setDataWithDate(data);
    }

    private void initView(){
        // IS_RTL and MAX_DISTANCE are static, so the last constructed bar sets them for all; in
        // LTR closing moves right (positive), in RTL left (negative).
        IS_RTL = DeviceUtils.isRtl();
        MAX_DISTANCE = IS_RTL ? -DeviceUtils.dpToPx(280) : DeviceUtils.dpToPx(280);
        LayoutInflater.from(getContext()).inflate(R.layout.pig_album_nav_bar, this, true);

        dragBar = findViewById(R.id.pig_album_nav_drag_bar);
        // Handle touches go to the private two-argument onTouchEvent, not View.onTouchEvent.
        dragBar.setOnTouchListener((v, event) -> {
            return onTouchEvent(v, event);
        });
        dragBarNormalState = findViewById(R.id.pig_album_nav_drag_bar_iv);
        //ltr状态下图片不需要旋转显示
        if (IS_RTL) {
            dragBarNormalState.setRotation(180);
        }
        dragBarPressState = findViewById(R.id.pig_album_nav_drag_bar_tv);

        View content = findViewById(R.id.pig_album_nav_content);
        content.setOnTouchListener((v, event) -> {
            return onTouchEvent(v, event);
        });

        bg = findViewById(R.id.pig_album_nav_bg);
        bg.setOnClickListener(this);

        // Both action bars close the drawer before acting.
        findViewById(R.id.pig_album_nav_search_bar).setOnClickListener(v -> {
            animToX(MAX_DISTANCE);
            SearchActivity.launchActivity(v.getContext(), mAdapter.getBabyId());
        });
        findViewById(R.id.pig_album_nav_jump_date_bar).setOnClickListener(v -> {
            animToX(MAX_DISTANCE);
            if (dateNavigationListener != null)
                dateNavigationListener.onSelectDate();
            else
                EventBus.getDefault().post(new ToBabyDateJumpDialog());
        });

        lvNavigator = findViewById(R.id.lvNavigator);
        lvNavigator.setGroupIndicator(null);
        lvNavigator.setDivider(null);
        lvNavigator.setChildDivider(null);
        mAdapter = new MemberTimelineNavAdapter(getContext());
        lvNavigator.setAdapter(mAdapter);
        // Lets the list scroll and click normally, returning false, until a move is clearly
        // horizontal; then it drags the drawer itself.
        lvNavigator.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // ACTION_DOWN falls through into the release branch, but the flag was just
                // cleared, so it only breaks and returns false.
                case MotionEvent.ACTION_DOWN:
                    isListToDratClose = false;
                    pressX = event.getRawX();
                    pressY = event.getRawY();
                    pressPositionX = PigAlbumNavBar.this.getTranslationX();
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if(isListToDratClose) {
                        isListToDratClose = false;
                        float x = event.getRawX();
                        float dx = x - pressX;

                        // Release rules: no movement toggles; a move toward open (left in LTR)
                        // shorter than MIN_DRAG_DISTANCE snaps back closed, longer opens; a move
                        // toward closed shorter than it snaps back open, longer closes. For
                        // example, in LTR a 40dp swipe right closes.
                        if(dx == 0) {
                            if(pressPositionX == MAX_DISTANCE)
                                animToX(0);
                            else
                                animToX(MAX_DISTANCE);
                        }else if((!IS_RTL && dx < 0) || (IS_RTL && dx > 0)) {
                            if(Math.abs(dx) < MIN_DRAG_DISTANCE){
                                animToX(MAX_DISTANCE);
                            }else{
                                animToX(0);
                            }
                        }else {
                            if (Math.abs(dx) < MIN_DRAG_DISTANCE) {
                                animToX(0);
                            } else {
                                animToX(MAX_DISTANCE);
                            }
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX();
                    float y = event.getRawY();
                    float dx = x - pressX;
                    float dy = y - pressY;

                    // Continues only if already dragging, or if |dx| > 15dp while |dy| < 15dp;
                    // anything else is left to the list.
                    if (isListToDratClose
                            || (Math.abs(dx) > MIN_DRAG_DISTANCE && Math.abs(dy) < MIN_DRAG_DISTANCE)) {
                    } else {
                        break;
                    }

                    isListToDratClose = true;

                    // Follows the finger from the press position, clamped to [0, MAX_DISTANCE]
                    // (reversed in RTL). Example in LTR at density 3: MAX is 840px, press at 0
                    // with dx 400 gives 400, dx 1000 clamps to 840.
                    float newX = pressPositionX + dx;
                    if (IS_RTL) {
                        if (newX > 0) {
                            newX = 0;
                        } else if (newX < MAX_DISTANCE) {
                            newX = MAX_DISTANCE;
                        }
                    } else {
                        if (newX < 0) {
                            newX = 0;
                        } else if (newX > MAX_DISTANCE) {
                            newX = MAX_DISTANCE;
                        }
                    }
                    setTranslationX(newX);
                    return true;
            }
            return false;
        });

        // Types 2 and 3 without data swallow the click. Types 1 and 2 jump to their month and
        // close. Other types toggle expansion and collapse the group expanded before; index 0
        // doubles as "none", so a group at position 0 is not collapsed here.
        lvNavigator.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            MemberTimelineNavBean bean = mAdapter.getGroup(groupPosition);
            switch (bean.type) {
                case 2:
                case 3:
                    if(bean.hasData == false)
                        return true;
                    break;
            }
            switch (bean.type){
                case 1:
                case 2:
                    postSelectMonth(bean.getMonth());
                    mAdapter.setCurrentExpendItemIndex(0);
                    mAdapter.setCurrentSelectChildItemIndex(0, -1);
                    animToX(MAX_DISTANCE);
                    break;
                default:
                    try {
                        //关闭前一个孩子
                        if (lvNavigator.isGroupExpanded(groupPosition)) {
                            lvNavigator.collapseGroup(groupPosition);
                            mAdapter.setCurrentExpendItemIndex(0);
                        } else {
                            int prePosition = mAdapter.getCurrentExpendGroupItemIndex();
                            if (prePosition > 0) {
                                lvNavigator.collapseGroup(prePosition);
                            }
                            lvNavigator.expandGroup(groupPosition);
                            mAdapter.setCurrentExpendItemIndex(groupPosition);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning true stops the list's built-in expand and collapse, which the code above
            // manages itself.
            return true;
        });
        // Only children with data select their month, mark themselves selected and close the
        // drawer; empty ones are consumed by returning true.
        lvNavigator.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            MemberTimelineNavBean bean = mAdapter.getChild(groupPosition, childPosition);
            if (bean != null && bean.hasData){
                mAdapter.setCurrentSelectChildItemIndex(groupPosition, childPosition);
                mAdapter.notifyDataSetChanged();
                postSelectMonth(bean.getMonth());
                animToX(MAX_DISTANCE);
            }
            else
                return true;
            return false;
        });
    }

    /**
     * A screen with its own DateNavigationListener gets the month directly; otherwise it goes to
     * the timeline as an event.
     */
    private void postSelectMonth(int month) {
        if (dateNavigationListener != null)
            dateNavigationListener.onSelectMonth(month);
        else
            EventBus.getDefault().post(new ToBabyScrollToEvent(month, 0));
    }

    /**
     * Places the drawer at the closed position without animating.
     */
    public void init(){
        setTranslationX(MAX_DISTANCE);
    }

    /**
     * Always returns true, so the handle and content consume every event of the gesture.
     */
    private boolean onTouchEvent(View v, MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                pressX = event.getRawX();
                pressY = event.getRawY();
                pressPositionX = PigAlbumNavBar.this.getTranslationX();
                pressPositionY = PigAlbumNavBar.this.getTranslationY();
                dragMode = DRAG_MODE_DETECT;
                final float downRawY = event.getRawY();

                // 500 msec delay to enter drag bar move
                ThreadHelper.postOnUIDelayed(() -> {
                    if(dragMode == DRAG_MODE_DETECT) {
                        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                        dragMode = DRAG_MODE_SCROLL_TIMELINE;

                        // Centres the label on the finger, e.g. press Y 900 with a 60px label
                        // gives 870, then clamps to the bar's range.
                        int y = (int) downRawY - dragBarPressState.getHeight() / 2;
                        if (y < DRAG_MIN_HEIGHT)
                            y = DRAG_MIN_HEIGHT;
                        else if (y > DRAG_MAX_HEIGHT)
                            y = DRAG_MAX_HEIGHT;
                        moveDragDateBar(true, y);
                    }
                }, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                float x = event.getRawX();
                float dy = y - pressY;
                float dx = x - pressX;

                switch (dragMode) {
                    case DRAG_MODE_SCROLL_TIMELINE:
                        // scroll to drag bar Y position
                        int toY = (int) y - dragBarPressState.getHeight() / 2;
                        if (toY < DRAG_MIN_HEIGHT)
                            toY = DRAG_MIN_HEIGHT;
                        else if (toY > DRAG_MAX_HEIGHT)
                            toY = DRAG_MAX_HEIGHT;
                        moveDragDateBar(true, toY);

                        if (scrollTimelineListener != null)
                            scrollTimelineListener.notifyScrollTo((float) (toY - DRAG_MIN_HEIGHT) / (float) (DRAG_MAX_HEIGHT - DRAG_MIN_HEIGHT));
                        break;
                    case DRAG_MODE_DETECT:
                        // when draw bar y distance greater than xy distance, enter the drag date bar mode
                        // if possible, enter drag drawer ver vice back
                        if (Math.abs(dy) > MIN_DRAG_DISTANCE && !isDrawberOpen()) {
                            dragMode = DRAG_MODE_SCROLL_TIMELINE;
                            if (scrollTimelineListener != null)
                                scrollTimelineListener.onScrollStateChange(true);
                        } else if (Math.abs(dx) > MIN_DRAG_DISTANCE) {
                            dragMode = DRAG_MODE_DRAG_DRAWER;
                        }
                        break;
                    case DRAG_MODE_DRAG_DRAWER:
                        // Same clamping as the list drag: between 0 and MAX_DISTANCE, reversed in
                        // RTL.
                        float nextX = pressPositionX + dx;
                        if (IS_RTL) {
                            if (nextX > 0) {
                                nextX = 0;
                            } else if (nextX < MAX_DISTANCE) {
                                nextX = MAX_DISTANCE;
                            }
                        } else {
                            if (nextX < 0) {
                                nextX = 0;
                            } else if (nextX > MAX_DISTANCE) {
                                nextX = MAX_DISTANCE;
                            }
                        }
                        setTranslationX(nextX);
                        break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Every release hides the date label and shows the icon again.
                showDateBar(null);
                x = event.getRawX();
                dx = x - pressX;
                switch (dragMode){
                    case DRAG_MODE_UP:
                        break;
                    case DRAG_MODE_DRAG_DRAWER:
                        // Same snap rules as the list release: dx of 0 toggles, short moves snap
                        // back, long moves go in their direction.
                        if(dx == 0){
                            if(pressPositionX == MAX_DISTANCE)
                                animToX(0);
                            else
                                animToX(MAX_DISTANCE);
                        }else if((!IS_RTL && dx < 0) || (IS_RTL && dx > 0)) {
                            if(Math.abs(dx) < MIN_DRAG_DISTANCE){
                                animToX(MAX_DISTANCE);
                            }else{
                                animToX(0);
                            }
                        }else {
                            if (Math.abs(dx) < MIN_DRAG_DISTANCE) {
                                animToX(0);
                            } else {
                                animToX(MAX_DISTANCE);
                            }
                        }
                        break;
                    case DRAG_MODE_SCROLL_TIMELINE:
                        if(scrollTimelineListener != null)
                            scrollTimelineListener.onScrollStateChange(false);
                        break;
                    // A tap released before the long press fires and before any threshold move
                    // toggles the drawer.
                    case DRAG_MODE_DETECT:
                        if(PigAlbumNavBar.this.getTranslationX() == MAX_DISTANCE)
                            animToX(0);
                        else
                            animToX(MAX_DISTANCE);
                        break;
                }
                // Marks the gesture as ended so the delayed long-press runnable does nothing.
                dragMode = DRAG_MODE_UP;
                break;
        }
        return true;
    }

    public void openDrawer(){
        animToX(0);
    }

    public void closeDrawer(){
        animToX(MAX_DISTANCE);
    }

    /**
     * Any translation short of the closed position counts as open, including mid-drag.
     */
    public boolean isDrawberOpen(){
        return IS_RTL ? PigAlbumNavBar.this.getTranslationX() > MAX_DISTANCE
                : PigAlbumNavBar.this.getTranslationX() < MAX_DISTANCE;
    }

    /**
     * Removes the old animator's listeners before cancelling it, so it stops writing translation.
     * The new one animates from the current translation with the default duration.
     */
    private void animToX(float toX){
        if (transAnim != null) {
            transAnim.removeAllUpdateListeners();
            transAnim.cancel();
        }

        transAnim = ValueAnimator.ofFloat(PigAlbumNavBar.this.getTranslationX(), toX);
        transAnim.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            PigAlbumNavBar.this.setTranslationX(value);
            // On the final frame the handle state is applied again from the settled position and
            // the listener detaches.
            if (value == toX) {
                //保证动画执行完后正确设置bar状态
                setDragBarState(PigAlbumNavBar.this.getTranslationX() != MAX_DISTANCE);
                valueAnimator.removeAllUpdateListeners();
            }
        });
        transAnim.start();
    }

    @Override
    public void setTranslationX(final float translationX) {
        super.setTranslationX(translationX);
        // While any part of the drawer is open, the handle is hidden and the tap-to-close
        // background shows. Progress below is 1 - translation/MAX_DISTANCE: 420 of 840 gives 0.5,
        // and so does -420 of -840 in RTL; the zero check avoids division by zero.
        setDragBarState(IS_RTL ? translationX>MAX_DISTANCE : translationX<MAX_DISTANCE);
        // How far the drawer is open: 0 closed, 1 fully open.
        if (drawerProgressListener != null && MAX_DISTANCE != 0)
            drawerProgressListener.onDrawerProgress(1 - translationX * 1.0f / MAX_DISTANCE);
        // Blur strength uses the same progress; at or past the closed position the blur is hidden.
        if(getContext() instanceof Mice2020MainActivity){
            Mice2020MainActivity activity = (Mice2020MainActivity) getContext();
            if (IS_RTL) {
                if (translationX <= MAX_DISTANCE) {
                    activity.hideBlur();
                } else {
                    activity.showBlur(1 - translationX * 1.0f / MAX_DISTANCE);
                }
            } else {
                if (translationX >= MAX_DISTANCE) {
                    activity.hideBlur();
                } else {
                    activity.showBlur(1 - translationX * 1.0f / MAX_DISTANCE);
                }
            }
        }
    }

    /**
     * true means the drawer is at least partly open: the handle is gone and bg, whose click closes
     * the drawer, takes touches.
     */
    private void setDragBarState(boolean collapse) {
        if(collapse) {
            dragBar.setVisibility(GONE);
            bg.setVisibility(VISIBLE);
        }else {
            dragBar.setVisibility(VISIBLE);
            bg.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        animToX(MAX_DISTANCE);
    }

    public void setScrollTimelineListener(ScrollTimelineListener scrollTimelineListener) {
        this.scrollTimelineListener = scrollTimelineListener;
    }

    public void setDateNavigationListener(DateNavigationListener dateNavigationListener) {
        this.dateNavigationListener = dateNavigationListener;
    }

    public void setDrawerProgressListener(DrawerProgressListener drawerProgressListener) {
        this.drawerProgressListener = drawerProgressListener;
    }

    public void setDateDragBarTextProvider(DateDragBarTextProvider dateDragBarTextProvider) {
        this.dateDragBarTextProvider = dateDragBarTextProvider;
    }

    /**
     * Moves the handle to match the timeline's own scroll without showing the label. Out-of-range
     * input resets to the top instead of clamping; 0.25 with bounds 200 and 1800 gives 600.
     */
    public void scrollDateBar(float scrollPercent) {
        if (scrollPercent < 0 || scrollPercent > 1) {
            scrollPercent = 0;
        }

        moveDragDateBar(false, (int)((DRAG_MAX_HEIGHT-DRAG_MIN_HEIGHT) * scrollPercent + DRAG_MIN_HEIGHT));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Positions the handle through its top margin; only finger-driven moves refresh the label.
     */
    private void moveDragDateBar(boolean scrollByDrag, int yPosition) {
        ViewHelper.resetLayoutParams(dragBar)
                .setTopMargin(yPosition)
                .requestLayout();

        if (scrollByDrag) {
            showDateDragBarText();
        }
    }

    /**
     * Asks the provider for the text; a null result leaves the label as it was.
     */
    public void showDateDragBarText() {
        if (dateDragBarTextProvider != null) {
            showDateDragBarStr = dateDragBarTextProvider.getDateDragBarText();
            if (showDateDragBarStr != null) {
                showDateBar(showDateDragBarStr);
            }
        }
    }

    /**
     * Null or empty shows the icon. Otherwise the label shows at 200dp wide, taking its text from
     * showDateDragBarStr, which the only caller passing text has just set to that value.
     */
    private void showDateBar(String dateString) {
        if(TextUtils.isEmpty(dateString)) {
            dragBarPressState.setText(null);
            dragBarNormalState.setVisibility(VISIBLE);
            dragBarPressState.setVisibility(GONE);
        }else {
            dragBarPressState.setText(showDateDragBarStr);
            ViewHelper.resetLayoutParams(dragBarPressState)
                    .setWidth(DeviceUtils.dpToPx(200))
                    .requestLayout();
            dragBarNormalState.setVisibility(GONE);
            dragBarPressState.setVisibility(VISIBLE);
        }
    }

    /**
     * Queried on each finger-driven handle move for the date to show.
     */
    public interface DateDragBarTextProvider {
        String getDateDragBarText();
    }

    /**
     * Date choices made in the drawer: the jump-to-date bar, or a month of the navigator.
     */
    public interface DateNavigationListener {
        void onSelectDate();

        void onSelectMonth(int month);
    }

    public interface DrawerProgressListener {
        void onDrawerProgress(float progress);
    }

    /**
     * notifyScrollTo gets a 0..1 position along the bar; onScrollStateChange(true) comes when a
     * vertical drag starts, and false on release in scroll mode.
     */
    public interface ScrollTimelineListener {
        void notifyScrollTo(float percent);

        void onScrollStateChange(boolean scrollState);
    }
}
