/*
 * Shows every recent visit as an endlessly scrolling list grouped by day. queryData requests the
 * page held in page, and the scroll listener calls it again as the list nears its end; page and
 * latestQueryPage together stop a page from being requested twice while still allowing a retry
 * after a failure. processData flags each successful page for date headers, appends it to
 * cacheData and hands it to the adapter, whose ViewHolder shows either a date title or a divider
 * on each row.
 */
package com.seltanex.soltefen.views.notification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;
import com.seltanex.soltefen.widgets.EndlessRecyclerOnScrollListener;

import java.util.Date;
import java.util.List;

public class ChatRecentlyViewActivity extends BaseActivityV2 {

    @BindView(R.id.chat_recently_view_rv)
    RecyclerView mRV;
    /**
     * Beans gathered across pages; the first page's list object itself becomes this cache.
     */
    private List<RecentVisitBean> cacheData;
    /**
     * Next page to request, set from nextPage after each success; a null value stops all further
     * requests.
     */
    private Integer page = 1;
    /**
     * Highest page already requested; 0 means none yet.
     */
    private int latestQueryPage = 0;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {}

    @Override
    public int onCreateBase() {
        return R.layout.chat_recently_view;
    }

    @Override
    protected void initActivityBaseView() {
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mRV.setAdapter(new Adapter());

    }

    @Override
    protected void loadDataOnCreate() {
        // Requests page 1 before the scroll listener is attached, so the first page comes from
        // here and later pages come from scrolling.
        queryData();
        mRV.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRV.getLayoutManager(), 2) {
            @Override
            public boolean onLoadMore() {
                queryData();
                return true;
            }
        });
    }

    private void queryData() {
        // Example: page 1 with latestQueryPage 0 passes; latestQueryPage then becomes 1, so repeat
        // calls return until a success moves page to 2.
        if(page == null || page <= latestQueryPage) {
            return;
        }
        // Recorded before the request returns, so scroll triggers during the request are skipped.
        // A page whose request fails is released so that a later scroll trigger requests it again.
        latestQueryPage = page;
        NormalServerFactory.getAllRecentVisitData(page, new THDataCallback<RecentVisitServerBean>() {
            @Override
            public void dataLoadSuccess(int code, RecentVisitServerBean recentVisitServerBean) {
                // Advances before processData so the next scroll trigger asks for the following
                // page.
                page = recentVisitServerBean.nextPage;
                processData(recentVisitServerBean.list);
            }

            @Override
            public void dataLoadFail(int code, ServerError bean) {
                // Only a success changes page, so page is still the failed page here and
                // latestQueryPage drops to one below it.
                latestQueryPage = page - 1;
            }
        });
    }

    private void processData(List<RecentVisitBean> list) {
        if(list == null || list.isEmpty()) {
            return;
        }
        RecentVisitBean last = null;
        // last starts as null for each batch, so the first bean of every batch is flagged; after
        // that a bean is flagged only when its day differs from the bean before it, so times on
        // the 3rd, 3rd and 4th flag the first and third beans.
        for (RecentVisitBean recent : list) {
            if(last == null || DateHelper.getYYYYMMDD(recent.updated_at.getTime()) != DateHelper.getYYYYMMDD(last.updated_at.getTime())) {
                recent.l_show_date = true;
            }
            last = recent;
        }
        // Later batches are appended into the list object of the first batch.
        if(cacheData == null) {
            cacheData = list;
        } else {
            cacheData.addAll(list);
        }
        Adapter adapter = (Adapter) mRV.getAdapter();
        adapter.setData(cacheData);
        // Rebinds every row after the append.
        mRV.getAdapter().notifyDataSetChanged();
    }

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, ChatRecentlyViewActivity.class));
    }

    public static class Adapter extends BaseRecycleViewAdapter<RecentVisitBean, ChatRecentlyViewActivity.ViewHolder> {

        @Override
        public ChatRecentlyViewActivity.ViewHolder createNewViewHolder(View view, int viewType) {
            return new ChatRecentlyViewActivity.ViewHolder(view);
        }

        @Override
        public void onBaseBindViewHolder(ChatRecentlyViewActivity.ViewHolder holder, int position) {
            holder.bindData(getDataWithPosition(position));
        }

        /**
         * Every view type uses the same item layout.
         */
        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.chat_recently_view_item;
        }

    }

    public static class ViewHolder extends BaseViewHolder<RecentVisitBean> {

        @BindView(R.id.view_hide_top)
        View viewHideTop;
        @BindView(R.id.chat_recently_view_time)
        TextView time;
        @BindView(R.id.chat_recently_view_title)
        TextView title;
        @BindView(R.id.chat_recently_view_content)
        TextView content;
        @BindView(R.id.chat_recently_view_divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecentVisitBean data) {
            super.bindData(data);
            // Only the row at adapter position 0 shows the top view.
            if (getAbsoluteAdapterPosition() == 0) {
                viewHideTop.setVisibility(View.VISIBLE);
            } else {
                viewHideTop.setVisibility(View.GONE);
            }
            Date date = new Date(data.updated_at.getTime());
            title.setText(DateHelper.prettifyDate(date, false));
            // A flagged bean shows its date title and hides the divider, otherwise the divider
            // shows; a null l_show_date counts as unflagged.
            title.setVisibility(data.l_show_date != null && data.l_show_date ? View.VISIBLE : View.GONE);
            divider.setVisibility(data.l_show_date != null && data.l_show_date ? View.GONE : View.VISIBLE);

            if(data.msg != null && !TextUtils.isEmpty(data.msg.message)) {
                // String.replace wraps every occurrence of relation in a coloured font tag, and
                // Html.fromHtml then renders the markup.
                content.setText(Html.fromHtml(data.msg.message.replace(data.msg.relation, "<font color='#64BEFF'>" + data.msg.relation + "</font>")));
            } else {
                content.setText(null);
            }
            // Every row shows the clock time, while only flagged rows show the date.
            time.setText(DateHelper.formatHMDate(data.updated_at));
        }
    }
}
