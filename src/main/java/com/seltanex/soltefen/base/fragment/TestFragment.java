/*
 * Sample fragment that paints its root layout's background with a color passed in through its
 * arguments.
 */
package com.seltanex.soltefen.base.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltanex.soltefen.R;

public class TestFragment extends FragmentBase {

    @BindView(R.id.test_fragment_root)
    LinearLayout mRoot;

    int color;

    /**
     * Stores the color under "test", where getIntentDataInActivityBase reads it back before the
     * view is inflated.
     */
    public static TestFragment newInstance(int color){
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("test", color);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onCreateBase() {
        return R.layout.test_fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Needs arguments to be set, as newInstance does; a missing "test" key yields the default
        // shown.
        color = getArguments().getInt("test", 0xFFFFFF00);
    }

    @Override
    protected void initActivityBaseView() {
        // mRoot is bound in onCreateView, which runs before this hook.
        mRoot.setBackgroundColor(color);
    }

    @Override
    protected void loadDataOnCreate() {

    }
}
