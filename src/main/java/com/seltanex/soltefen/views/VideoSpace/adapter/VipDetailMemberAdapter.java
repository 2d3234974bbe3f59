/*
 * Feeds a ViewPager a single page that shows the VIP card for one baby. setData stores the baby id
 * and both state beans, then calls notifyDataSetChanged. Because getItemPosition always answers
 * POSITION_NONE, the pager discards the current page and calls instantiateItem again, which
 * inflates a fresh layout and fills it through ViewHolder. The baby shown comes from the detail
 * state bean when that bean carries one, and otherwise from BabyProvider by the stored id. Until
 * setData supplies a non-null VipStateBean, the page is inflated and setWaitData leaves it as laid
 * out.
 */
package com.seltanex.soltefen.views.VideoSpace.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;

import java.util.Date;

public class VipDetailMemberAdapter extends PagerAdapter {

    /**
     * The id is looked up in BabyProvider only when a page is created, so the lookup reflects the
     * provider's contents at that moment, not when setData ran.
     */
    private long mBabyId;
    private VipStateBean mData;
    private VipDetailStateBean mVipDetailState;

    public void setData(long babyId, VipStateBean data, VipDetailStateBean vipDetailStateBean) {
        this.mBabyId = babyId;
        mData = data;
        mVipDetailState = vipDetailStateBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches a page to its key.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.vipdetail_policyc2_vp_item_member,container, false);
        ViewHolder holder = new ViewHolder(v);
        if (mData != null) {
            holder.setData(mData,mVipDetailState, BabyProvider.getInstance().getBabyById(mBabyId));
        } else {
            holder.setWaitData();
        }
        // The pager expects instantiateItem to attach the page itself, and destroyItem removes
        // this same view.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Holds the views of one page. Each array is indexed 0 to 2 for the three baby slots.
     */
    static class ViewHolder {

        @BindViews({R.id.ivBaby1, R.id.ivBaby2, R.id.ivBaby3})
        ImageView[] ivBabies;
        @BindViews({R.id.ivCrown1, R.id.ivCrown2, R.id.ivCrown3})
        ImageView[] ivCrowns;
        @BindViews({R.id.loBaby1, R.id.loBaby2, R.id.loBaby3})
        View[] loBabies;
        @BindView(R.id.loCard)
        View loCard;
        @BindView(R.id.tvDesc)
        TextView tvDesc;

        View view;
        private VipStateBean vipStateData;

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        public void setWaitData() {

        }

        /**
         * The card background and description are page-wide and follow this baby's status. An
         * active VIP gets ic_premium_crown and bg_vip_card_orange. A positive vip_expiration gets
         * the silver crown, the silver card and the expiry date. Any other baby gets a hidden
         * crown and the trial text.
         */
        private void showBaby(int index, Baby baby) {
            loBabies[index].setVisibility(View.VISIBLE);
            ViewHelper.showBabyCircleAvatar(baby, ivBabies[index]);
            if (baby.isVipAccount()) {
                ivCrowns[index].setVisibility(View.VISIBLE);
                ivCrowns[index].setImageResource(R.drawable.ic_premium_crown);
                loCard.setBackgroundResource(R.drawable.bg_vip_card_orange);
                tvDesc.setText(ResourceUtils.getString(R.string.vip_baby_state));
                tvDesc.setTextColor(Color.parseColor("#FF9500"));
            } else if (baby.vip_expiration > 0) {
                ivCrowns[index].setVisibility(View.VISIBLE);
                ivCrowns[index].setImageResource(R.drawable.ic_premium_crown_silver);
                loCard.setBackgroundResource(R.drawable.bg_vip_card_silver);
                // vip_expiration is multiplied by 1000 before the Date is built, so it is read as
                // seconds: 1,700 becomes 1,700,000 milliseconds.
                tvDesc.setText(ResourceUtils.getString(R.string.vip_baby_state_expired, DateHelper.prettifyDate(new Date(baby.vip_expiration * 1000))));
                tvDesc.setTextColor(Color.parseColor("#7C89A0"));
            } else {
                ivCrowns[index].setVisibility(View.GONE);
                loCard.setBackgroundResource(R.drawable.bg_vip_card_orange);
                tvDesc.setText(ResourceUtils.getString(R.string.vip_baby_state_trial));
                tvDesc.setTextColor(Color.parseColor("#FF9500"));
            }

            // A detail state replaces the description text but keeps the color chosen above.
            if (vipDetailState != null) {
                tvDesc.setText(vipDetailState.current_baby_message);
            }
        }

        private VipDetailStateBean vipDetailState;
        public void setData(VipStateBean vipStateBeans, VipDetailStateBean mVipDetailState, Baby baby) {
            this.vipStateData = vipStateBeans;
            this.vipDetailState = mVipDetailState;

            // All three slots are hidden first so a reused layout never shows stale babies.
            // Afterwards only the slot at index 1 can become visible.
            loBabies[0].setVisibility(View.GONE);
            loBabies[1].setVisibility(View.GONE);
            loBabies[2].setVisibility(View.GONE);

            // The detail state's own baby takes precedence, and the provider's baby is used only
            // when that one is absent. With neither, no slot is shown and the card keeps its
            // layout defaults.
            if (vipDetailState != null && vipDetailState.baby != null) {
                showBaby(1, vipDetailState.baby);
                return;
            }

            if (baby != null) {
                showBaby(1, baby);
            }
        }
    }
}
