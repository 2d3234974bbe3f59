package velvenor.freedom.os.helper;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.WeakHashMap;

import velvenor.freedom.controller.WaitingCircleView;

/**
 * One waiting dialog per activity: showing another replaces the one the activity has, and
 * removeDialog dismisses it. Only FragmentActivity hosts dialogs; other activities are ignored.
 * Call on the UI thread.
 */
public class ActivityDialogHelper {
    private static final WeakHashMap<Activity, DialogFragment> DIALOGS = new WeakHashMap<>();

    /**
     * The loading dialog, which back press closes.
     */
    public static void showDataLoadProgressDialog(Activity activity) {
        show(activity, true);
    }

    /**
     * The loading dialog, which neither back press nor a touch outside closes.
     */
    public static void showWaitingUncancelDialog(Activity activity) {
        show(activity, false);
    }

    /**
     * Dismisses the activity's dialog, if it has one.
     */
    public static void removeDialog(Activity activity) {
        if (activity == null) return;
        DialogFragment dialog = DIALOGS.remove(activity);
        if (dialog != null) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void show(Activity activity, boolean cancelable) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        removeDialog(activity);
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        WaitingCircleView dialog = WaitingCircleView.newInstance();
        dialog.setCancelable(cancelable);
        dialog.show(fragmentActivity.getSupportFragmentManager());
        DIALOGS.put(activity, dialog);
    }
}
