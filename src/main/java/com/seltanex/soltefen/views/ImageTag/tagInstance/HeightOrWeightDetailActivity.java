/*
 * Shows a child's height and weight records as ViewPager pages, with tab buttons above and a
 * header line giving the last update time. getLaunchIntent posts the EnterBean as a sticky
 * EventBus event, and getIntentDataInActivityBase removes it. loadDataOnCreate then checks the
 * bean and the member, chooses one page or two, and sets the starting page and the header. Page 0
 * maps to the main tag and page 1 to its weightTag, and the page listener and tab buttons keep tab
 * styling and the header date in step.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity.EnterBean;
import com.seltanex.soltefen.views.ImageTag.tagInstance.adapter.HeightAndWeightAdapter;
import com.seltanex.soltefen.views.ImageTag.tagInstance.height.WHO_Height_Helper;
import com.seltanex.soltefen.views.ImageTag.tagInstance.height.WHO_Weight_Helper;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.THToast;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HeightOrWeightDetailActivity extends BaseActivityV2 {

    @BindView(R.id.tag_height_detail_family_tree_btn)
    PressTextView familyHeaderBtn;
    @BindView(R.id.tag_height_detail_family_tree_desc)
    TextView familyHeaderDesc;
    @BindView(R.id.btn_tab_height)
    TextView btnTabHeight;
    @BindView(R.id.line_height)
    View lineHeight;
    @BindView(R.id.btn_tab_weight)
    TextView btnTabWeight;
    @BindView(R.id.line_weight)
    View lineWeight;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Null when no sticky EnterBean was waiting; loadDataOnCreate then shows a load failure and
     * finishes.
     */
    public EnterBean mEnterBean;
    private HeightAndWeightAdapter mVPAdapter;
    /**
     * False for view-only members; it decides whether the family record header button and its
     * description are shown.
     */
    public boolean canEdit = false;

    @Override
    public int onCreateBase() {
        return R.layout.activity_tag_height_detail;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The sticky event is removed rather than only read, so a later launch cannot pick up this
        // bean by mistake.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(null);
        hideActionBarShadow();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshTabState();
                updateLastUpdateDate(getTagByPosition(position).getLatestDataTime());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // The screen needs both the bean and its tag id; if either is missing it ends with a
        // load-failure toast.
        if (mEnterBean != null && !TextUtils.isEmpty(mEnterBean.getTagId())) {
            IMember m = MemberProvider.getInstance().getMemberByBabyId(mEnterBean.babyId);
            // A baby id with no known member also ends the screen, before any page is set up.
            if (null == m) {
                THToast.show(R.string.load_failed);
                finish();
                return;
            }

            canEdit = m == null || !m.isOnlyCanView();
            // The button is made INVISIBLE rather than GONE so it keeps its space, while the
            // description leaves the layout entirely.
            familyHeaderBtn.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            familyHeaderDesc.setVisibility(canEdit ? View.VISIBLE : View.GONE);

            mVPAdapter = new HeightAndWeightAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mVPAdapter);
            // Two pages appear only when the main tag and its weightTag both exist. Entering with
            // a weight tag id then starts on page 1, so the weight page is shown first.
            if (null == getMainTag() || null == getWeightTag()) {
                mVPAdapter.setItemCount(1);
            } else {
                mVPAdapter.setItemCount(2);
                if (TagUtil.isWeightTagId(mEnterBean.getTagId())) {
                    viewPager.setCurrentItem(1);
                }
            }

            // With no tag object the screen becomes one page: the title is chosen by the kind of
            // tag id, the tabs and height underline are hidden, the header button is removed and
            // the header row is set to 50 dp.
            if (mEnterBean.tag != null) {
                updateLastUpdateDate(getTagByPosition(viewPager.getCurrentItem()).getLatestDataTime());
            } else {
                setTitle(Global.getString(TagUtil.isHeightTagId(mEnterBean.getTagId()) ? R.string.myHeight : R.string.myWeight));
                findViewById(R.id.btn_tab_height).setVisibility(View.GONE);
                findViewById(R.id.btn_tab_weight).setVisibility(View.GONE);
                findViewById(R.id.line_height).setVisibility(View.GONE);
                familyHeaderBtn.setVisibility(View.GONE);
                ViewHelper.resetLayoutParams(findViewById(R.id.tag_height_detail_family_tree_root))
                        .setHeight(DeviceUtils.dpToPx(50)).requestLayout();
            }
        } else {
            THToast.show(R.string.load_failed);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Static recycled calls on both WHO helpers run after the base teardown; any Throwable
            // is only printed, so it cannot break destruction.
            WHO_Height_Helper.recycled();
            WHO_Weight_Helper.recycled();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public NTagServerBean getMainTag() {
        return mEnterBean.tag;
    }

    public NTagServerBean getWeightTag() {
        return mEnterBean.tag != null ? mEnterBean.tag.weightTag : null;
    }

    public NTagServerBean getTagByPosition(int position) {
        if (null == getMainTag() || null == getWeightTag()) {
            // With one page, every position maps to the main tag, which is null when the bean
            // carried only a tag id.
            return getMainTag();
        } else {
            return position == 1 ? getWeightTag() : getMainTag();
        }
    }

    public String getTagIdByPosition(int position) {
        if (null == getMainTag() || null == getWeightTag()) {
            // Falls back to the bean's tag id when there is no tag object, so a one-page screen
            // still has an id.
            return getMainTag() != null ? getMainTag().id : mEnterBean.getTagId();
        } else {
            NTagServerBean tag = position == 1 ? getWeightTag() : getMainTag();
            return tag.id;
        }
    }

    public long getBabyId() {
        return mEnterBean.babyId;
    }

    public void updateLastUpdateDate(long value) {
        // The value is a time in milliseconds, as passed to new Date; zero or below means no data
        // yet, and the header shows a prompt to add some instead.
        if (value > 0) {
            ((TextView) findViewById(R.id.tag_height_detail_family_tree_desc)).setText(Global.getString(R.string.tag_update_from2, DateHelper.prettifyDate(new Date(value))));
        } else {
            ((TextView) findViewById(R.id.tag_height_detail_family_tree_desc)).setText(Global.getString(R.string.add_height_data_with_right_btn));
        }
    }

    @OnClick({R.id.tag_height_detail_family_tree_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.tag_height_detail_family_tree_btn) {
            // Opens the family record screen for the tag of the page fragment currently shown.
            HeightAndWeightFamilyRecordActivity.launchActivity(v.getContext(), mVPAdapter.getCurrentFragment().getCurrentTag());
        }
    }

    @OnClick({R.id.btn_tab_height, R.id.btn_tab_weight})
    void onclickView(View v) {
        // Each tab button selects its own page.
        viewPager.setCurrentItem(v.getId() == R.id.btn_tab_weight ? 1 : 0);

        // Needed when the already selected tab is tapped, because setCurrentItem then changes no
        // page and onPageSelected does not fire.
        refreshTabState();
    }

    private void refreshTabState() {
        // On page 0 the height tab is styled as selected, with dark 19 sp text and its underline,
        // while the weight tab gets gray 15 sp text and no underline; page 1 swaps these.
        btnTabHeight.setTextColor(viewPager.getCurrentItem() == 0 ? Global.getColor(R.color.th_gray_dark) : Global.getColor(R.color.th_gray));
        btnTabHeight.setTextSize(viewPager.getCurrentItem() == 0 ? 19 : 15);
        lineHeight.setVisibility(viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
        btnTabWeight.setTextColor(viewPager.getCurrentItem() == 0 ? Global.getColor(R.color.th_gray) : Global.getColor(R.color.th_gray_dark));
        btnTabWeight.setTextSize(viewPager.getCurrentItem() == 0 ? 15 : 19);
        lineWeight.setVisibility(viewPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
    }

    // The enter bean is handed over as a sticky event and picked up in getIntentDataInActivityBase
    public static Intent getLaunchIntent(Context context, EnterBean bean) {

        // The intent carries no extras; EventBus keeps only the latest sticky event per type, so a
        // newer bean posted before this screen reads it replaces this one.
        Intent intent = new Intent();
        intent.setClass(context, HeightOrWeightDetailActivity.class);

        EventBus.getDefault().postSticky(bean);
        return intent;
    }

    public static void launchActivity(Context context, EnterBean bean) {
        context.startActivity(getLaunchIntent(context, bean));
    }

}
