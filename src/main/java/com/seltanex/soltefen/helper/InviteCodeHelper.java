/*
 * Looks for a family invite code in three places: OpenInstall install data, the pending wakeupData
 * string and the clipboard. When the text carries the bebe#...#memo markers, it either asks the
 * server for matching family invitations or keeps the code for later. checkInviteCode sets the
 * order: install data first, checked only until a marked install code is seen for this user, then
 * wakeupData, then the clipboard, which may be read after a delay. Every source ends in
 * processInviteCode, which consumes the code for its source, throttles repeat requests per code
 * through a shared static map, and opens the recommendation screen on a non-empty reply.
 */
package com.seltanex.soltefen.helper;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity;
import com.seltanex.soltefen.views.familytree.recommend.FamilyRecommendActivity;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class InviteCodeHelper {

    /**
     * Time in milliseconds of the last request that opened the recommendation screen, keyed by the
     * full code text; the same code is asked again only after 5000 ms. Entries are written only on
     * a non-empty reply and are never removed.
     */
    private static final HashMap<String, Long> codeLastRequestTime = new HashMap<>();
    /**
     * Pending JSON string in the same form as install data. Each checkInviteCode call processes it
     * again until a marked code from it is handled, which sets it back to null.
     */
    public static String wakeupData;

    public static void checkInviteCode(BaseActivityV2 activity) {
        // processInviteCode sets this per-user flag once it sees a marked install code, so install
        // data is queried only until then.
        if(!SharedPreferenceProvider.getInstance().getUserSPBoolean("open_install_code_read", false)) {
            checkOpeninstallData(activity);
        }
        if(wakeupData != null) {
            processOpeninstallData(activity, wakeupData, "wakeup");
        }
        checkInviteCodeFromClipboard(activity);
    }

    private static void checkOpeninstallData(BaseActivityV2 activity) {
        // A stored switch that turns off the install-data query; the wakeup and clipboard checks
        // still run.
        boolean openInstallDisable = SharedPreferenceProvider.getInstance().getBoostSP().getBoolean("OpenInstallDisable", false);
        if(openInstallDisable) return;
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取自定义数据
                String bindData = appData.getData();
                // The source tag "install" makes processInviteCode set the per-user read flag.
                processOpeninstallData(activity, bindData, "install");
            }
        });
    }

    /**
     * Parses data as JSON with a code field. Null data, a missing code or malformed JSON all end
     * without action, and parse errors are only printed.
     */
    public static void processOpeninstallData(BaseActivityV2 activity, String data, String from) {
        try {
            Gson gson = new Gson();
            InstallData installData = gson.fromJson(data, InstallData.class);

            if (installData != null && installData.code != null) {
                processInviteCode(activity, installData.code, null, from);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void checkInviteCodeFromClipboard(BaseActivityV2 activity) {
        if(DeviceUtils.isUpAsQ()) {
            //android 10 及以上延迟读取剪贴板
            ThreadHelper.postOnUIDelayed(() -> checkClipboard(activity), 2 * 1000);
        } else {
            checkClipboard(activity);
        }
    }

    private static void checkClipboard(BaseActivityV2 activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        long clipTimestamp = 0;
        ClipDescription clipDescription = clipboard.getPrimaryClipDescription();
        // On these versions the clip description's timestamp identifies the clip. If it equals the
        // saved one, the clip was already handled and is skipped without reading its text.
        if (DeviceUtils.isUpAs12() && clipDescription != null) {
            long lastTimestamp = Global.getClipTimestamp();
            if (lastTimestamp == clipDescription.getTimestamp()) return;
            // Otherwise clipTimestamp stays 0 and is still passed as a non-null Long, so a 0 may
            // be saved.
            clipTimestamp = clipDescription.getTimestamp();
        }
        try {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first item's text is checked.
                ClipData.Item item = clipData.getItemAt(0);
                if (item.getText() != null) {
                    processInviteCode(activity, item.getText().toString(), clipTimestamp, "clipboard");
                }
            }
        } catch (Throwable throwable) {
            // Any error while reading the clip is logged and ignored.
            Log.e("InviteCodeHelper", "checkClipboard: ", throwable);
        }
    }

    private static void processInviteCode(BaseActivityV2 activity, String data, Long clipboardTimestamp, String from) {
        // Only text with this exact prefix and suffix counts as a code. The full text, markers
        // included, is what is sent and stored.
        if(data.startsWith("bebe#") && data.endsWith("#memo")) {
            // The code is consumed for its source before any request, so it is not picked up
            // again: the install flag is set, the wakeup field is cleared, or the clipboard is
            // cleared.
            if("install".equals(from)) {
                SharedPreferenceProvider.getInstance().putUserSPBoolean("open_install_code_read", true);
            } else if("wakeup".equals(from)) {
                wakeupData = null;
            } else if("clipboard".equals(from)){
                activity.clearClipboard();
            }
            if (UserProvider.hasUser()) {
                boolean isMice2020 = activity instanceof Mice2020MainActivity;
                // Only these three screens make the request. On any other screen a marked code is
                // consumed, and nothing else happens.
                if (isMice2020 || activity instanceof CreateMemberActivity || activity instanceof FindChildrenActivity) {
                    Long l = codeLastRequestTime.get(data);
                    // Throttle example: a code requested at t=10000 is skipped until t=15000.
                    if (l == null || System.currentTimeMillis() - l >= 5000) {
                        // The Mice2020 home screen passes origin "normal"; the create-member and
                        // find-children screens pass "register".
                        String origin = isMice2020 ? "normal" : "register";
                        FamilyServerFactory.preAccepted(data, new THDataCallback<InvitationForFamiHouse>() {
                            @Override
                            public void dataLoadSuccess(int code, InvitationForFamiHouse bean) {
                                if (bean != null && bean.family_invitations != null && !bean.family_invitations.isEmpty()) {
                                    FamilyRecommendActivity.EnterBean enterBean = new FamilyRecommendActivity.EnterBean(origin);
                                    enterBean.data = new ArrayList<>();
                                    for (InvitationForFamiHouse.Invitation invitation : bean.family_invitations) {
                                        enterBean.data.add(new RecommendModel(invitation));
                                    }
                                    FamilyRecommendActivity.launchActivity(activity, enterBean);
                                    // The time is recorded only here, so an empty reply lets the
                                    // same code be requested again at once.
                                    codeLastRequestTime.put(data, System.currentTimeMillis());
                                    if (clipboardTimestamp != null) {
                                        //避免重复跳转，需要记录剪贴板临时数据
                                        Global.saveClipTimestamp(clipboardTimestamp);
                                    }
                                }
                                // Cleared on every successful reply, whether or not invitations
                                // came back.
                                GlobalData.g_member_application_loading = null;
                            }

                            @Override
                            public void dataLoadFail(int code, ServerError err) {
                            }
                        });
                    }
                }
            } else {
                // With no signed-in user, the code is kept in a global field instead of being
                // sent.
                GlobalData.gConnectId = data;
            }
            return;
        }
        // Text without the markers still records the clip timestamp, so on newer versions the same
        // clip is not read again. For install and wakeup sources the timestamp is null, and
        // nothing is saved.
        if (clipboardTimestamp != null) {
            //避免重复跳转，需要记录剪贴板临时数据
            Global.saveClipTimestamp(clipboardTimestamp);
        }
    }

    /**
     * Gson target: its field name is the JSON key read from install and wakeup data.
     */
    private static class InstallData {
        //自定义数据中的邀请码
        public String code;
    }
}
