/*
 * Shows one tab of search results, fetching pages from the server and laying them out in a grid or
 * list chosen by the tab index. requestData reads the search key and uploader filter from the
 * hosting NSearchActivity and restarts from page 1 when either changed since the last successful
 * load. Each returned page is appended to mItems after groupByMoment inserts date header rows and
 * assigns column positions. indexPage holds the next page to fetch and currentPage the last one
 * loaded. A scroll listener keeps a sticky date bar in step with the first visible item, and taps
 * open the diary, album or photo viewer.
 */
package com.seltanex.soltefen.views.pig2019.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.repository.server.model.SearchResult;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.pig2019.search.NSearchActivity;
import com.seltanex.soltefen.views.pig2019.search.adapter.SearchResultAdapter;
import com.seltanex.soltefen.views.pig2019.search.adapter.old.SearchItemClickListener;
import com.seltanex.soltefen.views.pig2019.search.util.SearchSpanSizeLookup;
import com.seltanex.soltefen.views.search.result.PagerFragmentV2;
import com.seltanex.soltefen.widgets.EndlessRecyclerOnScrollListener;
import com.seltanex.soltefen.widgets.state.THLoadingHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchAllFragment extends PagerFragmentV2 implements SearchItemClickListener {

    /**
     * Next page to request, as given by the server's next_page; null stops both endless scrolling
     * and requestData.
     */
    private Integer indexPage = 1;
    /**
     * Last page appended to mItems; 0 means nothing has been loaded yet for the current key.
     */
    private int currentPage;
    /**
     * Key and uploader filter of the last successful load, compared in requestData to detect a new
     * search.
     */
    private String lastKey;
    private String lastUploaderIds;

    private NSearchActivity searchActivity;
    private THLoadingHelper.Holder holder;

    @BindView(R.id.layout_sticker_date)
    ViewGroup layoutStickerDate;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_date_sub_title)
    TextView tvDateSubTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchResultAdapter mAdapter;
    private final List<BasicModel> mItems = new ArrayList<>();
    private int index;
    private String title;
    /**
     * Item whose date the sticky bar currently shows, so scrolling within the same item does not
     * rebind the bar.
     */
    private BasicModel mCurrentPoiEntity;

    /**
     * Column count of the grid, also used by groupByMoment to number positions within a row; set
     * in initActivityBaseView from the tab index.
     */
    private int mSpanCount = 1;

    /**
     * The index and title put in the arguments bundle are read back in
     * getIntentDataInActivityBase.
     */
    public static SearchAllFragment getInstance(int index, String title) {
        SearchAllFragment fragment = new SearchAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onCreateBase() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            title = getArguments().getString("title");
        }
    }

    @Override
    protected void initActivityBaseView() {
        // Wraps the list with loading, empty and error states; retrying from the error state calls
        // requestData again.
        holder = THLoadingHelper.getDefault()
                .wrap(recyclerView)
                .withRetry(this::requestData);
        holder.getResource().setEmptyResoure(R.drawable.search_empty_img, R.string.label_search_no_result);

        mAdapter = new SearchResultAdapter(mItems);
        mAdapter.setOnItemClickListener(this);
        layoutStickerDate.setBackgroundResource(R.color.divide_f5f5f5);
        // Tab 0 uses two columns, tab 3 a single-column list, and tabs 1, 2 and 4 three columns,
        // with the grids taking span sizes from SearchSpanSizeLookup. The later casts to
        // LinearLayoutManager hold for the grids because GridLayoutManager extends that class.
        if (index == 0) {
            mSpanCount = 2;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), mSpanCount);
            layoutManager.setSpanSizeLookup(new SearchSpanSizeLookup(mAdapter, layoutManager));
            recyclerView.setLayoutManager(layoutManager);
        } else if (index == 3) {
            mSpanCount = 1;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else if (index == 1 || index == 2 || index == 4) {
            mSpanCount = 3;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), mSpanCount);
            layoutManager.setSpanSizeLookup(new SearchSpanSizeLookup(mAdapter, layoutManager));
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter is given the same column count the layout uses.
        mAdapter.setSpanCount(mSpanCount);
        recyclerView.setAdapter(mAdapter);
        // Endless scroll asks for the next page; returning false once indexPage is null reports
        // that nothing more can load.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public boolean onLoadMore() {
                if (indexPage != null) {
                    requestData();
                    return true;
                } else {
                    return false;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // When the first row sits flush at the top, the list is fully scrolled up, so the
                // sticky bar is hidden.
                if (recyclerView.getVisibility() == View.VISIBLE && firstVisibleItemPosition == 0) {
                    View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (itemView != null && itemView.getTop() == 0) {
                        layoutStickerDate.setVisibility(View.GONE);
                        return;
                    }
                }
                BasicModel entity = mAdapter.getItem(firstVisibleItemPosition);
                // Skips the count row (type -2) that groupByMoment puts at position 0, as well as
                // the item already shown, leaving the bar unchanged.
                if (entity == null || entity.searchItemType == -2 || entity == mCurrentPoiEntity) {
                    return;
                }
                mCurrentPoiEntity = entity;
                String sticker_title = null;
                String sticker_subtitle = null;
                // Only NMoment and NEvents carry dates; any other model leaves the title null,
                // which hides the bar below.
                if (mCurrentPoiEntity instanceof NMoment) {
                    sticker_title = ((NMoment) mCurrentPoiEntity).getAgeDateStr();
                    sticker_subtitle = " · " + ((NMoment) mCurrentPoiEntity).getPhotoDateStr();
                } else if (mCurrentPoiEntity instanceof NEvents) {
                    sticker_title = ((NEvents) mCurrentPoiEntity).getAgeDateStr();
                    sticker_subtitle = " · " + ((NEvents) mCurrentPoiEntity).getPhotoDateStr();
                }
                if (mCurrentPoiEntity == null || TextUtils.isEmpty(sticker_title)) {
                    layoutStickerDate.setVisibility(View.GONE);
                } else {
                    tvDateTitle.setText(sticker_title);
                    tvDateSubTitle.setText(sticker_subtitle);
                    layoutStickerDate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

        // Runs on every resume. If the key or uploader filter changed since the last success, the
        // list restarts at page 1; otherwise it asks for the pending page when one remains.
        requestData();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    /**
     * A changed key or uploader filter clears mItems and restarts at page 1 before any request.
     * Nothing is sent when indexPage is null, when that page is not beyond currentPage, or while
     * the holder reports loading. Page 1 shows the full-screen loading state, while later pages
     * show the adapter's footer loader.
     */
    public void requestData() {
        String searchKey = getSearchKey();
        String uploaderIds = getUploaderIds();
        if (!TextUtils.equals(searchKey, lastKey) || !TextUtils.equals(uploaderIds, lastUploaderIds)) {
            indexPage = 1;
            currentPage = 0;
            mItems.clear();
        }
        if (indexPage == null) {
            return;
        } else if (indexPage > currentPage && !holder.isLoading()) {
            if (indexPage == 1) {
                holder.showLoading();
            } else {
                mAdapter.refreshLoading(true, currentPage);
            }

            // babyId comes from the hosting activity; getSearchType is null for tab 0 and is
            // passed as it is.
            NormalServerFactory.searchContent(searchKey, getSearchActivity().getBabyId(), uploaderIds, getSearchType(), indexPage, new THDataCallback<SearchResult>() {
                @Override
                public void dataLoadSuccess(int code, SearchResult searchResult) {
                    searchResult.init();
                    // lastKey and lastUploaderIds change only on success, so a failed first load
                    // with a new key resets again on retry.
                    lastKey = searchKey;
                    lastUploaderIds = uploaderIds;
                    mAdapter.setKey(lastKey);
                    int oldSize = mItems.size();
                    // groupByMoment reads the last item of mItems, so it must run before the new
                    // rows are appended.
                    List<BasicModel> toAdds = groupByMoment(searchResult.total, searchResult.data);
                    mItems.addAll(toAdds);
                    if (indexPage != null) {
                        if (indexPage == 1) {
                            if (mItems.isEmpty()) {
                                holder.showEmpty();
                            } else {
                                holder.showContent();
                            }
                        }
                        // Records the page just loaded; next_page then becomes the page to fetch,
                        // or null when the server reports none.
                        currentPage = indexPage;
                    }
                    indexPage = searchResult.next_page;
                    mAdapter.refreshLoading(false, currentPage);
                    // A first load (oldSize 0) redraws everything, while later pages notify only
                    // the inserted range: 20 old rows plus 8 new gives an insert of 8 at position
                    // 20.
                    if (oldSize == 0) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyItemRangeInserted(oldSize, toAdds.size());
                    }
                }

                @Override
                public void dataLoadFail(int code, ServerError serverError) {
                    // A failed first page shows the error state with its retry; a failed later
                    // page marks the adapter's footer as failed.
                    if (indexPage != null && indexPage == 1) {
                        holder.showError();
                    } else {
                        mAdapter.refreshFail();
                    }
                }
            });
        }
    }

    //此处请注意：i.needTopSpace标记的true的位置到remainCount = mSpanCount初始化之间的item算作完整的一行
    private List<BasicModel> groupByMoment(int total, List<BasicModel> original) {
        // Turns one page of results into display rows. A date header NMoment (type 2) is inserted
        // wherever the day changes, each item gets its column index within its day's block, and
        // items past the first row of a day get needTopSpace. Null or empty input returns an empty
        // list.
        List<BasicModel> result;
        if (original != null && !original.isEmpty()) {
            result = new ArrayList<>();

            String date = "";
            String dates2;
            int spanIndex = -1;
            int remainCount = 0;

            // Days are compared as year-month-day strings in the default time zone; Calendar.MONTH
            // is zero-based, which does not matter because the strings are only compared with each
            // other.
            Calendar calendar = Calendar.getInstance();

            // On a later page, state is restored from the last loaded row, so a day split across
            // pages gets no second header and its columns keep counting. With 3 columns, a last
            // item at index 1 of its day's first row leaves remainCount 3 - 1 - 1 = 1, so the next
            // item lands at index 2 in that row. A last row with needTopSpace leaves remainCount
            // 0, and a row that is neither NMoment nor NEvents is dated at time 0.
            if (mItems != null && !mItems.isEmpty()) {
                BasicModel lastM = mItems.get(mItems.size() - 1);
                calendar.setTimeInMillis(lastM instanceof NMoment ? ((NMoment) lastM).getTaken_at_gmt() : (lastM instanceof NEvents ? ((NEvents) lastM).taken_at_gmt : 0));
                date = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                spanIndex = lastM.searchSpanIndex;
                if (!lastM.needTopSpace) {
                    remainCount = mSpanCount - lastM.searchSpanIndex - 1;
                } else {
                    remainCount = 0;
                }
            } else if (original != null && !original.isEmpty()) {
                NMoment moment = new NMoment();
                moment.searchItemType = -2;
                moment.searchCount = total;
                result.add(moment);
            }
            for (BasicModel i : original) {
                boolean isGif = false;
                long taken_time = 0;
                long babyId = 0;
                if (i instanceof NMoment) {
                    taken_time = ((NMoment) i).getTaken_at_gmt();
                    babyId = ((NMoment) i).getBabyId();
                    // Rich-text moments are tagged type 3 further down.
                    isGif = ((NMoment) i).isRichText();
                } else if (i instanceof NEvents) {
                    taken_time = ((NEvents) i).taken_at_gmt;
                    babyId = ((NEvents) i).getBabyId();
                }
                calendar.setTimeInMillis(taken_time);
                dates2 = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                //如果日期不同
                if (!TextUtils.equals(dates2, date)) {
                    // A new day adds a header row and resets counting to spanIndex -1 and a full
                    // row of remainCount.
                    date = dates2;
                    //设置日期标题
                    NMoment group = new NMoment();
                    group.searchItemType = 2;
                    group.baby_id = babyId;
                    group.taken_at_gmt = taken_time;
                    result.add(group);
                    spanIndex = -1;
                    remainCount = mSpanCount;
                }

                // With 3 columns after a header, items one to three get indices 0, 1, 2 and
                // remainCount 2, 1, 0, so needTopSpace is false. The fourth gets remainCount -1
                // and index 3 % 3 = 0, so needTopSpace is true and it starts the second row.
                remainCount--;
                spanIndex++;
                i.searchSpanIndex = spanIndex % mSpanCount;
                i.needTopSpace = remainCount < 0;
                if (isGif) {
                    i.searchItemType = 3;
                }
                result.add(i);
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Caches the host activity cast to NSearchActivity; a host of any other type throws
     * ClassCastException here.
     */
    private NSearchActivity getSearchActivity() {
        if (searchActivity == null) {
            searchActivity = (NSearchActivity) getActivity();
        }
        return searchActivity;
    }

    private String searchType;

    /**
     * Maps tabs 1 to 4 to server type filters and caches the result. Tab 0 and other indexes stay
     * null, so the switch runs again on each call.
     */
    private String getSearchType() {
        if (searchType == null) {
            switch (index) {
                case 1:
                    searchType = "picture";
                    break;
                case 2:
                    searchType = "video";
                    break;
                case 3:
                    searchType = "text,rich_text";
                    break;
                case 4:
                    searchType = "star";
                    break;
            }
        }
        return searchType;
    }

    private String getUploaderIds() {
        return getSearchActivity().getUploaderIds();
    }

    private String getSearchKey() {
        return getSearchActivity().getSearchKey();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A position equal to the adapter's data size is the extra row after the last item;
        // tapping it requests the next page again.
        if (position == mAdapter.mData.size()) {
            requestData();
        } else {
            BasicModel model = mAdapter.getItem(position);
            if (model instanceof NEvents) {
                AlbumSocialActivity.launchActivity(getContext(), new AlbumSocialEnterBean((NEvents) model));
            } else if (model instanceof NMoment) {
                NMoment moment = (NMoment) model;
                // Header and placeholder row types, including the date header (2) and count row
                // (-2) made by groupByMoment, do nothing on tap.
                if (moment.searchItemType == 2
                        || moment.searchItemType == -1
                        || moment.searchItemType == -2
                        || moment.searchItemType == -3) {
                    return;
                }
                // Rich-text moments open the diary by id; all others open the viewer on a one-item
                // list at position 0.
                if (moment.isRichText()) {
                    DiaryActivity.launchActivityByMomentId(getContext(), moment.id);
                } else {
                    ArrayList<NMoment> moments = new ArrayList<>();
                    moments.add(moment);

                    // The tag button needs an admin, or a family member allowed to upload. The
                    // option menu is hidden for view-only members and when no member is found for
                    // the baby.
                    IMember member = MemberProvider.getInstance().getMemberByBabyId(moment.baby_id);
                    boolean showTagBtn = member != null
                            && (member.isAdmin() || (member.canUpload() && member.isOurFamily()));
                    NAlbumBigPhotoEnterBean bean = new NAlbumBigPhotoEnterBean(0, moments)
                            .setShowTagBtn(showTagBtn)
                            .setShowOptionMenu(member != null && !member.isOnlyCanView())
                            ;

                    NAlbumBigPhotoActivity.launchActivity(getContext(), bean);
                }
            }
        }
    }

    /**
     * Resets paging and forgets the last key and filter, so the next requestData starts at page 1
     * even if the key is unchanged.
     */
    public void clearData() {
        indexPage = 1;
        currentPage = 0;
        lastKey = null;
        lastUploaderIds = null;
        mItems.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
