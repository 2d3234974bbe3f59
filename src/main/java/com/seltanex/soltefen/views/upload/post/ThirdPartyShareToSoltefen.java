/*
 * Receives an intent shared from another app, shows a progress dialog and hands the intent to
 * ThirdShareDispatcher on an IO thread. Whether dispatch succeeds or throws, the activity finishes
 * on the main thread afterwards, so it never stays on screen itself.
 */
package com.seltanex.soltefen.views.upload.post;

import android.content.Intent;
import android.os.Bundle;

import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.views.upload.post.dispatch.ThirdShareDispatcher;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdPartyShareToSoltefen extends ActivityBase {
    @Override
    protected void loadDataOnCreate() {
        Intent intent = getIntent();
        showDataLoadProgressDialog();
        // The map returns null only to signal that dispatch is done, and rx.Single passes that
        // null on to onNext, which finishes.
        Single.just(intent).<Intent>map(it -> {
            ThirdShareDispatcher.dispatchFromThirdIntent(this, it);
            return null;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent o) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }
                });

    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    public int onCreateBase() {
        return 0;
    }
}
