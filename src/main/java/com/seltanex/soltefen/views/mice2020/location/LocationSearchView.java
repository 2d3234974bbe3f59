package com.seltanex.soltefen.views.mice2020.location;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.databinding.ViewLocationSearchBinding;
import com.seltanex.soltefen.databinding.ViewLocationSearchPoiListItemBinding;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.MapServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box for a place: typing searches the places near the current location, and tapping a
 * result hands it to the OnSelectPoiListener. Cancel hands over null. The keyboard's done key
 * hands the typed name to keyDoneListener as a place of its own.
 */
public class LocationSearchView extends ConstraintLayout {

    public interface OnSelectPoiListener {
        void onSelectPoi(THPoi poi);
    }

    /**
     * Told when the done key is pressed, with a place named by the typed text.
     */
    public BBSimpleCallback<THPoi> keyDoneListener;

    private ViewLocationSearchBinding binding;
    private OnSelectPoiListener mOnSelectPoiListener;
    private final PoiAdapter adapter = new PoiAdapter();
    /**
     * The text of the latest search; an answer for an older text is dropped.
     */
    private String latestKey;
    /**
     * While the text is set from code, the watcher does not search.
     */
    private boolean settingText = false;

    public LocationSearchView(Context context) {
        super(context);
        initView(context);
    }

    public LocationSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = ViewLocationSearchBinding.inflate(LayoutInflater.from(context), this);
        binding.RVLocations.setLayoutManager(new LinearLayoutManager(context));
        binding.RVLocations.setAdapter(adapter);
        binding.tvEmpty.setVisibility(GONE);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                binding.btnClear.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (!settingText) {
                    search(s.toString());
                }
            }
        });
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (keyDoneListener != null) {
                    THPoi poi = new THPoi();
                    poi.name = getText();
                    keyDoneListener.onCallback(poi);
                }
                hideKeyboard();
                return true;
            }
            return false;
        });
        binding.btnClear.setOnClickListener(v -> binding.etSearch.setText(null));
        binding.btnCancel.setOnClickListener(v -> {
            hideKeyboard();
            if (mOnSelectPoiListener != null) {
                mOnSelectPoiListener.onSelectPoi(null);
            }
        });
        // Taps beside the list only close the keyboard.
        binding.vBlock.setOnClickListener(v -> hideKeyboard());
    }

    public void setOnSelectPoiListener(OnSelectPoiListener l) {
        mOnSelectPoiListener = l;
    }

    public void setShowCancel(boolean show) {
        binding.btnCancel.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Fills the box with the place's name, without searching. Null empties it.
     */
    public void setDefault(THPoi poi) {
        setDefault(poi != null ? poi.name : null);
    }

    public void setDefault(String name) {
        settingText = true;
        binding.etSearch.setText(name);
        if (!TextUtils.isEmpty(name)) {
            binding.etSearch.setSelection(name.length());
        }
        settingText = false;
        latestKey = null;
        adapter.setData(null);
        binding.tvEmpty.setVisibility(GONE);
    }

    public String getText() {
        return binding.etSearch.getText().toString().trim();
    }

    public void showKeyboard() {
        binding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
        }
    }

    /**
     * Places are searched around the current location, so it is asked for (with the permission
     * request) when it is not known yet.
     */
    public void checkPermission() {
        if (!(getContext() instanceof Activity)) return;
        if (getContext() instanceof BaseActivityV2 && ((BaseActivityV2) getContext()).hasLocationPermission()
                && THLocation.isLocationValid()) {
            return;
        }
        THLocation.getLocation((Activity) getContext(), true);
    }

    private void search(String key) {
        latestKey = key;
        if (TextUtils.isEmpty(key)) {
            adapter.setData(null);
            binding.tvEmpty.setVisibility(GONE);
            return;
        }
        THLatLng latLng = new THLatLng(THLocation.getCurrentLat(), THLocation.getCurrentLng());
        MapServerFactory.searchPoi(key, latLng, new THDataCallback<List<THPoi>>() {
            @Override
            public void dataLoadSuccess(int code, List<THPoi> pois) {
                if (!TextUtils.equals(key, latestKey)) return;
                adapter.setData(pois);
                binding.tvEmpty.setVisibility(pois == null || pois.isEmpty() ? VISIBLE : GONE);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                if (!TextUtils.equals(key, latestKey)) return;
                adapter.setData(null);
                binding.tvEmpty.setVisibility(VISIBLE);
            }
        });
    }

    private void selectPoi(THPoi poi) {
        hideKeyboard();
        setDefault(poi);
        if (mOnSelectPoiListener != null) {
            mOnSelectPoiListener.onSelectPoi(poi);
        }
    }

    private class PoiAdapter extends RecyclerView.Adapter<PoiVH> {
        private final List<THPoi> data = new ArrayList<>();

        void setData(List<THPoi> pois) {
            data.clear();
            if (pois != null) {
                data.addAll(pois);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PoiVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PoiVH(ViewLocationSearchPoiListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PoiVH holder, int position) {
            THPoi poi = data.get(position);
            holder.binding.tvPoiName.setText(poi.name);
            holder.itemView.setOnClickListener(v -> selectPoi(poi));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class PoiVH extends RecyclerView.ViewHolder {
        final ViewLocationSearchPoiListItemBinding binding;

        PoiVH(ViewLocationSearchPoiListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
