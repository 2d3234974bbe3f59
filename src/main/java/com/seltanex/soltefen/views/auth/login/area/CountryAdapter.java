/*
 * Recycler adapter for a country list grouped by letter: each row shows the country name and
 * dialing number, plus a group header only on the first row of its letter group. The holder
 * decides whether to show the header by asking the adapter, through getPositionForSection, for the
 * first index in mDatas whose sortLetters start with the row's letter.
 */
package com.seltanex.soltefen.views.auth.login.area;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;

import java.util.Locale;

public class CountryAdapter extends BaseRecyclerAdapter<CountrySortModel> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_country_code, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CountrySortModel data) {
        ((CountryHolder)viewHolder).bindData(RealPosition, data);
    }

    public int getPositionForSection(int section) {
        // Section value 42 always maps to the top of the list without scanning.
        if(section==42) {
            return 0;
        }
        // The scan is linear, so the first matching row wins, and rows with empty sortLetters are
        // skipped; for sortLetters A, A, B the section 'B' returns 2.
        for(int i=0; i<mDatas.size(); i++) {
            String sortStr = mDatas.get(i).sortLetters;
            if(!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if(firstChar==section)
                    return i;
            }
        }

        return -1;
    }

    class CountryHolder extends BaseHolder {
        @BindView(R.id.country_catalog)
        TextView sortKeyTV;
        @BindView(R.id.country_name)
        TextView countryNameTV;
        @BindView(R.id.country_number)
        TextView countryCodeTV;

        public CountryHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int position, CountrySortModel model) {
            if(TextUtils.isEmpty(model.sortLetters)) {
                // Rows without a letter show the shared area header, and only when they sit at
                // position 0.
                if(position == 0) {
                    sortKeyTV.setVisibility(View.VISIBLE);
                    sortKeyTV.setText(R.string.comm_area);
                } else {
                    sortKeyTV.setVisibility(View.GONE);
                }
            } else {
                // 仅在该字母分组的第一项显示分组标题
                char sortChar = model.sortLetters.charAt(0);
                // With sortLetters A, A, B, position 1 looks up 0 and hides its header, while
                // position 2 looks up 2 and shows 'B'.
                int sect = getPositionForSection(sortChar);
                if (position == sect) {
                    sortKeyTV.setVisibility(View.VISIBLE);
                } else {
                    sortKeyTV.setVisibility(View.GONE);
                }
                sortKeyTV.setText(model.sortLetters);
            }

            countryNameTV.setText(model.countryName);
            countryCodeTV.setText(model.countryNumber);
        }
    }
}
