/*
 * Gets an image for the calling screen from the camera, the system gallery, an in-app picker or a
 * passed URI, and returns its path in the "output" extra, going through a crop screen when crop
 * sizes are set. onCreate reads the mode from CONTENT_TYPE and either shows a chooser or starts a
 * source directly. Each source returns to onActivityResult, which dispatches by request code to
 * dealResult or to the crop-result handling. initIntent must load
 * outputX/outputY/aspectX/aspectY/cropSquarePhoto before those results arrive, because they decide
 * between returning directly and cropping. getContentPath, cropSquarePhoto, pickerStarted and the
 * camera temp file survive activity recreation through the saved state.
 */
package velvenor.freedom.media.recorder.GetMediaContent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.activity.BoundActivity;
import com.seltanex.soltefen.views.baby.event.AvatarRawStickEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.SinglePhotoSelectActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.clipPhoto.ClipSquareActivity;
import com.soltefen.sentinel.utils.StorageUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;
import java.util.UUID;

import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMediaActivity extends BoundActivity implements View.OnClickListener {

	public static final int GET_FROM_CAMERA = 1;
	public static final int GET_FROM_GALLERY = 2;

	/**
	 * Chooser mode with camera and gallery buttons, and the default when CONTENT_TYPE is absent.
	 */
	public static final int GET_FROM_ALL = 0;

	/**
	 * Extra key holding the mode; onCreate accepts GET_FROM_*, CROP_PHOTO, CROP_SQUARE_PHOTO and
	 * GET_FROM_GALLERY_INSIDE.
	 */
	public static final String CONTENT_TYPE = "getMediaContentType";
	public static final String ENTER_FILE_PATH = "img_path";

	/**
	 * Used both as a launch mode and as the request code that onActivityResult expects back from
	 * the in-app picker.
	 */
	public static final int GET_FROM_GALLERY_INSIDE = 9101;
	public static final int REQUEST_CODE_TAKE_PHOTO = 1990;
	public static final int CROP_PHOTO = 11;
	public static final int CROP_SQUARE_PHOTO = 12;

	public final static String TYPE_VIDEO = "video";
	public final static String TYPE_AUDIO = "audio";

	/**
	 * Result code sent when no image path could be resolved; dealError sends the same value as the
	 * literal 1992.
	 */
	public static final int RESULT_FAIL = 1992;

	private TextView selectFromCameraBtn;
	private TextView selectFromGalleryBtn;

	private AlphaAnimation showAnim;
	private AlphaAnimation finishAnim;

	private String type;
	/**
	 * Data URI of the returned pick, copied onto the success result intent.
	 */
	private Uri originalUri;//原始图片
	/**
	 * Path of the chosen or captured image, later passed to the crop screen and returned as
	 * "output" or "outRes".
	 */
	private String getContentPath;
	/**
	 * Cropped image path, taken from the crop screen's "bitmap" extra.
	 */
	private String cropResultPath;
	private File takePhotoTmpFile;

	private LinearLayout bgLL;
	/**
	 * Starts as the launching intent, which initIntent reads; clipPhoto and the result handlers
	 * replace it, so initIntent has to run before they do.
	 */
	private Intent intent ;
	/**
	 * These four are 0 when their extras are missing. When all four are 0 and no square crop is
	 * asked for, the picked path is returned without cropping.
	 */
	private int outputX;
	private int outputY;
	private int aspectX;
	private int aspectY;
	public boolean showSwitchBaby = true;
	public boolean pickPhotoSingle = true;
	public boolean showLocalGallery = false;

	private boolean cropSquarePhoto;
	/**
	 * Set once a source has been started, so a recreated activity waits for its result and does
	 * not show the chooser again.
	 */
	private boolean pickerStarted;

	@Override
	protected PendingTransitionStyle getPendingTransitionStyle() {
		return PendingTransitionStyle.AnimFade;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setScreenPortrait();
		setStatusBarTransparent();

		intent = getIntent();
		// A missing mode falls back to GET_FROM_ALL, the chooser.
		int getMediaContentType = intent.getIntExtra(CONTENT_TYPE , GetMediaActivity.GET_FROM_ALL);
		showSwitchBaby = intent.getBooleanExtra("showSwitchBaby" , showSwitchBaby);
		pickPhotoSingle = intent.getBooleanExtra("pickPhotoSingle", pickPhotoSingle);
		showLocalGallery = intent.getBooleanExtra("showLocalGallery", showLocalGallery);
		type = intent.getType();
		// On recreation after a source was started, restore the state and wait for
		// onActivityResult instead of launching the source a second time. cropSquarePhoto is read
		// again after initIntent so the saved value replaces the extra.
		if(savedInstanceState != null && (getMediaContentType != GET_FROM_ALL || savedInstanceState.getBoolean("pickerStarted"))){
			pickerStarted = true;
			initIntent();
			getContentPath = savedInstanceState.getString("getContentPath");
			cropSquarePhoto = savedInstanceState.getBoolean("cropSquarePhoto");
			String tmpPath = savedInstanceState.getString("takePhotoTmpFile");
			if(tmpPath != null){
				takePhotoTmpFile = new File(tmpPath);
				// Re-seeds the helper so dealResult's getLastTempPic still finds the camera output
				// after recreation.
				GetContentHelper.setLastTempPic(tmpPath);
			}
			setContentView(R.layout.transparent);
			return;
		}
		// A mode value that matches no case sets no layout and starts nothing.
		switch (getMediaContentType){
			case GET_FROM_ALL:
				setContentView(R.layout.dialog_select_local_photo_or_camera);
				initAnim();
				initView();
				break;
			case GET_FROM_CAMERA:
				setContentView(R.layout.transparent);
				selectFromCamera();
				break;
			case GET_FROM_GALLERY:
				setContentView(R.layout.black30);
				selectFromGallery();
				break;
			case CROP_PHOTO:
				setContentView(R.layout.transparent);
				selectClipPhoto(getIntent());
				break;
			case CROP_SQUARE_PHOTO:
				// initIntent reads outputX and outputY before clipPhoto divides them.
				initIntent();
				// The literal "img_path" has the same value as ENTER_FILE_PATH; an empty value
				// finishes without setting a result.
				getContentPath = getIntent().getStringExtra("img_path");
				if(TextUtils.isEmpty(getContentPath)){
					finish();
					return;
				}
				cropSquarePhoto = true;
				clipPhoto(getIntent());
				break;
			case GET_FROM_GALLERY_INSIDE:
				setContentView(R.layout.transparent);
				selectFromGalleryInside();
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("pickerStarted", pickerStarted);
		outState.putString("getContentPath", getContentPath);
		outState.putBoolean("cropSquarePhoto", cropSquarePhoto);
		if(takePhotoTmpFile != null){
			outState.putString("takePhotoTmpFile", takePhotoTmpFile.getPath());
		}
	}

	/**
	 * setFillAfter keeps each fade's end state. The 200 ms fade-out finishes the activity from
	 * onAnimationEnd, so a back press closes only after the fade.
	 */
	private void initAnim(){
		showAnim = new AlphaAnimation(0.0f, 1.0f);
		showAnim.setDuration(150);
		showAnim.setFillAfter(true);
		finishAnim = new AlphaAnimation(1.0f, 0.0f);
		finishAnim.setDuration(200);
		finishAnim.setFillAfter(true);

		finishAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	private void initView(){
		bgLL = (LinearLayout)findViewById(R.id.dialog_select_bgLL);
		bgLL.setOnClickListener(this);

		selectFromGalleryBtn = (TextView)findViewById(R.id.dialog_select_localPhotoBtn);
		selectFromGalleryBtn.setOnClickListener(this);
		selectFromCameraBtn = (TextView)findViewById(R.id.dialog_select_localCameraBtn);
		selectFromCameraBtn.setOnClickListener(this);

		bgLL.startAnimation(showAnim);
	}

    /**
     * Storage permission comes first. Denial shows a toast and finishes, and never-ask-again is
     * passed to openRequestPermissionActivity. The crop settings are loaded only after permission
     * is granted.
     */
    private void selectFromGallery(){
		requestWriteStoragePermission(new RequestPermissionListener() {
			@Override
			public void requestPermissionSuccess(int permissionType) {
				initIntent();
				Global.toSelectPhotosFromGallery(GetMediaActivity.this);
			}

			@Override
			public void requestPermissionFail(int permissionType) {
				THToast.show(R.string.no_permission_storage_content);
				GetMediaActivity.this.finish();
			}

			@Override
			public void requestPermissionNeverAskAgain(int permissionType) {
				openRequestPermissionActivity(permissionType);
			}
		});
	}

	private void selectFromGalleryInside(){
		initIntent();
		SinglePhotoSelectActivity.launchActivity(this, false);
	}

	/**
	 * Defaults: 0 for every size and false for clipSquare, so a launch without these extras
	 * returns the picked path uncropped.
	 */
	private void initIntent(){
		outputX = intent.getIntExtra("outputX" , 0);
		outputY = intent.getIntExtra("outputY" , 0);
		aspectX = intent.getIntExtra("aspectX" , 0);
		aspectY = intent.getIntExtra("aspectY" , 0);
		cropSquarePhoto = intent.getBooleanExtra("clipSquare", false);
	}

    /**
     * Camera permission is checked first, then storage permission. The photo goes to a UUID-named
     * .jpg in the cache directory, exposed through a FileProvider URI so the camera app can write
     * it. The path is stored in GetContentHelper for dealResult to read back.
     */
    private void selectFromCamera(){
		requestCameraPermission(new RequestPermissionListener() {
			@Override
			public void requestPermissionSuccess(int permissionType) {
				requestWriteStoragePermission(new RequestPermissionListener() {
					@Override
					public void requestPermissionSuccess(int permissionType) {
						initIntent();
						takePhotoTmpFile = new File(StorageUtils.getCacheDirectory(GetMediaActivity.this), UUID.randomUUID().toString() + ".jpg");

						Uri mUri = FileProvider.getUriForFile(GetMediaActivity.this, "com.seltanex.soltefen.bbmemo.provider", takePhotoTmpFile);
						Intent nIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

						GetContentHelper.setLastTempPic(takePhotoTmpFile.getPath());
						nIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
						nIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);

						// When no app handles the capture intent, show a toast and finish instead
						// of crashing.
						try{
							startActivityForResult(nIntent, REQUEST_CODE_TAKE_PHOTO);
						}catch (ActivityNotFoundException e){
							THToast.show(R.string.prompt_not_found_camera);
							GetMediaActivity.this.finish();
						}
					}

					@Override
					public void requestPermissionFail(int permissionType) {
						THToast.show(R.string.no_permission_storage_content);
						GetMediaActivity.this.finish();
					}

					@Override
					public void requestPermissionNeverAskAgain(int permissionType) {
						openRequestPermissionActivity(permissionType);
					}
				});
			}

			@Override
			public void requestPermissionFail(int permissionType) {
				THToast.show(R.string.no_permission_camera_content);
				GetMediaActivity.this.finish();
			}

			@Override
			public void requestPermissionNeverAskAgain(int permissionType) {
				openRequestPermissionActivity(permissionType);
			}
		});
	}

    /**
     * Resolves the path on the computation scheduler and handles it on the main thread. Unlike
     * dealResult, only the four sizes are checked here, not cropSquarePhoto. For example,
     * launchToCustomActivity with w=300, h=300 always goes to clipPhoto.
     */
    private void selectClipPhoto(@NonNull Intent data){
		initIntent();

		Single.just(data)
				.map(intent -> {return GetContentHelper.getPathFromIntent(data, GetMediaActivity.this);})
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseRxSubscriber<String>() {
					@Override
					public void onNext(String o) {
						getContentPath = o;
						if(TextUtils.isEmpty(getContentPath)){
							setResult(RESULT_FAIL);
							finish();
							return;
						}

						if(outputX == 0 && outputY == 0 && aspectX == 0 && aspectY == 0){
							Intent intent = new Intent();
							intent.putExtra("output", getContentPath);
							setResult(RESULT_OK, intent);
							finish();
						}else{
							clipPhoto(data);
						}
					}
				});
    }
    /**
     * The width/height ratio is a float division: 200/200 gives 1.0 and 200/102 gives about 1.96.
     * The crop screen answers with request code 10081.
     */
    private void clipPhoto(@NonNull Intent data) {
		intent = new Intent(GetMediaActivity.this , ClipSquareActivity.class);
		intent.putExtra("path" , getContentPath);
		intent.putExtra("whRatio", (float)outputX/(float)outputY);
		startActivityForResult(intent , 10081);
    }

    @Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == RESULT_OK){
			if(8000 == requestCode
					|| requestCode == GET_FROM_GALLERY_INSIDE
					|| requestCode == REQUEST_CODE_TAKE_PHOTO){

				// The read grant on a pick returned under 8000 is made persistable so the URI
				// stays readable. A failure here is ignored and the result still goes to
				// dealResult.
				if(requestCode == 8000 && data.getData() != null) {
					try {
						getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}catch (Exception e){}
				}
				dealResult(requestCode, data);
			}else if(10080 == requestCode){
				// The crop succeeds only if cropResultPath names an existing file; otherwise
				// dealError returns the original path.
				if(TextUtils.isEmpty(cropResultPath) || !new File(cropResultPath).exists() || cropResultPath.length() <= 0){
					dealError(null, getContentPath);
				}else{
					intent = new Intent();
					intent.putExtra("output", cropResultPath);
					intent.putExtra("outRes", getContentPath);
					setResult(RESULT_OK, intent);
					finish();
				}
			}else if(10081 == requestCode){
			    // The crop result is read on an IO thread under a progress dialog, and the dialog
			    // is hidden on the UI thread before finishing.
			    showDataLoadProgressDialog();
				Intent finalData = data;
				ThreadHelper.runOnIO(new Runnable() {
					@Override
					public void run() {
						cropResultPath = finalData.getStringExtra("bitmap");
						if(TextUtils.isEmpty(cropResultPath)) {
							dealError(null, getContentPath);
						}else{
							intent = new Intent();
							intent.putExtra("output" , cropResultPath);
							intent.setData(originalUri);
							setResult(RESULT_OK, intent);
							runOnUiThread(hideDataLoadDialogRunnable);
							finish();
						}
					}
				});
			}else {
				// Any other successful request code finishes without setting a result.
				finish();
			}
		}else{
			// Result code 1 from the in-app picker opens the picker again. Every other non-OK
			// result, such as a cancel, just finishes.
			if(resultCode == 1 && requestCode == GET_FROM_GALLERY_INSIDE){
				selectFromGalleryInside();
			}else {
				finish();
			}
		}
    }

    /**
     * Runs on an IO thread and takes the path from a different place for each request code: the
     * helper's temp file for the camera, intent resolution for 8000, and the
     * "NEW_PHOTO_LOCAL_GRID_SELECTED_PATH" extra for the in-app picker. On failure, any sticky
     * AvatarRawStickEvent is removed so a stale path is not picked up. On success, the new path is
     * posted as a sticky event before the result is returned or cropped.
     */
    private void dealResult(int requestCode, Intent data){
	    ThreadHelper.runOnIO(new Runnable() {
			@Override
			public void run() {
				if(requestCode == REQUEST_CODE_TAKE_PHOTO) {
					getContentPath = GetContentHelper.getLastTempPic();
				} else if(requestCode == 8000){
					getContentPath = GetContentHelper.getPathFromIntent(data, GetMediaActivity.this);
				} else if(requestCode == GET_FROM_GALLERY_INSIDE){
					getContentPath = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");
				} else {
					getContentPath = null;
				}
				originalUri = data != null ? data.getData() : null;

				if(TextUtils.isEmpty(getContentPath)){
					EventBus.getDefault().removeStickyEvent(AvatarRawStickEvent.class);
					setResult(RESULT_FAIL);
					finish();
					return;
				}
				EventBus.getDefault().postSticky(new AvatarRawStickEvent(getContentPath));

				// For example, launchActivity(activity, type) leaves all sizes at 0, so the path
				// is returned directly unless clipSquare was set. launchToSquareActivity's 200x200
				// goes on to the crop.
				if(outputX == 0 && outputY == 0 && aspectX == 0 && aspectY == 0 && !cropSquarePhoto){
					Intent resultIntent = new Intent();
					resultIntent.putExtra("output" , getContentPath);
					resultIntent.setData(originalUri);
					setResult(RESULT_OK, resultIntent);
					finish();
				}else{
					clipPhoto(data);
				}
			}
		});
    }

    /**
     * Worked cases: launchToBGActivity's 200x102 with aspect 0 fails the square test, so code 1992
     * carries the original path. With 200x200 the test passes, but a null data gives no square
     * path, so the result is again 1992. RESULT_OK here needs a non-null data whose square path
     * resolves.
     */
    private void dealError(Intent data, String path) {
		runOnUiThread(hideDataLoadDialogRunnable);

		Intent intent = new Intent();
		// fail unless either the aspect or the output size describes a square
		if((aspectX == 0 || aspectY == 0 || aspectY != aspectX)
                && (outputX == 0 || outputY == 0 || outputY != outputX)){
            intent.putExtra("output" , path);
            setResult(1992, intent);
            finish();
            return;
        }

        String squarePath = data != null ? GetContentHelper.getSquarePathFromIntent(data, GetMediaActivity.this) : null;
        if(!TextUtils.isEmpty(squarePath)){
            intent.putExtra("output", squarePath);
            setResult(RESULT_OK , intent);
        }else{
            intent.putExtra("output", path);
            setResult(1992, intent);
        }
        finish();
    }

    /**
     * One shared runnable that IO-thread paths post to the UI thread, because the dialog must be
     * hidden from the main thread.
     */
    private final Runnable hideDataLoadDialogRunnable = new Runnable() {
        @Override
        public void run() {
            hideProgressDialog();
        }
    };

	@Override
	public void onClick(View v) {
		// Moves the chooser off-screen at once so it is not visible over the picker. Marking
		// pickerStarted makes recreation wait for the result.
		bgLL.setTranslationX(-10000);
		pickerStarted = true;

		switch (v.getId()){
			case R.id.dialog_select_bgLL:
				onBackPressed();
				break;
			case R.id.dialog_select_localCameraBtn:
				selectFromCamera();
				break;
			case R.id.dialog_select_localPhotoBtn:
				selectFromGallery();
				break;
		}
    }

	/**
	 * When the chooser is shown, play the fade-out, whose listener finishes the activity; in other
	 * modes use the default back handling.
	 */
	@Override
	public void onBackPressed() {
		if(bgLL != null && finishAnim != null){
			bgLL.startAnimation(finishAnim);
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Sizes of 0 mean the picked image is returned uncropped.
	 */
	public static void launchActivity(BaseActivityV2 activity, int type) {
		launchActivity(activity, type, 0, 0);
	}

	private static void launchActivity(BaseActivityV2 activity, int type, int outputX, int outputY) {
		if(activity == null)
			return;

		Intent intent = new Intent(activity, GetMediaActivity.class);
		intent.putExtra(CONTENT_TYPE, type);
		intent.setType("image/*");
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		activity.startActivityForResult(intent, 8000);
	}

	/**
	 * Same as the activity variant, but the result goes to the fragment's onActivityResult.
	 */
	private static void launchActivity(Fragment fragment, int type, int outputX, int outputY) {
		if(fragment == null)
			return;

		Intent intent = new Intent(fragment.getContext(), GetMediaActivity.class);
		intent.putExtra(CONTENT_TYPE, type);
		intent.setType("image/*");
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		fragment.startActivityForResult(intent, 8000);
	}

	public static void launchToSquareActivity(BaseActivityV2 activity){
		launchToSquareActivity(activity, GetMediaActivity.GET_FROM_ALL);
	}

	/**
	 * 200x200 gives a square crop with ratio 1.0.
	 */
	public static void launchToSquareActivity(BaseActivityV2 activity, int type){
		launchActivity(activity, type, 200, 200);
	}

	public static void launchToSquareActivity(Fragment fragment, int type){
		launchActivity(fragment, type, 200, 200);
	}

	/**
	 * 200x102 gives a crop ratio of about 1.96.
	 */
	public static void launchToBGActivity(BaseActivityV2 activity, int type){
		launchActivity(activity, type, 200, 102);
	}

	/**
	 * Uses CROP_PHOTO mode: the URI goes in as intent data for selectClipPhoto, with clipSquare
	 * set, and the result returns under the caller's own requestCode.
	 */
	public static void launchToCustomActivity(Activity activity, int requestCode, Uri uri, int w, int h){
		Intent intent = new Intent(activity, GetMediaActivity.class);
		intent.putExtra(CONTENT_TYPE, GetMediaActivity.CROP_PHOTO);
		intent.putExtra("outputX", w);
		intent.putExtra("outputY", h);
		intent.putExtra("clipSquare", true);
		intent.setData(uri);
		activity.startActivityForResult(intent, requestCode);
	}
}
