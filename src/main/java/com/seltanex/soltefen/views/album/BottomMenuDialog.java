/*
 * Presents a grid of menu items as a bottom sheet inside its own activity and reports the tapped
 * item to a caller-supplied listener. The static show method posts the items and listener as a
 * sticky EventBus event and starts the activity. getIntentDataInActivityBase takes and removes
 * that event, and loadDataOnCreate sizes the grid and hands the bean to the adapter, whose view
 * holders keep a soft reference back to the activity. Closing from the buttons, the items or the
 * back key goes through onBackPressed, which plays an exit animation, finishes only afterwards,
 * and is guarded so it runs once.
 */
package com.seltanex.soltefen.views.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.activity.ActivityBaseBoundActivity;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.MenuItem;
import com.seltanex.soltefen.widgets.PressLinearLayout;
import com.soltefen.th_base.thread.ThreadHelper;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomMenuDialog extends ActivityBaseBoundActivity {

    @BindView(R.id.bottom_menu_root)
    LinearLayout        root;
    @BindView(R.id.bottom_menu_rv)
    RecyclerView        mRV;

    BottomBean          mBean;
    BottomMenuAdapter   mAdapter;
    GridLayoutManager   llm;
    /**
     * Set on the first onBackPressed and never cleared, so later back presses and item dismissals
     * are ignored while the exit animation runs.
     */
    private boolean isBacking = false;

    static class BottomBean {
        List<MenuItem>         items;
        BottomMenuListener     bottomMenuListener;

        public BottomBean(List<MenuItem> items, BottomMenuListener bottomMenuListener) {
            this.items = items;
            this.bottomMenuListener = bottomMenuListener;
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event right away means a later show starts from its own bean, and a
        // recreated activity finds none and closes.
        mBean = EventBus.getDefault().getStickyEvent(BottomBean.class);
        EventBus.getDefault().removeStickyEvent(BottomBean.class);
    }

    @Override
    public int onCreateBase() {
        return R.layout.bottom_menu_dialog;
    }

    @Override
    protected void initActivityBaseView() {
        setScreenPortrait();
        setStatusBarTransparent();
        clearStatusBarLightTheme();

        // Hidden until the enter animation starts, so the sheet does not appear in its final place
        // before animating.
        root.setAlpha(0);

        // Sizes the spacer view to the device's navigation bar height, keeping the items above
        // that bar.
        ViewHelper.resetLayoutParams(findViewById(R.id.bottom_menu_nav_bar))
                .setHeight(DeviceUtils.getNavigationBarHeight(this)).requestLayout();
    }

    @Override
    protected void loadDataOnCreate() {
        // No bean, for instance after the activity is recreated, closes the sheet through the
        // normal exit path.
        if(mBean == null) {
            onBackPressed();
            return;
        }
        // Picks columns from the item count. Divisible by 4 gives 4; otherwise divisible by 5
        // gives 5; otherwise divisible by 3 or more than 6 gives 3; otherwise the count itself is
        // used. For example, 8 items give 4, 10 give 5, 7 give 3 and 2 give 2, and an empty list
        // gives 4 because 0 % 4 is 0.
        int spanCount = mBean.items.size();
        if(spanCount % 4 == 0) {
            spanCount = 4;
        } else if(spanCount % 5 == 0) {
            spanCount = 5;
        } else if(spanCount % 3 == 0 || spanCount > 6) {
            spanCount = 3;
        }

        llm = new GridLayoutManager(this, spanCount);
        mRV.setLayoutManager(llm);

        // The adapter gets the whole bean, not just the list, so each holder can reach the
        // listener.
        mAdapter = new BottomMenuAdapter(this);
        mRV.setAdapter(mAdapter);
        mAdapter.setData(mBean);

        showLaunchAnim();
    }

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    @OnClick({R.id.bottom_menu_cancelBtn, R.id.bottom_menu_space})
    void close() {
        onBackPressed();
    }

    private void showLaunchAnim() {
        // onAnimationStart restores the alpha that initActivityBaseView set to 0; onAnimationEnd
        // removes the finished animation from root.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.at_comment_dialog_enter);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                root.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                root.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        root.startAnimation(anim);
    }

    @Override
    public void onBackPressed() {
        if(isBacking)
            return;

        isBacking = true;

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.at_comment_dialog_exit);
        // Keeps root at the animation's last frame until the activity finishes, so it does not
        // reappear in between.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // The real finish happens only after the exit animation; any throwable from it
                    // is printed and swallowed.
                    BottomMenuDialog.super.onBackPressed();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        root.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the adapter's activity reference; mAdapter is null if loadDataOnCreate returned
        // early.
        if(mAdapter != null)
            mAdapter.destroy();
    }

    /**
     * Items and listener travel as a sticky EventBus event rather than Intent extras, so any
     * listener object can be passed. A second show before the first activity reads its bean
     * replaces the pending one.
     */
    public static void show(Context context, List<MenuItem> items,BottomMenuListener l) {
        Intent newIntent = new Intent(context, BottomMenuDialog.class);
        BottomBean bean = new BottomBean(items, l);
        EventBus.getDefault().postSticky(bean);
        context.startActivity(newIntent);
    }

    public interface BottomMenuListener {
        void onBottomMenuClick(MenuItem mItem);
    }

    static class BottomMenuAdapter extends BaseRecycleViewAdapter<MenuItem, BottomMenuViewHolder> {

        BottomMenuDialog        mDialog;
        BottomBean              mBean;

        public BottomMenuAdapter(BottomMenuDialog dialog) {
            super();
            mDialog = dialog;
        }

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.bottom_menu_item;
        }

        @Override
        public BottomMenuViewHolder createNewViewHolder(View itemView, int viewType) {
            return new BottomMenuViewHolder(itemView);
        }

        @Override
        public void onBaseBindViewHolder(BottomMenuViewHolder holder, int position) {
            holder.setData(mDialog, mBean, getDataWithPosition(position));
        }

        /**
         * Sets mBean before the list so holders bound from this data already see the listener.
         */
        public void setData(BottomBean bean) {
            mBean = bean;
            setData(bean.items);
        }

        public void destroy() {
            mDialog = null;
        }

    }

    static class BottomMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final PressLinearLayout mRoot;
        private final ImageView         mIV;
        private final TextView          mTV;

        private MenuItem                        mData;
        private BottomBean                      mBean;
        private SoftReference<BottomMenuDialog> mDialog;

        public BottomMenuViewHolder(View itemView) {
            super(itemView);

            mRoot = (PressLinearLayout) itemView.findViewById(R.id.bottom_menu_item_Root);
            mRoot.setOnClickListener(this);
            mIV = (ImageView) itemView.findViewById(R.id.bottom_menu_item_IV);
            mTV = (TextView) itemView.findViewById(R.id.bottom_menu_item_TV);
        }

        public void setData(final BottomMenuDialog mDialog, BottomBean bean, MenuItem data) {
            // A soft reference, so the holder does not hold the activity strongly; every access
            // checks get() for null.
            this.mDialog = new SoftReference<>(mDialog);
            mBean = bean;
            mData = data;

            // A non-empty iconUrl takes priority; otherwise the local resId is shown. isEmpty also
            // covers a null url.
            if(!TextUtils.isEmpty(data.iconUrl)) {
                ImageLoaderHelper.getInstance().show(data.iconUrl, mIV);
            } else {
                mIV.setImageResource(data.resId);
            }

            mTV.setText(data.item);
        }

        @Override
        public void onClick(View v) {
            // Item 4 toggles its star icon and closes the menu after a short delay
            if(mDialog != null && mDialog.get() != null && mData.id == 4) {
                // Changes resId on the MenuItem itself, so the listener and anyone holding the
                // same item list see the new state.
                if(mData.resId == R.drawable.item_photo_action_star_u) {
                    mData.resId = R.drawable.item_photo_action_star;
                } else {
                    mData.resId = R.drawable.item_photo_action_star_u;
                }
                mIV.setImageResource(mData.resId);
                if(mBean != null && mBean.bottomMenuListener != null) {
                    mBean.bottomMenuListener.onBottomMenuClick(mData);
                }

                // Closing after 500 ms leaves the toggled icon on screen briefly before the exit
                // animation.
                ThreadHelper.postOnUIDelayed(() -> {
                    dismiss();
                },500);
            } else {
                // Other items, and item 4 when the activity reference is gone, start the exit
                // animation first and then notify the listener, which therefore runs while the
                // sheet is closing.
                dismiss();

                if(mBean != null && mBean.bottomMenuListener != null) {
                    mBean.bottomMenuListener.onBottomMenuClick(mData);
                }
            }
        }

        /**
         * Does nothing once the soft reference is cleared; otherwise it goes through
         * onBackPressed, so repeat calls are absorbed by isBacking.
         */
        public void dismiss() {
            if(mDialog != null && mDialog.get() != null) {
                mDialog.get().onBackPressed();
            }
        }
    }

}
