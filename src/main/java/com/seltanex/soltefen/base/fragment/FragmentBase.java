/*
 * Base fragment that inflates the subclass's layout, binds it with ButterKnife, and calls subclass
 * hooks to read arguments, build the view and load data. Data is loaded either at once or lazily,
 * on first visibility. After the view is set up, and when customActionBar is true, an optional
 * toolbar with id action_bar becomes the host's support action bar and is configured through an
 * ActionbarBase created in onCreate. The class also offers typed view lookups, keyboard hiding,
 * and progress dialogs forwarded to the host activity, and it cancels registered Rx subscriptions
 * in onDestroy.
 */
package com.seltanex.soltefen.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.widgets.bar.ActionbarBase;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public abstract class FragmentBase extends Fragment implements FindViewHelperInterface{
    Unbinder mUnbinder;
    /**
     * Optional binding: this is null when the layout has no action_bar view, and initToolbar then
     * does nothing.
     */
    @Nullable
    @BindView(R.id.action_bar)
    Toolbar mToolBarAsActionBar;

    public ActivitySolteFenInterface mActivity;
    public boolean isResuming = false;
    public boolean isDestroyed = false;
    public int currentLayoutId;
    /**
     * Set to false before onViewCreated to skip installing the toolbar as the action bar.
     */
    public boolean customActionBar = true;
    /**
     * Created in onCreate and destroyed in onDestroy; getActionbarBase also creates it on demand.
     */
    private ActionbarBase mActionbarBase;

    /**
     * Looked up once, on the first hideKeyboard call.
     */
    private InputMethodManager imm;

    protected boolean mIsVisibleToUser; // 用户肉眼可见该fragment（和isVisible的区别）
    private boolean mIsViewInitiated; // view完成初始化前再次尝试加载数据会导致空指针
    private boolean mIsDataInitiated; // view初始化前已经调用了setUserVisibleHint() 完成首次初始化，此时再进行初始化会重复请求数据
    private List<SoftReference<Subscription>> mRxSubscriptionList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActionbarBase = new ActionbarBase();
        isDestroyed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResuming = true;
        isDestroyed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResuming = false;
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        mActionbarBase.onDestroy();
        super.onDestroy();

        if(mRxSubscriptionList != null){
            Iterator<SoftReference<Subscription>> iterator = mRxSubscriptionList.iterator();
            while (iterator.hasNext()){
                SoftReference<Subscription> subscription = iterator.next();
                if(subscription != null && subscription.get() != null){
                    subscription.get().unsubscribe();
                }
            }
            mRxSubscriptionList.clear();
            mRxSubscriptionList = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getIntentDataInActivityBase(savedInstanceState);
        currentLayoutId = onCreateBase();
        View root = currentLayoutId > 0 ? inflater.inflate(currentLayoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only when a root view exists; otherwise mUnbinder stays null and
        // onDestroyView skips unbinding.
        if(root != null) {
            mUnbinder = ButterKnife.bind(this, root);
        }
        return root;
    }

    protected void initToolbar(){
        if(mToolBarAsActionBar != null){
            // Only AppCompat hosts get the toolbar; for any other host it stays unattached.
            if(getActivity() instanceof AppCompatActivity) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(mToolBarAsActionBar);
                mActionbarBase.setToolbarCustom(mToolBarAsActionBar);
                // The support action bar is read back after setSupportActionBar, so ActionbarBase
                // works on the toolbar just installed.
                mActionbarBase.setActionBar(((AppCompatActivity) getActivity()).getSupportActionBar());
                mActionbarBase.setDisplayHomeAsUpEnabled(true);
                mActionbarBase.setHomeAsUpIndicator(
                        ResourceUtils.getDrawableWithColorRes(R.drawable.btn_header_back_normal,
                                R.color.colorPrimary));
                // Any positive elevation is replaced by 2 (for example, 8 becomes 2), while a
                // toolbar with zero elevation keeps it.
                if(mToolBarAsActionBar.getElevation() > 0){
                    mToolBarAsActionBar.setElevation(2);
                }
            }
        }
    }

    public ActionbarBase getActionbarBase(){
        // Covers calls made before onCreate has created the instance.
        if(mActionbarBase == null){
            mActionbarBase = new ActionbarBase();
        }
        return mActionbarBase;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must implement ActivitySolteFenInterface; otherwise this cast throws
        // ClassCastException.
        mActivity = (ActivitySolteFenInterface) getActivity();
        initActivityBaseView();

        mIsViewInitiated = true;
        /**
         * 根据实际情况判断是否需要在用户可见的时候加载
         */
        if(lazyLoad()) {
            loadDataOnVisible();
        } else {
            loadDataOnCreate();
        }

        // Runs after initActivityBaseView and the load decision, so those hooks run before the
        // toolbar is installed.
        if(customActionBar) {
            initToolbar();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(mUnbinder != null){
            mUnbinder.unbind();
        }
        // Clearing both flags lets a recreated view trigger the first-time load again.
        mIsViewInitiated = false;
        mIsDataInitiated = false;
    }

    public void hideKeyboard()
    {
        // Returns quietly when the fragment is not attached to an activity.
        if(getActivity() == null) return;
        if(imm == null) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the soft keyboard using the window token of this fragment's view.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void hideProgressDialog()
    {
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
    public TextView findTextViewById(int id){
        // Delegates with a null listener, so no click listener is set.
        return findTextViewById(id, null);
    }

    @Override
    public ImageView findImageViewById(int id){
        return findImageViewById(id, null);
    }

    @Override
    public LinearLayout findLinearLayoutById(int id){
        return findLinearLayoutById(id, null);
    }

    @Override
    public TextView findTextViewById(int id, View.OnClickListener onClickListener) {
        // Returns null before onCreateView and after the view has been destroyed.
        if(getView() == null){
            return null;
        }

        // The cast throws ClassCastException if the id belongs to a view of another type.
        TextView tv = (TextView)getView().findViewById(id);
        if(onClickListener != null) {
            tv.setOnClickListener(onClickListener);
        }
        return tv;
    }

    @Override
    public ImageView findImageViewById(int id, View.OnClickListener onClickListener) {
        if(getView() == null){
            return null;
        }
        ImageView image = (ImageView)getView().findViewById(id);
        if(onClickListener != null) {
            image.setOnClickListener(onClickListener);
        }
        return image;
    }

    @Override
    public LinearLayout findLinearLayoutById(int id, View.OnClickListener onClickListener) {
        if(getView() == null){
            return null;
        }

        LinearLayout layout = (LinearLayout)getView().findViewById(id);
        if(onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike the load logic, this only records the hint; isFragmentVisiable reports it.
        mIsVisibleToUser = isVisibleToUser;

        /**
         * 根据实际情况判断是否需要在用户可见的时候加载
         */
        if(lazyLoad()) {
            loadDataOnVisible();
        }
    }

    /**
     * 用户可见并且是第一次加载时进行数据初始化
     */
    private void loadDataOnVisible() {
        // Loads at most once per view lifetime, because onDestroyView clears mIsDataInitiated.
        if(mIsViewInitiated && mIsVisibleToUser && !mIsDataInitiated){
            loadDataOnCreate();
            mIsDataInitiated = true;
        }
    }

    public boolean isFragmentVisiable(){
        // Reports the last visibility hint only, whatever the resume state.
        return mIsVisibleToUser;
    }

    /**
     * 用于订阅的事件自杀
     * @param subscription
     */
    public void addRxTask(Subscription subscription){
        if(mRxSubscriptionList == null){
            mRxSubscriptionList = new ArrayList();
        }
        // Only a soft reference is kept; onDestroy unsubscribes whichever entries are still
        // reachable.
        mRxSubscriptionList.add(new SoftReference<Subscription>(subscription));
    }

    /**
     * Layout resource to inflate; a value of zero or less uses the superclass view instead.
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
