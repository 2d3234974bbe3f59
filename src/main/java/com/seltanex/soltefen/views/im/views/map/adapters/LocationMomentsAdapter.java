/*
 * Feeds a RecyclerView from one flat list that mixes date bars and photo or video cells. A Bean
 * with a positive date renders as a bar, and any other Bean renders as a square thumbnail of its
 * moment. Bars show the date, with an age in front of it when the member has a birthday, and on a
 * share tap they gather the moments below them. Tapping a thumbnail turns every moment in the list
 * into viewer entries off the main thread, labelled with the title set by the caller, and then
 * opens the full-screen viewer.
 */
package com.seltanex.soltefen.views.im.views.map.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationMomentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_BAR = 1;

    /**
     * Side length of each square cell in pixels: the screen width minus 10dp and 18dp of spacing,
     * split three ways. For example, on a 1080px screen where those spacings convert to 30px and
     * 54px, the result is (1080-30-54)/3 = 332.
     */
    public int PHOTO_WIDTH = 0;

    private List<Bean> mData;
    private final BaseActivityV2 activityBase;
    private final IMember member;

    private THLatLng latLng;
    private String localTitle;

    public LocationMomentsAdapter(BaseActivityV2 activity, String memberId) {
        super();
        this.activityBase = activity;
        // The member may be absent, in which case onBindViewHolder passes a null birthday and bars
        // show only the date.
        this.member = MemberProvider.getInstance().getMemberById(memberId);
        PHOTO_WIDTH = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(10) - DeviceUtils.dpToPx(18)) / 3;
    }

    public void setLatLng(THLatLng latLng) {
        this.latLng = latLng;
    }

    public void setTitle(String title) {
        this.localTitle = title;
    }

    public void setData(List<Bean> data) {
        // Stores the caller's list by reference and redraws every row, so later edits to that same
        // list appear only after another notify call.
        mData = data;
        notifyDataSetChanged();
    }

    public List<Bean> getData() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CONTENT:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_moments_content, parent, false);
                return new LocationMomentsAdapter.ContentVH(contentView, PHOTO_WIDTH, this);
            case TYPE_BAR:
                View barView = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_moments_bar, parent, false);
                return new LocationMomentsAdapter.BarVH(barView);
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                LocationMomentsAdapter.ContentVH contentVH = (LocationMomentsAdapter.ContentVH) holder;
                contentVH.setData(mData.get(position));
                break;
            case TYPE_BAR:
                LocationMomentsAdapter.BarVH barVH = (LocationMomentsAdapter.BarVH) holder;
                // Bars receive the whole list and their own position so that a share tap can walk
                // the rows that follow them.
                barVH.setData(mData.get(position), position, mData, member != null ? member.getMBirthday() : null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position lookup happens before setData is called.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A Bean built from a moment keeps a date of 0 and so becomes a content cell; only a
        // positive date marks a bar.
        if (mData.get(position).date > 0)
            return TYPE_BAR;
        return TYPE_CONTENT;
    }

    /**
     * One row, holding either a date for a bar or a moment for a cell. For a cell, position is the
     * start index handed to the photo viewer when that cell is tapped.
     */
    public static class Bean {
        public long date;
        public MapMoment moment;
        public int position;
        public int index;
        public Bean(long date) {
            this.date = date;
        }
        public Bean(MapMoment moment) {
            this.moment = moment;
        }
    }

    public class ContentVH extends BaseViewHolder<LocationMomentsAdapter.BarVH> {

        @BindView(R.id.location_moments_root)
        ViewGroup mRoot;

        @BindView(R.id.location_moments_video_tv)
        TextView mVideoTV;

        @BindView(R.id.location_moments_iv)
        ImageView mIV;

        @BindView(R.id.location_moments_fake_iv)
        ImageView mFakeIV;

        LocationMomentsAdapter.Bean mData;
        LocationMomentsAdapter adapter;

        public ContentVH(View view, int pw, LocationMomentsAdapter adapter) {
            super(view);
            this.adapter = adapter;

            // Forces the root into a pw-by-pw square before any data is bound.
            ViewHelper.resetLayoutParams(mRoot)
                    .setWidth(pw)
                    .setHeight(pw)
                    .requestLayout();
        }

        public void setData(LocationMomentsAdapter.Bean bean) {
            mData = bean;
            // The thumbnail's transition name is the moment id, and this same view is the one
            // passed to launchActivity on a tap.
            mIV.setTransitionName(bean.moment.id);
            ImageLoaderHelper.getInstance().show(bean.moment.getPicture(ImageLoaderHelper.IMG_WIDTH_SMALL), mIV);
            ImageLoaderHelper.getInstance().show(bean.moment.getPicture(ImageLoaderHelper.IMG_WIDTH_SMALL), mFakeIV);

            if (bean.moment.duration > 0) {
                // duration is scaled by 1000L before it reaches getDurationFromMill, so 75 becomes
                // 75000. The long literal keeps the product out of int overflow.
                mVideoTV.setText(DateHelper.getDurationFromMill(bean.moment.duration * 1000L));
                mVideoTV.setVisibility(View.VISIBLE);
            } else {
                mVideoTV.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.location_moments_iv)
        void clickRoot(View view) {
            // The viewer list is rebuilt from the adapter's current data on every tap. The mapping
            // runs on a computation thread, and the activity is started back on the main thread.
            Single.just(adapter.mData)
                    .map(new Func1<List<Bean>, List<IBigPhotoShower>>() {
                        @Override
                        public List<IBigPhotoShower> call(List<Bean> beans) {
                            ArrayList<IBigPhotoShower> showers = new ArrayList<>();
                            // A new formatter is created for each conversion, so no
                            // SimpleDateFormat instance is shared between threads.
                            SimpleDateFormat format = new SimpleDateFormat(Global.getString(R.string.map_moment_format_time));
                            for (Bean bean : beans) {
                                // Bar rows carry no moment and are left out, which is why viewer
                                // indices differ from adapter positions.
                                if (bean.moment == null)
                                    continue;

                                ImageSource source = new ImageSource(bean.moment.id, "", null,
                                        bean.moment.getRealPicture(),
                                        bean.moment.getVideo_path(),
                                        bean.moment.getOriginal_video_path(),
                                        "video".equals(bean.moment.type))
                                        .setTitle(adapter.localTitle)
                                        .setDesc(format.format(new Date(bean.moment.taken_at_gmt * 1000L)));
                                source.setDuration(bean.moment.duration);

                                showers.add(source);
                            }
                            return showers;
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<List<IBigPhotoShower>>() {
                        @Override
                        public void onNext(List<IBigPhotoShower> showers) {
                            BigPhotoShowerActivity.launchActivity(
                                    view.getContext(),
                                    new BigPhotoShowerActivity.EnterBean(mData.position, showers)
                                            .setShowTopBar(true)
                                            .setShowDownloadSingleBtn(true),
                                    mIV);
                        }
                    });
        }
    }

    public class BarVH extends BaseViewHolder<LocationMomentsAdapter.BarVH> {

        @BindView(R.id.location_moments_date_tv)
        TextView nameTV;

        @BindView(R.id.layout_share)
        LinearLayout layoutShare;

        private List<LocationMomentsAdapter.Bean> dataList;
        private LocationMomentsAdapter.Bean bean;
        private int position;

        public BarVH(View view) {
            super(view);
        }

        public void setData(LocationMomentsAdapter.Bean bean, int position, List<LocationMomentsAdapter.Bean> dataList, Long birthday) {
            this.bean = bean;
            this.position = position;
            this.dataList = dataList;
            // With a birthday, the age on the bar's date is shown bold in grey before the date;
            // without one, only the date is shown.
            if (birthday != null) {
                String formatAge = DateHelper.ymddayFromBirthday(new Date(birthday), new Date(bean.date));
                nameTV.setText(Html.fromHtml("<font color='#575757'><b>" + formatAge + "</b></font> " + DateHelper.getYYYYMMDDFormat(bean.date)));
            } else {
                nameTV.setText(DateHelper.getYYYYMMDDFormat(bean.date));
            }
        }

        @OnClick(R.id.layout_share)
        public void onClickShare(View view) {
            // bean stays null until setData runs, so a tap before binding does nothing.
            if (bean != null) {
                // Collect the moments that follow this date bar, up to the next bar
                List<MapMoment> list = new ArrayList<>();
                // For example, in [bar, m1, m2, bar, m3] the bar at 0 collects rows 1 and 2 and
                // stops at row 3. The bar at 3 collects only m3, because the loop runs to the end
                // of the list.
                for (int i=position+1;i<dataList.size();i++) {
                    if (dataList.get(i).moment != null)
                        list.add(dataList.get(i).moment);
                    else
                        break;
                }
                CollectionUtils.isNotEmpty(list);
            }
        }
    }
}
