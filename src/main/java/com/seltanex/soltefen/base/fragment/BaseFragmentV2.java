/*
 * Base fragment that inflates a layout chosen by the subclass, binds it with ButterKnife, and
 * drives subclass hooks through the lifecycle. onCreateView reads arguments and the layout id.
 * onViewCreated then captures the host activity and initialises the view. After that, data is
 * loaded either at once or, when lazyLoad returns true, the first time the view exists while the
 * fragment is user-visible. The isResuming and mIsVisibleToUser flags are combined in
 * callbackResume, which fires onFragmentShowing and onFragmentHide once per change. Rx
 * subscriptions registered with addRxTask are unsubscribed in onDestroy.
 */
package com.seltanex.soltefen.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public abstract class BaseFragmentV2 extends Fragment {

    Unbinder mUnbinder;
    public ActivitySolteFenInterface mActivity;
    /**
     * True between onResume and onPause; together with mIsVisibleToUser it decides whether the
     * fragment counts as showing.
     */
    public boolean isResuming = false;
    public boolean isDestroyed = false;
    public int currentLayoutId;

    protected boolean mIsVisibleToUser; // 用户肉眼可见该fragment（和isVisible的区别）
    private boolean mIsViewInitiated; // view完成初始化前再次尝试加载数据会导致空指针
    private boolean mIsDataInitiated; // view初始化前已经调用了setUserVisibleHint() 完成首次初始化，此时再进行初始化会重复请求数据
    private List<SoftReference<Subscription>> mRxSubscriptionList;
    /**
     * The last state reported to subclasses. callbackResume compares against it, so each show or
     * hide callback fires only once per change.
     */
    private boolean mFragmentResume;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResuming = true;
        isDestroyed = false;
        // onResume, onPause and setUserVisibleHint all call callbackResume, because either flag
        // can change first.
        callbackResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResuming = false;
        callbackResume();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();

        if(mRxSubscriptionList != null){
            Iterator<SoftReference<Subscription>> iterator = mRxSubscriptionList.iterator();
            while (iterator.hasNext()){
                SoftReference<Subscription> subscription = iterator.next();
                // Entries whose subscription has already been reclaimed are skipped. The list is
                // then dropped, and a later addRxTask creates a new one.
                if(subscription != null && subscription.get() != null){
                    subscription.get().unsubscribe();
                }
            }
            mRxSubscriptionList.clear();
            mRxSubscriptionList = null;
        }

        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getIntentDataInActivityBase(savedInstanceState);
        currentLayoutId = onCreateBase();
        // A layout id of zero or less skips inflation and falls back to the superclass view.
        View root = currentLayoutId > 0 ? inflater.inflate(currentLayoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so that onDestroyView can release it.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must implement ActivitySolteFenInterface, otherwise this cast throws.
        mActivity = (ActivitySolteFenInterface) getActivity();
        initActivityBaseView();

        // Set before the load decision so that loadDataOnVisible passes its view check.
        mIsViewInitiated = true;
        /**
         * 根据实际情况判断是否需要在用户可见的时候加载
         */
        if(lazyLoad()) {
            loadDataOnVisible();
        } else {
            loadDataOnCreate();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(mUnbinder != null){
            mUnbinder.unbind();
        }
        // Resetting both flags means a recreated view loads its data again: with lazyLoad true,
        // the next onViewCreated or visible hint reruns loadDataOnCreate.
        mIsViewInitiated = false;
        mIsDataInitiated = false;
    }

    public void hideProgressDialog()
    {
        // mActivity is null before onViewCreated and after onDestroy, so dialog calls made then
        // are ignored.
        if(mActivity != null)
            mActivity.hideProgressDialog();
    }

    public void showDataLoadProgressDialog()
    {
        if(mActivity != null){
            mActivity.showDataLoadProgressDialog();
        }
    }

    public void showWaitingUncancelDialog()
    {
        if(mActivity != null){
            mActivity.showWaitingUncancelDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        /**
         * 根据实际情况判断是否需要在用户可见的时候加载
         */
        if(lazyLoad()) {
            // A hint that arrives before the view exists loads nothing. For example,
            // setUserVisibleHint(true) before onCreateView leaves the data unloaded until
            // onViewCreated calls loadDataOnVisible.
            loadDataOnVisible();
        }

        callbackResume();
    }

    /**
     * 用户可见并且是第一次加载时进行数据初始化
     */
    private void loadDataOnVisible() {
        // All three conditions must hold, and mIsDataInitiated stops later visibility changes from
        // loading again for the same view.
        if(mIsViewInitiated && mIsVisibleToUser && !mIsDataInitiated){
            loadDataOnCreate();
            mIsDataInitiated = true;
        }
    }

    private void callbackResume(){
        // Trace: a true hint while paused does nothing here. onResume then sets isResuming and
        // fires onFragmentShowing. A later onPause or false hint fires onFragmentHide exactly
        // once.
        if(mFragmentResume){
            if(!mIsVisibleToUser || !isResuming){
                mFragmentResume = false;
                onFragmentHide();
            }
        }else{
            if(mIsVisibleToUser && isResuming){
                mFragmentResume = true;
                onFragmentShowing();
            }
        }
    }

    public void onFragmentShowing(){
    }

    public void onFragmentHide(){
    }

    public boolean isFragmentShowing(){
        // Reads the current flags directly, not the last callback that fired.
        return isResuming && mIsVisibleToUser;
    }

    /**
     * 用于订阅的事件自杀
     * @param subscription
     */
    public void addRxTask(Subscription subscription){
        if(mRxSubscriptionList == null){
            mRxSubscriptionList = new ArrayList();
        }
        // Each subscription is wrapped in a SoftReference, so the list does not keep it strongly
        // reachable.
        mRxSubscriptionList.add(new SoftReference<Subscription>(subscription));
    }

    public void showSoftInput(){
        // Does nothing when the host is not a BaseActivityV2.
        if(getActivity() instanceof BaseActivityV2){
            ((BaseActivityV2)getActivity()).showSoftInput();
        }
    }

    /**
     * Called from onCreateView after getIntentDataInActivityBase; returning zero or less skips
     * inflation.
     */
    public abstract int onCreateBase();
    protected abstract void getIntentDataInActivityBase(Bundle savedInstanceState);
    protected abstract void initActivityBaseView();
    protected abstract void loadDataOnCreate();

    /**
     * @return 是否执行懒加载，根据具体情况复写
     */
    protected boolean lazyLoad() {
        return false;
    }
}
