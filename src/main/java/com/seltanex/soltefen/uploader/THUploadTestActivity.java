/*
 * Test screen with four buttons that drive the shared THUploadTaskManager singleton by hand: pause
 * all, clear all, reset one task and start all. Clicks arrive through the generated view binding,
 * which calls onClick with the pressed view.
 */
package com.seltanex.soltefen.uploader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;

public class THUploadTestActivity extends ActivityBase {

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, THUploadTestActivity.class);
        context.startActivity(intent);
    }

    /**
     * The screen needs no intent extras, view setup or initial load, so these hooks stay empty.
     */
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        // The layout must contain all four button ids, because the binding looks each one up as
        // required.
        return R.layout.thupload_test_activity;
    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    protected void loadDataOnCreate() {

    }

    @OnClick({R.id.thupload_test_btn1,R.id.thupload_test_btn2,R.id.thupload_test_btn3,R.id.thupload_test_btn4})
    void onClick(View v) {
        // Dispatch by view id; an id not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.thupload_test_btn1:
                //手动暂停所有任务
                THUploadTaskManager.getInstance().pauseAllTask();
                break;
            case R.id.thupload_test_btn2:
                //清除所有的上传任务
                THUploadTaskManager.getInstance().clearAllTask(true);
                break;
            case R.id.thupload_test_btn3:
                //重置指定任务
                THUploadTaskManager.getInstance().resetTask("ed91bfb4-00ce-4355-9e34-415640a9044f");
                break;
            case R.id.thupload_test_btn4:
                //开始所有任务
                THUploadTaskManager.getInstance().startAllTask();
                break;
        }
    }
}
