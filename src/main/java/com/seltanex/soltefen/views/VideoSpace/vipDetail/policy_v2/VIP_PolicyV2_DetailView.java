/*
 * Drives the scrolling content list and the bottom purchase area of a VIP detail screen, acting as
 * the view side of a contract whose presenter loads the data and calls back into it. The
 * constructor binds the views, picks one of two layouts from the global
 * GlobalData.gIsTiger2022VIPDetail flag, then creates the presenter and starts loading. The
 * presenter then reports through showLoading, showLoadFail, setAdapterData and showBottomInfo. The
 * tiger layout fades a transparent bar in as the list scrolls, and falls back to the plain layout
 * when no FAQ data arrives. Clicks and activity results hand purchase, upgrade and refresh work
 * back to the presenter, and request codes pair each launch with its result.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.ServerImage;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.ProductView;
import com.seltanex.soltefen.views.VideoSpace.adapter.VIPDetailBaseAdapter;
import com.seltanex.soltefen.views.VideoSpace.adapter.VIPDetail_PolicyV2_Adapter;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipCopywriting;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.models.VIPTiger2022FAQBean;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.VipPageMvVisibleEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.tiger2022.VIPDetail_Tiger2022_Adapter;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.th_base.utils.ColorGradientUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VIP_PolicyV2_DetailView extends BaseUIHelper<VIPDetail_PolicyV2_Activity> implements VIP_PolicyV2_DetailContract.View {

    @BindView(R.id.vipdetail_policyv2_rv)
    RecyclerView mRV;

    @BindView(R.id.layoutFooter)
    FrameLayout layoutFooterRoot;
    @BindView(R.id.layoutFooterLoading)
    LinearLayout layoutFooterLoading;
    @BindView(R.id.layoutFooterLoadFailed)
    RelativeLayout layoutFooterLoadFailed;

    @BindView(R.id.vip_detail_title_tv)
    TextView pigTitle;

    @BindView(R.id.single_state_btn)
    LinearLayout singleStateBtn;
    @BindView(R.id.single_state_tv)
    TextView singleStateTV;

    @BindView(R.id.single_one_root)
    ViewGroup singleBtn;
    @BindView(R.id.single_product_price_tv)
    TextView singleBtnTitleTv;
    @BindView(R.id.vip_detail_foot_promotionTipsTV)
    TextView singleBtnDescTv;
    @BindView(R.id.single_product_discount_tv)
    TextView singleDiscountTv;
    @BindView(R.id.layoutBottomPrice)
    ViewGroup layoutBottomPrice;
    /**
     * The three product cards line up by index with the first three entries of the presenter's
     * server plan list, both when they are filled in showBottomInfo and when they are tapped in
     * onClick.
     */
    @BindViews({R.id.vip_product_multi1, R.id.vip_product_multi2, R.id.vip_product_multi3})
    ProductView[] multiProductViews;
    @BindView(R.id.vip_product_desc_tv)
    TextView productDescTV;

    @BindView(R.id.vip_detail_back_btn)
    ImageView backBtn;

    @BindView(R.id.vip_fake_action_bar)
    ViewGroup faceAB;

    @BindView(R.id.loManage)
    View loManage;

    @BindView(R.id.loSubscriber)
    View loSubscriber;
    @BindView(R.id.tvSubscriber)
    TextView tvSubscriber;

    /**
     * Title text and back icon tint, blended from white at the top of the list to dark gray once
     * scrolled past scrollMaxHeight.
     */
    private final ColorGradientUtils mColorGradientUtil1 = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.white), ResourceUtils.getColorResource(R.color.th_gray_dark));
    /**
     * Fake action bar background, blended from transparent at the top of the list to white once
     * scrolled past scrollMaxHeight.
     */
    private final ColorGradientUtils mColorGradientUtil2 = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.transparent), ResourceUtils.getColorResource(R.color.white));
    /**
     * Scroll distance over which the tiger bar fades in; at or beyond it the bar is fully opaque
     * and shows the title.
     */
    private static final float scrollMaxHeight = DeviceUtils.dpToPx(85);
    /**
     * Static, so it is shared by every instance and keeps the last value computed by a tiger
     * layout. It starts equal to scrollMaxHeight and is the threshold for the visibility event
     * posted while scrolling.
     */
    private static float scrollMvHeight = scrollMaxHeight;

    private VIPDetailBaseAdapter mAdapter;
    private VIP_PolicyV2_DetailContract.Presenter mPresenter;
    /**
     * Kept so the tiger scroll behaviour can be detached when setAdapterData falls back to the
     * plain layout.
     */
    private RecyclerView.OnScrollListener mTigerScrollListener;

    /**
     * Set by setNoTigerCoverMode; while true the scroll listener returns at once, so the opaque
     * bar that method sets is not overwritten.
     */
    private boolean isTigerNoCoverMode = false;

    /**
     * Order matters: views must be bound before initView touches them, and the layout template
     * must be chosen before initData picks the matching adapter.
     */
    public VIP_PolicyV2_DetailView(VIPDetail_PolicyV2_Activity ui, Baby baby) {
        super(ui);
        ButterKnife.bind(this, getUI());
        initView();
        initData(baby);
    }

    private void initView() {
        ViewHelper.removeRecyclerViewAnim(mRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getUI());
        mRV.setLayoutManager(layoutManager);

        initVIPContentTemplate();
    }

    /**
     * Builds one of two layouts from the global flag. It runs again from setAdapterData after the
     * flag is cleared, and that second run takes the plain branch.
     */
    private void initVIPContentTemplate() {
        if (GlobalData.gIsTiger2022VIPDetail) {
            // With a transparent status bar the content draws under it, so the bar and toolbar
            // below are resized and shifted by the status bar height by hand.
            ImmersionBar.with(getUI()).transparentStatusBar().init();
            int actionHeight = DeviceUtils.getActionBarHeight();
            int statusHeight = ImmersionBar.getStatusBarHeight(getUI());
            // Height of a 16:9 area across the screen width, minus what the bar covers. For
            // example a 1080 px wide screen with a 168 px action bar and a 72 px status bar gives
            // 607.5 - 240 = 367.5 px.
            scrollMvHeight = DeviceUtils.screenWPixels * 9f / 16f - actionHeight - statusHeight;
            ViewHelper.resetLayoutParams(faceAB).setHeight(actionHeight + statusHeight).requestLayout();
            // Pushes the toolbar down below the status bar, because the status bar no longer
            // reserves its own space.
            ViewHelper.resetLayoutParams(getUI().findViewById(R.id.layout_toolbar)).setTopMargin(statusHeight).requestLayout();
            // Starts fully transparent with no title, matching scale 0 of the gradients at the top
            // of the list.
            faceAB.setBackgroundColor(Color.TRANSPARENT);
            pigTitle.setText(null);

            mTigerScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isTigerNoCoverMode) return;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View firstVisibleView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                        // Total offset from the top of the list, not the change since the last
                        // callback, so the fade depends only on the current position.
                        float scrollY = recyclerView.computeVerticalScrollOffset();
                        float scale = 0f;//生成一种不透明的变换值
                        // Scale runs from 0 at the top to 1 at scrollMaxHeight. For example,
                        // scrolling half of the 85dp gives 0.5, which is fed to both gradients and
                        // keeps the status bar light with no title; from 85dp on the title appears
                        // and the status bar switches to the dark theme.
                        if (scrollY >= scrollMaxHeight) {
                            getActivity().setStatusBarDarkTheme();
                            scale = 1f;
                            pigTitle.setText(getActivity().getTitle());
                        } else if (scrollY < scrollMaxHeight) {
                            scale = scrollY / scrollMaxHeight;
                            getActivity().setStatusBarLightColor();
                            pigTitle.setText(null);
                        } else {
                            getActivity().setStatusBarLightColor();
                            pigTitle.setText(null);
                        }
                        int color = mColorGradientUtil1.getColor(scale);
                        int color2 = mColorGradientUtil2.getColor(scale);
                        pigTitle.setTextColor(color);
                        backBtn.setColorFilter(color);
                        faceAB.setBackgroundColor(color2);

                        if (getActivity() instanceof VIPDetail_PolicyV2_Activity) {
                            // Posted on every scroll callback. It carries whether the offset is
                            // still below scrollMvHeight, so listeners learn when the top area
                            // scrolls out from under the bar.
                            EventBus.getDefault().post(new VipPageMvVisibleEvent(scrollY < scrollMvHeight));
                        }
                    }
                }
            };
            mRV.addOnScrollListener(mTigerScrollListener);
            ((VIPDetail_PolicyV2_Activity) getUI()).findViewById(R.id.vip_detail_root).setBackgroundColor(Color.WHITE);
        } else {
            // Plain layout: a solid white status bar with dark icons, and the title shown from the
            // start instead of fading in.
            ImmersionBar.with(getUI())
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .navigationBarEnable(false)
                    .init();
            pigTitle.setText(getActivity().getTitle());
            mRV.setBackgroundColor(ResourceUtils.getColorResource(R.color.grey_31));
            // Adds a 6dp gap above each item from adapter position 2 onward, so the first two
            // items stay flush. This decoration is added every time this branch runs.
            mRV.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position > 1) {
                        outRect.top = DeviceUtils.dpToPx(6);
                    }
                }
            });
        }
    }

    /**
     * Called once from the constructor, and it must run after initView because the adapter type
     * follows the same global flag.
     */
    private void initData(Baby enterBaby) {
        // The result is not stored here: mPresenter is assigned only through setPresenter, so the
        // presenter's constructor has to call it before getBaby is read on the next line.
        new VIP_PolicyV2_DetailPresenter(this, enterBaby);
        if (mPresenter.getBaby() == null) {
            // With no baby the screen closes before any adapter is made, so mAdapter stays null.
            // That is why setAdapterData and destory check it.
            getUI().finish();
            return;
        }

        if (GlobalData.gIsTiger2022VIPDetail) {
            mAdapter = new VIPDetail_Tiger2022_Adapter(mPresenter);
        } else {
            mAdapter = new VIPDetail_PolicyV2_Adapter(mPresenter);
        }
        mRV.setAdapter(mAdapter);

        mPresenter.loadData();
    }

    /**
     * Shows the footer spinner and hides both purchase forms, so no stale price stays visible
     * while the presenter reloads.
     */
    @Override
    public void showLoading() {
        layoutFooterLoading.setVisibility(View.VISIBLE);
        layoutFooterLoadFailed.setVisibility(View.GONE);
        layoutBottomPrice.setVisibility(View.GONE);

        singleStateBtn.setVisibility(View.GONE);
        showSingleBtnState(View.GONE, null, null);
    }

    @Override
    public void showVIPState(VipStateBean vipStateBean) {
        mAdapter.setVipState(vipStateBean);
    }

    @Override
    public void hideProgressDialog() {
        getUI().hideProgressDialog();
    }

    @Override
    public void showLoadFail() {
        // Leaves the single button and the state button as they are; showBottomInfo hides them
        // before it calls this.
        layoutFooterLoadFailed.setVisibility(View.VISIBLE);
        layoutFooterLoading.setVisibility(View.GONE);
        layoutBottomPrice.setVisibility(View.GONE);
    }

    @Override
    public void setBottomStateViewVisible(boolean visible) {
        if (visible) {
            singleStateBtn.setVisibility(View.VISIBLE);
        } else {
            singleStateBtn.setVisibility(View.GONE);
        }
    }

    /**
     * If the tiger layout is active but the FAQ list is null or empty, the screen switches to the
     * plain layout for good before the data is set.
     */
    @Override
    public void setAdapterData(VipCopywriting copywriting, List<ServerImage> data, List<VIPTiger2022FAQBean> listTigerFAQ) {
        if (mAdapter == null) return;

        if (GlobalData.gIsTiger2022VIPDetail && CollectionUtils.isEmpty(listTigerFAQ)) {
            // Clears the global flag, so every later check in this process also takes the plain
            // path.
            GlobalData.gIsTiger2022VIPDetail = false;
            mRV.removeOnScrollListener(mTigerScrollListener);
            // This reruns the template in its plain branch (status bar, title, grey background,
            // item gaps). The new adapter replaces the tiger one, which was built for the old
            // layout.
            initVIPContentTemplate();
            mAdapter = new VIPDetail_PolicyV2_Adapter(mPresenter);
            mRV.setAdapter(mAdapter);

            // Undoes the status bar padding that the tiger template added to the fake bar and
            // toolbar.
            ViewHelper.resetLayoutParams(faceAB).setHeight(DeviceUtils.getActionBarHeight()).requestLayout();
            ViewHelper.resetLayoutParams(getUI().findViewById(R.id.layout_toolbar)).setTopMargin(0).requestLayout();
        }

        mAdapter.setData(mPresenter.getBaby(), copywriting, data, listTigerFAQ);
    }

    /**
     * Each call first hides every bottom form and clears the single button tag, then shows at most
     * one form. The checks go in order: missing state, VIP account, subscribed, cannot subscribe
     * or buy, and then priced products.
     */
    @Override
    public void showBottomInfo(Baby baby, VipDetailStateBean vipDetailStateBean) {
        singleBtn.setTag(null);
        showSingleBtnState(View.GONE, null, null);
        layoutBottomPrice.setVisibility(View.GONE);

        loManage.setVisibility(View.GONE);
        loSubscriber.setVisibility(View.GONE);

        // A null state bean is treated like a failed load and shows the reload footer.
        if (vipDetailStateBean == null) {// 处理stateBean出错的情况
            showLoadFail();
            return;
        }

        // A VIP account shows no price. The manage entry appears if the subscriber is the current
        // user, otherwise a line naming who upgraded; with no subscriber data nothing shows. This
        // return, like the one at 308, leaves the footer loading and failed views as they were.
        if (baby.isVipAccount()) {
            if (vipDetailStateBean.baby_vip != null) {
                UserEntity subscriber = vipDetailStateBean.baby_vip.subscriber;
                if (subscriber != null) {
                    if (subscriber.isMyself()) {
                        loManage.setVisibility(View.VISIBLE);
                    } else {
                        loSubscriber.setVisibility(View.VISIBLE);
                        tvSubscriber.setText(ResourceUtils.getString(R.string.vip_upgraded_by, subscriber.getMDisplayName()));
                    }
                }
            }
            return;
        }

        if (vipDetailStateBean.isSubed()) {
            loManage.setVisibility(View.VISIBLE);
            return;
        }

        // Either flag shows the state button with a check icon and the bottom promotion text
        // instead of any price.
        if (vipDetailStateBean.isCantSub() || vipDetailStateBean.isCantBuy()) {
            ViewHelper.setTextViewDrawable(singleStateTV, R.drawable.icon_dialog_selected, 0, 0, 0);
            singleStateTV.setText(vipDetailStateBean.getBottomPromotionTips());
            singleStateBtn.setVisibility(View.VISIBLE);
        } else {
            VideoPriceModel priceModel = mPresenter.getCurrentProduct();

            ViewHelper.setTextViewDrawable(singleStateTV, 0, 0, 0, 0);
            singleStateBtn.setVisibility(View.GONE);

            if (vipDetailStateBean.isSubed()) {
                //已经订阅了
                if (baby == null) {
                    getActivity().finish();
                    return;
                }
            } else if (vipDetailStateBean.isCantBuy()) {
                //没法进行订阅
                THStatisticsUtils.recordEventOnlyToOurServer("VIP_LOG_监控", "不会进来1");
                // The tag sends a tap on the single button to the upgrade path in onClick instead
                // of buyNow.
                singleBtn.setTag("upgrade");
                if (vipDetailStateBean.canSubscribe()) {
                    showSingleBtnState(View.VISIBLE, Global.getString(R.string.label_vip_buy_direct), null);
                } else {
                    showSingleBtnState(View.VISIBLE, Global.getString(R.string.label_vip_buy_continue), null);
                }
            } else {
                // 应该是等待中，或者获取失败，这里是loading
                if (!vipDetailStateBean.getPriceFromGoogle) {
                    showLoading();
                    return;
                }

                // A missing current product, or a price of zero or less, counts as a failed price
                // load.
                if (priceModel == null || priceModel.getPrice() <= 0) {
                    showLoadFail();
                    return;
                }

                if (mPresenter.isOnlyOneProduct()) {
                    if (priceModel == null) {
                        showLoadFail();
                        return;
                    }

                    // The leading space separates the price from the subscribe label it is
                    // appended to at 365.
                    String price = " " + priceModel.getDisplayPrice();

                    // Only when a discounted display price exists does the raw price appear,
                    // formatted to two decimals and struck through, next to the button.
                    if (TextUtils.isEmpty(priceModel.getDiscountDisplayPrice())) {
                        singleDiscountTv.setVisibility(View.GONE);
                    } else {
                        singleDiscountTv.setText(StringHelper.num_formatDot2.format(priceModel.getPrice()));
                        singleDiscountTv.setPaintFlags(singleDiscountTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        singleDiscountTv.setVisibility(View.VISIBLE);
                    }
                    String desc = priceModel.getDisplayDesc();

                    String btnTitle = Global.getString(R.string.subscribe4) + price;
                    showSingleBtnState(View.VISIBLE, btnTitle, desc);
                } else {
                    // 这里显示选择产品
                    String promotionTips = vipDetailStateBean.getMarketingMsg();
                    boolean hasFreeTrial = false;
                    try {
                        VipDetailStateBean all = mPresenter.getAllProduct();
                        List<VideoPriceModel> serverPlans = all.getServerPlans();
                        int size = serverPlans.size();
                        boolean hasNoPrice = false;
                        for (int i = 0; i < 3; i++) {
                            if (i < size) {
                                VideoPriceModel videoPriceModel = serverPlans.get(i);
                                if (videoPriceModel.getPrice() <= 0) {
                                    hasNoPrice = true;
                                }
                                // A card is marked selected when its plan equals the product
                                // currently selected in the presenter's state.
                                boolean isSelected = videoPriceModel.equals(mPresenter.getAllProduct().getSelectProduct());
                                multiProductViews[i].setData(videoPriceModel, isSelected);
                                multiProductViews[i].setVisibility(View.VISIBLE);
                                if (videoPriceModel.hasFreeTrial()) {
                                    hasFreeTrial = true;
                                }
                            } else {
                                multiProductViews[i].setVisibility(View.GONE);
                            }
                        }
                        // If any shown plan has a price of zero or less, the whole area shows the
                        // load failure instead of the cards.
                        if (hasNoPrice) {
                            showLoadFail();
                            return;
                        }
                    } catch (Exception e) {
                        // 忽略异常，继续显示提示
                    }
                    // The server marketing message wins; the free trial text, built from the
                    // current product's trial period, is used only when that message is empty and
                    // some shown plan has a trial.
                    if (TextUtils.isEmpty(promotionTips) && hasFreeTrial) {
                        promotionTips = Global.getString(R.string.free_trial_tips, mPresenter.getCurrentProduct().getFreeTrialPeriodStr());
                    }
                    if (TextUtils.isEmpty(promotionTips)) {
                        productDescTV.setVisibility(View.GONE);
                    } else {
                        productDescTV.setText(promotionTips);
                        productDescTV.setVisibility(View.VISIBLE);
                    }
                    layoutBottomPrice.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reached only by paths that drew a bottom form, which then replaces the loading or failed
        // footer.
        layoutFooterLoadFailed.setVisibility(View.GONE);
        layoutFooterLoading.setVisibility(View.GONE);
    }

    /**
     * Title and description are parsed as HTML. With any visibility other than VISIBLE the text
     * arguments are ignored and only the button is hidden.
     */
    private void showSingleBtnState(int toVisibility, String price, String desc) {
        if (toVisibility == View.VISIBLE) {
            singleBtnTitleTv.setText(Html.fromHtml(price));
            if (TextUtils.isEmpty(desc)) {
                singleBtnDescTv.setVisibility(View.GONE);
            } else {
                singleBtnDescTv.setText(Html.fromHtml(desc));
                singleBtnDescTv.setVisibility(View.VISIBLE);
            }
            singleBtn.setVisibility(View.VISIBLE);
        } else {
            singleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(VIP_PolicyV2_DetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return getUI();
    }

    @Override
    public BaseActivityV2 getActivity() {
        return getUI();
    }

    /**
     * Freezes the bar in its fully scrolled look: dark status bar, title shown, dark tint on a
     * white background. The flag stops the scroll listener from fading it back.
     */
    @Override
    public void setNoTigerCoverMode() {
        isTigerNoCoverMode = true;
        getActivity().setStatusBarDarkTheme();
        pigTitle.setText(getActivity().getTitle());
        pigTitle.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
        pigTitle.setBackgroundColor(Color.WHITE);
        backBtn.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray_dark));
        faceAB.setBackgroundColor(Color.WHITE);
    }

    /**
     * Both are null-checked because initData may close the screen before the adapter exists.
     */
    @Override
    public void destory() {
        if (mPresenter != null) {
            mPresenter.destory();
        }
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    /**
     * Returns -1 when there is no presenter or baby; it is used only as the id on tap statistics.
     */
    private long getBabyId() {
        if (mPresenter != null && mPresenter.getBaby() != null) {
            return mPresenter.getBaby().id;
        }
        return -1;
    }

    @OnClick({R.id.tvReload, R.id.vip_product_multi1, R.id.vip_product_multi2, R.id.vip_product_multi3, R.id.single_state_btn, R.id.single_one_root, R.id.vip_detail_back_btn, R.id.loManage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_detail_back_btn:
                getActivity().onBackPressed();
                break;
            case R.id.tvReload:
                mPresenter.loadData();
                break;
            case R.id.single_one_root://一键购买按钮
                // The tag set in showBottomInfo picks the path: upgrade opens either baby
                // selection or the annual upgrade screen, and any other tag buys the current
                // product straight away.
                if ("upgrade".equals(v.getTag())) {
                    VipDetailStateBean stateBean = mPresenter.getAllProduct();
                    if (stateBean == null) return;

                    // A non-VIP baby whose state allows binding goes to baby selection (result
                    // 798); otherwise only a state that allows upgrading to the yearly package
                    // opens that screen, and any other state does nothing.
                    if (!mPresenter.getBaby().isVipAccount() && stateBean.isCanBind()) {
                        VIPSelectBabyActivity.launchActivity(getUI(), null, false, 798);
                    } else {
                        if (stateBean.canUpgradeToYearPackage()) {
                            // Expiration is multiplied by 1000 to turn seconds into milliseconds,
                            // for example 5 becomes 5000; with no baby it passes 0. Result code
                            // 799 makes onActivityResult buy the annual product.
                            VIPUpgradeToYearPackageActivity.launchActivity(getUI(), new VIPUpgradeToYearPackageActivity.VIPUpgradeToYearPackageBean(mPresenter.getBaby(), mPresenter.getAllProduct(), mPresenter.getBaby() != null ? mPresenter.getBaby().vip_expiration * 1000L : 0L), 799);
                        }
                    }
                } else {
                    mPresenter.buyNow();
                }
                break;
            case R.id.loManage:
                VIPSelectBabyActivity.launchActivity(getUI(), mPresenter.getAllProduct(), null, false, 798);
                break;
            // Each card taps the plan at its own index, logs its month count, makes it the current
            // product and starts the purchase at once. This indexing assumes the plan list still
            // has as many entries as there are visible cards.
            case R.id.vip_product_multi1:
                VideoPriceModel model1 = mPresenter.getAllProduct().getServerPlans().get(0);
                THStatisticsUtils.recordEvent(getBabyId(), "vip_product_tap", "type", String.valueOf(model1.months));
                mPresenter.setCurrentProduct(model1);
                mPresenter.buyNow();
                break;
            case R.id.vip_product_multi2:
                VideoPriceModel model2 = mPresenter.getAllProduct().getServerPlans().get(1);
                THStatisticsUtils.recordEvent(getBabyId(), "vip_product_tap", "type", String.valueOf(model2.months));
                mPresenter.setCurrentProduct(model2);
                mPresenter.buyNow();
                break;
            case R.id.vip_product_multi3:
                VideoPriceModel model3 = mPresenter.getAllProduct().getServerPlans().get(2);
                THStatisticsUtils.recordEvent(getBabyId(), "vip_product_tap", "type", String.valueOf(model3.months));
                mPresenter.setCurrentProduct(model3);
                mPresenter.buyNow();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A returned baby id other than -1 switches the presenter to that baby before
            // reloading; any other outcome, including a cancel, still reloads with the current
            // baby.
            case 322:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    long selectedBabyId = data.getLongExtra("baby_id", -1);
                    if (selectedBabyId != -1) {
                        mPresenter.setBaby(BabyProvider.getInstance().getBabyById(selectedBabyId));
                        mPresenter.loadData();
                        return;
                    }
                }
                mPresenter.loadData();
                break;
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.loadData();
                }
                break;
            // Only a successful refund shows a toast; the data is not reloaded here.
            case 10003://退款回调
                if (Activity.RESULT_OK == resultCode) {
                    THToast.show(R.string.refunding_state_success);
                }
                break;
            case 797:
            // Both codes refresh the VIP state before reloading, so the reloaded page reflects the
            // change. 798 comes from the baby selection launches in onClick.
            case 798:
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.refreshPigVIPState();
                    mPresenter.loadData();
                }
                break;
            case 799:
                // Pairs with the 799 upgrade launch: on success the annual product becomes current
                // and is bought straight away.
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.setCurrentProduct(mPresenter.getAnnualProduct());
                    mPresenter.buyNow();
                }
                break;
        }
    }
}
