/*
 * Applies an unread-notification response. Hints and the no-view flag are written on an IO thread,
 * and a delete dialog can be requested through EventBus.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;
import com.seltanex.soltefen.repository.db.models.SystemNotificationDTO;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.home.MainHome.event.ShowDeleteDialogEvent;
import com.seltanex.soltefen.views.home.list.presenters.HomeNotificationHintPresenter;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationUnreadModel {
    public long babyId;
    public List<NotificationHintDTO> hints;
    public SystemNotificationDTO alert;
    public VipSwitch vip_switch;
    public THSystemDialogBean dialog;

    public void saveToLocal() {
        // The baby id is read on the calling thread before the IO task starts. The hints, the flag
        // and the dialog event therefore all target the baby that is current at call time.
        final long main_baby_id = BabyProvider.getInstance().getCurrentBabyId();
        ThreadHelper.runOnIO(() -> {
            HomeNotificationHintPresenter.getInstance().addSystemHints(hints);
            // A null vip_switch counts as no_view false.
            Global.setNoView(main_baby_id, vip_switch != null && vip_switch.no_view);
        });
        // Posted at once on the calling thread, without waiting for the IO work above.
        if(vip_switch != null && vip_switch.delete_dialog) {
            EventBus.getDefault().post(new ShowDeleteDialogEvent(main_baby_id));
        }
    }
}
