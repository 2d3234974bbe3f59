/*
 * Lets the user choose who may see an upload. A caller wraps its current choice in an EnterBean
 * and calls launchActivity, which passes a clone to the activity as a sticky EventBus event. The
 * activity takes that clone out and shows it in a PigUploadPermissionAdapter list. It fills the
 * list with the member's family, either from the local cache or from the server. On save, the
 * edited bean is posted back as a sticky event, its privacy is written through
 * SharedPreferenceProvider under keys built from the member id, and the screen finishes with
 * RESULT_OK. EnterBean also holds the static helpers that read and write those stored values and
 * convert between privacy strings and int type codes.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.PigUploadPermissionAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.event.ChangeMemberPrivacyEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PigUploadPermissionActivity extends BaseActivityV2 {
    /**
     * Request code that launchActivity starts this screen with; RESULT_OK is set only by save().
     */
    public static final int REQUEST_COED = 130;

    /**
     * Carries the privacy choice into and out of this screen: type holds one of the TYPE_ codes,
     * and customSelectedMembersId holds the chosen member ids for TYPE_CUSTOM.
     */
    public static class EnterBean implements Cloneable{
        public String memberId;
        private String from = null;
        public int type = TYPE_FAMILY;
        public boolean showCustom = true;
        public boolean myselfDisable = false;
        /**
         * Chooses between the "just myself" and "myself and admin" wording in getDesc, and is also
         * handed to the adapter.
         */
        public boolean justMyself = true;
        public boolean isTodo = false;
        public List<IMember> familyMembers;
        public List<String> customSelectedMembersId = new ArrayList<>();

        /**
         * setPrivacy and getPrivacy map these codes to stored strings: FAMILY to "private",
         * PARENTS to "parents", MYSELF to "myself", PUBLIC to "public" and CUSTOM to "custom". An
         * unknown string becomes FAMILY, and an unknown code becomes "public".
         */
        public static final int TYPE_FAMILY = 0;
        public static final int TYPE_PARENTS = 1;
        public static final int TYPE_MYSELF = 2;
        public static final int TYPE_PUBLIC = 3;
        public static final int TYPE_CUSTOM = 4;

        public EnterBean(String memberId) {
            this(memberId, null);
        }

        /**
         * Loads the member's stored privacy when an id is given, but reads the custom id list only
         * when that privacy resolves to TYPE_CUSTOM; otherwise the list stays a new empty one.
         */
        public EnterBean(String memberId, String from) {
            this.memberId = memberId;
            this.from = from;

            if(!TextUtils.isEmpty(memberId)) {
                setPrivacy(getPrivacyByMember(memberId));
                if(type == TYPE_CUSTOM)
                    customSelectedMembersId = getPrivacyCustomMemberIds(memberId);
            }
        }

        /**
         * Builds the bean from explicit values without reading preferences; the given list is kept
         * by reference, so selectCustomMember edits the caller's list.
         */
        public EnterBean(String memberId, String type, List<String> customMemberIds) {
            this.memberId = memberId;
            setPrivacy(type);
            this.customSelectedMembersId = customMemberIds;
        }

        public String getFrom() {
            return from;
        }

        /**
         * Writes the type under "privacy_" + memberId. For any type other than the four fixed
         * names (for example "custom"), it also stores the ids as JSON under "privacy_custom_" +
         * memberId, or removes that key when the list is null or empty.
         */
        private static void savePrivacyByMember(String memberId, String type, List<String> customMemberIds) {
            // The old value is read before the write so the event below can compare; for the
            // user's own member it reads back as "myself" whenever a value was stored.
            String oldType = getPrivacyByMember(memberId);
            SharedPreferenceProvider.getInstance().putUserSPString("privacy_"+memberId, type);
            switch (type){
                case "myself":
                case "public":
                case "parents":
                case "private":
                    break;
                default:
                    if(customMemberIds != null && !customMemberIds.isEmpty())
                        SharedPreferenceProvider.getInstance().putUserSPString("privacy_custom_"+memberId, Global.getGson().toJson(customMemberIds));
                    else
                        SharedPreferenceProvider.getInstance().removeUserSP("privacy_custom_"+memberId);
                    break;
            }
            // Posts ChangeMemberPrivacyEvent only when the type differs from the old value, so
            // saving an unchanged choice sends nothing.
            if(type != null && !type.equals(oldType)) {
                EventBus.getDefault().post(new ChangeMemberPrivacyEvent(memberId, type));
            }
        }

        /**
         * Returns "private" when the id is empty or nothing is stored; for the user's own member
         * any stored value reads back as "myself", otherwise the stored string is returned as is.
         */
        public static String getPrivacyByMember(String memberId) {
            String privacy = TextUtils.isEmpty(memberId) ? null : SharedPreferenceProvider.getInstance().getUserSPString("privacy_"+memberId, null);
            if(TextUtils.isEmpty(privacy))
                return "private";
            else {
                IMember member = MemberProvider.getInstance().getMemberById(memberId);
                if(member != null && member.isMyself())
                    return "myself";
                return privacy;
            }
        }

        /**
         * Parses the stored JSON id list, and returns a new empty list when the id is empty or no
         * list is stored.
         */
        public static List<String> getPrivacyCustomMemberIds(String memberId){
            String json = TextUtils.isEmpty(memberId) ? null : SharedPreferenceProvider.getInstance().getUserSPString("privacy_custom_"+memberId, null);
            if(!TextUtils.isEmpty(json)) {
                return Global.getGson().fromJson(json, new TypeToken<List<String>>() {}.getType());
            }else {
                return new ArrayList<>();
            }
        }

        /**
         * Unlike the two-argument constructor, this reloads the custom id list whatever the stored
         * type is; an empty id leaves type and list unchanged.
         */
        public void setMemberId(String memberId) {
            this.memberId = memberId;

            if(!TextUtils.isEmpty(memberId)) {
                setPrivacy(getPrivacyByMember(memberId));
                customSelectedMembersId = getPrivacyCustomMemberIds(memberId);
            }
        }

        public void setPrivacy(String type){
            switch (type){
                case "parents":
                    this.type = TYPE_PARENTS;
                    break;
                case "myself":
                    this.type = TYPE_MYSELF;
                    break;
                case "public":
                    this.type = TYPE_PUBLIC;
                    break;
                case "custom":
                    this.type = TYPE_CUSTOM;
                    break;
                default:
                    this.type = TYPE_FAMILY;
                    break;
            }
        }

        /**
         * Inverse of setPrivacy, so a bean built from "private" saves "private" again through
         * saveType.
         */
        public String getPrivacy(){
            switch (type){
                case TYPE_FAMILY:
                    return "private";
                case TYPE_PARENTS:
                    return "parents";
                case TYPE_MYSELF:
                    return "myself";
                case TYPE_CUSTOM:
                    return "custom";
                case TYPE_PUBLIC:
                default:
                    return "public";
            }
        }

        /**
         * Joins the chosen ids with commas and appends the current user's id last; for example
         * ["12","34"] with user 7 gives "12,34,7", and an empty list gives just "7". Returns null
         * for non-custom types or a null list.
         */
        public String getVisible4Ids() {
            if(type == TYPE_CUSTOM) {
                StringBuffer ids = new StringBuffer();
                if(customSelectedMembersId == null)
                    return null;
                for(String id : customSelectedMembersId) {
                    ids.append(id);
                    ids.append(",");
                }
                ids.append(UserProvider.getUserId());
                return ids.toString();
            }else
                return null;
        }

        public String getSimpleDesc(){
            return getDesc(true);
        }

        /**
         * Picks a localized label by type; a custom list that holds only the current user's id is
         * described the same way as TYPE_MYSELF.
         */
        public String getDesc(boolean isSimpleDesc) {
            if(type == TYPE_PUBLIC) {
                return Global.getString(R.string.rdo_visibility_public);
            }
            else if(type == TYPE_FAMILY) {
                return Global.getString(R.string.rdo_visibility_private);
            }
            else if(type == TYPE_PARENTS) {
                return Global.getString(R.string.rdo_visibility_parents);
            }
            else if(type == TYPE_MYSELF || (customSelectedMembersId.size() == 1 && customSelectedMembersId.get(0) != null && customSelectedMembersId.get(0).equals(""+UserProvider.getUserId()))) {
                return Global.getString(justMyself ? R.string.rdo_visibility_myself : R.string.rdo_visibility_myself_and_admin);
            }else{
                // The simple form uses a fixed partial-family label, while the full form names the
                // chosen members.
                if(isSimpleDesc) {
                    return Global.getString(R.string.family_part_can_see);
                }else
                    return getCustomGroupDesc(true, isTodo);
            }
        }

        public boolean isCustomMemberSelected(String id){
            return customSelectedMembersId != null && customSelectedMembersId.contains(id);
        }

        /**
         * Toggles the id in the custom list, and switches type to TYPE_CUSTOM even when the list
         * is null.
         */
        public void selectCustomMember(String id){
            type = EnterBean.TYPE_CUSTOM;
            if(customSelectedMembersId != null) {
                if(isCustomMemberSelected(id)) {
                    customSelectedMembersId.remove(id);
                }else {
                    customSelectedMembersId.add(id);
                }
            }
        }

        /**
         * Builds display names of the chosen members, skipping the current user and any id that
         * MemberProvider does not know; it uses the real name unless that is null, then the MName.
         */
        public String getCustomGroupDesc(boolean useDefaultDesc, boolean isTodo) {
            StringBuffer sb = new StringBuffer();
            for(String id : customSelectedMembersId){
                if(id!= null && id.equals(""+UserProvider.getUserId()))
                    continue;
                IMember member = MemberProvider.getInstance().getMemberById(id);
                if(member != null) {
                    sb.append(member.getReallyName() == null ? member.getMName() : member.getReallyName());
                    sb.append(Global.isChinese() ? "、" : ",");
                }
            }
            if(sb.length() > 0) {
                // Drops the trailing separator, so members A and B become "A,B" ("A、B" in Chinese)
                // before formatting.
                sb.deleteCharAt(sb.length()-1);
                return Global.getString(!useDefaultDesc ? R.string.me_and_others_can_see1 : R.string.me_and_others_can_see, sb);
            }else{
                // When no names are left, a to-do bean for a user with a partner shows the partner
                // label; otherwise a generic string is shown, chosen by useDefaultDesc.
                boolean hasPartner = MemberProvider.getInstance().hasPartner();
                if(isTodo&&hasPartner)
                    return Global.getString(!useDefaultDesc ? R.string.me_and_others_can_see1 : R.string.me_and_others_can_see, Global.getString(R.string.relation_partener));
                else{
                    return Global.getString(useDefaultDesc ? R.string.rdo_visibility_custom : R.string.me_and_others_can_see3);
                }
            }
        }

        /**
         * Persists only when a member id is set, so a bean without one is never written.
         */
        public void saveType(){
            if(TextUtils.isEmpty(memberId)) return;

            savePrivacyByMember(memberId, getPrivacy(), customSelectedMembersId);
        }

        /**
         * The clone shares familyMembers with the original but gets its own copy of
         * customSelectedMembersId, so toggling members on the copy leaves the original's list as is.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            EnterBean copy = (EnterBean) super.clone();
            if(customSelectedMembersId != null)
                copy.customSelectedMembersId = new ArrayList<>(customSelectedMembersId);
            return copy;
        }
    }

    @BindView(R.id.upload_permission_card_root)
    ViewGroup root;
    @BindView(R.id.upload_permission_rv)
    RecyclerView        mRV;
    /**
     * Set from the sticky event in getIntentDataInActivityBase; it holds the clone made by
     * launchActivity, not the caller's bean.
     */
    EnterBean           enterBean;
    PigUploadPermissionAdapter mAdapter;

    /**
     * Passes a clone through a sticky EventBus event rather than Intent extras, so edits made here
     * leave the caller's bean alone until save() posts the result back. A null bean starts
     * nothing.
     */
    public static void launchActivity(Activity context, EnterBean bean){
        if(bean == null)
            return;
        Intent it = new Intent(context, PigUploadPermissionActivity.class);
        // If cloning throws, the error is only printed and the screen still opens, then closes
        // itself when it finds no bean.
        try {
            EventBus.getDefault().postSticky(bean.clone());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        context.startActivityForResult(it, REQUEST_COED);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent both returns the bean and clears it, so a later launch cannot receive
        // this one again.
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
        if(enterBean == null) {
            THToast.show(Global.getString(R.string.system_download_error_cannot_resume));
            finish();
        }
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.privacy_setting);
        setNavBarColorRes(R.color.white);
        // Returns before building the adapter when no bean arrived.
        if(enterBean == null){
            finish();
            return;
        }
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PigUploadPermissionAdapter(enterBean);
        mRV.setAdapter(mAdapter);
        // The bean's flags reach the adapter before expandList runs.
        mAdapter.setMyselfPrivacyJustMyself(enterBean.justMyself);
        mAdapter.setMyselfDisable(enterBean.myselfDisable);
        mAdapter.expandList();
    }

    @Override
    protected void loadDataOnCreate() {
        if(enterBean == null) {
            finish();
            return;
        }
        // Relies on mAdapter having been built in initActivityBaseView. It uses the member's
        // cached family array when there is one, and otherwise loads the family from the server.
        IMember currentMember = MemberProvider.getInstance().getMemberById(enterBean.memberId);
            if(currentMember != null){
                if(currentMember.getFamilyMembers() != null && currentMember.getFamilyMembers().length>0) {
                    List allList = new ArrayList<>();
                    allList.addAll(Arrays.asList(currentMember.getFamilyMembers()));
                    mAdapter.setFamilyMembers(false, allList);
                }else{
                    // After the fetch, the family is stored on the member and in MemberProvider's
                    // cache before the list is filled, so a later open can take the cached branch.
                    FamilyServerFactory.getFamilyDetailById(currentMember.getMId(), new THDataCallback<FamilyRelation>() {
                        @Override
                        public void dataLoadSuccess(int reqCode, FamilyRelation data) {
                            List allList = new ArrayList<>();
                            allList.addAll(Arrays.asList(data.getFamilyMembers()));
                            currentMember.setFamilyMembers(data.families);
                            MemberProvider.getInstance().updateMemberCache(data);
                            mAdapter.setFamilyMembers(false, allList);
                        }

                        @Override
                        public void dataLoadFail(int reqCode, ServerError error) {
                        }
                    });
                }
            }else{
                // When the member id is not known locally, the bean's own familyMembers list is
                // shown instead.
                mAdapter.setFamilyMembers(false, enterBean.familyMembers);
            }
    }

    /**
     * Tapping the backdrop or cancel leaves through onBackPressed without calling save().
     */
    @OnClick({R.id.pig_upload_permission_root, R.id.pig_upload_permission_cancel})
    void clickBackBtn(View v) {
        onBackPressed();
    }

    @OnClick(R.id.pig_upload_permission_save)
    void clickSaveBtn(View v) {
        save();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the save item from save_menu, then still passes the event on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_save_btn){
            save();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The edited bean is posted sticky first so the caller can pick it up. It is then written to
     * preferences, which may post ChangeMemberPrivacyEvent. Only after that is RESULT_OK set and
     * the screen closed.
     */
    private void save() {
        EventBus.getDefault().postSticky(enterBean);
        enterBean.saveType();
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * Supplies the layout id that BaseActivityV2 uses for this screen.
     */
    @Override
    public int onCreateBase() {
        return R.layout.pig_upload_permission_activity;
    }
}
