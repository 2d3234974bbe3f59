/*
 * Default THLoadingHelper.Adapter that draws every status with a GlobalLoadingStatusView. It
 * reuses the given view when it has the right type, copies the holder's resource overrides onto
 * it, and then applies the status.
 */
package com.seltanex.soltefen.widgets.state;

import android.view.View;

public class THDefaultAdapter implements THLoadingHelper.Adapter {
    /**
     * This is a color resource id; 0 keeps the white background that the view's constructor sets.
     */
    private int backgroundColor;

    public THDefaultAdapter() {
    }

    public THDefaultAdapter(int bg) {
        backgroundColor = bg;
    }

    @Override
    public View getView(THLoadingHelper.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView view = null;
        // A reused view keeps the retry task it was built with; only a newly built view takes
        // holder.getRetryTask().
        if (convertView instanceof GlobalLoadingStatusView) {
            view = (GlobalLoadingStatusView) convertView;
        }
        if (view == null) {
            view = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        if (backgroundColor != 0) {
            view.setBackgroundResource(backgroundColor);
        }
        // Resource ids are applied before plain strings, so when a holder supplies both, the
        // string wins; zero ids and null strings leave earlier values in place.
        view.setLoadingImgResId(holder.getResource().getLoadingImgId());
        view.setEmptyImgResId(holder.getResource().getEmptyImgId());
        view.setNetworkErrorImgResId(holder.getResource().getErrorImgId());
        view.setNoNetworkImgResId(holder.getResource().getNoNetworkImgId());
        view.setLoadingTextResId(holder.getResource().getLoadingStringResId());
        view.setEmptyTextResId(holder.getResource().getEmptyStringResId());
        view.setNetworkErrorTextResId(holder.getResource().getErrorStringResId());
        view.setNoNetworkTextResId(holder.getResource().getNoNetWorkStringResId());
        view.setLoadingText(holder.getResource().getLoadingString());
        view.setEmptyText(holder.getResource().getEmptyString());
        view.setNetworkErrorText(holder.getResource().getErrorString());
        view.setNoNetworkText(holder.getResource().getNoNetWorkString());
        // The status is applied last, so it uses the values set just above.
        view.setStatus(status);
        return view;
    }

}
