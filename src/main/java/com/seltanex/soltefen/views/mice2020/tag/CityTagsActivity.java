/*
 * Shows all tags of one baby in a three-column grid whose last cell, the adapter's footer, spans
 * the full row. The baby id comes in as an intent extra, and without it the screen closes. The
 * first page is requested with the token "1" while a loading state covers the list. It is then
 * handed to CityTagGridAdapter, which loads later pages itself.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.widgets.state.THLoadingHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityTagsActivity extends BaseActivityV2 {
    /**
     * Puts the baby id under "baby_id", the key read in getIntentDataInActivityBase with a default
     * of -1.
     */
    public static void launchActivity(Context context, long babyId) {
        Intent intent = new Intent(context, CityTagsActivity.class);
        intent.putExtra("baby_id", babyId);
        ActivityCompat.startActivity(context, intent, null);
    }

    public static class EnterBean {
        public List<NTagServerBean> tags;
        public EnterBean(List<NTagServerBean> tags) {
            this.tags = tags;
        }
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CityTagGridAdapter adapter;
    private long mBabyId;
    private THLoadingHelper.Holder mHolder;

    /**
     * One third of 4dp, computed once when the class loads. Each column gets two of these parts in
     * total horizontal offset, so all three columns keep the same width, while the gap between
     * neighbours is three parts, i.e. 4dp: column 0's right 2 plus column 1's left 1, and column
     * 1's right 1 plus column 2's left 2.
     */
    private static final float itemSpacing = DeviceUtils.dpToPx(4) /3.f;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mBabyId = getIntent().getLongExtra("baby_id", -1);
    }

    @Override
    protected void initActivityBaseView() {
        adapter = new CityTagGridAdapter();

        // Wraps the list so showLoading and showContent can swap it with a loading state.
        mHolder= THLoadingHelper.getDefault().wrap(recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(recyclerView.getAdapter() != null) {
                    // The last adapter position is the footer and spans all 3 columns; every tag
                    // takes one.
                    if(recyclerView.getAdapter().getItemCount() - 1 == position) {
                        return layoutManager.getSpanCount();
                    }
                }
                return 1;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Column from position: e.g. position 7 gives 7 % 3 = 1, the middle column. The
                // bottom offset of three parts gives 4dp between rows, and the int casts drop
                // fractions of a pixel.
                switch (position % 3) {
                    case 0:
                        outRect.set(0, 0, (int) (itemSpacing*2), (int) (itemSpacing * 3));
                        break;
                    case 1:
                        outRect.set((int) itemSpacing, 0, (int) (itemSpacing), (int) (itemSpacing * 3));
                        break;
                    case 2:
                        outRect.set((int) (itemSpacing*2), 0, 0, (int) (itemSpacing * 3));
                        break;
                }
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // -1 is the default used when the intent carried no baby id.
        if(mBabyId == -1) {
            finish();
            return;
        }

        // The adapter is attached before the request, so the load-more listener that init calls
        // already exists.
        recyclerView.setAdapter(adapter);
        mHolder.showLoading();

        // "1" asks for the first page; later pages use the next_page tokens returned with each
        // page.
        ImageTagServiceFactory.getCityTags(mBabyId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onNext(NAllTagServerBean o) {
                        super.onNext(o);
                        mHolder.showContent();
                        adapter.init(mBabyId, o.tags, o.next_page);
                    }
                });
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_city_tags;
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter ends its paging request (CityTagGridAdapter.onDetachedFromRecyclerView).
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
