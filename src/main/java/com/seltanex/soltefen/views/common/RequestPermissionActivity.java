/*
 * Explains a missing permission and offers a way to settings. The caller passes a permission tag
 * through start, and the activity picks a title and content string for that tag when the view is
 * built. Any result from an activity it starts for a result is passed straight on to the original
 * caller.
 */
package com.seltanex.soltefen.views.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

public class RequestPermissionActivity extends BaseActivityV2{
    /**
     * Intent extra key, read in getIntentDataInActivityBase.
     */
    public static final String KEY_PERMISSION_TAG = "permission";

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;

    private int mPermissionTag;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // A missing extra reads as 0.
        mPermissionTag = getIntent().getIntExtra(KEY_PERMISSION_TAG, 0);
    }

    @Override
    protected void initActivityBaseView() {
        // Any tag not listed falls to the default title and content.
        switch (mPermissionTag) {
            case REQUEST_CAMERA:
                mTitle.setText(R.string.no_permission_camera_title);
                mContent.setText(R.string.no_permission_camera_content);
                break;

            case REQUEST_READ_CONTACTS:
                mTitle.setText(R.string.no_permission_contacts_title);
                mContent.setText(R.string.no_permission_contacts_content);
                break;

            case REQUEST_RECORD:
                mTitle.setText(R.string.no_permission_record_title);
                mContent.setText(R.string.no_permission_record_content);
                break;

            case REQUEST_WRITE_STORAGE:
                mTitle.setText(R.string.no_permission_storage_title);
                mContent.setText(R.string.no_permission_storage_content);
                break;

            case REQUEST_LOCATION:
                mTitle.setText(R.string.no_permission_location_title);
                mContent.setText(R.string.no_permission_location_content);
                break;

            default:
                mTitle.setText(R.string.request_permission_default_title);
                mContent.setText(R.string.request_permission_default_content);
                break;
        }
    }

    /**
     * The id is given as a literal number, so it must match the clickable view in
     * activity_request_permission.
     */
    @OnClick(2131362465)
    void onClickSettings() {
        openAppSettings();
    }

    /**
     * Started for a result so the caller receives this activity's outcome under requestCode.
     */
    public static void start(Activity context, int requestCode, int permissionTag) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra(KEY_PERMISSION_TAG, permissionTag);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The incoming resultCode and data are passed on unchanged as this activity's result
        // before it closes, so the caller of start sees the outcome of the nested activity.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_request_permission;
    }

    @Override
    protected void loadDataOnCreate() {

    }
}
