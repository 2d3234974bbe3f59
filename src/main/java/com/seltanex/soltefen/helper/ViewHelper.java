/*
 * Static Android view helpers that toggle buttons into a waiting state, check login input with
 * optional toasts, read a media file's capture time and GPS position, adjust layout params and
 * measure views and text. Other helpers draw a view into a bitmap and set up a WebView that
 * recolors SVG content through injected JavaScript. The only state kept between calls is a
 * button's pre-waiting text, which setButtonWaitingState stores in the view tag R.id.original_text
 * and setButtonNormalState reads back. The time and location lookups query the MediaStore row
 * matching the path first and fall back to the file's own EXIF or video metadata when that row
 * gives nothing usable.
 */
package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.widgets.SimpleTextWatcher;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.Lego;
import com.soltefen.lego.store.MimeType;
import com.soltefen.th_base.network.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import velvenor.freedom.tools.LogHelper;

public class ViewHelper {

    /**
     * Saves the current label in the R.id.original_text tag before replacing it, so
     * setButtonNormalState can restore it; non-TextView views are only disabled and keep no saved
     * text.
     */
    public static void setButtonWaitingState(View btn) {
        String waitingHtmlText = Global.getString(R.string.status_waiting);

        if (btn != null) {
            if (btn instanceof TextView) {
                TextView tvBtn = (TextView) btn;
                tvBtn.setTag(R.id.original_text, tvBtn.getText());
                tvBtn.setText(Html.fromHtml(waitingHtmlText));
            }

            btn.setEnabled(false);
        }
    }

    /**
     * Restores the label only when a saved text tag exists and the view is a TextView; the tag is
     * not cleared, so repeated calls restore the same text. The view is re-enabled in every
     * non-null case.
     */
    public static void setButtonNormalState(View btn) {
        if (btn != null) {
            if (btn.getTag(R.id.original_text) != null) {
                CharSequence originalText = (CharSequence) btn.getTag(R.id.original_text);
                if (btn instanceof TextView) {
                    ((TextView) btn).setText(originalText);
                }
            }

            btn.setEnabled(true);
        }
    }

    /**
     * The listener consumes every Enter key-down even when the send button is disabled, so Enter
     * never reaches the field's default handling; key-up events return false and pass through.
     */
    public static void bindEnterToButton(TextView tvComment, final View btnSend) {
        tvComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (btnSend.isEnabled()) {
                        btnSend.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passing 0 as lastModified forces the MediaStore and EXIF lookups below.
     */
    public static long getDateTakenFromPath(String path) {
        return getDateTakenFromPath(path, 0);
    }

    /**
     * A non-zero lastModified short-circuits every lookup and is returned as is.
     */
    public static long getDateTakenFromPath(String path, long lastModified) {
        if (lastModified != 0) {
            return lastModified;
        }

        long uploadTime = 0;
        ContentResolver cr = SolteFenApplication.getInstance().getContentResolver();

        if (cr != null) {
            // Matches the MediaStore row whose DATA column equals the path; if several match, the
            // most recently added one is read first.
            Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED},
                    MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path + ""}, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                // DATE_ADDED and DATE_MODIFIED are stored in seconds and are scaled to
                // milliseconds to match DATE_TAKEN before DateHelper picks the value to use.
                uploadTime = DateHelper.getCorrectTakenTime(c.getLong(0), c.getLong(1) * 1000, c.getLong(2) * 1000, false);
            }

            if (c != null)
                c.close();

            // A zero or negative result from the MediaStore is treated as missing and falls
            // through to reading EXIF.
            if (uploadTime > 0) {
                return uploadTime;
            }
        }

