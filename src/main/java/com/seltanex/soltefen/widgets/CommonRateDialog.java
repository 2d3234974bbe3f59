/*
 * Shows a fixed-width, non-cancelable rating prompt, logs that it was shown, and turns each of its
 * three buttons into a listener call before closing itself. Callers either use showDialog, or
 * create it, call setListener and setFromWhere, then show it. fromWhere is passed unchanged to the
 * statistics event and to every listener call.
 */
package com.seltanex.soltefen.widgets;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.repository.provider.UserProvider;

public class CommonRateDialog extends BaseDialog {

    private OnRateClickListener listener;
    /**
     * Source label read by initView, so it must be set before the view is built; it stays null
     * otherwise.
     */
    private String fromWhere;

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_common_rate;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);

        setCustomWidthAndHeight(DeviceUtils.dpToPx(300), null);
        // Back presses and outside touches don't close the dialog; only the three buttons do,
        // through dismiss in onViewClick.
        setCancelable(false);

        // The third value is the user's registration day count as text, or a fixed fallback label
        // when UserProvider has no user.
        THStatisticsUtils.recordEventOnlyToOurServer("enter_rating_dialog", fromWhere, UserProvider.hasUser() ? (UserProvider.getUser().getRegistrationDays() + "") : "没孩子");
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @OnClick({R.id.rate_btn, R.id.market_btn, R.id.close_btn})
    void onViewClick(View view) {
        // Each branch only notifies the listener; dismiss below runs for every button, even when
        // no listener is set.
        switch (view.getId()) {
            case R.id.close_btn: {
                if(listener != null) {
                    listener.onClose(fromWhere);
                }
            }
            break;
            case R.id.rate_btn: {
                if (listener != null) {
                    // The rate button reports a score of 3 and the market button a score of 5;
                    // close reports no score.
                    listener.onComplete(3f, fromWhere);
                }
            }
            break;
            case R.id.market_btn: {
                if (listener != null) {
                    listener.onComplete(5f, fromWhere);
                }
            }
            break;
        }
        dismiss();
    }

    public void setFromWhere(String fw) {
        fromWhere = fw;
    }

    public void setListener(OnRateClickListener listener) {
        this.listener = listener;
    }

    public static void showDialog(FragmentManager fragmentManager, OnRateClickListener listener) {
        // No fromWhere is set here, so the event and the callbacks from a dialog made this way
        // carry null.
        CommonRateDialog dialog = new CommonRateDialog();
        dialog.setListener(listener);
        dialog.show(fragmentManager);
    }

    public interface OnRateClickListener {
        void onComplete(float score, String fromWhere);
        void onClose(String fromWhere);
    }
}
