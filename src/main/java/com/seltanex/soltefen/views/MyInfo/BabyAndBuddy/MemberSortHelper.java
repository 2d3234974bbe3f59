/*
 * Reorders members to match an ID order saved as a JSON string list in user shared preferences.
 * The saved list is read once and cached in a static field, and a missing or unparsable value
 * becomes an empty list.
 */
package com.seltanex.soltefen.views.MyInfo.BabyAndBuddy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.models.IMember;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberSortHelper {
    private static final Gson gson = new Gson();

    private static final String MEMBER_SORT = "MEMBER_SORT";

    private static List<String> orderIds;

    /**
     * Later calls return the cached list, so the preference is not read again while the class
     * stays loaded.
     */
    private static List<String> getOrder() {
        if (orderIds == null) {
            try {
                String json = SharedPreferenceProvider.getInstance().getUserSPString(MEMBER_SORT, null);
                orderIds = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (orderIds == null) {
                orderIds = new ArrayList<>();
            }
        }
        return orderIds;
    }

    public static void reOrder(List<IMember> members) {
        //orderList 不能为空
        List<String> orderList = new ArrayList<>(getOrder());

        // For stored [b,a] and members [a,c,b]: b is swapped from 2 to 0 giving [b,c,a], then a is
        // swapped from 2 to 1 giving [b,a,c].
        for (int i = 0; i < orderList.size(); i++) {
            String find = orderList.get(i);
            boolean hasFind = false;
            for (int j = 0; j < members.size(); j++) {
                IMember x = members.get(j);
                String uuid = x.getMId();
                if (find.equals(uuid)) {
                    Collections.swap(members, i, j);
                    hasFind = true;
                    break;
                }
            }
            // A stored ID with no member is removed and i stays put, so the next stored ID fills
            // the same position.
            if (!hasFind) {
                orderList.remove(i);
                i--;
            }
        }
    }
}
