package velvenor.freedom.os.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.seltanex.soltefen.widgets.DialogLoadingProcess;

import java.util.Map;
import java.util.WeakHashMap;

import velvenor.freedom.controller.WaitingCircleView;

/**
 * The one waiting dialog an activity shows at a time: opened by the show methods, closed by
 * removeDialog (also when the activity is destroyed).
 */
public class ActivityDialogHelper {

    private static final Map<Activity, WaitingCircleView> sDialogs = new WeakHashMap<>();

    /**
     * A waiting dialog that cannot be cancelled (for DialogLoadingProcess's block duration).
     */
    public static void showWaitingUncancelDialog(Activity activity) {
        show(activity, DialogLoadingProcess.newInstance());
    }

    /**
     * A waiting dialog the user can cancel.
     */
    public static void showDataLoadProgressDialog(Activity activity) {
        show(activity, WaitingCircleView.newInstance());
    }

    public static void removeDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        WaitingCircleView dialog = sDialogs.remove(activity);
        if (dialog != null) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Replaces a dialog the activity already shows. Nothing is shown for a finishing activity or
     * one that is not a FragmentActivity.
     */
    private static void show(Activity activity, WaitingCircleView dialog) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        removeDialog(activity);
        try {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
            sDialogs.put(activity, dialog);
        } catch (IllegalStateException ignored) {
            // The activity's state is already saved: no dialog can be added now.
        }
    }
}
