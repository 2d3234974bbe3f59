/*
 * Shows one member's tags as a vertical list of cards, loaded page by page from the tag service,
 * with a search mode that replaces the list with server search results. loadPage and searchTag
 * each run an Rx request on the io scheduler and process the bean there. On the main thread they
 * then update the shared fields (loading, nextPage, searchResults, searchRequestVersion) and the
 * adapter. TagGridAdapter reads those same fields to choose between the full list and the search
 * results, and to decide whether an AI tag guide row sits at position 0. updateEmptyState derives
 * the spinner and empty text from these fields, so it is called after each of them changes.
 * TagCardShadowDecoration draws a cached shadow bitmap beneath each tag card.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.FeatureConfig;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ButtonShadowHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ext.ResourceExtKt;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberTagGridActivity extends BaseActivityV2 {
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progress;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private View searchPanel;
    private EditText searchInput;
    private TextView searchAction;
    private View toolbarShadow;

    private TagGridAdapter adapter;
    private String memberId;
    private long babyId;
    private boolean canAddTag;
    /**
     * True while a page request is in flight; loadPage refuses to start another request until
     * onNext or onError clears it.
     */
    private boolean loading;
    /**
     * Set by onPause so onResume can tell a return from another screen apart from the first resume
     * after creation.
     */
    private boolean hasPaused;
    /**
     * Records a reload that was asked for while a page was still loading; every completion path of
     * loadPage checks it and then starts page 1.
     */
    private boolean refreshAfterLoading;
    /**
     * Page token from the last response; null or empty stops infinite scrolling. A replacing load
     * clears it so scrolling cannot fetch a stale next page meanwhile.
     */
    private String nextPage;
    private boolean searching;
    /**
     * True while a search request runs; it is used only for the spinner and empty text in search
     * mode.
     */
    private boolean searchLoading;
    /**
     * Becomes true on the first page response. Until then the guide row stays hidden and the plain
     * empty text may show even for AI tag members.
     */
    private boolean hasLoadedTags;
    /**
     * Incremented on every new search, on entering or leaving search mode and on destroy; a search
     * callback acts only if its captured value still matches.
     */
    private int searchRequestVersion;
    private String previousSearchText;
    private Subscription searchSubscription;
    /**
     * Null means no search has finished in this search session, so the adapter falls back to the
     * full tag list; an empty list means a search finished with no matches.
     */
    private List<NTagServerBean> searchResults;

    /**
     * The extras "id" and "baby_id" are read back in getIntentDataInActivityBase under the same
     * keys.
     */
    public static void launchActivity(Context context, String memberId, long babyId){
        Intent intent = new Intent(context, MemberTagGridActivity.class);
        intent.putExtra("id", memberId);
        intent.putExtra("baby_id", babyId);
        context.startActivity(intent);
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_member_tag_grid;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        memberId = getIntent().getStringExtra("id");
        babyId = getIntent().getLongExtra("baby_id", 0);
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        // Either extra missing ends the activity; a babyId of 0 counts as missing because 0 is the
        // default passed to getLongExtra.
        if (TextUtils.isEmpty(memberId) || babyId == 0) {
            finish();
            return;
        }
        // Adding is allowed only when the member is found locally and its permission is not a
        // reader role; createTag repeats both checks at click time.
        canAddTag = member != null && !Role.isReader(member.getPermissionTo());
    }

    @Override
    protected void initActivityBaseView() {
        ResourceExtKt.insetsFull(findViewById(R.id.tag_grid_root));
        hideActionBar();
        getWindow().setBackgroundDrawableResource(R.color.white);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.tag_grid_refresh);
        progress = (ProgressBar) findViewById(R.id.tag_grid_progress);
        emptyText = (TextView) findViewById(R.id.tag_grid_empty);
        recyclerView = (RecyclerView) findViewById(R.id.tag_grid_list);
        toolbarShadow = findViewById(R.id.tag_grid_toolbar_shadow);
        findViewById(R.id.tag_grid_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tag_grid_add).setVisibility(canAddTag ? View.VISIBLE : View.GONE);
        findViewById(R.id.tag_grid_add).setOnClickListener(v -> createTag());
        findViewById(R.id.tag_grid_search).setOnClickListener(v -> setSearching(true));
        initSearchView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TagGridAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TagCardShadowDecoration());
        // The listener fades the toolbar shadow in as the list scrolls and triggers the next page
        // when the bottom is reached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Alpha is 0 at the very top. Otherwise it is the scroll offset over the action
                // bar height, capped at 1; for example, an offset of 30 with a height of 60 gives
                // 0.5.
                float alpha = 0;
                if (recyclerView.canScrollVertically(-1)) {
                    alpha = Math.min(1f, (float) recyclerView.computeVerticalScrollOffset() / DeviceUtils.getActionBarHeight());
                }
                toolbarShadow.setAlpha(alpha);
                // A next page is fetched only in list mode, while scrolling down, with no load
                // running, a next page token present and the list unable to scroll further down.
                if (searching || dy <= 0 || loading || TextUtils.isEmpty(nextPage) || recyclerView.canScrollVertically(1)) {
                    return;
                }
                loadPage(nextPage, false);
            }
        });
        // Pull to refresh always reloads page 1 and replaces the list instead of appending.
        refreshLayout.setOnRefreshListener(() -> loadPage("1", true));
    }

    @Override
    protected void loadDataOnCreate() {
        loadPage("1", true);
    }

    @Override
    protected void onPause() {
        hasPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation is skipped because loadDataOnCreate already started page
        // 1. A load still in flight defers the reload through refreshAfterLoading instead of being
        // dropped by loadPage's guard.
        if (hasPaused) {
            hasPaused = false;
            if (loading) {
                refreshAfterLoading = true;
            } else {
                loadPage("1", true);
            }
            // Reruns the current query without clearing the visible results, so tags changed on
            // another screen show up in search mode too.
            if (searching && searchInput.length() > 0) {
                searchTag(searchInput.getText().toString(), false);
            }
        }
    }

    private void initSearchView() {
        searchPanel = findViewById(R.id.tag_grid_search_panel);
        // The search panel reuses a list item layout, so its views are found by that layout's ids
        // and made visible here.
        searchInput = searchPanel.findViewById(R.id.tag_list_item_group_et);
        searchAction = searchPanel.findViewById(R.id.tag_list_item_group_cancel);
        searchPanel.findViewById(R.id.tag_list_item_group_root).setVisibility(View.VISIBLE);
        searchAction.setVisibility(View.VISIBLE);
        View clearBtn = searchPanel.findViewById(R.id.tag_list_item_group_cancel_btn);
        clearBtn.setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged, which hides this button again and switches the
        // action label back to cancel.
        clearBtn.setOnClickListener(v -> searchInput.setText(null));
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        searchInput.setHint(Global.getString(R.string.search_tags, LocalizationUtils.getArticleString(member != null ? member.getMName() : null, true)));
        // One button does two jobs. With text it submits a search; when the field is empty it
        // leaves search mode.
        searchAction.setOnClickListener(v -> {
            if (searchInput.length() > 0) {
                searchTag(searchInput.getText().toString(), true);
            } else {
                setSearching(false);
            }
        });
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any editor action submits, even with empty text, and it replaces the visible results
        // with a fresh search.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            searchTag(searchInput.getText().toString(), true);
            return true;
        });
        searchInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before each edit so afterTextChanged can ignore edits that
                // leave the text unchanged.
                previousSearchText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Edits made outside search mode are ignored, including the setText(null) in
                // setSearching(false), which runs after searching is already false.
                if (!searching) {
                    return;
                }
                // Skip while the IME is still composing text
                Object[] spans = s.getSpans(0, s.length(), Object.class);
                for (Object span : spans) {
                    if ((s.getSpanFlags(span) & android.text.Spanned.SPAN_COMPOSING) == android.text.Spanned.SPAN_COMPOSING) {
                        return;
                    }
                }
                boolean hasText = s.length() > 0;
                clearBtn.setVisibility(hasText ? View.VISIBLE : View.GONE);
                searchAction.setText(hasText ? R.string.search : R.string.cancel);
                String value = s.toString();
                // Live search needs non-empty, changed text. Clearing the field keeps the last
                // results on screen rather than sending an empty query.
                if (hasText && !value.equals(previousSearchText)) {
                    searchTag(value, false);
                }
            }
        });
    }

    /**
     * Entering and leaving search mode both reset search state. Bumping the version makes any
     * in-flight search callback drop its result, and a null searchResults makes the adapter show
     * the full list until a search completes.
     */
    private void setSearching(boolean search) {
        searching = search;
        searchLoading = false;
        searchRequestVersion++;
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchResults = null;
        searchPanel.setVisibility(search ? View.VISIBLE : View.GONE);
        // Pull to refresh is disabled in search mode, since it would reload the hidden list
        // instead of the search results.
        refreshLayout.setEnabled(!search);
        findViewById(R.id.tag_grid_add).setVisibility(!search && canAddTag ? View.VISIBLE : View.GONE);
        findViewById(R.id.tag_grid_search).setVisibility(search ? View.GONE : View.VISIBLE);
        if (search) {
            searchAction.setText(searchInput.length() > 0 ? R.string.search : R.string.cancel);
            searchInput.requestFocus();
            // Posted so the keyboard is requested after the focus change takes effect; the check
            // skips it if search mode was left or the activity began finishing in between.
            searchInput.post(() -> {
                if (searching && !isFinishing()) {
                    showSoftInput(searchInput);
                }
            });
        } else {
            hideSoftInput();
            searchInput.setText(null);
            searchPanel.findViewById(R.id.tag_list_item_group_cancel_btn).setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        updateEmptyState();
    }

    /**
     * With updateList true (a submit), the results are emptied at once so the spinner shows over
     * an empty list. With false (live typing), the old results stay visible until the new ones
     * arrive.
     */
    private void searchTag(String text, boolean updateList) {
        if (!searching) {
            return;
        }
        if (updateList) {
            hideSoftInput();
            searchResults = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Results of older requests are dropped by comparing this version
        final int version = ++searchRequestVersion;
        searchLoading = true;
        updateEmptyState();
        searchSubscription = ImageTagServiceFactory.searchTags(babyId, text)
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    bean.process(babyId);
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onNext(NAllTagServerBean o) {
                        if (!searching || version != searchRequestVersion || isFinishing() || isDestroyed()) {
                            return;
                        }
                        searchLoading = false;
                        // The tags are copied into a new list so the removeIf calls below do not
                        // change the bean's own list; a null bean or null tags gives an empty
                        // result.
                        searchResults = o != null && o.tags != null ? new ArrayList<>(o.tags) : new ArrayList<>();
                        // The same two filters as in loadPage, so search shows the same kinds of
                        // tags as the main list.
                        searchResults.removeIf(NTagServerBean::isFootprintMap);
                        searchResults.removeIf(tag -> "height".equals(tag.tag_flag));
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                        updateEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!searching || version != searchRequestVersion || isFinishing() || isDestroyed()) {
                            return;
                        }
                        searchLoading = false;
                        // A failed search leaves an empty list, not null, so the no-results text
                        // shows alongside the toast.
                        searchResults = new ArrayList<>();
                        adapter.notifyDataSetChanged();
                        updateEmptyState();
                        THToast.show(R.string.data_load_failed);
                    }
                });
    }

    /**
     * Uses the member found by id only when it belongs to this babyId; otherwise it looks the
     * member up by babyId, so the AI tag checks follow the baby whose tags are shown.
     */
    private IMember getViewedMember() {
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        if (member != null && member.getBabyId() == babyId) {
            return member;
        }
        return MemberProvider.getInstance().getMemberByBabyId(babyId);
    }

    private boolean isAiTagsForViewedMember() {
        return FeatureConfig.isAiTags(getViewedMember());
    }

    private void updateEmptyState() {
        // The spinner shows only while a request runs and nothing is listed, so paging, or a live
        // search over existing results, never covers the list.
        boolean showProgress = searching ? searchLoading && adapter.getVisibleTags().isEmpty() : loading && adapter.getTagCount() == 0;
        progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        // In search mode, empty text needs a finished search with zero matches. In list mode, an
        // AI tag member with loaded tags gets the guide row instead, because getGuideCount returns
        // 1 when there are no tags.
        boolean showEmptyState = searching
                ? !searchLoading && (searchResults != null && searchResults.isEmpty())
                : !loading && adapter.getTagCount() == 0 && (!isAiTagsForViewedMember() || !hasLoadedTags);
        emptyText.setText(searching ? R.string.prompt_search_result_empty : R.string.label_state_empty_data);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, searching ? R.drawable.ic_search_tag_list_empty : 0, 0, 0);
        emptyText.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back leaves search mode first; a second back closes the screen.
        if (searching) {
            setSearching(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Bumping the version makes any search callback that is already queued return without
        // touching views.
        searchRequestVersion++;
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * replace is true only for page "1" and swaps the whole list; false appends the page after the
     * current tags.
     */
    private void loadPage(String page, boolean replace) {
        if (loading) {
            return;
        }
        loading = true;
        if (replace) {
            // Clearing the token stops the scroll listener from asking for an old next page while
            // page 1 reloads.
            nextPage = null;
        }
        updateEmptyState();
        ImageTagServiceFactory.getNAllTags(babyId, page, null)
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    bean.process(babyId);
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onNext(NAllTagServerBean o) {
                        // Loading and the refresh indicator are cleared before any early return,
                        // so a dropped response never leaves the guard stuck.
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        // A null bean still updates the empty state and honours a deferred
                        // refresh. Once the activity is finishing, nothing else is touched.
                        if (o == null || isFinishing()) {
                            if (!isFinishing()) {
                                updateEmptyState();
                                if (refreshAfterLoading) {
                                    refreshAfterLoading = false;
                                    loadPage("1", true);
                                }
                            }
                            return;
                        }
                        // Merge the weight tag into the height tag
                        if (replace && o.tags != null) {
                            NTagServerBean heightTag = null;
                            NTagServerBean weightTag = null;
                            for (NTagServerBean tag : o.tags) {
                                if (TagUtil.isHeightTagId(tag.id)) {
                                    heightTag = tag;
                                } else if (TagUtil.isWeightTagId(tag.id)) {
                                    weightTag = tag;
                                }
                            }
                            // Merging happens only when both tags are present. The weight tag then
                            // rides on heightTag.weightTag and is removed from o.tags before
                            // getAllTags is read.
                            if (heightTag != null && weightTag != null) {
                                heightTag.weightTag = weightTag;
                                o.tags.remove(weightTag);
                            }
                        }
                        List<NTagServerBean> tags = o.getAllTags();
                        if (tags == null) {
                            tags = new ArrayList<>();
                        }
                        // Footprint map tags and tags flagged "height" are dropped from every
                        // page.
                        tags.removeIf(NTagServerBean::isFootprintMap);
                        tags.removeIf(tag -> "height".equals(tag.tag_flag));
                        // Set before the adapter update so getGuideCount and updateEmptyState
                        // already treat tags as loaded.
                        hasLoadedTags = true;
                        if (replace) {
                            adapter.setTags(tags);
                        } else {
                            adapter.addTags(tags);
                        }
                        nextPage = o.next_page;
                        updateEmptyState();
                        // A reload requested during this load starts only now, because loadPage
                        // would have ignored it while loading was true.
                        if (refreshAfterLoading) {
                            refreshAfterLoading = false;
                            loadPage("1", true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        updateEmptyState();
                        if (refreshAfterLoading) {
                            refreshAfterLoading = false;
                            loadPage("1", true);
                        }
                        // The base handler runs last, after the guard, indicator and empty state
                        // have been reset.
                        super.onError(e);
                    }
                });
    }

    /**
     * Checks the member again at click time: a missing member gets a generic failure toast, and a
     * reader gets a permission toast naming the member.
     */
    private void createTag() {
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        if (member == null) {
            THToast.show(Global.getString(R.string.fail));
            return;
        }
        if (Role.isReader(member.getPermissionTo())) {
            THToast.show(Global.getString(R.string.no_permission_allow_with_tag, member.getMDisplayName()));
            return;
        }
        SearchImageTagForFamilyTreeActivity.launchActivity(MemberTagGridActivity.this, null, babyId);
    }

    /**
     * Positions are an optional guide row at 0 followed by getVisibleTags. The guide count is
     * recomputed on every call, so preference and state changes apply at the next notify.
     */
    private final class TagGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TAG = 0;
        private static final int TYPE_GUIDE = 2;

        /**
         * The paged list for the whole member; it is kept during search mode and shown again when
         * search mode ends.
         */
        private final List<NTagServerBean> tags = new ArrayList<>();

        void setTags(List<NTagServerBean> newTags) {
            tags.clear();
            tags.addAll(newTags);
            notifyDataSetChanged();
        }

        void addTags(List<NTagServerBean> newTags) {
            tags.addAll(newTags);
            notifyDataSetChanged();
        }

        int getTagCount() {
            return tags.size();
        }

        /**
         * Search results are used only when in search mode and once a search has set them;
         * otherwise the paged list is shown.
         */
        List<NTagServerBean> getVisibleTags() {
            return searching && searchResults != null ? searchResults : tags;
        }

        /**
         * No guide row is shown in search mode, before the first page arrives, or for members
         * without AI tags.
         */
        int getGuideCount() {
            if (searching || !hasLoadedTags || !isAiTagsForViewedMember()) {
                return 0;
            }
            boolean clicked = SharedPreferenceProvider.getInstance().getAppSPBoolean("AI_TAG_GUIDE_CLICKED_CLOSE", false);
            // Example: with the close flag set and 12 tags the count is 0, but with the flag set
            // and no tags it is 1, so a member with no tags always sees the guide.
            return !tags.isEmpty() && clicked ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return getGuideCount() + getVisibleTags().size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type values only need to differ; the guide type applies solely to position
            // 0 when a guide row exists.
            if (getGuideCount() > 0 && position == 0) {
                return TYPE_GUIDE;
            }
            return TYPE_TAG;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_GUIDE) {
                return new GuideHolder(getLayoutInflater().inflate(R.layout.item_member_tag_guide, parent, false));
            }
            return new TagHolder(getLayoutInflater().inflate(R.layout.item_member_tag_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GuideHolder) {
                // The guide has two layouts. The first is used when tags exist and the second when
                // the list is empty.
                boolean hasTags = !tags.isEmpty();
                holder.itemView.findViewById(R.id.lo_ai_tag_guide_1).setVisibility(hasTags ? View.VISIBLE : View.GONE);
                holder.itemView.findViewById(R.id.lo_ai_tag_guide_2).setVisibility(hasTags ? View.GONE : View.VISIBLE);
                // Closing stores the flag, and the full notify makes getItemCount recompute the
                // guide count.
                holder.itemView.findViewById(R.id.btn_ai_tag_guide_close).setOnClickListener(v -> {
                    SharedPreferenceProvider.getInstance().putAppSPBoolean("AI_TAG_GUIDE_CLICKED_CLOSE", true);
                    notifyDataSetChanged();
                });
                return;
            }
            // Tag positions are shifted past the guide row; for example, with a guide, position 3
            // shows tag index 2.
            NTagServerBean tag = getVisibleTags().get(position - getGuideCount());
            TagHolder tagHolder = (TagHolder) holder;
            tagHolder.title.setText(FeatureConfig.debugShowAiTagName(tag.tag_name, getViewedMember()));
            // The video phrase is appended after " + " only when the tag has at least one video.
            String countText = Global.getQuantityString(R.plurals.label_photo_num_normal, tag.pictures_count, tag.pictures_count);
            if (tag.videos_count > 0) {
                countText += " + " + Global.getQuantityString(R.plurals.label_video_num_normal, tag.videos_count, tag.videos_count);
            }
            tagHolder.count.setText(countText);
            // The update date is shown only for tags with days of content and a known update time;
            // otherwise the no moments text is shown.
            tagHolder.date.setText(tag.day_count > 0 && tag.getTag().updated_at != null
                    ? Global.getString(R.string.tag_update_from2, DateHelper.prettifyDate(tag.getTag().updated_at))
                    : Global.getString(R.string.no_moments_yet));

            // The default cover is set first so a recycled holder never keeps the previous tag's
            // image while the new one loads.
            tagHolder.cover.setImageResource(R.drawable.tag_default_cover);
            if (tag.covers != null && tag.covers.length > 0 && tag.covers[0] != null) {
                ImageLoaderHelper.getInstance().tigerShow(ImageLoaderHelper.getServerUrl(null, tag.covers[0], ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, tagHolder.cover, null);
            }
            // Remember which tag the cover belongs to, so a late callback for a recycled holder is ignored
            tagHolder.cover.setTag(R.id.tag_grid_cover, tag.id);
            // The callback may arrive after this holder was rebound to another tag. The id stored
            // on the cover view makes such a late result return without drawing.
            tag.queryUnUploadedCover(new BBSimpleCallback<NTagServerBean>() {
                @Override
                public void onCallback(NTagServerBean o) {
                    if (o == null || !tag.id.equals(tagHolder.cover.getTag(R.id.tag_grid_cover)) || o.covers == null || o.covers.length == 0) {
                        return;
                    }
                    ImageLoaderHelper.getInstance().tigerShow(ImageLoaderHelper.getServerUrl(null, o.covers[0], ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, tagHolder.cover, null);
                }
            });

            // Opens the tag detail for this tag's id and baby. The recommend name is passed only
            // for recommended tags.
            tagHolder.itemView.setOnClickListener(v -> NTagDetailActivity.launchActivity(
                    MemberTagGridActivity.this,
                    new NTagDetailActivity.EnterBean(tag.id, tag.l_babyId)
                            .setHasTagData(tag.day_count > 0)
                            .setTag(tag)
                            .setRecommendTag(tag.isRecommendTag() ? tag.tag_name : null)
            ));
        }
    }

    /**
     * Caches the card's views once per holder so binding does not search the layout again.
     */
    private static class TagHolder extends RecyclerView.ViewHolder {
        final android.widget.ImageView cover;
        final TextView count;
        final TextView title;
        final TextView date;

        TagHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.tag_grid_cover);
            count = view.findViewById(R.id.tag_grid_count);
            title = view.findViewById(R.id.tag_grid_item_title);
            date = view.findViewById(R.id.tag_grid_item_date);
        }
    }

    /**
     * Holds no view references; onBindViewHolder looks up the guide's views on each bind.
     */
    private static class GuideHolder extends RecyclerView.ViewHolder {
        GuideHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Draws beneath the list's children, so each shadow sits behind its card rather than over it.
     */
    private static class TagCardShadowDecoration extends RecyclerView.ItemDecoration {
        /**
         * Holds at most four bitmaps, keyed by card size and density, so cards of the same size
         * share one shadow.
         */
        private final LruCache<String, Bitmap> shadows = new LruCache<>(4);

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            float density = parent.getResources().getDisplayMetrics().density;
            float radius = 4f * density;
            float dy = 2f * density;
            float padding = ButtonShadowHelper.shadowPadding(radius, dy);
            for (int i = 0; i < parent.getChildCount(); i++) {
                android.view.View child = parent.getChildAt(i);
                // Only tag cards have the cover view, so guide rows are skipped, and so are
                // children not yet measured.
                if (child.findViewById(R.id.tag_grid_cover) == null || child.getWidth() <= 0 || child.getHeight() <= 0) {
                    continue;
                }
                // The key covers everything the bitmap depends on; for example, a 300 by 120 card
                // at density 2 gives "300:120:2.0".
                String key = child.getWidth() + ":" + child.getHeight() + ":" + density;
                Bitmap bitmap = shadows.get(key);
                if (bitmap == null) {
                    bitmap = ButtonShadowHelper.createRoundedRectShadow(child.getWidth(), child.getHeight(), 16f * density, radius, dy, 0x0D464646);
                    shadows.put(key, bitmap);
                }
                // The bitmap is moved up and left by the shadow padding so the blur extends past
                // the card's edges, and it follows the child's translation during animations.
                canvas.drawBitmap(bitmap, child.getLeft() + child.getTranslationX() - padding, child.getTop() + child.getTranslationY() - padding, null);
            }
        }
    }
}
