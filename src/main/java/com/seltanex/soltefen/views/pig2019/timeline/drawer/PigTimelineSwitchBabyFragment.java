/*
 * Drawer page that lists family members in a RecyclerView and shows an empty-state view when the
 * adapter reports no rows. A reload can start in three ways: loadDataOnCreate, which also
 * registers this fragment with EventBus, and two main-thread subscribers for member-cache and
 * red-point refresh events. reloadMemberContent does nothing while memberAdapter is null. The
 * adapter built in initActivityBaseView therefore has to exist before any of those paths runs, and
 * after onDestroy nulls it, later events are ignored.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.views.babybook.home.event.FamilyRedPointRefreshEvent;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.Pig2019AlbumMemberAdapter;
import com.soltefen.th_base.thread.ThreadHelper;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PigTimelineSwitchBabyFragment extends BaseFragmentV2 {

    @BindView(R.id.tv_drawer_title)
    TextView tvDrawerTitle;
    @BindView(R.id.pig_timeline_member_sort_rv)
    RecyclerView mRV;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.btn_manager)
    ImageView btnManager;
    @BindView(R.id.btnAddBaby)
    View btnAddBaby;

    private Pig2019AlbumMemberAdapter memberAdapter;

    /**
     * Opens the create-member screen, then closes the host drawer one second later on the UI
     * thread. The instanceof check skips the close if the fragment is no longer attached to a
     * Mice2020MainActivity by then, including when getActivity returns null.
     */
    @OnClick(R.id.btnAddBaby)
    void addBaby(View v) {
        CreateMemberActivity.launchActivity(v.getContext(), false);
        ThreadHelper.postOnUIDelayed(()->{
            FragmentActivity activity = getActivity();
            if(activity instanceof Mice2020MainActivity) {
                ((Mice2020MainActivity)activity).closeDrawer();
            }
        }, 1000);
    }
    /**
     * Requires the host to be a Mice2020MainActivity. Unlike addBaby, this cast is not checked
     * first.
     */
    @OnClick(R.id.btn_manager)
    void switchView(View v) {
        ((Mice2020MainActivity)getActivity()).toBabySortFragment();
    }

    @Override
    public int onCreateBase() {
        return R.layout.mice_timeline_switch_baby_fragment;
    }

    @Override
    public void onDestroy() {
        // Registration happens only in loadDataOnCreate, so this check covers a fragment destroyed
        // before it loaded data.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Clearing the adapter makes any later reloadMemberContent call skip the reload.
        memberAdapter = null;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        // Pushes the drawer content down by the status bar height so the list does not sit under
        // it.
        getView().findViewById(R.id.baby_switch_root).setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        Context context = getContext();
        mRV.setLayoutManager(new LinearLayoutManager(context));
        memberAdapter = new Pig2019AlbumMemberAdapter();
        mRV.setAdapter(memberAdapter);

        // Title text is drawn with a linear gradient between the two theme colors.
        tvDrawerTitle.setText(new SpanUtils()
                .append(Global.getString(R.string.label_mice_switch_title))
                .appendLinearGradientColor(context.getColor(R.color.gradient_text_start),
                        context.getColor(R.color.gradient_text_end))
                .create());
    }

    @Override
    protected void loadDataOnCreate() {
        EventBus.getDefault().register(this);

        reloadMemberContent("loadDataOnCreate");
    }

    /**
     * Logs which path asked for the reload, then has the adapter reload and report its row count.
     * For example, a count of 3 hides the empty view and a count of 0 shows it. The callback
     * returns early if emptyView has been cleared, such as after unbinding.
     */
    private void reloadMemberContent(String from) {
        LogHelper.e("H5c", "RELOAD:" + from + "=" + this);
        if(memberAdapter!=null) {
            memberAdapter.reload(count -> {
                if (emptyView == null) return;
                emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            });
        }
    }

    /**
     * Both subscribers run on the main thread because they end up changing view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyRedPointRefreshEvent event) {
        reloadMemberContent("FamilyRedPointRefreshEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberCacheRefreshEvent event) {
        reloadMemberContent("MemberCacheRefreshEvent");
    }
}
