/*
 * Groups the interfaces for the letter-writing screen. The view exposes its context, a header
 * refresh and keyboard hiding. The presenter saves drafts, holds a location string and supplies a
 * scroll listener for the rich editor list. A separate listener reports a finished draft save
 * along with its capsule.
 */
package com.seltanex.soltefen.views.letter.contracts;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.models.TimeCapsule;

public interface FutureLetterWriteContract {

    interface FutureLetterWriteSaveToDraftListener {

        void onFutureLetterWriteSaveToDraftDone(TimeCapsule tc);
    }

    interface Presenter {
        void destory();

        void saveDraft(TimeCapsule mTimeCapsule,boolean isNew);

        RecyclerView.OnScrollListener getRichEditorViewScrollListener();

        String getLocation();
        void setLocation(String location);
    }

    interface View extends BaseMVPView<Presenter> {
        Context getContext();

        void refreshHeaderView();

        void hideSoftInput();
    }
}