        try {
            ExifInterface exifInterface;
            // Content URIs are opened through a content provider client for a read-only
            // descriptor, while plain paths are handed to ExifInterface directly.
            if (MimeType.isContent(path)) {
                Uri uri = Uri.parse(path);
                ParcelFileDescriptor descriptor = Lego.getInstance().getContext().getContentResolver().acquireContentProviderClient(uri).openFile(uri, "r");
                exifInterface = new ExifInterface(descriptor.getFileDescriptor());
            } else {
                exifInterface = new ExifInterface(path);
            }
            String dateInfo = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            if (!TextUtils.isEmpty(dateInfo)) {
                // EXIF DateTime uses colons in the date part, for example "2020:01:02 03:04:05",
                // hence this pattern.
                String format = "yyyy:MM:dd HH:mm:ss";
                return DateHelper.parseDate(dateInfo, format, new Date()).getTime();
            } else {// 如果拍摄时间字段为空则获取文件的最后修改时间
                // For a content URI string no such File exists, and File.lastModified then returns
                // 0.
                File file = new File(path);
                return file.lastModified();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, and by then lastModified is always 0.
        return lastModified;
    }

    public static Lnglat getGPSInfoByFilePath(String path) {
        Cursor cursor = null;
        Lnglat gpsInfo = null;
        try {
            // On devices reported by DeviceUtils.isUpAsQ the MediaStore is skipped and the
            // position is read from the file itself.
            if (DeviceUtils.isUpAsQ()) {
                return getGPSInfoByFilePathWithExif(path);
            } else {
                // Videos and images live under different MediaStore collections, so the query URI
                // is chosen by file type.
                boolean isVideo = THUploadTask.isVideoFilePath(path);
                ContentResolver cr = SolteFenApplication.getInstance().getContentResolver();

                if (cr != null) {
                    cursor = cr.query(
                            isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"latitude", "longitude"},
                            MediaStore.Images.ImageColumns.DATA + "=?",
                            new String[]{path + ""},
                            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        gpsInfo = new Lnglat();
                        gpsInfo.lat = cursor.getDouble(0);
                        gpsInfo.lng = cursor.getDouble(1);
                        // A zero latitude or longitude is treated as "no location stored" and
                        // triggers the EXIF fallback instead of returning the zeros.
                        if (gpsInfo.lat == 0 || gpsInfo.lng == 0) {
                            return getGPSInfoByFilePathWithExif(path);
                        }

                        return gpsInfo;
                    }
                }
                // 媒体库中没有有效的经纬度时从文件本身读取
                return getGPSInfoByFilePathWithExif(path);
            }
        } catch (Exception e) {
            // On any exception the method falls through and returns gpsInfo, which is still null
            // unless the failure came after the row was read.
            LogHelper.e("cannot read exif" + e);
        } finally {
            // Closing here covers every path, including the early returns inside the try block.
            if (cursor != null)
                cursor.close();
        }

        return gpsInfo;
    }

