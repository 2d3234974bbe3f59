package com.seltanex.soltefen.views.babybook.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.widgets.RoundImageView;

public class VideoStateImageView extends RoundImageView {
    /**
     * When null, onDraw draws neither the duration text nor the video icon.
     */
    public String mVideoDuration;
    public static final int CHECK_BOX_STATE_NONE = -1;
    public static final int CHECK_BOX_STATE_UNSELECTED = 0;
    public static final int CHECK_BOX_STATE_SELECTED = 1;
    /**
     * NONE hides the checkbox; onDraw shows it for any value above NONE, and any shown value other
     * than UNSELECTED draws the selected image.
     */
    public int mCheckBoxState = CHECK_BOX_STATE_NONE;
    public boolean isStared;
    public boolean isLiked;
    public boolean isCommend;
    /**
     * Decoded on first need and reused by later draws.
     */
    private Bitmap uploadIcon;
    public boolean isCantUpload;

    public VideoStateImageView(Context context) {
        super(context);
    }

    public VideoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base image is painted first so every overlay lands on top of it.
        super.onDraw(canvas);

        if(mVideoDuration != null) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Paint text size is in pixels, not dp.
            textPaint.setTextSize(32f);

            // A gray copy is drawn half a dp right and down, then a white copy over it, so the
            // gray shows as a drop shadow.
            textPaint.setColor(ResourceUtils.getColorResource(R.color.th_gray));
            canvas.drawText(mVideoDuration, DeviceUtils.dpToPx(25.5f), DeviceUtils.dpToPx(16.5f), textPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(mVideoDuration, DeviceUtils.dpToPx(25), DeviceUtils.dpToPx(16)  , textPaint);

            // Drawn after the text at the top-left corner, so it paints over any part of the text
            // it overlaps.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_home_video), DeviceUtils.dpToPx(0), DeviceUtils.dpToPx(0), null);
        }
        if(mCheckBoxState > CHECK_BOX_STATE_NONE) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), mCheckBoxState == CHECK_BOX_STATE_UNSELECTED? R.drawable.chk_unselect : R.drawable.chk_selected);
            // In RTL, x is 5dp from the left edge; otherwise the icon's right side ends 5dp from
            // the right edge. y is always 5dp from the top.
            canvas.drawBitmap(bmp, DeviceUtils.isRtl() ?
                    DeviceUtils.dpToPx(5) : canvas.getWidth()-bmp.getWidth()-DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(5), null);
        }
        // x of the badge column: 5dp from the left in RTL, otherwise 20dp in from the right edge.
        int w;
        if(DeviceUtils.isRtl()) {
            w = DeviceUtils.dpToPx(5);
        }else{
            w = canvas.getWidth()- DeviceUtils.dpToPx(20);
        }
        // Badges stack upward in 18dp steps from a bottom slot at height minus 20dp, in the order
        // comment, like, star, each taking the lowest slot not used below it.
        if(isCommend){
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_sign_comment), w, canvas.getHeight()-DeviceUtils.dpToPx(20), null);
        }
        if(isLiked){
            // The like badge moves up one slot, to 38dp, only when the comment badge holds the
            // bottom slot.
            if(isCommend) {
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_sign_liked), w, canvas.getHeight() - DeviceUtils.dpToPx(38), null);
            }else{
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_sign_liked), w, canvas.getHeight()-DeviceUtils.dpToPx(20), null);
            }
        }
        if(isStared){
            // The star's offset is 20dp plus 18dp for each of like and comment shown. For example,
            // like without comment puts like at 20dp and star at 38dp, and with both the star sits
            // at 56dp.
            if(isLiked) {
                if(isCommend){
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_star_icon), w, canvas.getHeight() - DeviceUtils.dpToPx(56), null);
                }else {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_star_icon), w, canvas.getHeight() - DeviceUtils.dpToPx(38), null);
                }
            }else{
                if(isCommend){
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_star_icon), w, canvas.getHeight() - DeviceUtils.dpToPx(38), null);
                }else {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_star_icon), w, canvas.getHeight() - DeviceUtils.dpToPx(20), null);
                }
            }
        }
        // Placed bottom-right with a 5dp inset on both axes, whether or not the layout is RTL.
        if(isCantUpload){
            if(uploadIcon == null) {
                uploadIcon = BitmapFactory.decodeResource(getResources(), R.drawable.upload_cloud);
            }

            canvas.drawBitmap(uploadIcon, canvas.getWidth() - DeviceUtils.dpToPx(5)-uploadIcon.getWidth(), canvas.getHeight()-DeviceUtils.dpToPx(5)-uploadIcon.getHeight(), null);
        }
    }

    public void setCantUploadI(boolean isCantUploadI) {
        this.isCantUpload = isCantUploadI;
        invalidate();
    }

    /**
     * Stores only; the icon changes at the next redraw.
     */
    public void setCantUpload(boolean isCantUploadI) {
        this.isCantUpload = isCantUploadI;
    }

    /**
     * Takes NONE, UNSELECTED or SELECTED and stores it without repainting.
     */
    public void setSelectedState(int state) {
        mCheckBoxState = state;
    }
    public void setSelectedStateI(int state) {
        mCheckBoxState = state;
        invalidate();
    }
    /**
     * Null removes the duration and video icon; the change shows at the next redraw.
     */
    public void setVideoState(String duration) {
        mVideoDuration = duration;
    }
    public void setVideoStateI(String duration) {
        mVideoDuration = duration;
        invalidate();
    }

    public void setStarState(boolean isStar){
        isStared = isStar;
    }
    public void setStarStateI(boolean isStar){
        isStared = isStar;
        invalidate();
    }

    public void setLikeState(boolean isLike){
        isLiked = isLike;
    }
    public void setLikeStateI(boolean isLike){
        isLiked = isLike;
        invalidate();
    }

    public void setCmtState(boolean isCmt){
        isCommend = isCmt;
    }
    public void setCmtStateI(boolean isCmt){
        isCommend = isCmt;
        invalidate();
    }

    // GONE is turned into VISIBLE; use fixSetVisibility to really change it
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == View.GONE ? View.VISIBLE : visibility);
    }

    public void setAlpha(float alpha){
        // A zero alpha becomes fully opaque, so setAlpha cannot fade this view out completely.
        super.setAlpha(alpha == 0 ? 1: alpha);
    }

    public void fixSetVisibility(int visibility) {
        // Calls the base implementation directly, skipping the GONE-to-VISIBLE mapping.
        super.setVisibility(visibility);
    }
}
