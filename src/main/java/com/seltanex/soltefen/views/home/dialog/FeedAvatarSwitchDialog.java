/*
 * A pop-up list of members that the user picks one from, placed near a given screen point. showIt
 * resolves the member ids, stores the point and listener, then shows the dialog. initView hands
 * them to the adapter, and onResume moves the window to that point. Tapping a row passes its
 * member to the listener and closes the dialog, and dismiss drops the data and listener it holds.
 */
package com.seltanex.soltefen.views.home.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedAvatarSwitchDialog extends BaseDialog {

    @Override
    public int getLayoutInflate() {
        return R.layout.feed_avatar_switch_dialog;
    }

    /**
     * The screen point that the window is placed near, stored by setData.
     */
    int x,y;
    List<IMember> mData;
    RecyclerView mRV;
    FeedAvatarSwitchListener mListener;
    /**
     * Window offsets are measured from the screen centre; for example, with a width of 1080 and x
     * of 900, wl.x becomes 360.
     */
    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = x - DeviceUtils.screenWPixels / 2;
//        wl.x時向右移動  y為向下移動
        if(mData != null && mData.size() > 5) {
            // With more than five members, the height is capped at five 50dp rows plus 20dp, so
            // the list scrolls; at 3x density this is 750 + 60 = 810 px.
            wl.height = DeviceUtils.dpToPx(50) * 5 + DeviceUtils.dpToPx(20);
            wl.y = y - ((DeviceUtils.screenHPixels - (DeviceUtils.dpToPx(50) * 5)) / 2) - DeviceUtils.dpToPx(40);
        }
        else if (mData != null) {
            // For example, with a height of 1920, y of 1000 and three 150 px rows, wl.y = 1000 -
            // (1920 - 450) / 2 = 265; when mData is null only x is changed.
            wl.y = y - (DeviceUtils.screenHPixels - (DeviceUtils.dpToPx(50) * mData.size())) / 2;
        }

        window.setAttributes(wl);
        super.onResume();
    }

    /**
     * The dialog drops its list and listener, but the adapter built in initView still holds its
     * own references to them.
     */
    @Override
    public void dismiss() {
        mData = null;
        mListener = null;
        super.dismiss();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mRV = contentView.findViewById(R.id.feed_avatar_switch_dialog_rv);
        mRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes mData and mListener as they stand now, so setData must run before the
        // view is built, which showIt ensures.
        mRV.setAdapter(new FeedAvatarSwitchAdapter(this, mData, mListener));
    }

    /**
     * The list keeps the order of mids, and an id that MemberProvider returns null for is skipped,
     * so the list can be shorter than mids or empty.
     */
    private void setData(List<String> mids, int x, int y, FeedAvatarSwitchListener l) {
        this.mData = new ArrayList<>();
        mListener = l;
        for (String id :
                mids) {
            IMember m = MemberProvider.getInstance().getMemberById(id);
            if(m != null) {
                mData.add(m);
            }
        }
        this.x = x;
        this.y = y;
    }

    public static void showIt(FragmentManager fm, List<String> mids, int x, int y, FeedAvatarSwitchListener l) {
        FeedAvatarSwitchDialog dialog = new FeedAvatarSwitchDialog();
        dialog.setData(mids, x, y, l);
        dialog.show(fm);
    }

    /**
     * Receives the member chosen in the list.
     */
    public interface FeedAvatarSwitchListener {
        void onMemberSwtich(IMember m);
    }
    /**
     * Gives each row the dialog and the listener, so a row can report the pick and close the
     * dialog.
     */
    public static class FeedAvatarSwitchAdapter extends BaseRecycleViewAdapter<IMember, FeedAvatarSwitchVH> {

        FeedAvatarSwitchDialog d;
        FeedAvatarSwitchListener l;
        public FeedAvatarSwitchAdapter(FeedAvatarSwitchDialog d, List<IMember> data, FeedAvatarSwitchListener l) {
            super(data);
            this.d = d;
            this.l = l;
        }

        @Override
        public FeedAvatarSwitchVH createNewViewHolder(View view, int viewType) {
            return new FeedAvatarSwitchVH(view);
        }

        @Override
        public void onBaseBindViewHolder(FeedAvatarSwitchVH holder, int position) {
            holder.bindData(getDataWithPosition(position), l, d);
        }

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.feed_avatar_dialog_item;
        }

    }
    public static class FeedAvatarSwitchVH extends BaseViewHolder<IMember>{

        @BindView(R.id.feed_avatar_dialog_iv)
        ImageView mAvatarIV;
        @BindView(R.id.feed_avatar_dialog_name_tv)
        TextView mNameTV;
        @BindView(R.id.feed_avatar_dialog_birthday_tv)
        TextView mBirthdayTV;

        FeedAvatarSwitchDialog d;
        FeedAvatarSwitchListener l;

        public FeedAvatarSwitchVH(View itemView) {
            super(itemView);
        }

        /**
         * The dialog and listener are stored so that clickRoot can reach them later.
         */
        public void bindData(IMember data, FeedAvatarSwitchListener l, FeedAvatarSwitchDialog d) {
            super.bindData(data);
            this.d = d;
            this.l = l;
            data.showMemberAvatar(mAvatarIV);
            mNameTV.setText(data.getMDisplayName());
            // A member without a birthday has the birthday line hidden; VISIBLE is set again
            // otherwise because rows are reused.
            if(data.getMBirthday() == null) {
                mBirthdayTV.setVisibility(View.GONE);
            }else {
                mBirthdayTV.setText(data.getMDisplayBirthdayAge());
                mBirthdayTV.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The listener is optional, but the dialog is dismissed on every tap; it passes the member
         * held by the base holder.
         */
        @OnClick(R.id.feed_avatar_dialog_root)
        void clickRoot() {
            if(l != null) {
                l.onMemberSwtich(mData);
            }
            d.dismiss();
        }
    }
}
