/*
 * Runs a search screen for one member, found by a baby id, where the MsgEditText holds the query
 * as free text plus tag spans. The five category buttons, the indicator tabs and the ViewPager
 * pages are kept in step: a button click, a tab tap and a page swipe each go through
 * refreshCategory or selectAll, so button selection matches the "all"/category tag in the edit
 * text. Uploader chips are filled from a cached JSON list and then replaced by a server fetch, and
 * choosing a chip adds or removes an uploader tag. A search shows the result layout and asks the
 * current pager fragment to reload, while public getters expose the key, the uploader ids and the
 * member.
 */
package com.seltanex.soltefen.views.pig2019.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ext.ListExtKt;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.TagFlowLayout;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.pig2019.search.adapter.SearchVPAdapter;
import com.seltanex.soltefen.views.pig2019.search.view.MsgEditText;
import com.seltanex.soltefen.views.search.SearchUploaderAdapter;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NSearchActivity extends BaseActivityV2 implements SearchUploaderAdapter.OnUploaderChangeListener, MsgEditText.OnTagDeleteListener {

    /**
     * The baby id goes in the "id" extra, which is the same key used for saved state, so both
     * restore paths read it the same way.
     */
    public static void launchActivity(Context context, long babyId){
        Intent intent = new Intent(context, NSearchActivity.class);
        intent.putExtra("id", babyId);
        context.startActivity(intent);
    }

    @BindView(R.id.et_key)
    MsgEditText etKey;

    @BindView(R.id.btn_cancel)
    PressTextView btnCancel;
    @BindView(R.id.cl_search_layout)
    ConstraintLayout clSearchLayout;
    @BindView(R.id.normal_search_layout)
    ViewGroup normalSearchLayout;
    @BindView(R.id.active_search_layout)
    ViewGroup activeSearchLayout;

    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.btn_photo)
    TextView btnPhoto;
    @BindView(R.id.btn_video)
    TextView btnVideo;
    @BindView(R.id.btn_diary)
    TextView btnDiary;
    @BindView(R.id.btn_star)
    TextView btnStar;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;

    private IMember mMember;
    /**
     * -1 means no id is known yet; getIntentDataInActivityBase falls back to the intent extra only
     * while the id is still -1.
     */
    private long babyId = -1;
    /**
     * Tab titles. Their order must match the pager positions used by the listeners: 0 all, 1
     * photo, 2 video, 3 diary, 4 star.
     */
    private String[] mDataList;
    private SearchUploaderAdapter uploaderAdapter;

    @BindView(R.id.flow_uploader_layout)
    TagFlowLayout flowUploaderLayout;

    private SearchVPAdapter searchVPAdapter;
    /**
     * Last tab or page chosen; clear resets it to 0.
     */
    private int mIndex;
    /**
     * Tag weights passed to MsgEditText. removeTag, hadTag and TagSpan.getWeight use them to tell
     * apart the "all" tag, the category tag and the uploader tags.
     */
    private final static int ALL = 1;
    private final static int CATEGORY = 2;
    private final static int UPLOADER = 3;

    @OnClick(R.id.btn_cancel)
    void onCancel(){
        onBackPressed();
    }

    @OnClick({R.id.btn_diary, R.id.btn_photo, R.id.btn_star, R.id.btn_video, R.id.btn_all})
    public void changeCategory(View view){
        if(refreshCategory((TextView) view, true)){
            switch (view.getId()){
                case R.id.btn_all:
                    break;
                case R.id.btn_photo:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.btn_video:
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.btn_diary:
                    viewPager.setCurrentItem(3);
                    break;
                case R.id.btn_star:
                    viewPager.setCurrentItem(4);
                    break;
            }
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_nsearch;
    }

    public long getBabyId() {
        return babyId;
    }

    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Saved state takes priority over the intent. A bundle without "id" yields -1, so the
        // check below falls back to the launch extra.
        if(savedInstanceState != null) {
            babyId = savedInstanceState.getLong("id", -1);
        }

        if(babyId == -1) {
            babyId = getIntent().getLongExtra("id", -1);
        }

        mMember = MemberProvider.getInstance().getMemberByBabyId(babyId);
        // Without a member the screen cannot work, so it shows a toast and finishes. refreshList
        // also returns early on a null member.
        if(mMember == null){
            THToast.show(R.string.prompt_loading_failed);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("id", babyId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-resolves the member only when a saved id exists; a -1 keeps whatever
        // getIntentDataInActivityBase found.
        babyId = savedInstanceState.getLong("id", -1);
        if(babyId != -1){
            mMember = MemberProvider.getInstance().getMemberByBabyId(babyId);
        }
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        etKey.setOnTagDeleteListener(this);
        initTabView();
        refreshList();
        // Focus and the soft keyboard go to the search box last, after the tabs and the uploader
        // list are built.
        etKey.requestFocus();
        showSoftInput(etKey);
    }

    private void refreshList(){
        if (mMember == null) return;
        // The cache is per user and keyed by member id plus "_memberDetailList". An empty string
        // means nothing is cached, and in that case chips appear only after the server call
        // succeeds.
        String sp = SharedPreferenceProvider.getInstance().getUserSPString(mMember.getMId() + "_memberDetailList", "");
        if (!TextUtils.isEmpty(sp)) {
            // Parses the same JSON model that the success callback stores, so cached chips show at
            // once.
            UserRelationsServerModel list = new Gson().fromJson(sp, UserRelationsServerModel.class);
            List<IMember> otherMembers = ListExtKt.formatList(list.list);
            uploaderAdapter = new SearchUploaderAdapter(otherMembers);
            uploaderAdapter.setOnUploaderChangeListener(this);
            flowUploaderLayout.setAdapter(uploaderAdapter);
        }
        // The fetch always runs. On success it replaces the adapter, which drops any chip
        // selection made on the cached list, and rewrites the cache. A failure is ignored, so the
        // cached chips stay.
        FamilyServerFactory.getFamilyListById(mMember.getMId(), null, false, new THDataCallback<UserRelationsServerModel>() {
            @Override
            public void dataLoadSuccess(int code, UserRelationsServerModel userRelationsServerModel) {
                uploaderAdapter = new SearchUploaderAdapter(ListExtKt.formatList(userRelationsServerModel.list));
                uploaderAdapter.setOnUploaderChangeListener(NSearchActivity.this);
                flowUploaderLayout.setAdapter(uploaderAdapter);
                SharedPreferenceProvider.getInstance().putUserSPString(mMember.getMId() + "_memberDetailList", new Gson().toJson(userRelationsServerModel));
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {

            }
        });
    }

    /**
     * The previous state is read first because the next lines clear all five buttons. The ALL and
     * CATEGORY tags are always removed. Only a button that was unselected is then selected and
     * tagged, with its view id as a string; delete later parses that string back to find the
     * button. Returns whether the button ends up selected.
     */
    private boolean refreshCategory(TextView categoryView, boolean isFromBtn){
        boolean isSelected = categoryView.isSelected();

        btnAll.setSelected(false);
        btnPhoto.setSelected(false);
        btnVideo.setSelected(false);
        btnDiary.setSelected(false);
        btnStar.setSelected(false);

        etKey.removeTag(ALL);
        etKey.removeTag(CATEGORY);
        if(!isSelected) {
            categoryView.setSelected(true);
            etKey.addTag(categoryView.getText().toString(), String.valueOf(categoryView.getId()), CATEGORY, isFromBtn);
            return true;
        }
        return false;
    }

    /**
     * Clears every button and the ALL and CATEGORY tags, then adds the "all" tag with no id. The
     * "all" state is shown only by this tag, not by a selected button.
     */
    private void selectAll(){
        etKey.removeTag(ALL);
        etKey.removeTag(CATEGORY);

        btnAll.setSelected(false);
        btnPhoto.setSelected(false);
        btnVideo.setSelected(false);
        btnDiary.setSelected(false);
        btnStar.setSelected(false);

        etKey.addTag(Global.getString(R.string.label_search_all), null, ALL, false);
    }

    private void initTabView() {

        mDataList = Global.getStringArray(R.array.searchGroupKey);
        // The offscreen limit equals the title count, so every page fragment stays alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(mDataList.length);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setPadding(DeviceUtils.dpToPx(13),0,DeviceUtils.dpToPx(13),0);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(Global.getColor(R.color.th_gray));
                simplePagerTitleView.setSelectedColor(Global.getColor(R.color.color_575757));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Category state is synced before the page changes. refreshCategory is
                        // skipped for a button that is already selected, because calling it would
                        // toggle that button off.
                        if (index == 0){
                            selectAll();
                        } else if(index==1){
                            if (!btnPhoto.isSelected()) {
                                refreshCategory(btnPhoto, false);
                            }
                        } else if(index==2){
                            if (!btnVideo.isSelected()) {
                                refreshCategory(btnVideo, false);
                            }
                        } else if(index==3){
                            if (!btnDiary.isSelected()) {
                                refreshCategory(btnDiary, false);
                            }
                        } else if(index==4){
                            if (!btnStar.isSelected()) {
                                refreshCategory(btnStar, false);
                            }
                        }

                        // A tap also fires onPageSelected below when the page changes. The
                        // isSelected guard makes the second sync do nothing, while index 0 runs
                        // selectAll twice, removing and re-adding the same "all" tag.
                        mIndex = index;
                        viewPager.setCurrentItem(mIndex);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DeviceUtils.dpToPx(3));
                indicator.setLineWidth(DeviceUtils.dpToPx(9));
                indicator.setRoundRadius(DeviceUtils.dpToPx(3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Global.getColor(R.color.th_yellow_light));
                return indicator;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe applies the same mapping as a tab tap, so swiping to page 2 selects
                // btnVideo and sets its category tag.
                if (position == 0){
                    selectAll();
                } else if(position==1){
                    if (!btnPhoto.isSelected()) {
                        refreshCategory(btnPhoto, false);
                    }
                } else if(position==2){
                    if (!btnVideo.isSelected()) {
                        refreshCategory(btnVideo, false);
                    }
                } else if(position==3){
                    if (!btnDiary.isSelected()) {
                        refreshCategory(btnDiary, false);
                    }
                } else if(position==4){
                    if (!btnStar.isSelected()) {
                        refreshCategory(btnStar, false);
                    }
                }

                mIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator so the line follows swipes.
        ViewPagerHelper.bind(tabLayout, viewPager);

        searchVPAdapter = new SearchVPAdapter(getSupportFragmentManager());
        viewPager.setAdapter(searchVPAdapter);
    }

    @Override
    public void add(IMember member) {
        // The tag text is the member's display relation and its key is the member id. remove uses
        // that same id to drop the span.
        etKey.addTag(member.getDisplayRelation(), member.getMId(), UPLOADER, true);
    }

    @Override
    public void remove(IMember member) {
        etKey.removeSpan(member.getMId());
    }

    @Override
    public void delete(MsgEditText.TagSpan span) {
        // Called when a tag is deleted from the edit text. For a category tag the stored id is the
        // button's view id, and clicking that still-selected button runs changeCategory, which
        // clears the selection. The page is then forced to 0. For an uploader tag the chip is
        // deselected in the adapter. An "all" tag needs nothing.
        if(span.getWeight() == CATEGORY){
            findViewById(Integer.parseInt(span.getUserId())).performClick();
            viewPager.setCurrentItem(0);
        } else if(span.getWeight() == UPLOADER){
            uploaderAdapter.removeMember(span.getUserId());
            uploaderAdapter.notifyDataChanged();
        }
    }

    @Override
    public void search(MsgEditText.TagSpan[] spans, String key) {
        //搜索
        hideSoftInput(etKey);
        // Only the first search swaps the normal layout for the result layout; later searches
        // leave the layouts as they are.
        if(activeSearchLayout.getVisibility() == View.GONE){
            normalSearchLayout.setVisibility(View.GONE);
            activeSearchLayout.setVisibility(View.VISIBLE);
        }
        // Without a category tag the search falls back to "all". selectAll removes the old ALL tag
        // first, so repeated searches do not stack tags.
        if(!etKey.hadTag(CATEGORY)){
            selectAll();
        }
        // Only the visible fragment reloads. getCurrentFragment can be null before the pager has
        // shown a page.
        if(searchVPAdapter.getCurrentFragment() != null) {
            searchVPAdapter.getCurrentFragment().requestData();
        }
    }

    @Override
    public void clear() {
        btnAll.setSelected(false);
        btnPhoto.setSelected(false);
        btnVideo.setSelected(false);
        btnDiary.setSelected(false);
        btnStar.setSelected(false);
        if (uploaderAdapter != null) {
            uploaderAdapter.clearSelect();
        }
        mIndex = 0;
        viewPager.setCurrentItem(0);
        etKey.removeTag(ALL);
        normalSearchLayout.setVisibility(View.VISIBLE);
        activeSearchLayout.setVisibility(View.GONE);
        if(searchVPAdapter.getCurrentFragment() != null){
            searchVPAdapter.getCurrentFragment().clearData();
        }
    }

    /**
     * Joins the uploader tag ids with commas and trims the last comma, returning null when there
     * are no uploader tags. For example, uploader ids "12" and "34" plus a category tag give
     * "12,34".
     */
    public String getUploaderIds(){
        StringBuilder sb = new StringBuilder();
        MsgEditText.TagSpan[] spans = etKey.getCurrentTag();
        if(spans != null){
            for (MsgEditText.TagSpan span : spans) {
                if(span.getWeight() == UPLOADER){
                    sb.append(span.getUserId()).append(",");
                }
            }
        }
        if(sb.length() == 0){
            return null;
        }
        return sb.substring(0, sb.length() - 1);
    }

    public String getSearchKey(){
        return etKey.getInputContent();
    }

    public IMember getMember(){
        return mMember;
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops MsgEditText from calling delete or search on this finishing
        // activity, and focus is then cleared on the edit text and its parent.
        if (etKey != null){
            etKey.setOnTagDeleteListener(null);
            etKey.clearFocus();
            ViewParent parent = etKey.getParent();
            if (parent!=null){
                ((ViewGroup)parent).clearFocus();
            }
        }
        super.onDestroy();
    }
}
