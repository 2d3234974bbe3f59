/*
 * Shows the height or weight records of one tag for a baby as a chart header above a list. It
 * fetches every page of tagged moments from the server before it draws anything. Each response
 * arrives on the main thread, is merged on an IO thread with the pages already fetched, and is
 * then applied back on the main thread. Applying a response either chains the next page request or
 * renders the accumulated data. EventBus events restart the chain through reload or flip the unit
 * display, and every cast assumes the host is HeightOrWeightDetailActivity.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagInstance.AddHeightAndWeightEvent;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightOrWeightChangeEvent;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightOrWeightDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagInstance.SwitchUnitEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeightRecordFragment extends BaseFragmentV2 {

    @BindView(R.id.height_rv)
    RecyclerView heightRV;

    /**
     * Index of this fragment in the host's ViewPager; it selects this page's tag from the activity
     * and decides whether this page updates the activity's last-update date.
     */
    private int VPPosition;
    private HeightAndWeightChartView mHeader;
    private HeightAndWeightRecordAdapter mAdapter;

    /**
     * Page to request next; null means the paging chain has finished and queryFromServer does
     * nothing until reload sets it back to 1.
     */
    private Integer currentPage = 1;
    /**
     * Moments merged from all pages fetched so far in the current chain, passed to initForSpecial
     * so each new page is merged on top of the earlier ones.
     */
    private List<NMoment> lastPageData = null;
    /**
     * Raised by reload so that responses from an earlier paging chain are dropped. Read and written
     * on the main thread only.
     */
    private int loadGeneration = 0;

    /**
     * The position travels in the arguments Bundle, so it survives fragment recreation and is read
     * back in getIntentDataInActivityBase.
     */
    public static HeightRecordFragment newInstance(int pos){
        HeightRecordFragment f = new HeightRecordFragment();

        Bundle args = new Bundle();
        args.putInt("position", pos);
        f.setArguments(args);
        return f;
    }
    @Override
    public int onCreateBase() {
        return R.layout.fragment_height_record;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        VPPosition = getArguments().getInt("position");
    }

    @Override
    protected void initActivityBaseView() {
        heightRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HeightAndWeightRecordAdapter();
        heightRV.setAdapter(mAdapter);
    }

    @Override
    protected void loadDataOnCreate() {
        // EventBus throws if the same subscriber registers twice, so the check matters if this
        // runs again before onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The chart header is built here rather than in initActivityBaseView because height mode
        // depends on the tag id, which is read from the host activity.
        boolean isHeight = TagUtil.isHeightTagId(getCurrentTagId());
        mHeader = new HeightAndWeightChartView(getContext());
        mHeader.setHeightMode(isHeight);
        mAdapter.setHeaderView(mHeader);

        THStatisticsUtils.recordEventOnlyToOurServer(isHeight ? "show_height_detail" : "show_weight_detail", getActivity().getClass().getSimpleName());

        reload();
    }

    /**
     * Bumping the generation first means any in-flight response from the previous chain fails its
     * generation check and is dropped. Resetting the page and the merged data then starts a fresh
     * chain from page 1.
     */
    private void reload() {
        loadGeneration++;
        currentPage = 1;
        lastPageData = null;
        queryFromServer();
    }

    /**
     * Fetches one page and, through its callbacks, recurses until the server stops reporting a
     * larger next_page. Example: page 1 returns next_page 2, so currentPage becomes 2 and the
     * method runs again. Page 2 returns next_page 2, which is not greater than 2, so currentPage
     * becomes null and the data is rendered.
     */
    private void queryFromServer() {
        if(currentPage == null)
            return;
        // Captured per request so both callbacks can tell whether reload started a newer chain
        // while this one was in flight.
        final int generation = loadGeneration;

        ImageTagServiceFactory.getMomentsByTag(currentPage, getCurrentTagId(),
                ((HeightOrWeightDetailActivity)getActivity()).getBabyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<TagDetailEntity>() {
                    @Override
                    public void onNext(TagDetailEntity tagDetailEntity) {
                        if(tagDetailEntity != null && generation == loadGeneration){
                            // Read on the main thread before switching to IO, so the merge sees
                            // the data as it stood when this response arrived.
                            final List<NMoment> previous = lastPageData;
                            ThreadHelper.runOnIO(() -> {
                                // The IO step can run after the fragment is torn down; in that
                                // case no merge happens and nothing is posted back to the UI.
                                if(isDestroyed)
                                    return;

                                // A response without a positive baby id is given the host
                                // activity's baby id before merging.
                                if(tagDetailEntity.baby_id <= 0)
                                    tagDetailEntity.baby_id = ((HeightOrWeightDetailActivity)getActivity()).getBabyId();
                                List<NMoment> merged = tagDetailEntity.initForSpecial(previous);
                                if (getCurrentTag() != null) {
                                    // Copies the server's field info onto the host's tag object
                                    // for this position; it is skipped when the fragment is
                                    // detached and no tag is returned.
                                    getCurrentTag().l_tag_field_info = tagDetailEntity.tag.tag_field_info;
                                }
                                ThreadHelper.runOnUI(() -> {
                                    // Checked again because reload or teardown may have happened
                                    // while the merge ran on IO.
                                    if(isDestroyed || generation != loadGeneration)
                                        return;
                                    lastPageData = merged;

                                    // Only the first page decides the empty state and the
                                    // last-update date, since later pages only add older data to
                                    // the same chain.
                                    if(currentPage != null && currentPage == 1){
                                        boolean showEmpty = CollectionUtils.isEmpty(lastPageData);
                                        mHeader.showEmpty(showEmpty);
                                        // Only the page currently visible in the ViewPager writes
                                        // to the activity. When there is no data, the tag's
                                        // tagging_record is cleared and 0 is passed; otherwise the
                                        // first height entry's timestamp is passed. Any exception
                                        // in this block is swallowed.
                                        if(VPPosition == ((HeightOrWeightDetailActivity) getActivity()).viewPager.getCurrentItem()) {
                                            try {
                                                if (showEmpty) {
                                                    if (getCurrentTag() != null) {
                                                        getCurrentTag().tagging_record = null;
                                                    }
                                                    ((HeightOrWeightDetailActivity) getActivity()).updateLastUpdateDate(0);
                                                } else {
                                                    ((HeightOrWeightDetailActivity) getActivity()).updateLastUpdateDate(tagDetailEntity.heightDatas.get(0).taken_at_gmt);
                                                }
                                            } catch (Throwable e) {
                                            }
                                        }
                                    }
                                    // A next_page that is not strictly larger than the current
                                    // page ends the chain, so a server that repeats a page number
                                    // cannot cause an endless loop.
                                    if(tagDetailEntity.next_page != null
                                            && currentPage != null
                                            && tagDetailEntity.next_page > currentPage) {
                                        currentPage = tagDetailEntity.next_page;
                                        queryFromServer();
                                    }else {
                                        currentPage = null;
                                        // Only the final response is rendered, using its
                                        // heightDatas for the chart and its sortDatas for the
                                        // list.
                                        mHeader.refreshChartData(tagDetailEntity.heightDatas);
                                        mAdapter.setData(tagDetailEntity.sortDatas);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any failure on any page shows a toast and closes the host activity; this
                        // path has no generation check.
                        THToast.show(R.string.load_failed);
                        if(getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Returns null once the fragment is detached from its activity, so callers must check the
     * result before using it.
     */
    public NTagServerBean getCurrentTag(){
        return getActivity() != null ? ((HeightOrWeightDetailActivity) getActivity()).getTagByPosition(VPPosition) : null;
    }
    public String getCurrentTagId(){
        return getActivity() != null ? ((HeightOrWeightDetailActivity) getActivity()).getTagIdByPosition(VPPosition) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Adding or changing a record restarts paging from page 1, so the chart and list are rebuilt
     * from server data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddHeightAndWeightEvent e) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeightOrWeightChangeEvent e) {
        reload();
    }

    /**
     * Only flips the adapter's unit flag and redraws the rows; nothing is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchUnitEvent e) {
        mAdapter.showDefaultUnit = !mAdapter.showDefaultUnit;
        mAdapter.notifyDataSetChanged();
    }
}
