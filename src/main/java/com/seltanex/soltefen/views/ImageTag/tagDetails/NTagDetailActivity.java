package com.seltanex.soltefen.views.ImageTag.tagDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.databinding.ActivityTagDetailBinding;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailAdapterItemBean;
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.TagDetailInsertTagsEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.upload.event.ImageUploadInTagEvent;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;
import com.seltanex.soltefen.views.milestone.event.BatchDelMomentsInTagEvent;
import com.seltanex.soltefen.views.milestone.event.BatchUpdateMomentsInTagEvent;
import com.seltanex.soltefen.views.milestone.event.DelOneDayMomentsInTagEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.widgets.THToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The moments of one tag of a baby, by day, loaded page by page from the server (the tag's local,
 * not yet uploaded moments come first). Members who can upload for the baby may add photos. The
 * enter bean travels as a sticky event.
 */
public class NTagDetailActivity extends BaseActivityV2 {

    /**
     * What the screen shows: the tag (id, baby, name) and, once loaded, the server's answer and
     * the list rows built from it.
     */
    public static class EnterBean {
        public long babyId;
        public boolean canEdit;
        public boolean state_has_local_data;
        public Integer nextPage = 1;
        public List<NTagDetailAdapterItemBean> listData;
        public List<NMoment> localMoments;
        public String recommendTagName;

        private String tagId;
        private TagDetailEntity serverBean;
        public NTagServerBean tag;
        private boolean hasTagData = true;
        private boolean showOptionMenu = true;
        private boolean showSocialBar = true;

        public EnterBean(String tagId, long babyId) {
            this.tagId = tagId;
            this.babyId = babyId;
        }

        public EnterBean(long babyId, TagEntity entity) {
            this.babyId = babyId;
            this.tagId = entity != null ? entity.tag_id : null;
        }

        public EnterBean(TagDetailEntity serverBean) {
            this.serverBean = serverBean;
            if (serverBean != null) {
                this.tagId = serverBean.tag_id;
                this.babyId = serverBean.baby_id;
            }
        }

        public String getTagId() {
            if (TextUtils.isEmpty(tagId) && serverBean != null) {
                return serverBean.tag_id;
            }
            return tagId;
        }

        /** The tag's name: the server's, else the name it was opened with. */
        public String getTagName() {
            if (serverBean != null && serverBean.getTag() != null && !TextUtils.isEmpty(serverBean.getTag().tag_name)) {
                return serverBean.getTag().tag_name;
            }
            if (tag != null) {
                return tag.getFixedTagName();
            }
            return recommendTagName;
        }

        public TagDetailEntity getServerBean() {
            return serverBean;
        }

        public void setServerBean(TagDetailEntity serverBean) {
            this.serverBean = serverBean;
        }

        public EnterBean setHasTagData(boolean hasTagData) {
            this.hasTagData = hasTagData;
            return this;
        }

        public boolean hasTagData() {
            return hasTagData;
        }

        /** A tag the app suggests (not made yet): its name. */
        public EnterBean setRecommendTag(String recommendTagName) {
            this.recommendTagName = recommendTagName;
            return this;
        }

        public boolean isRecommendTag() {
            return !TextUtils.isEmpty(recommendTagName);
        }

        public EnterBean setTag(NTagServerBean tag) {
            this.tag = tag;
            return this;
        }

        public EnterBean setShowOptionMenu(boolean show) {
            this.showOptionMenu = show;
            return this;
        }

        public boolean isShowOptionMenu() {
            return showOptionMenu;
        }

        public EnterBean setShowSocialBar(boolean show) {
            this.showSocialBar = show;
            return this;
        }

        public boolean isShowSocialBar() {
            return showSocialBar;
        }
    }

    public EnterBean mEnterBean;
    public RecyclerView mRV;
    private ActivityTagDetailBinding binding;
    private NTagDetailPresenter mPresenter;

    public static Intent getLaunchIntent(Context context, EnterBean bean) {
        EventBus.getDefault().postSticky(bean);
        Intent intent = new Intent(context, NTagDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launchActivity(Context context, EnterBean bean) {
        if (context == null || bean == null) return;
        context.startActivity(getLaunchIntent(context, bean));
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // A screen made again (a rotation) takes back the bean it kept, see
        // onRetainCustomNonConfigurationInstance; the sticky one is gone by then.
        mEnterBean = savedInstanceState != null ? (EnterBean) getLastCustomNonConfigurationInstance()
                : EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mEnterBean;
    }

    @Override
    public int onCreateBase() {
        return 0;
    }

    @Override
    protected void initActivityBaseView() {
        if (mEnterBean == null || TextUtils.isEmpty(mEnterBean.getTagId())) {
            finish();
            return;
        }
        IMember member = MemberProvider.getInstance().getMemberByBabyId(mEnterBean.babyId);
        mEnterBean.canEdit = member != null && member.canUpload();

        binding = ActivityTagDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mRV = binding.tagDetailRv;
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mRV.setAdapter(new NTagDetailAdapter(mEnterBean));
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Near the end the next page is asked for; the presenter skips pages asked already.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0 && lm != null && mPresenter != null && mEnterBean.nextPage != null
                        && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 3) {
                    mPresenter.getTagFromServer(mEnterBean, mEnterBean.getTagId(), mEnterBean.babyId, mEnterBean.nextPage);
                }
            }
        });
        binding.tagDetailAddBtn.setVisibility(mEnterBean.canEdit ? View.VISIBLE : View.GONE);
        binding.tagDetailAddBtn.setOnClickListener(v -> addPhotos());
    }

    @Override
    protected void loadDataOnCreate() {
        if (mEnterBean == null || mRV == null) return;
        EventBus.getDefault().register(this);
        mPresenter = new NTagDetailPresenter(this);
        if (mEnterBean.getServerBean() != null && mEnterBean.getServerBean().moments != null) {
            mPresenter.rebuild();
        } else {
            mPresenter.reload();
        }
    }

    private void addPhotos() {
        TagDetailEntity server = mEnterBean.getServerBean();
        TagEntity tag = server != null ? server.getTag() : null;
        if (tag == null) {
            THToast.show(R.string.prompt_network_error);
            return;
        }
        SimplePhotoLocalGridActivity.launchActivityForTag(this, tag, mEnterBean.babyId);
    }

    /** The tag itself changed (name, description): the list is drawn again. */
    public void refreshTagDetail() {
        if (mRV != null && mRV.getAdapter() != null) {
            mRV.getAdapter().notifyDataSetChanged();
        }
    }

    /** After a load: the header and the empty row follow whether there is anything to show. */
    public void refreshEmptyState() {
        refreshTagDetail();
    }

    public void showErrorUI() {
        THToast.show(R.string.prompt_network_error);
        refreshEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagDetailInsertTagsEvent event) {
        if (event != null && TextUtils.equals(event.tagId, mEnterBean.getTagId())) {
            addPhotos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageUploadInTagEvent event) {
        mPresenter.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadTaskFinishEvent event) {
        mPresenter.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelOneDayMomentsInTagEvent event) {
        mPresenter.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatchDelMomentsInTagEvent event) {
        mPresenter.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatchUpdateMomentsInTagEvent event) {
        mPresenter.reload();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.destory();
        }
        super.onDestroy();
    }
}
