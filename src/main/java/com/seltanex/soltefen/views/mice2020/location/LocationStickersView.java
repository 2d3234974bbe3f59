/*
 * Location sticker panel that lets the user pick a place and shows stickers for it. firstLoad
 * restores the member's last saved place from user preferences and wires the search view and two
 * sticker adapters. It then either shows search or loads stickers. Picking a place in search saves
 * it, refreshes the stickers and returns to the sticker layout. refreshPoi fetches one row of city
 * stickers for the device location and a grid for the chosen place. Tapping a sticker passes it to
 * the OnSelectThemeListener set by the owner.
 */
package com.seltanex.soltefen.views.mice2020.location;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi;
import com.seltanex.soltefen.views.mice2020.adapters.BBStickerAdapter;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean;
import com.seltanex.soltefen.views.mice2020.dialog.StickerDialog;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class LocationStickersView extends ConstraintLayout {

    @BindView(R.id.vLocationSearch)
    LocationSearchView vLocationSearch;
    @BindView(R.id.loStickers)
    View loStickers;
    @BindView(R.id.RVCity)
    RecyclerView RVCity;
    @BindView(R.id.RVPosition)
    RecyclerView RVPosition;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    public interface OnSelectThemeListener {
        void onSelectTheme(BBStickerV2CoreBean bean);
    }
    /**
     * Guards firstLoad, so preference reads, listener wiring and adapter creation happen only once
     * for each view.
     */
    private boolean isFirstLoad = true;

    private IMember curMember;
    /**
     * Preference key for the saved place, kept per member as "poi_value_" plus the member id.
     */
    private String poiKey;

    private THPoi curPoi;
    private OnSelectThemeListener mOnSelectThemeListener;
    public void setOnSelectThemeListener(OnSelectThemeListener l) {
        mOnSelectThemeListener = l;
    }

    public LocationStickersView(Context context) {
        super(context);
        initView(context);
    }

    public LocationStickersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_location_stickers, this, true);
        ButterKnife.bind(this);
    }

    public void firstLoad() {
        if(!isFirstLoad)
            return;

        isFirstLoad = false;
        curMember = MemberProvider.getInstance().getCurrentSelectedMember();
        poiKey = "poi_value_" + curMember.getMId();
        try {
            // With no saved value Gson returns null. Corrupt JSON throws and is caught. Either way
            // curPoi stays null, which opens the search view below.
            String s = SharedPreferenceProvider.getInstance().getUserSPString(poiKey, null);
            curPoi = new Gson().fromJson(s, THPoi.class);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if(curPoi == null) {
            showSearch(true);
        }
        else {
            refreshPoi();
        }

        vLocationSearch.setOnSelectPoiListener(new LocationSearchView.OnSelectPoiListener() {
            @Override
            public void onSelectPoi(THPoi poi) {
                // A null selection just closes search and keeps the current place and stickers.
                if(poi != null) {
                    curPoi = poi;
                    // The choice is shared with StickerDialog and saved as JSON so the next
                    // firstLoad restores it.
                    StickerDialog.Companion.setLatestLocation(poi);
                    SharedPreferenceProvider.getInstance().putUserSPString(poiKey, new Gson().toJson(curPoi));
                    refreshPoi();
                }
                showSearch(false);
            }
        });
        // adapter1 feeds the horizontal city row and adapter2 the two-column place grid. Taps in
        // either go to the same listener, and nothing happens if none is set.
        adapter1 = new BBStickerAdapter(0);
        adapter1.setListener((bean, position) -> {
            if(mOnSelectThemeListener != null) {
                mOnSelectThemeListener.onSelectTheme(bean);
            }
        });
        RVCity.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RVCity.setAdapter(adapter1);
        adapter2 = new BBStickerAdapter(1);
        adapter2.setListener((bean, position) -> {
            if(mOnSelectThemeListener != null) {
                mOnSelectThemeListener.onSelectTheme(bean);
            }
        });
        RVPosition.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RVPosition.setAdapter(adapter2);
    }

    /**
     * With showSearch true the place only fills in the search view and curPoi is left unchanged.
     * Otherwise it becomes current and the stickers reload.
     */
    public void setPoi(THPoi p, boolean showSearch) {
        if(showSearch) {
            showSearch(true);
            vLocationSearch.setDefault(p);
        }
        else {
            showSearch(false);
            curPoi = p;
            refreshPoi();
        }
    }

    /**
     * Creates an empty place first if none is set, so curPoi is non-null afterwards.
     */
    public void clearCurrentPoiName() {
        if(curPoi == null)
            curPoi = new THPoi();

        curPoi.name = "";
    }

    /**
     * Search and the sticker layout swap places. Hidden stickers stay INVISIBLE and keep their
     * space, while hidden search is GONE.
     */
    public void showSearch(boolean show) {
        if(show) {
            tvLocation.setVisibility(INVISIBLE);
            loStickers.setVisibility(INVISIBLE);
            // The search box is filled in with the current place, which may be null.
            vLocationSearch.setDefault(curPoi);
            vLocationSearch.setVisibility(VISIBLE);
        }
        else {
            tvLocation.setVisibility(VISIBLE);
            loStickers.setVisibility(VISIBLE);
            vLocationSearch.setVisibility(GONE);
        }
    }

    public void showKeyboard() {
        vLocationSearch.showKeyboard();
    }

    private BBStickerAdapter adapter1;
    private BBStickerAdapter adapter2;

    private void refreshPoi() {
        // Reads curPoi.name, so curPoi must be non-null when this runs.
        tvLocation.setText(Global.getString(R.string.location_position) + Global.getString(R.string.maohao) + curPoi.name);

        // City stickers are queried with the device's current location, not the selected poi
        THPoi poi = new THPoi();
        poi.latLng = new THLatLng(THLocation.curLocation);
        poi.city = THLocation.curLocation.city;

        MediaProcessFactory.getLocationSticker("city", poi, MemberProvider.getInstance().getCurrentSelectedMember(), new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int heightDxW, BBStickerAPI model) {
                // Special mode 1 is set only when the list is non-empty and the server marks this
                // category as uploaded; the title text is the same either way.
                if(model != null && model.getList() != null && !model.getList().isEmpty()
                        && model.getUploaded_this_category()) {
                    ((TextView)findViewById(R.id.RVCityTitle)).setText(Global.getString(R.string.city_sticker));
                    adapter1.setSpecialMode(1);
                }
                else {
                    ((TextView)findViewById(R.id.RVCityTitle)).setText(Global.getString(R.string.city_sticker));
                }
                // A non-null model replaces the row's data even when its list is null or empty.
                if(model != null) {
                    adapter1.setData(model.getList());
                    adapter1.notifyDataSetChanged();
                }

                // An empty or missing list goes through the failure path, which hides the city
                // title and row.
                if(model == null || model.getList() == null || model.getList().isEmpty())
                    dataLoadFail(0, null);
                else {
                    findViewById(R.id.RVCityTitle).setVisibility(VISIBLE);
                    findViewById(R.id.RVCity).setVisibility(VISIBLE);
                }
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {
                findViewById(R.id.RVCityTitle).setVisibility(GONE);
                findViewById(R.id.RVCity).setVisibility(GONE);
            }
        });

        // The place grid is queried with the chosen place and a null first argument instead of
        // "city".
        MediaProcessFactory.getLocationSticker(null, curPoi, MemberProvider.getInstance().getCurrentSelectedMember(), new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int heightDxW, BBStickerAPI model) {
                // Only a non-empty list replaces the grid, and failures are ignored. In those
                // cases the previous stickers stay on screen.
                if(model != null && model.getList() != null && !model.getList().isEmpty()) {
                    adapter2.setData(model.getList());
                    adapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {
            }
        });
    }

    public void startLocating() {
        // Casts the context to Activity, so this view must be hosted directly in an activity
        // context.
        THLocation.getLocation((Activity) getContext(), true);
    }

    public void checkPermission() {
        vLocationSearch.checkPermission();
    }

    @OnClick(R.id.tvLocation)
    void click(View v) {
        if(v.getId() == R.id.tvLocation) {
            showSearch(true);
        }
    }
}
