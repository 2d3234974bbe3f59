/*
 * Defines the two sides of a model-view-presenter pair for the VIP detail screen. View shows
 * loading, VIP state, bottom price info, adapter content and load failure. Presenter loads data,
 * holds the baby and the selected product, and starts purchases. View is typed to its Presenter
 * through BaseMVPView's parameter, and reaches Android through getContext and getActivity.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.content.Context;

import android.content.Intent;

import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.server.model.ServerImage;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipCopywriting;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.models.VIPTiger2022FAQBean;

import java.util.List;

public interface VIP_PolicyV2_DetailContract {

    interface View extends BaseMVPView<Presenter> {
        Context getContext();
        void showLoading();
        void showVIPState(VipStateBean bean);
        void showBottomInfo(Baby baby, VipDetailStateBean vipDetailStateBean);
        void hideProgressDialog();
        void showLoadFail();

        void setBottomStateViewVisible(boolean isVisible);
        /**
         * Takes copy text, images and FAQ entries together, so the adapter receives all three in
         * one call.
         */
        void setAdapterData(VipCopywriting vipCopywriting, List<ServerImage> serverImages, List<VIPTiger2022FAQBean> faq);

        BaseActivityV2 getActivity();

        void setNoTigerCoverMode();
        /**
         * Has the same signature as Activity.onActivityResult, so an activity implementing View
         * meets it with its own override.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Presenter {
        Baby getBaby();
        void setBaby(Baby baby);
        void loadData();

        /**
         * Each product getter returns one VideoPriceModel, while getAllProduct returns the whole
         * VipDetailStateBean.
         */
        VideoPriceModel getAnnualProduct();

        VideoPriceModel getBoughtProduct();
        VideoPriceModel getCurrentProduct();

        void setCurrentProduct(VideoPriceModel model);

        boolean isOnlyOneProduct();

        VipDetailStateBean getAllProduct();

        void buyNow();
        void destory();

        void getVipStateFromServer();

        void clickBanner();

        void setNoTigerCoverMode();

        void refreshPigVIPState();
    }
}
