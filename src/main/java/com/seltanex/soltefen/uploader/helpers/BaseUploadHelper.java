/*
 * Base for upload backends: holds the task listener, forwards each state change to it and
 * remembers the last state sent, which getState exposes for monitoring.
 */
package com.seltanex.soltefen.uploader.helpers;

import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.soltefen.th_base.media.photos.PhotoTools;

/**
 * 上传底层封装基类
 */
public abstract class BaseUploadHelper {
    protected  ITHUploadTaskListener mListener;

    /**
     * Updated on every notifyListener call, even when no listener is set.
     */
    private   int        latestState;

    public BaseUploadHelper(ITHUploadTaskListener pListener) {
        this.mListener = pListener;
    }

    public void notifyListener(double pPercent, int pState) {
        notifyListener(pPercent, pState, null);
    }

    public void notifyListener(double pPercent, int pState, String pResultToken) {
        latestState = pState;
        if(mListener != null) {
            // The task argument is always passed as null.
            mListener.onTHUploadTaskStateChangedListener(null, pPercent, pState, pResultToken);
        }
    }

    /**
     * 上传的Key是否已经存在
     *
     * @param pKey 文件的key。
     * @return true：键值空间已存在该key，false：键值空间不存在该key。
     */
    public abstract boolean checkKeyExist(final UploadTokenFile mToken, final String pKey);

    public abstract void deleteUpload();

    /**
     * 文件不小于30MB时使用断点续传
     */
    public boolean isUseResumeableUpload(String srcPath){
        // The threshold of 31457280 bytes is 30 × 1024 × 1024, so a file of exactly 30 MB already
        // qualifies.
        return PhotoTools.Companion.getPhotoFileSizeBG(srcPath)>=31457280L;
    }

    public int getState(){return latestState;}
}
