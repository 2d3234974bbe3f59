/*
 * Lets the user find a family by a typed ID or URL and then send that family an invitation. search
 * checks the input and the network, asks the server, and passes the first match or the error to
 * the view. sendInvite builds an invitation from a match the view already holds. It includes only
 * the babies whose ids the user selected.
 */
package com.seltanex.soltefen.views.familytree.management.presenters;

import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean;
import com.seltanex.soltefen.views.familytree.management.contract.FindChildrenContract;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FindChildrenPresenter extends BaseUIHelper<FindChildrenContract.IView> implements FindChildrenContract.IPresenter {

    public FindChildrenPresenter(FindChildrenContract.IView view) {
        super(view);
        // The view gets this presenter back here, so it can call search and sendInvite on it.
        view.setPresenter(this);
    }

    @Override
    public void destory() {
        
    }

    @Override
    public void search(String inputUrl) {
        // Empty or null input and a missing network both stop here with a toast. No progress
        // dialog is shown and no request is sent.
        if(TextUtils.isEmpty(inputUrl)) {
            THToast.show(R.string.inputIdOrUrl);
            return;
        }

        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        getUI().showDataLoadProgressDialog();
        BabyServerFactory.familySearch(inputUrl, new THDataCallback<List<FindChildrenServerBean>>() {
            @Override
            public void dataLoadSuccess(int id, List<FindChildrenServerBean> result) {
                // The reply can arrive after the view is released, so both callbacks check getUI
                // first. Only the first match is passed on; a null or empty list reaches the view
                // as null.
                if(getUI() != null)
                    getUI().onSearchCallback(result == null || result.isEmpty() ? null : result.get(0));
            }

            @Override
            public void dataLoadFail(int id, ServerError error) {
                // The request id goes to the view with the server's error text, which is null when
                // no error object came back.
                if(getUI() != null)
                    getUI().showEmptyView(id, error == null ? null : error.error);
            }
        });
    }

    @Override
    public void sendInvite(FindChildrenServerBean inputBean, String desc, THDataCallback callback) {
        PostInvitationBean postInvitationBean = new PostInvitationBean();
        // permission_nil is always set to true here, and family is copied from the bean's
        // l_isFamily flag.
        postInvitationBean.family_invitation = new PostInvitationBean.InnerFamilyInvitation();
        postInvitationBean.family_invitation.permission_nil = true;
        postInvitationBean.family_invitation.invitee_id = inputBean.getOwner().getMId();
        postInvitationBean.family_invitation.family = inputBean.l_isFamily;
        postInvitationBean.family_invitation.note = desc;

        // A baby is kept only if its id is in l_SelectedBabies, and the list is created on the
        // first hit. With babies A, B and C and selection {B}, only B is sent; with no hits,
        // invitee_babies stays null rather than empty.
        if(inputBean.babies != null && inputBean.l_SelectedBabies != null && !inputBean.l_SelectedBabies.isEmpty()) {
            for(IMember baby : inputBean.babies) {
                if(inputBean.l_SelectedBabies.contains(baby.getMId())) {
                    if(postInvitationBean.family_invitation.invitee_babies == null)
                        postInvitationBean.family_invitation.invitee_babies = new ArrayList<>();

                    postInvitationBean.family_invitation.invitee_babies.add(new InviteBabyPermissionBean(baby));
                }
            }
        }

        // The caller's callback receives the server reply directly; the view is not touched here.
        FamilyServerFactory.invite(postInvitationBean, callback);
    }
}
