/*
 * Shows a horizontal strip of Baby avatars with one highlighted selection. setData copies the
 * list. When there is more than one baby, initSelect finds the current baby's index off the main
 * thread, waits 500 ms, and selects it on the main thread. select scrolls to the tapped or initial
 * item, restyles the old and new tags, and tells the listener the direction and baby. lastPosition
 * is shared by the view and the adapter's holders, so rebinding a holder keeps the highlight in
 * step.
 */
package com.seltanex.soltefen.views.familytree.create.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.adapter.SpaceItemDecoration;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectParentView extends LinearLayout {
    private RecyclerView tagRV;
    private FamilyAdapter mAdapter;
    private LinearLayoutManager mLM;
    /**
     * Own copy of the data: setData clears and refills it, so later changes to the caller's list
     * do not reach the view.
     */
    private final List<Baby> babies = new ArrayList<>();
    private int count;
    private int itemWidth;
    /**
     * -1 means nothing is selected yet; selectTag skips it.
     */
    private int lastPosition = -1;
    private OnItemSelectedListener mListener;
    /**
     * Kept so a new initSelect cancels a pending delayed selection before starting another.
     */
    private Subscription mSelectSub;

    public SelectParentView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.bb_circle_select_view, this);
        // Inflating children into a view built in code does not trigger onFinishInflate, so it is
        // called here to set up the RecyclerView.
        onFinishInflate();
    }

    public SelectParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the XML path, the framework calls onFinishInflate after inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.bb_circle_select_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tagRV = (RecyclerView) findViewById(R.id.rv_tag);
        tagRV.setItemAnimator(new DefaultItemAnimator());
        tagRV.addItemDecoration(new SpaceItemDecoration(-1, DeviceUtils.dpToPx(20)));
        mLM = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagRV.setLayoutManager(mLM);
        mAdapter = new FamilyAdapter();
        tagRV.setAdapter(mAdapter);
    }

    /**
     * data must not be null. With zero or one baby, nothing is selected automatically.
     */
    public void setData(List<Baby> data) {
        this.babies.clear();
        this.babies.addAll(data);
        mAdapter.setData(babies);
        this.count = babies.size();
        if (count > 1) {
            initSelect();
        }
    }

    public void initSelect() {
        // The background step reads this snapshot, so a setData during the delay cannot change the
        // list it searches.
        final List<Baby> snapshot = new ArrayList<>(babies);
        if (mSelectSub != null) {
            mSelectSub.unsubscribe();
        }
        // Maps to the index of the baby whose id matches the current baby id, otherwise to the
        // seed 0. For example, if the match is the third baby, 2 is selected after the 500 ms
        // delay.
        mSelectSub = Single.just(0).subscribeOn(Schedulers.computation()).map(integer -> {
                    for (Baby baby : snapshot) {
                        if (baby != null && baby.getId() == BabyProvider.getInstance().getCurrentBabyId()) {
                            return snapshot.indexOf(baby);
                        }
                    }
                    return integer;
                }).delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Integer>() {
            @Override
            public void onNext(Integer position) {
                select(position);
            }
        });
    }

    /**
     * Repeated taps on the current item are ignored unless the list has exactly one item.
     */
    private void select(int position) {
        if (mAdapter.getItemCount() == 1 || position != lastPosition) {
            tagRV.smoothScrollToPosition(position);
            // When a listener is set, the last item only reports (false, null) and returns,
            // leaving the highlight and lastPosition unchanged.
            if (position == mAdapter.getItemCount() - 1) {
                if (mListener != null) {
                    mListener.onItemSelected(false, null);
                    return;
                }
            }
            selectTag(lastPosition, false);
            selectTag(position, true);

            if (mListener != null) {
                // forward is true when moving right. The first selection, from -1, always counts
                // as forward.
                mListener.onItemSelected(position > lastPosition, mAdapter.mDatas.get(position));
            }
            lastPosition = position;
        }
    }

    /**
     * Off-screen holders are not restyled directly. notifyItemChanged makes onBind redraw them
     * later, by which time lastPosition has been updated.
     */
    private void selectTag(int position, boolean select) {
        BaseHolder holder = (BaseHolder) tagRV.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            if (position >= 0) {
                mAdapter.notifyItemChanged(position);
            }
        } else {
            View childView = holder == null ? null : holder.itemView;
            selectTag(childView, select);
        }
    }

    /**
     * Green background with white text for the selected tag, light gray background with dark gray
     * text otherwise.
     */
    private void selectTag(View tag, boolean select) {
        if (tag == null) {
            return;
        }
        TextView tagTv = (TextView) tag.findViewById(R.id.tvLabel);
        if (tagTv == null) {
            return;
        }
        tagTv.setBackgroundResource(select ? R.drawable.bg_btn_half_radius_green : R.drawable.bg_btn_half_radius_efefef);
        tagTv.setTextColor(Global.getColor(select ? R.color.white : R.color.th_gray_dark));
    }

    public void setListener(OnItemSelectedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(boolean forward, Baby baby);
    }

    /**
     * A non-static inner class, so holders can read lastPosition and call select and selectTag on
     * the outer view.
     */
    public class FamilyAdapter extends BaseRecyclerAdapter<Baby> {

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectParentView.this.getContext()).inflate(R.layout.view_item_parent, parent, false);
            return new TagHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, Baby data) {
            TagHolder tagHolder = (TagHolder) viewHolder;
            tagHolder.setData(realPosition, data);
        }

        class TagHolder extends BaseHolder {

            private final TextView nameTv;
            private final ImageView avatarIv;

            public TagHolder(View itemView) {
                super(itemView);
                this.nameTv = (TextView) itemView.findViewById(R.id.tvLabel);
                this.avatarIv = (ImageView) itemView.findViewById(R.id.user_avatar);
            }

            public void setData(final int currentPosition, final Baby baby) {
                // Highlighted only for a positive id at the selected position, so entries with id
                // 0 or less never show as selected.
                selectTag(itemView, baby.id > 0L && currentPosition == lastPosition);

                ViewHelper.showBabyCircleAvatar(baby, avatarIv);
                nameTv.setText(baby.getDisplayName());

                // The position is captured at bind time. Taps do nothing until a listener has been
                // set.
                itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        select(currentPosition);
                    }
                });
            }
        }
    }
}
