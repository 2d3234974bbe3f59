/*
 * Shows the comments and likes for a tagged image, an event or a moment in a panel that slides up,
 * and lets the user post, reply to, copy, delete or report comments. Intent extras and a sticky
 * EnterBean decide the source: tag mode wins over event, and event wins over moment. loadCmtData
 * fetches the list, and refreshData splits it into the likes strip and the comment rows. A new
 * post is appended through refreshCmt, while a delete in a row posts RefCmtListEvent, which
 * reloads everything. Closing plays an exit animation and only then finishes, returning the
 * comment count.
 */
package com.seltanex.soltefen.views.album.albumComment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.base.activity.ActivityBaseBoundActivity;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.AvatarHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.event.MomentCommentEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabybookHomeService;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.event.CommentCountChangeEvent;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.seltanex.soltefen.widgets.LiteMenu;
import com.seltanex.soltefen.widgets.ReplySBEditText;
import com.seltanex.soltefen.widgets.ReportContentHelper;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListActivity extends ActivityBaseBoundActivity {
    /**
     * Strip of users who liked the item, fed by refreshData from the entries that are not
     * comments.
     */
    @BindView(R.id.babybook_social_likesView)
    CmtLikeView likesView;

    @BindView(R.id.btn_close)
    ImageView closeBtn;
    @BindView(R.id.babybook_social_likes_line)
    View likesLineView;

    @BindView(R.id.cmts_rv)
    RecyclerView mRV;
    /**
     * Built in initActivityBaseView with the whiteMode read from the intent, so it only exists
     * after that step.
     */
    CmtsAdapter mAdapter;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.babybook_social_cmtBar)
    BabyBookCmtBar mCmtBar;

    @BindView(R.id.cmtRoot)
    LinearLayout mCmtRoot;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.empty_iv)
    ImageView emptyIcon;

    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Edit field taken from mCmtBar in initKeyboard, and used by onBackPressed to hide the
     * keyboard.
     */
    ReplySBEditText etInput;

    /**
     * Last likes model built by refreshData, replaced on every non-empty load.
     */
    private BabybookHomeService.BabybookLikesModel mLikeModel;
    /**
     * Only the comment-type entries (not likes) in display order. Starts null and is created by
     * refreshData or refreshCmt.
     */
    List<CommentModel> mCmtsList;

    /**
     * Comment the next post replies to, or null for a top-level comment. It is reset after every
     * successful post and whenever the bar reports the reply was cleared.
     */
    private CommentModel replySomeone;

    private String momentId, tagId, eventId;
    /**
     * isBacking makes the exit animation run only once; whiteMode chooses the light or dark
     * styling.
     */
    private boolean isTagMode, whiteMode, isBacking = false;
    private boolean showedLaunchAnim = false;
    /**
     * Request code used by launchActivityByMoment, so the caller can read the cmt_count extra set
     * when this screen closes.
     */
    public static final int REQUEST_CODE_SOCIAL_FOR_MOMENT_CLOSE = 4353;

    @Override
    public int onCreateBase() {
        return R.layout.a_comment_list_2;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The same three extras select the source everywhere: a non-empty tag means tag mode,
        // otherwise a non-empty event_id means the event, otherwise momentId is used.
        momentId = getIntent().getStringExtra("id");
        tagId = getIntent().getStringExtra("tag");
        eventId = getIntent().getStringExtra("event_id");

        whiteMode = getIntent().getBooleanExtra("flag", false);
        isTagMode = !TextUtils.isEmpty(tagId);

        // The bean is taken out of EventBus here, so a later launch cannot pick up this moment's
        // cached comments. It stays null when no sticky bean was posted.
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        setScreenPortrait();
        clearStatusBarLightTheme();
        getWindow().setStatusBarColor(ResourceUtils.getColorResource(R.color.black_50));

        // Registration is needed for the RefCmtListEvent that a row's delete posts; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // INVISIBLE rather than GONE, so the layout keeps its space until a load decides whether
        // the list is empty.
        emptyLayout.setVisibility(View.INVISIBLE);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CmtsAdapter(whiteMode);
        mAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<CommentModel>) (i, model) -> clickCmtItem(model));
        mRV.setAdapter(mAdapter);

        // Must run after the views are bound, since it restyles the bar, the root, the title and
        // the icons.
        refreshMode();
        initKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefCmtListEvent refCmtListEvent) {
        loadCmtData();
    }

    @Override
    protected void loadDataOnCreate() {
        mCmtBar.showCurrentUserAvatar();
        // The emoji button only moves focus into the edit field.
        mCmtBar.mEmojiBtnListener = () -> mCmtBar.requestFocus4Edit(0);
        mCmtBar.setCmtBarListener(new BabyBookCmtBar.BabyBookCmtBarListener() {
            @Override
            public void onCmtBarSendBtnClicked(String inputContent) {
                // Whitespace-only input is rejected along with empty input. For example, "   "
                // trims to "" and shows the empty-content prompt without any request.
                if (TextUtils.isEmpty(inputContent) || TextUtils.isEmpty(inputContent.trim())) {
                    THToast.show(R.string.prompt_content_empty);
                } else {
                    if (!NetworkUtils.isNetAvailable()) {
                        THToast.show(R.string.prompt_network_off);
                        return;
                    }

                    // The waiting dialog and the disabled send button stay until the callback:
                    // refreshCmt hides the dialog on success, and each failure branch hides it and
                    // restores the button.
                    showWaitingUncancelDialog();

                    mCmtBar.setSendBtnEnable(false);
                    if (isTagMode) {
                        // A reply id of 0 means the comment is not a reply.
                        ImageTagServiceFactory.postTagCmt(tagId, inputContent, replySomeone != null ? replySomeone.id : 0, new THDataCallback<CommentModel>() {
                            @Override
                            public void dataLoadSuccess(int code, CommentModel bean) {
                                refreshCmt(bean);
                            }

                            @Override
                            public void dataLoadFail(int code, ServerError error) {
                                THToast.show(R.string.fail);
                                mCmtBar.refreshSendBtnState();
                                hideProgressDialog();
                            }
                        });
                    } else {
                        if (!TextUtils.isEmpty(eventId)) {
                            // The event service takes the whole reply comment, not just its id.
                            NEventsFactory.getInstance().postEventCmts(eventId, inputContent, replySomeone, new THDataCallback<CommentModel>() {
                                @Override
                                public void dataLoadSuccess(int code, CommentModel mCmt) {
                                    refreshCmt(mCmt);
                                    // Runs after refreshCmt has appended, so the count includes
                                    // the new comment. With 3 comments listed, 4 is sent.
                                    NEventsFactory.getInstance().asyncUpdateCmtCount(eventId, mCmtsList == null ? 0 : mCmtsList.size());
                                }

                                @Override
                                public void dataLoadFail(int code, ServerError error) {
                                    THToast.show(R.string.fail);
                                    mCmtBar.refreshSendBtnState();
                                    hideProgressDialog();
                                }
                            });
                        } else {
                            NMomentFactory.getInstance().postMomentCmt(momentId, inputContent, replySomeone != null ? replySomeone.id : 0, new THDataCallback<CommentModel>() {
                                @Override
                                public void dataLoadSuccess(int code, CommentModel mCmt) {
                                    refreshCmt(mCmt);

                                    // The new comment is also added to the bean's cached list, so
                                    // the caller that passed it sees it. A background thread then
                                    // updates the stored count and posts MomentCommentEvent with
                                    // type 0.
                                    if (enterBean != null) {
                                        ThreadHelper.runOnBG(() -> {
                                            if (enterBean.commentLikes == null)
                                                enterBean.commentLikes = new ArrayList<>();
                                            enterBean.commentLikes.add(mCmt);

                                            NMomentFactory.getInstance().updateCmtState(null, momentId, mCmtsList == null ? 0 : mCmtsList.size());

                                            EventBus.getDefault().post(new MomentCommentEvent(0, enterBean.eventId, momentId));
                                        });
                                    }
                                }

                                @Override
                                public void dataLoadFail(int code, ServerError error) {
                                    THToast.show(R.string.fail);
                                    mCmtBar.refreshSendBtnState();
                                    hideProgressDialog();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void clearReplay() {
                clearReplySomeone();
            }
        });

        // The first load is started only after the bar listener is in place.
        loadCmtData();
    }

    /**
     * Tapping the dimmed area outside the panel closes it the same way the back key does.
     */
    @OnClick(R.id.root)
    void clickToDissmiss(){
        onBackPressed();
    }

    private void refreshMode() {
        // White mode switches to light colours and dark icons; otherwise the bar and the panel get
        // dark styling.
        if (whiteMode) {
            mCmtRoot.setBackgroundResource(android.R.color.white);
            titleTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
            closeBtn.setImageResource(R.drawable.close_black);
            emptyIcon.setImageResource(R.drawable.icon_no_comments);
        } else {
            mCmtBar.setBlackStyle();
            mCmtRoot.setBackgroundColor(getColor(R.color.black_80));
        }
    }

    private void showLikesInfo(BabybookHomeService.BabybookLikesModel data) {
        likesView.setLikesData(data.list);
    }

    /**
     * Scrolls to the last row, so after a post the newest comment is in view.
     */
    private void showCmtsInfo(List<CommentModel> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        mRV.scrollToPosition(mRV.getAdapter().getItemCount() - 1);
    }

    public void clearReplySomeone() {
        replySomeone = null;
    }

    /**
     * Appends the server's returned comment locally instead of reloading the list. It then clears
     * the input and reply target, hides the dialog and announces a +1 count change.
     */
    private void refreshCmt(CommentModel data) {
        mCmtBar.clearContent();
        if (mCmtsList != null) {
            mCmtsList.add(data);
        } else {
            // Anonymous subclass with an initializer block, giving a mutable list that already
            // holds the first comment.
            mCmtsList = new ArrayList<CommentModel>() {
                {
                    add(data);
                }
            };
        }

        showCmtsInfo(mCmtsList);
        emptyLayout.setVisibility(View.GONE);
        clearReplySomeone();
        hideProgressDialog();

        if (!TextUtils.isEmpty(eventId)) {
            // Events use type 9 with the event id. Otherwise type 0 is sent with momentId, or
            // tagId when momentId is empty, as in tag mode.
            EventBus.getDefault().post(new CommentCountChangeEvent(9, eventId, 1));
        } else {
            EventBus.getDefault().post(new CommentCountChangeEvent(0, TextUtils.isEmpty(momentId) ? tagId : momentId, 1));
        }
    }

    /**
     * Three sources: tag comments, event comments (type 9) and moment comments (type 10). On
     * failure the loading indicator is hidden and a message is shown; the list stays as it was.
     */
    private void loadCmtData() {
        if (isTagMode) {
            ImageTagServiceFactory.listComments(tagId, true, new THDataCallback<List<CommentModel>>() {
                @Override
                public void dataLoadSuccess(int code, List<CommentModel> bean) {
                    refreshData(bean);
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    findViewById(R.id.comment_loading_pb).setVisibility(View.GONE);
                    THToast.show(R.string.fail);
                }
            });
        } else {
            if (!TextUtils.isEmpty(eventId)) {
                NormalServerFactory.listComments(9, eventId, true, new THDataCallback<List<CommentModel>>() {
                    @Override
                    public void dataLoadSuccess(int code, List<CommentModel> bean) {
                        refreshData(bean);
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError error) {
                        findViewById(R.id.comment_loading_pb).setVisibility(View.GONE);
                        THToast.show(R.string.fail);
                    }
                });
            } else {
                // A non-empty cached list in the bean is shown without a network call.
                if (enterBean != null && !CollectionUtils.isEmpty(enterBean.getCommentLikes())) {
                    refreshData(enterBean.getCommentLikes());
                } else {
                    NormalServerFactory.listComments(10, momentId, true, new THDataCallback<List<CommentModel>>() {
                        @Override
                        public void dataLoadSuccess(int code, List<CommentModel> bean) {
                            // The server result is used only when a bean exists; it is stored in
                            // the bean as the cache and then shown.
                            if (enterBean == null) return;
                            enterBean.commentLikes = bean;
                            refreshData(bean);
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError error) {
                            findViewById(R.id.comment_loading_pb).setVisibility(View.GONE);
                            THToast.show(R.string.fail);
                        }
                    });
                }
            }
        }
    }

    /**
     * Takes a mixed list of comments and likes. Entries where isTypeComment is false become
     * LikesModel items, and the rest become comment rows. For example, 5 entries with 2 likes show
     * 2 avatars in the strip and 3 rows, and the empty layout stays hidden.
     */
    private void refreshData(List<CommentModel> data) {
        List<LikesModel> likeList = new ArrayList<>();
        if (mCmtsList == null)
            mCmtsList = new ArrayList<>();

        // With no data, the empty layout shows, the adapter is cleared and the input gets focus,
        // inviting a first comment.
        if (data == null || data.size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            mCmtBar.requestFocus4Edit(0);
            mAdapter.setData(null);
            mAdapter.notifyDataSetChanged();
        } else {
            // Only a non-empty result replaces the previous comments, so a reload rebuilds the
            // list from scratch.
            mCmtsList.clear();
            for (CommentModel itemModel : data) {
                if (!itemModel.isTypeComment()) {
                    LikesModel model = new LikesModel();
                    model.init(itemModel);
                    likeList.add(model);
                } else {
                    mCmtsList.add(itemModel);
                }
            }
            // The strip and its divider appear only when at least one like is present.
            if (!CollectionUtils.isEmpty(likeList)) {
                likesView.setVisibility(View.VISIBLE);
                likesLineView.setVisibility(View.VISIBLE);
            } else {
                likesView.setVisibility(View.GONE);
                likesLineView.setVisibility(View.GONE);
            }
            BabybookHomeService.BabybookLikesModel tmpLikeModel = new BabybookHomeService.BabybookLikesModel(null, likeList, false);
            mLikeModel = tmpLikeModel;
            showLikesInfo(tmpLikeModel);
            showCmtsInfo(mCmtsList);

            // A result made only of likes still counts as empty for comments, so the empty layout
            // shows below the likes.
            emptyLayout.setVisibility(mCmtsList.size() > 0 ? View.GONE : View.VISIBLE);
        }
        // Hidden on both the empty and the filled path; load failures hide it in loadCmtData.
        findViewById(R.id.comment_loading_pb).setVisibility(View.GONE);

        // The stored count is the number of comment rows only, so likes are excluded. The 5-entry
        // example above stores 3.
        ThreadHelper.runOnBG(() -> NMomentFactory.getInstance().updateCmtState(null, momentId, mCmtsList == null ? 0 : mCmtsList.size()));
    }

    /**
     * Picks the comment the next post replies to.
     */
    private void clickCmtItem(CommentModel item) {
        // The user's own comments are not reply targets, and a tap on one does nothing.
        if (item == null || item.user_id == UserProvider.getUserId())
            return;

        // If the bar is empty or no longer shows a reply prompt, any earlier target is dropped
        // first, so a tap starts fresh.
        if (TextUtils.isEmpty(mCmtBar.getText()) || !mCmtBar.hasReplySB())
            clearReplySomeone();

        // Tapping the comment that is already the target changes nothing.
        if (replySomeone != null && item.id == replySomeone.id)
            return;

        replySomeone = item;
        String relationship = item.getRelationship();
        // The target is kept in any case, but the reply prompt is shown and focus moved only when
        // the comment has a relationship label.
        if (!TextUtils.isEmpty(relationship)) {
            String name = StringHelper.getMemberInternationalizingRelation(null, null, relationship, false);
            mCmtBar.setReplySB(Global.getString(R.string.replyBaby_to, name));
            mCmtBar.requestFocus4Edit(0);
        }
    }

    @OnClick({
            R.id.btn_close
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    /**
     * Focus arrives after layout, so the panel height used by showAnim has been measured by then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        showAnim();
    }

    private void showAnim() {
        // Runs only on the first focus gain; later focus changes, such as returning from a dialog,
        // do not replay it.
        if (showedLaunchAnim) return;

        showedLaunchAnim = true;

        // The view's animator is shared, so old listeners are removed and any running animation
        // cancelled before the new one starts.
        mCmtRoot.animate().setUpdateListener(null);
        mCmtRoot.animate().setListener(null);
        mCmtRoot.animate().cancel();

        // Starting one full height below its place and animating to 0 slides the panel up from the
        // bottom.
        mCmtRoot.setTranslationY(mCmtRoot.getHeight());
        mCmtRoot.animate().translationY(0).setListener(new THAnimatorListener() {
            @Override
            public void onAnimationFinish(Animator animation) {
                super.onAnimationFinish(animation);

                // Listeners are cleared at the end so they do not fire for later animations on the
                // same view.
                mCmtRoot.animate().setUpdateListener(null);
                mCmtRoot.animate().setListener(null);
            }
        }).start();
    }

    private void hideAnim() {
        // Repeated back presses or outside taps while exiting are ignored. The flag is never
        // reset, because the activity finishes at the end.
        if (isBacking)
            return;

        isBacking = true;

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.at_comment_dialog_exit);
        // Keeps the panel at the final frame so it does not jump back before the activity closes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent data = new Intent();
                // The result reports how many comment rows the adapter holds, or -1 if the adapter
                // was never created.
                data.putExtra("cmt_count", mAdapter == null ? -1 : mAdapter.getItemCount());
                CommentListActivity.this.setResult(Activity.RESULT_OK, data);
                // Calls the superclass directly, skipping this class's onBackPressed, so the
                // activity really finishes instead of restarting the animation.
                CommentListActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCmtRoot.startAnimation(animation);
    }

    /**
     * Only starts the exit animation; the activity finishes when the animation ends.
     */
    @Override
    public void onBackPressed() {
        hideAnim();
        KeyboardUtil.hideKeyboard(etInput);
    }

    /**
     * Sets only the moment id and style extras, so a screen opened this way is in moment mode. The
     * bean travels as a sticky event that getIntentDataInActivityBase removes.
     */
    public static void launchActivityByMoment(Activity context, String momentId, boolean isWhiteMode, EnterBean enterBean) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("id", momentId);
        intent.putExtra("flag", isWhiteMode);

        context.startActivityForResult(intent, REQUEST_CODE_SOCIAL_FOR_MOMENT_CLOSE);
        EventBus.getDefault().postSticky(enterBean);
    }

    private void initKeyboard() {
        etInput = mCmtBar.getEditText();
    }

    /**
     * Data shared between the launching screen and this one: the moment's event id and the cached
     * mix of comments and likes. Updates made here, such as adding a posted comment, change the
     * caller's instance.
     */
    public static class EnterBean {
        public String eventId;
        public List<CommentModel> commentLikes;

        public EnterBean() {
        }

        public EnterBean(String eventId, List<CommentModel> commentLikes) {
            this.eventId = eventId;
            this.commentLikes = commentLikes;
        }

        public List<CommentModel> getCommentLikes() {
            return commentLikes;
        }

        public void setCommentLikes(List<CommentModel> commentLikes) {
            this.commentLikes = commentLikes;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }

    private EnterBean enterBean;

    /**
     * Uses the same row layout for both styles; colours are applied per row in CmtsHolder.setData
     * using whiteMode.
     */
    private static class CmtsAdapter extends BaseRecyclerAdapter<CommentModel> {
        boolean whiteMode;

        public CmtsAdapter(boolean isWhiteMode) {
            super();
            whiteMode = isWhiteMode;
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.babybook_cmts_item_black, parent, false);
            return new CmtsHolder(v);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int RealPosition, CommentModel data) {
            ((CmtsHolder) holder).setData(data, whiteMode);
        }
    }

    /**
     * A comment row, whose views are bound by CommentListActivity$CmtsHolder_ViewBinding.
     */
    public static class CmtsHolder extends BaseHolder {
        @BindView(R.id.babybook_cmts_item_root)
        ViewGroup root;
        @BindView(R.id.babybook_cmts_item_avatar_iv)
        ImageView av;
        @BindView(R.id.babybook_cmts_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.babybook_cmts_item_cmt_tv)
        TextView mContentTv;
        @BindView(R.id.babybook_cmts_item_time_tv)
        TextView mTimeTv;
        /**
         * The comment last passed to setData, read by the long-press menu actions.
         */
        private CommentModel data;

        public CmtsHolder(View itemView) {
            super(itemView);

            // root is used right after super returns, so the views must already be bound by then.
            root.setOnLongClickListener(view -> {
                String[] menus = {
                        Global.getString(R.string.duplicate),
                        Global.getString(R.string.delete),
                        Global.getString(R.string.report)
                };
                FragmentManager manager = ((AppCompatActivity) root.getContext()).getSupportFragmentManager();
                LiteMenu.Companion.newInstance()
                        .setData(menus)
                        .setItemClickListener(s -> {
                            // The chosen item is identified by comparing its label with the three
                            // menu strings.
                            if (menus[0].equals(s)) {
                                DeviceUtils.copy2Clipboard(data.content);
                            } else if (menus[1].equals(s)) {
                                deleteCmt();
                            } else if (menus[2].equals(s)) {
                                // Reports are keyed as "c_" followed by the comment id.
                                ReportContentHelper.Companion.show(manager, "c_" + data.id);
                            }
                        })
                        .show(manager);
                return true;
            });
        }

        /**
         * Asks for confirmation in a dialog that cannot be dismissed by tapping outside it. On
         * confirm, the delete request runs on the IO scheduler and its result is handled on the
         * main thread.
         */
        private void deleteCmt() {
            // Casts the row's context to CommentListActivity, so this row only works inside that
            // activity.
            SimpleDialogTwoBtn cancelDialog = new SimpleDialogTwoBtn((CommentListActivity) itemView.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListActivity activity = (CommentListActivity) itemView.getContext();
                    activity.showDataLoadProgressDialog();
                    NormalServerFactory.deleteComment(String.valueOf(data.id))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRxSubscriber<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    activity.hideProgressDialog();
                                    THToast.show(R.string.prompt_deleted);

                                    // Removes the comment from the shared bean cache, then posts
                                    // RefCmtListEvent so the activity reloads the list from its
                                    // source.
                                    if (activity.enterBean != null)
                                        activity.enterBean.commentLikes.remove(data);
                                    EventBus.getDefault().post(new RefCmtListEvent());
                                    if (activity.enterBean != null)
                                        EventBus.getDefault().post(new MomentCommentEvent(1, activity.enterBean.eventId, activity.momentId, String.valueOf(data.id)));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    activity.hideProgressDialog();
                                    THToast.show(R.string.prompt_deleted_fail);
                                }
                            });
                }
            });
            cancelDialog.setDefMsgContent(Global.getString(R.string.delete_comment));
            cancelDialog.setTitle(Global.getString(R.string.delete));
            cancelDialog.setConfirmContent(Global.getString(R.string.confirm));
            cancelDialog.setCancelable(false);
            cancelDialog.show();
        }

        /**
         * The model is stored before the null check, so the menu actions see exactly what was last
         * bound.
         */
        public void setData(CommentModel mCmt, boolean isWhiteMode) {
            this.data = mCmt;
            if (mCmt == null)
                return;

            // Load Avatar
            if (DeviceUtils.isJapan()) {
                // In this branch the avatar is a drawable chosen by gender. A comment whose
                // display name equals the relation_me3 string uses the signed-in user's gender
                // instead of the comment's.
                int myAvatarResId = -1;
                if(TextUtils.equals(mCmt.display_name, itemView.getContext().getString(R.string.relation_me3))){
                    myAvatarResId = AvatarHelper.loadDrawableByGender(UserProvider.getUser().gender);
                }else {
                    myAvatarResId = AvatarHelper.loadDrawableByGender(mCmt.gender);
                }
                ImageLoaderHelper.getInstance().showCircle(myAvatarResId, av);
            } else {
                // Without a picture URL, a generated letter avatar built from the display name is
                // used.
                if (TextUtils.isEmpty(mCmt.profile_picture)) {
                    av.setImageBitmap(ImageHelper.getAlphabetAvatar(mCmt.display_name));
                } else {
                    ImageLoaderHelper.getInstance().showCircle(mCmt.profile_picture, av);
                }
            }

            // Load Data
            mNameTv.setText(mCmt.display_name);
            mContentTv.setText(mCmt.content);
            // Shows the creation time relative to now.
            mTimeTv.setText(DateHelper.getDistanceNowTime(mCmt.created_at.getTime()));

            // Load Style
            mNameTv.setTextColor(ResourceUtils.getColorResource(isWhiteMode ? R.color.th_blue : R.color.th_gray));
            mContentTv.setTextColor(ResourceUtils.getColorResource(isWhiteMode ? R.color.th_gray_dark : android.R.color.white));
            // The content text set earlier is replaced here, so this branch decides what is shown.
            if (TextUtils.isEmpty(mCmt.getReply())) {
                mContentTv.setText(mCmt.content);
            } else {
                // The reply label plus one space is styled in the reply colour and bold. Because
                // the span ends at replyFlag.length(), the comment text after it stays plain.
                String replyFlag = Global.getString(R.string.replyBaby_to, mCmt.getReply()) + " ";
                String text = replyFlag + mCmt.content;
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorStyleSpan = new ForegroundColorSpan(ResourceUtils.getColorResource(R.color.reply_text_color));
                spannableString.setSpan(colorStyleSpan, 0, replyFlag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, replyFlag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentTv.setText(spannableString);
            }
        }
    }
}