    /**
     * Returns null for an empty path and whenever no usable location is found or reading fails;
     * exceptions are printed and never propagate.
     */
    private static Lnglat getGPSInfoByFilePathWithExif(String path) {
        if (TextUtils.isEmpty(path))
            return null;

        Lnglat gpsInfo = null;
        if (THUploadTask.isVideoFilePath(path)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (path.startsWith("content://")) {
                    retriever.setDataSource(SolteFenApplication.getInstance(), Uri.parse(path));
                } else {
                    retriever.setDataSource(path);
                }
                // The video metadata location string is split on "+": for "+12.34+56.78/" the
                // pieces are "", "12.34" and "56.78/", giving lat 12.34 and lng 56.78 after the
                // slash is removed.
                String gpsInfoString = retriever.extractMetadata(23);
                if (gpsInfoString != null && gpsInfoString.contains("+")) {
                    gpsInfo = new Lnglat();
                    gpsInfo.lat = Double.parseDouble(gpsInfoString.split("\\+")[1]);
                    gpsInfo.lng = Double.parseDouble(gpsInfoString.split("\\+")[2].replace("/", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in every case, including after a parse failure.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            InputStream inputStream = null;
            try {
                // Uses the AndroidX ExifInterface here, which accepts an InputStream for content
                // URIs, unlike the framework class used in getDateTakenFromPath.
                androidx.exifinterface.media.ExifInterface exifInterface;
                if (path.startsWith("content://")) {
                    inputStream = SolteFenApplication.getInstance().getContentResolver().openInputStream(Uri.parse(path));
                    exifInterface = new androidx.exifinterface.media.ExifInterface(inputStream);
                } else {
                    exifInterface = new androidx.exifinterface.media.ExifInterface(path);
                }
                double[] latLng = exifInterface.getLatLong();
                // As in the MediaStore branch, a zero coordinate counts as no location and leaves
                // gpsInfo null.
                if (latLng != null && latLng[0] != 0 && latLng[1] != 0) {
                    gpsInfo = new Lnglat();
                    gpsInfo.lat = latLng[0];
                    gpsInfo.lng = latLng[1];
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return gpsInfo;
    }

    /**
     * The icon goes into the third argument of setTextViewDrawable, which lands on the end side of
     * the field.
     */
    public static void setEmailDrawable(final EditText txtEmail, boolean isEmailOk) {
        if (isEmailOk) {
            ViewHelper.setTextViewDrawable(txtEmail,
                    0, 0, R.drawable.icon_right, 0);
        } else {
            ViewHelper.setTextViewDrawable(txtEmail,
                    0, 0, R.drawable.icon_wrong, 0);
        }
    }

    /**
     * A null button is ignored; clicking the button clears the field through setText(null).
     */
    public static void setBtnDelete(final EditText txtEmail, final ImageButton btnDelete) {
        if (btnDelete != null) {
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtEmail.setText(null);
                }
            });
        }
    }

    /**
     * Unlike setBtnDelete, the watcher dereferences btnDelete on every text change, so a non-null
     * button is required here.
     */
    public static void setLoginOnTextChangeListener(final EditText txtLogin, final ImageButton btnDelete) {
        setBtnDelete(txtLogin, btnDelete);

        txtLogin.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {// 设置按钮状态
                if (s.length() == 0) {
                    btnDelete.setVisibility(View.GONE);
                } else {
                    btnDelete.setVisibility(View.VISIBLE);
                    // Typing clears any end-side status icon left by setEmailDrawable and reserves
                    // 22dp of drawable padding.
                    txtLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txtLogin.setCompoundDrawablePadding(DeviceUtils.dpToPx(22));
                }
            }

        });
    }

    /**
     * A null calendar clears the text rather than showing a placeholder date.
     */
    public static void refreshBtnBirthday(Calendar birthDayCalendar, TextView txtBirthDay) {
        if (birthDayCalendar != null) {
            txtBirthDay.setText(DateHelper.prettifyDate(birthDayCalendar.getTime()));
        } else {
            txtBirthDay.setText(null);
        }
    }

    /**
     * An empty path shows the male avatar at once; otherwise the same drawable is the loader's
     * placeholder.
     */
    public static void showUserAvatar(String avatarPath, ImageView imgAvatar) {
        if(imgAvatar == null)return;

        if (TextUtils.isEmpty(avatarPath)) {
            imgAvatar.setImageResource(R.drawable.avatar_male);
        } else {
            ImageLoaderHelper.getInstance().showCircle(avatarPath, imgAvatar, R.drawable.avatar_male);
        }
    }

    /**
     * A null baby gets the family-tree default; a baby without an avatar gets a gendered icon with
     * male as the fallback, and a loaded avatar uses the girl placeholder for every non-boy.
     */
    public static void showBabyCircleAvatar(Baby baby, ImageView imgView) {
        if (imgView == null) return;

        if (baby == null) {
            imgView.setImageResource(R.drawable.family_tree_baby_avatar);
        } else {
            String avatarPath = baby.getAvatar();
            if (TextUtils.isEmpty(avatarPath)) {
                if (baby.isBoy()) {
                    imgView.setImageResource(R.drawable.avatar_male);
                } else if (baby.isGirl()) {
                    imgView.setImageResource(R.drawable.avatar_female);
                } else {
                    imgView.setImageResource(R.drawable.avatar_male);
                }
            } else {
                ImageLoaderHelper.getInstance().showCircle(avatarPath, imgView, baby.isBoy() ? R.drawable.image_head_babyboy_rounded : R.drawable.image_head_babygirl_rounded);
            }
        }
    }

    /**
     * The four ids are passed in order as start, top, end and bottom relative drawables, whatever
     * the parameter names say; 0 means no drawable on that side.
     */
    public static void setTextViewDrawable(TextView textView, int leftDrawableId, int rightDrawableId, int startItemDraywableId, int endDrawableId) {
        if (textView == null) {
            return;
        }

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                leftDrawableId, rightDrawableId, startItemDraywableId, endDrawableId);
    }

