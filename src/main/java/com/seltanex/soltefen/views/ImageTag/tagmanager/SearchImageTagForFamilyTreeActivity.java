/*
 * Lets the user search a baby's existing image tags or create a new one, then hands the created
 * tag back to whoever opened the screen. Tags load page by page from ImageTagServiceFactory.
 * Loading starts at page "1" and follows each response's next_page through currentPage, and the
 * endless scroll listener requests further pages. Each keystroke filters the adapter and shows the
 * create button, which sends the typed name to the server and passes the new tag to processResult.
 * The tag then reaches a sticky-posted EnterBean callback, the tag detail screen, or a
 * SendSelectedTagEvent whose arrival closes this screen.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.adapter.SearchTagAdapter;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.AddNewTagEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent;
import com.seltanex.soltefen.views.ImageTag.upload.AddTagActivity;
import com.seltanex.soltefen.views.ImageTag.upload.UploadEditActivity;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent;
import com.seltanex.soltefen.widgets.EndlessRecyclerOnScrollListener;
import com.seltanex.soltefen.widgets.SimpleTextWatcher;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchImageTagForFamilyTreeActivity extends BaseActivityV2 {

    /**
     * Request code used only when the justCreate variant of launchActivity is started from an
     * Activity.
     */
    public static final int LAUNCH_ADD_TAG_ACTIVITY = 237;
    String from;
    String momentId;
    String tagSource;
    long babyId;
    boolean tagForBatch;

    @BindView(R.id.history_title_tv)
    TextView historyTitleTv;
    @BindView(R.id.txtSearch)
    EditText searchET;
    @BindView(R.id.btn_create)
    View btnCreate;
    @BindView(R.id.tag_rv)
    RecyclerView mTagRV;
    @BindView(R.id.ll_search)
    RelativeLayout searchLayout;

    String key;

    SearchTagAdapter mAdapter;
    NAllTagServerBean mData;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        tagSource = getIntent().getStringExtra("tag_source");
        momentId = getIntent().getStringExtra("id");
        tagForBatch = getIntent().getBooleanExtra("extra_boolean", false);
        babyId = getIntent().getLongExtra("baby_id", -1);
        // The default of -1 lands here, so a missing baby_id falls back to the baby linked to the
        // current user's member id.
        if (babyId < 0)
            babyId = MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "");

        // The callback is handed over as a sticky event by launchActivity
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_add_imagetag_for_family_tree;
    }

    @Override
    protected void initActivityBaseView() {
        // Registration is needed to receive SendSelectedTagEvent and DelAllMomentInTagEvent below,
        // and it is undone in onDestroy.
        EventBus.getDefault().register(this);

        setTitle(R.string.title_add_tag);
        mTagRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchTagAdapter();
        mAdapter.setMomentId(momentId);
        mAdapter.setBabyId(babyId);
        mAdapter.setTagSource(tagSource);
        // getSource returns "tag_list" for Mice2020MainActivity, so the add button in rows is
        // hidden for that caller.
        mAdapter.setAddBtnShow(!"tag_list".equals(from));
        mTagRV.setAdapter(mAdapter);

        searchET.addTextChangedListener(textWatcher);
        // tagSource is the caller's getLocalClassName, set only by the moment variant of
        // launchActivity. For this caller the history block is hidden and the keyboard opens after
        // 500 ms.
        if("views.mice2020.setting.MiceSettingActivity".equals(tagSource)) {
            findViewById(R.id.search_img_tag_activity_history_root).setVisibility(View.GONE);
            ThreadHelper.postOnUIDelayed(()->{
                searchET.requestFocus();
                showSoftInput(searchET);
            }, 500);
        }
        // The search key only hides the keyboard, because filtering already runs on every
        // keystroke in textWatcher. Returning true consumes the action.
        searchET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput();
                return true;
            }
            return false;
        });

        // When from is "tag_mainpage" the list and history title start hidden. The text watcher
        // never shows the list for that case, so the list stays hidden while typing too.
        historyTitleTv.setVisibility(fromCreate() ? View.INVISIBLE : View.VISIBLE);
        mTagRV.setVisibility(fromCreate() ? View.GONE : View.VISIBLE);

        THStatisticsUtils.recordEvent(babyId, "add_tag_enter", "from", from);
        // onLoadMore forwards loadLocalData's result, so it returns false once currentPage runs
        // out.
        mTagRV.addOnScrollListener(new EndlessRecyclerOnScrollListener(
                (LinearLayoutManager) mTagRV.getLayoutManager(), 3) {
            @Override
            public boolean onLoadMore() {
                return loadLocalData();
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // Without a network the first page is never requested, and the list stays empty.
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.network_error);
            return;
        }

        loadLocalData();
    }

    /**
     * Requests the page named by currentPage. It returns false without a request when currentPage
     * is null or empty (no further page) or when babyId is not positive, and true once a request
     * has been queued.
     */
    private boolean loadLocalData() {
        if (TextUtils.isEmpty(currentPage) || babyId <= 0) {
            hideProgressDialog();
            return false;
        }

        addRxTask(ImageTagServiceFactory.getNAllTagsWithoutLocation(babyId, currentPage)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(NAllTagServerBean o) {
                        try {
                            mData = o;

                            // Copies babyId into l_babyId on every recommended and regular tag
                            // before the adapter receives them.
                            if(o != null && o.recommend_tags != null) {
                                for(NTagServerBean b : o.recommend_tags) {
                                    b.l_babyId = babyId;
                                }
                            }

                            if(o != null && o.tags != null) {
                                for(NTagServerBean b : o.tags) {
                                    b.l_babyId = babyId;
                                }
                            }

                            if (mAdapter != null && o != null) {
                                // Page "1" replaces the adapter data and any later page is
                                // appended. For example, a first response with next_page "2" sets
                                // currentPage to "2", and the next scroll appends page 2.
                                if ("1".equals(currentPage)) {
                                    mAdapter.setDatas(o);
                                } else {
                                    mAdapter.addNextPageData(o);
                                }
                            }
                            // A null response leaves mData null, so currentPage becomes null and
                            // paging stops.
                            currentPage = mData != null ? mData.next_page : null;
                        }catch (Throwable throwable){}

                        // Runs even when the block above throws, so the dialog is always dismissed
                        // after a response.
                        hideProgressDialog();
                    }
                }));
        return true;
    }

    @OnClick(R.id.btn_create)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create:
                // key is the last text seen by afterTextChanged and is null before any typing.
                // Names over 24 characters are rejected before anything is recorded.
                if (key != null && key.length() > 24) {
                    THToast.show(R.string.mission_create_size_too_long);
                    return;
                }

                THStatisticsUtils.recordEvent(babyId, "add_tag_create", "from", from, "name", key);
                hideSoftInput();

                // An empty name still records the statistics event above, but it creates nothing.
                if (!TextUtils.isEmpty(key)) {
                    createTag(key);
                }
                break;
        }
    }

    /**
     * Creates the tag on the server behind a progress dialog. A null entity or null tag is dropped
     * after the dialog closes.
     */
    private void createTag(String name) {
        showDataLoadProgressDialog();

        ImageTagServiceFactory.createTag(babyId, name, new THDataCallback<TagEntityForServer>() {
            @Override
            public void dataLoadSuccess(int code, TagEntityForServer entity) {
                hideProgressDialog();
                if (entity == null || entity.tag == null)
                    return;

                // Height and weight names get the default IDs from TagUtil instead of the id
                // returned by the server.
                if (TagUtil.isHeightTag(entity.tag.tag_name)) {
                    entity.tag.tag_id = TagUtil.getHeightDefaultID();
                } else if (TagUtil.isWeightTag(entity.tag.tag_name)) {
                    entity.tag.tag_id = TagUtil.getWeightDefaultID();
                }
                processResult(entity.tag);
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                hideProgressDialog();
                THToast.show(R.string.prompt_create_fail);
            }
        });
    }

    /**
     * Stamps the baby's member id on the tag, then routes it by launch mode.
     */
    private void processResult(TagEntity entity) {
        entity.user_id = MemberProvider.getInstance().getMemberIdByBabyId(babyId);
        // "flag" is the justCreate argument of launchActivity. In that mode the tag goes only to
        // the EnterBean callback, wrapped as a MiceTag.
        if (getIntent().getBooleanExtra("flag", false)) {
            if(enterBean != null && enterBean.callback != null) {
                enterBean.callback.onCallback(new MiceTagFlowView.MiceTag(entity));
            }
            finish();
            return;
        }

        // With no momentId the tag detail screen opens for the new tag and this screen closes.
        if (TextUtils.isEmpty(momentId)) {
            NTagDetailActivity.launchActivity(this, new NTagDetailActivity.EnterBean(babyId, entity));
            EventBus.getDefault().post(new AddNewTagEvent());
            finish();
        } else {
            // AddNewTagEvent is skipped when momentId is a UUID. SendSelectedTagEvent is always
            // posted, and this activity receives it itself and finishes.
            if (!TextUtils.isEmpty(momentId) && !StringHelper.isUUID(momentId)) {
                EventBus.getDefault().post(new AddNewTagEvent());
            }
            EventBus.getDefault().post(new SendSelectedTagEvent(momentId, entity, tagSource, 1));
        }
    }

    /**
     * Finishes on any SendSelectedTagEvent, including the one posted by processResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendSelectedTagEvent rcv) {
        hideProgressDialog();
        finish();
    }

    /**
     * Resetting currentPage to "1" makes the reload replace the adapter data rather than append to
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelAllMomentInTagEvent e) {
        currentPage = "1";
        loadLocalData();
    }

    /**
     * Carries the caller's callback to the new activity as a sticky EventBus event, without going
     * through Intent extras.
     */
    public static class EnterBean {
        public BBSimpleCallback<MiceTagFlowView.MiceTag> callback;
    }
    public EnterBean enterBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the callback reference so the destroyed screen no longer holds it.
        if(enterBean != null) {
            enterBean.callback = null;
            enterBean = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * "1" is the first page. Later values come from the server's next_page, and null or empty
     * means there is nothing more to load.
     */
    private String currentPage = "1";
    private final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the create button and hides the history title. Clearing the
            // text hides the button and restores the fromCreate visibility rules.
            if (!TextUtils.isEmpty(s)) {
                btnCreate.setVisibility(View.VISIBLE);
                historyTitleTv.setVisibility(View.INVISIBLE);
            } else {
                btnCreate.setVisibility(View.GONE);
                mTagRV.setVisibility(fromCreate() ? View.GONE : View.VISIBLE);
                historyTitleTv.setVisibility(fromCreate() ? View.INVISIBLE : View.VISIBLE);
            }
            mAdapter.getFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Keeps key in step with the field for onClick. key becomes null only if the Editable
            // is null.
            key = s != null ? s.toString() : null;
        }
    };

    public boolean fromCreate() {
        return "tag_mainpage".equalsIgnoreCase(from);
    }

    /**
     * Maps the caller's activity type to the "from" value. Any other caller gives null, which
     * fromCreate and the "tag_list" check treat as neither case.
     */
    private static String getSource(Context context) {
        if (context instanceof NAlbumBigPhotoActivity) {
            return "single_edit";
        } else if (context instanceof AddTagActivity) {
            return "upload_multi";
        } else if (context instanceof UploadEditActivity) {
            return "upload_single";
        } else if (context instanceof Mice2020MainActivity) {
            return "tag_list";
        }
        return null;
    }

    /**
     * Posts the callback as a sticky event before starting the activity, where
     * getIntentDataInActivityBase removes it. An Activity caller starts it for result with
     * LAUNCH_ADD_TAG_ACTIVITY, and any other Context uses a plain start.
     */
    public static void launchActivity(Context context, boolean justCreate, long babyId, BBSimpleCallback<MiceTagFlowView.MiceTag> callback) {
        Intent intent = new Intent(context, SearchImageTagForFamilyTreeActivity.class);
        intent.putExtra("flag", justCreate);
        intent.putExtra("from", getSource(context));
        intent.putExtra("baby_id", babyId);

        if(callback != null) {
            EnterBean bean = new EnterBean();
            bean.callback = callback;
            EventBus.getDefault().postSticky(bean);
        }

        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, LAUNCH_ADD_TAG_ACTIVITY);
        }else {
            context.startActivity(intent);
        }
    }

    public static void launchActivity(Context context, String momentId, long babyId) {
        launchActivity(context, momentId, babyId, false);
    }

    /**
     * isBatchModel travels as "extra_boolean". tag_source is set only when context is an Activity,
     * otherwise it stays null.
     */
    public static void launchActivity(Context context, String momentId, long babyId, boolean isBatchModel) {
        Intent intent = new Intent(context, SearchImageTagForFamilyTreeActivity.class);
        intent.putExtra("from", getSource(context));
        intent.putExtra("id", momentId);
        intent.putExtra("baby_id", babyId);
        intent.putExtra("extra_boolean", isBatchModel);

        if (context instanceof Activity) {
            intent.putExtra("tag_source", ((Activity) context).getLocalClassName());
        }

        context.startActivity(intent);
    }
}