    /**
     * Removes all four relative compound drawables; a null view is ignored.
     */
    public static void clearTextViewDrawable(TextView textView) {
        if (textView == null) {
            return;
        }

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null);
    }

    /**
     * Returns the first child of the activity's content frame, which is the root of the layout set
     * with setContentView.
     */
    public static View getRootViewFromActivity(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Deprecated
    public static void setTransitionName(View view, String name) {
        view.setTransitionName(name);
    }

    /**
     * Each newline-separated line is wrapped on its own and the counts are summed; an empty line
     * yields zero character widths and so adds 0 lines.
     */
    public static int measureTextViewlineCount(String content, int fontSize, int textControlWidth) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        String[] lineStrings = content.split("\\n");
        int lineCount = 0;
        for (int i = 0; i < lineStrings.length; ++i) {
            lineCount += getLinesByText(getFontWidthArray(fontSize, lineStrings[i]), textControlWidth);
        }
        return lineCount;
    }

    /**
     * A fresh Paint with only the text size set, so the default typeface is measured, not the
     * target TextView's font.
     */
    private static float[] getFontWidthArray(int fontsize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(fontsize);

        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        return widths;
    }

    /**
     * Greedy wrap on rounded-up character widths: for widths 4.2, 5 and 5.5 at width 10, the
     * running sum goes 5, 10, then 16 overflows, so 2 lines with the third character starting the
     * new line.
     */
    private static int getLinesByText(float data[], int textControlWidth) {
        // A zero control width returns 0 instead of counting one line per character.
        if (data == null || data.length == 0 || textControlWidth == 0)
            return 0;

        int linesCount = 1;
        int temp = 0;
        for (int i = 0; i < data.length; i++) {
            temp += (int) Math.ceil(data[i]);
            if (temp > textControlWidth) {
                linesCount++;
                temp = (int) Math.ceil(data[i]);
            }
        }
        return linesCount;
    }

    /**
     * The third argument is applied as an absolute text size in dp to the whole hint, not looked
     * up as a resource.
     */
    public static void setHint(EditText editText, String value, int resId) {
        SpannableString ss = new SpannableString(value);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(resId, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * Empty input is reported before format, so only one toast appears, and only when tip is true.
     */
    public static boolean checkEmailAndToast(String emailContent, boolean tip) {
        if (TextUtils.isEmpty(emailContent)) {
            if (tip) {
                THToast.show(R.string.prompt_email_empty_enter);
            }
            return false;
        }

        // 判断字符串是否是邮箱格式
        if (!StringHelper.isEmail(emailContent)) {
            if (tip) {
                THToast.show(R.string.invalid_email_tips);
            }
            return false;
        }

        return true;
    }

    public static boolean checkPasswordAndToast(String password) {
        return checkPasswordAndToast(password, true);
    }

    /**
     * A null message means valid; lengths 6 to 128 inclusive pass, so for example a 5-character
     * password gets the too-short message with 6 filled in.
     */
    public static boolean checkPasswordAndToast(String password, boolean tip) {
        String msg = null;

        if (TextUtils.isEmpty(password)) {
            msg = Global.getString(R.string.prompt_current_password_empty);
        } else {
            int passworLength = password.length();
            if (passworLength < 6) {
                msg = Global.getString(R.string.prompt_password_too_short, 6);
            } else if (passworLength > 128) {
                msg = Global.getString(R.string.prompt_password_too_long, 128);
            }
        }
        if (tip && !TextUtils.isEmpty(msg)) {
            THToast.show(msg);
        }
        return TextUtils.isEmpty(msg);
    }

    public static boolean checkPhoneAndToast(String countryCode, String phone) {
        return checkPhoneAndToast(countryCode, phone, true);
    }

    /**
     * Only emptiness of the phone number is checked here.
     */
    public static boolean checkPhoneAndToast(String countryCode, String phone, boolean tip) {
        String msg = "";

        if (TextUtils.isEmpty(phone)) {
            msg = Global.getString(R.string.prompt_phone_empty_enter);
        }

        if (tip && !TextUtils.isEmpty(msg)) {
            THToast.show(msg);
        }
        return TextUtils.isEmpty(msg);
    }

    /**
     * Only views whose params carry margins are changed; others are left untouched without error.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * When the params do not support margins, the returned wrapper holds nulls and all its calls
     * become no-ops.
     */
    public static THLayoutParams resetLayoutParams(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            return new THLayoutParams(view, p);
        } else {
            return new THLayoutParams(null, null);
        }
    }

    /**
     * Chainable editor over a view's existing MarginLayoutParams; setters mutate that object in
     * place, and requestLayout pushes it back to the view so the change is applied.
     */
    public static class THLayoutParams {
        private final View view;
        private final ViewGroup.MarginLayoutParams lp;

        public THLayoutParams(View view, ViewGroup.MarginLayoutParams lp) {
            this.view = view;
            this.lp = lp;
        }

        /**
         * True for the null-pair wrapper, which makes setters return unchanged and getters return
         * 0.
         */
        private boolean isErrorData() {
            return view == null || lp == null;
        }

        public THLayoutParams setLeftMargin(int margin) {
            if (isErrorData())
                return this;

            lp.leftMargin = margin;
            return this;
        }

        public int getBottomMargin() {
            if (isErrorData())
                return 0;
            return lp.bottomMargin;
        }

        public int getTopMargin() {
            if (isErrorData())
                return 0;
            return lp.topMargin;
        }

        public int getLeftMargin() {
            if (isErrorData())
                return 0;
            return lp.leftMargin;
        }

        public int getRightMargin() {
            if (isErrorData())
                return 0;
            return lp.rightMargin;
        }

        public THLayoutParams setRightMargin(int margin) {
            if (isErrorData())
                return this;

            lp.rightMargin = margin;
            return this;
        }

        public THLayoutParams setStartMargin(int margin) {
            if (isErrorData())
                return this;

            lp.setMarginStart(margin);
            return this;
        }

        public THLayoutParams setEndMargin(int margin) {
            if (isErrorData())
                return this;

            lp.setMarginEnd(margin);
            return this;
        }

        public THLayoutParams setTopMargin(int margin) {
            if (isErrorData())
                return this;

            lp.topMargin = margin;
            return this;
        }

        public THLayoutParams setBottomMargin(int margin) {
            if (isErrorData())
                return this;

            lp.bottomMargin = margin;
            return this;
        }

        public THLayoutParams setWidth(int width) {
            if (isErrorData())
                return this;

            lp.width = width;
            return this;
        }

        public THLayoutParams setHeight(int height) {
            if (isErrorData())
                return this;

            lp.height = height;
            return this;
        }

        /**
         * Gravity is set only for LinearLayout and FrameLayout params; other param types ignore it
         * silently.
         */
        public THLayoutParams setGravity(int gravity) {
            if (isErrorData())
                return this;

            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = gravity;
            } else if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = gravity;
            }
            return this;
        }

        /**
         * setLayoutParams is what triggers the relayout, so it must be called after the setters
         * for them to show.
         */
        public void requestLayout() {
            if (isErrorData())
                return;

            view.setLayoutParams(lp);
        }
    }

    /**
     * Requires a non-null SimpleItemAnimator, which is cast before use; the durations are zeroed
     * and then the animator is removed entirely.
     */
    public static void removeRecyclerViewAnim(RecyclerView listView) {
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        listView.getItemAnimator().setAddDuration(0);
        listView.getItemAnimator().setChangeDuration(0);
        listView.getItemAnimator().setMoveDuration(0);
        listView.getItemAnimator().setRemoveDuration(0);
        listView.setItemAnimator(null);
    }

    /**
     * 去除toolbar左侧多余的距离
     */
    public static void fixActionBarTitleGap(Window myWindow) {
        // Searches the whole decor view tree for the first Toolbar and drops the gap between its
        // navigation icon and the title.
        if (myWindow != null && myWindow.getDecorView() != null && myWindow.getDecorView() instanceof ViewGroup) {
            Toolbar toolbar = getToolBarInWindow(myWindow.getDecorView());
            if (toolbar != null) {
                toolbar.setContentInsetStartWithNavigation(0);
            }
        }
    }

    //找到toolbar
    private static Toolbar getToolBarInWindow(View view) {
        // Depth-first search in child order that returns the first Toolbar found; any exception
        // during the walk is swallowed and gives null.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup instanceof Toolbar) {
                    return (Toolbar) viewGroup;
                } else {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        Toolbar tb = getToolBarInWindow(viewGroup.getChildAt(i));
                        if (tb != null) {
                            return tb;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 把View绘制到Bitmap上
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        // Negative layout sizes are MATCH_PARENT or WRAP_CONTENT, so the laid-out size and then
        // the measured size are tried instead; a final size of 0 makes Bitmap.createBitmap throw.
        int width = view.getLayoutParams().width;
        if (width < 0) {
            width = view.getWidth();
        }
        if (width < 0) {
            width = view.getMeasuredWidth();
        }
        int height = view.getLayoutParams().height;
        if (height < 0) {
            height = view.getHeight();
        }
        if (height < 0) {
            height = view.getMeasuredHeight();
        }

        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        // Re-lays out the view at its current bounds so draw() renders with the same geometry as
        // on screen.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);
        return screenshot;
    }

    public static int[] getViewSize(View view) {
        // When either dimension is still 0, as before the first layout, the view is measured
        // unconstrained and its wrap size is returned instead.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int wrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            view.measure(width, height);
            return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        } else {
            return new int[]{view.getWidth(), view.getHeight()};
        }
    }

    public static WebView getSVGRender(Context context, View.OnTouchListener onTouchListener) {
        WebView webView = new WebView(context);
        setSVGRenderSetting(webView, onTouchListener);
        return webView;
    }

    /**
     * Software layer and transparent background let the SVG blend over the app's own views;
     * scrolling is turned off so the touch listener gets the gestures.
     */
    public static void setSVGRenderSetting(WebView webView, View.OnTouchListener onTouchListener) {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(ResourceUtils.getColorResource(R.color.transparent));
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(onTouchListener);

        WebSettings settings = webView.getSettings();
        // 启用javascript
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);
        // Offline, the WebView prefers cached content and goes to the network only when nothing is
        // cached.
        settings.setCacheMode(NetworkUtils.isNetAvailable() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabasePath(webView.getContext().getExternalCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
    }

    /**
     * The script walks every element and sets its fill to the color wherever the computed fill is
     * not "none"; an empty color becomes white.
     */
    public static void svgRenderChangeColor(WebView wv, String colorString) {
        if (wv == null) return;

        wv.loadUrl(String.format("javascript:(function() {" +
                        "var paths = window.document.all;" +
                        "for(var i=0; i < paths.length; i++) {" +
                        "    var ele = paths[i];" +
                        "    var fill = window.getComputedStyle(ele).fill;" +
                        "    if (fill != null && fill != \"none\") {" +
                        "        ele.style.fill = \"%s\";" +
                        "    }" +
                        "}" +
                        "})();"
                , TextUtils.isEmpty(colorString) ? "#FFFFFF" : colorString));
    }

    /**
     * Euclidean distance, for example (0,0) to (3,4) gives 5.
     */
    public static double getPointDistance(PointF centerPoint, PointF tempPoint) {
        return Math.sqrt((centerPoint.x - tempPoint.x) * (centerPoint.x - tempPoint.x) + (centerPoint.y - tempPoint.y) * (centerPoint.y - tempPoint.y));
    }

    /**
     * Moves up to 10 px right and back, with CycleInterpolator(3) repeating that swing three times
     * within the 800 ms.
     */
    public static Animation shakeAnimation() {
        Animation anim = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        anim.setInterpolator(new CycleInterpolator(3));
        anim.setDuration(800);
        return anim;
    }

    /**
     * Empty or null content hides the view with GONE, so it takes no layout space.
     */
    public static void setTextEmptyWillGone(TextView textView, String content) {
        textView.setText(content);
        textView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
