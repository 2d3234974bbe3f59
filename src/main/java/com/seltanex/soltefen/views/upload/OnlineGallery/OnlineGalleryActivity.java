/*
 * Lets the user pick photos from a baby's online timeline, shown as events in a RecyclerView, and
 * then returns them as Photo results, posts them to the shop through EventBus, or tags them on the
 * server. onCreate reads the intent extras and an optional sticky TagEntity. It recovers the
 * selection list from a retained fragment and builds the adapter around that same list. It then
 * loads events from the local database and afterwards from the server, retrying every second while
 * GlobalData.isUpdateingData is set. The Done button either returns the selection or tags it,
 * depending on whether a TagEntity arrived.
 */
package com.seltanex.soltefen.views.upload.OnlineGallery;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.listener.OnlyRequestBabyDataListener;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.model.Photo;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightAndWeightFamilyRecordActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.milestone.event.AddRemoteMomentsToTagEvent;
import com.seltanex.soltefen.views.upload.OnlineGallery.adapter.OnlineGalleryRecyclerViewAdapter;
import com.seltanex.soltefen.views.upload.OnlineGallery.widget.ObserverListView;
import com.seltanex.soltefen.views.upload.OnlineGallery.widget.RecyclerViewFastScroll;
import com.seltanex.soltefen.widgets.THToast;
import com.raldevio.shop.beans.PMPhoto;
import com.raldevio.shop.events.PMSelectImgsCallback;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velvenor.freedom.controller.PopupMenuIconItem;
import velvenor.freedom.controller.PopupMenuWithIcon;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlineGalleryActivity extends ExtraToolbarBoundActivity implements View.OnClickListener, OnlineGalleryRecyclerViewAdapter.OnPhotoLongPressListener {
	
	/**
	 * Request code the static launchers use to start this screen, and the code onActivityResult
	 * answers by re-reading the selection.
	 */
	private static final int REQUEST_CODE_FULL_SCREEN = 1;
	/**
	 * Pixel offsets for the change-baby popup, converted from dp once when the class loads.
	 */
	private static final int DIALOG_TOP_MARGIN = DeviceUtils.dpToPx(48);
	private static final int DIALOG_RIGHT_MARGIN = DeviceUtils.dpToPx(6);

	private RecyclerView mListView;
	private OnlineGalleryRecyclerViewAdapter mListAdapter;
	private TextView mViewSelected;
	private TextView mDone;
	Baby mBaby;
	private int mMinCount;
	private int mMaxCount;
	private int selectStrId;
	private long mBabyId;
	/**
	 * One list instance is shared by the adapter and the RetainedFragment, so the selection
	 * survives a rotation and the counter, the Done checks and tagging all read the same picks.
	 */
	private List<NMoment> mSelectedMoments;
	private boolean mShowLocalGallery;
	private boolean mShowChangeBabyBtn;
	private PopupMenuWithIcon mChangeBabyDialog;
	private boolean mSingleMode;
	/**
	 * Cached copy of Global.isAlbumLongPressed(), set in showToastHint; while false the hint toast
	 * is shown, and longPress records the global flag.
	 */
	private boolean mLongPressed;
	private String mSelectedCountString;
	private final Handler mHandler = new Handler();
	/**
	 * The event list currently backing the adapter; null until the first load, after which
	 * resetAllEvents appends to it unless it is reset to null first.
	 */
	private List<NEvents> mAllEvents=null;
	/**
	 * Non-null only when a sticky TagEntity was posted before launch; it switches Done to tagging
	 * mode and shows the tag header.
	 */
	private TagEntity tagEntity;
	private String mFromWhere;
	private LinearLayout tagLayout,tipsLayout;
	private ImageView tagIconIv;
	private TextView tagNameTv;
	private View mSimpleView;

	/**
	 * Headless fragment kept across configuration changes by setRetainInstance, used only to carry
	 * the selection list to the recreated activity.
	 */
	public static class RetainedFragment extends Fragment {
		private List<NMoment> data;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}

		public List<NMoment> getData() {
			return data;
		}

		public void setData(List<NMoment> data) {
			this.data = data;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDragToOffHelper = new DragToOffHelper(this);
		// Taking the sticky event also removes it, so a later plain launch does not inherit a
		// stale tag.
		tagEntity = EventBus.getDefault().removeStickyEvent(TagEntity.class);
		mFromWhere = getIntent().getStringExtra("from");

		// Landscape runs full screen; the flag is set before setContentView.
		if (!isPortrait()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.online_gallery);

		// Must precede initViews, because the adapter is constructed with mSelectedMoments.
		restoreStatement();

		initViews();

		// Needs mViewSelected and selectStrId, which initViews sets up.
		refreshSelectedCount();

		setupListener();

		// Runs last, so the adapter and listeners exist before events arrive.
		getOutlineFromLocal();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending one-second retry runnables so they cannot reload data after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The change-baby action appears only when the local gallery is disabled and the caller
		// asked for it; its action view click goes to onClick.
		if (!mShowLocalGallery && mShowChangeBabyBtn) {
			getMenuInflater().inflate(R.menu.online_gallery_change_baby, menu);
			menu.findItem(R.id.online_gallery_changeBaby).getActionView().setOnClickListener(this);
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * On first creation, adds the retained fragment under tag "data" with a fresh
	 * ObserverListView; after recreation, reuses the list the fragment kept.
	 */
	private void restoreStatement() {
		FragmentManager fm = getFragmentManager();
		RetainedFragment dataFragment = (RetainedFragment) fm.findFragmentByTag("data");
		if (dataFragment == null) {
			dataFragment = new RetainedFragment();
			fm.beginTransaction().add(dataFragment, "data").commit();

			mSelectedMoments = new ObserverListView<NMoment>();
			dataFragment.setData(mSelectedMoments);
		} else {
			mSelectedMoments = dataFragment.getData();
		}
	}

	private void initViews() {
		mMinCount = getIntent().getIntExtra("min_image_number", 0);
		// Defaults to a single photo; launchActivityForTag passes -1 here.
		mMaxCount = getIntent().getIntExtra("max_image_number", 1);
		mSingleMode = getIntent().getBooleanExtra("calendar_single", false);
		// Falls back to the current baby when the caller passes no id.
		mBabyId = getIntent().getLongExtra("baby_id", BabyProvider.getInstance().getCurrentBabyId());
		mShowLocalGallery = getIntent().getBooleanExtra("show_local_gallery", true);
		mShowChangeBabyBtn = getIntent().getBooleanExtra("show_change_baby", false);
		mSelectedCountString = getIntent().getStringExtra("selected_count_string");
		final boolean checkPhotoSize = getIntent().getBooleanExtra("check_photo_size", false);
		final String maxCountHintString = getIntent().getStringExtra("max_count_hint_string");
		ArrayList<String> photos = getIntent().getStringArrayListExtra("online_gallery_selected_photo_ids");

		mListView = (RecyclerView) findViewById(R.id.online_gallery_listview);
		ViewHelper.removeRecyclerViewAnim(mListView);
		// Portrait scrolls events vertically and landscape horizontally; getCurrentDay and the
		// scroll restore depend on this axis.
		if (isPortrait()) {
			mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		} else {
			mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		}
		mListAdapter = new OnlineGalleryRecyclerViewAdapter(OnlineGalleryActivity.this, mSelectedMoments, photos, mMaxCount, mMinCount, mSingleMode, checkPhotoSize, maxCountHintString, mBabyId);
		mListAdapter.setOnPhotoLongPressListener(this);
		mListAdapter.setTagEntity(tagEntity);
		mListView.setAdapter(mListAdapter);
		mViewSelected = (TextView) findViewById(R.id.online_gallery_view_selected);
		mDone = (TextView) findViewById(R.id.online_gallery_done);
		tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
		tagIconIv = (ImageView) findViewById(R.id.iv_tag_icon);
		tagNameTv = (TextView) findViewById(R.id.tv_tag_name);

		// Single mode returns on the first pick, so portrait hides the bottom bar; landscape keeps
		// it but swaps Done for a Cancel button.
		if (mSingleMode) {
			if (isPortrait()) {
				findViewById(R.id.online_gallery_bottom_bar).setVisibility(View.GONE);
			} else {
				mViewSelected.setText(R.string.btn_select_from_soltefen);
				mDone.setVisibility(View.INVISIBLE);

				View mCanceView = findViewById(R.id.online_gallery_cancel);
				mCanceView.setVisibility(View.VISIBLE);
				mCanceView.setOnClickListener(this);
			}
		}

		// In tag mode the counter uses the tag-specific string and Done reads "add"; otherwise the
		// plain counter and "done" are used.
		if(tagLayout!=null)
		{
			if(tagEntity!=null){
				tagLayout.setVisibility(View.VISIBLE);
				freshColor(tagEntity);
				selectStrId=R.string.online_gallery_selected_for_tag;
				mDone.setText(R.string.add);
			}else{
				tagLayout.setVisibility(View.GONE);
				selectStrId=R.string.online_gallery_selected;
				mDone.setText(R.string.done);
			}
		}

		if(isPortrait()){
			setupActionBar();
		}else{
			hideToolbar();
		}
	}

	/**
	 * Title is the baby's name, except in tag mode without the change-baby button, where it reads
	 * "timeline".
	 */
	private void setupActionBar(){
		if (mShowChangeBabyBtn) {
			setTitleByBabyId(mBabyId);
		} else if(tagEntity!=null) {
			setActivityHeaderLabel(getString(R.string.timeline));
		}else{
			setTitleByBabyId(mBabyId);
		}

		getActionbarBase().setElevation(0);
		getActionbarBase().setHomeAsUpIndicator(R.drawable.back_appmain);
	}

	private void setTitleByBabyId(long id){
		if (getBaby(id) != null){
			setActivityHeaderLabel(mBaby.getDisplayName());
		}
	}

	/**
	 * Refetches only when the cached baby differs from a positive id; for an id of zero or below,
	 * it returns whatever is cached, possibly null.
	 */
	private Baby getBaby(long id){
		if ((mBaby == null || mBaby.id != id) && id > 0)
			mBaby = BabyProvider.getInstance().getBabyById(id);

		return mBaby;
	}

	/**
	 * Fills the tag header: the colour comes from tag_color, which must be a string
	 * Color.parseColor accepts or it throws; the icon falls back to the default yellow tag; the
	 * label is "babyName & relation" when both exist, otherwise the tag name.
	 */
	public void freshColor(TagEntity tag) {
		if (!TextUtils.isEmpty(tag.tag_color)) {
			tagNameTv.setTextColor(Color.parseColor(tag.tag_color));
		}

		if (!TextUtils.isEmpty(tag.tag_icon)) {
			ImageLoaderHelper.getInstance().show(tag.tag_icon, tagIconIv, R.drawable.icon_tag_default_yellow, null);
		} else {
			tagIconIv.setImageResource(R.drawable.icon_tag_default_yellow);
		}

		if(getBaby(mBabyId) != null && !TextUtils.isEmpty(tag.relation_name)){
			tagNameTv.setText(mBaby.getDisplayName() + " & " + tag.relation_name);
		}else {
			tagNameTv.setText(tag.tag_name);
		}
	}

	/**
	 * First call builds the baby list on an IO thread, then creates and shows the popup on the UI
	 * thread; later calls only show the cached popup.
	 */
	private void setupDialog() {
		if (mChangeBabyDialog != null) {
			mChangeBabyDialog.show();
		} else {
			ThreadHelper.runOnIO(new Runnable() {
				@Override
				public void run() {
					final List<PopupMenuIconItem> list = new ArrayList<PopupMenuIconItem>();
					int i = 0;
					for (Baby b : BabyProvider.getInstance().getBabies()) {
						// Avatar placeholder chosen by gender: boy, girl, or the generic baby
						// avatar.
						int id = b.isBoy() ? R.drawable.image_head_babyboy_rounded : (b.isGirl() ? R.drawable.image_head_babygirl_rounded : R.drawable.family_tree_baby_avatar);
						list.add(new PopupMenuIconItem(id, b.getAvatar(), b.name, i++, b));
					}
					OnlineGalleryActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mChangeBabyDialog = new PopupMenuWithIcon(OnlineGalleryActivity.this, list, new PopupMenuWithIcon.OnItemClickListener() {
								@Override
								public void onItemClick(int index, Object object) {
									// Choosing the baby already shown does nothing; any other baby
									// updates mBabyId and reloads through switchOnlineBaby.
									final Baby b = (Baby) object;
									if (b != null){
										long id = b.id;
										if (mBabyId != id){
											mBabyId = id;
											switchOnlineBaby();
										}
									}
								}
							});
							mChangeBabyDialog.setPosition(DIALOG_TOP_MARGIN, DIALOG_RIGHT_MARGIN);
							mChangeBabyDialog.setIconSize(DeviceUtils.dpToPx(32));
							hideProgressDialog();
							mChangeBabyDialog.show();
						}
					});
				}
			});
		}
	}

	private void setupListener() {
		// Runs once, after the first layout, when the adapter has items to scroll to.
		mListView.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed at once, or every later layout pass would scroll the list again.
						mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						final String photoId = getIntent()
								.getStringExtra("online_gallery_target_photo_id");
						if (photoId != null) {
							// Aims two rows past the target event, clamped to the last item; for
							// example, event index 5 gives 7, but with 6 items it becomes 5.
							int position = mListAdapter.getEventIndex(photoId) + 2;
							position = Math.min(position, mListAdapter.getItemCount() - 1);
							mListView.scrollToPosition(position);
						} else {
							final int day = getIntent().getIntExtra("online_gallery_last_day", 0);
							// A last day of -1 means jump to the final item; any other value is
							// used directly as the adapter position.
							if (day == -1) {
								mListView.scrollToPosition(mListAdapter.getItemCount() - 1);
							} else {
								mListView.scrollToPosition(day);
							}

							// The fast scroller is attached only on this branch, not when opening
							// at a target photo.
							RecyclerViewFastScroll fastScroll = (RecyclerViewFastScroll) findViewById(R.id.fast_scroll);
							fastScroll.setRecyclerView(mListView);
						}
					}
				});
		mDone.setOnClickListener(this);
	}

	private void showToastHint() {
		// The assignment caches the flag; the custom toast is shown only while no long press has
		// been recorded.
		if (!(mLongPressed = Global.isAlbumLongPressed())) {
			View view = getLayoutInflater().inflate(
					R.layout.photo_local_grid_toast,
					(ViewGroup) findViewById(R.id.album_toast_layout_root));
			Toast toast = new Toast(this);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0,
					DeviceUtils.dpToPx(45));
			toast.show();
		}
	}
	
	/**
	 * Loads events from the database, or, while a global update runs, retries every second until
	 * it ends or the activity finishes.
	 */
	private void getOutlineFromLocal(){
		showDataLoadProgressDialog();
		if (!GlobalData.isUpdateingData) {
			List<NEvents> events = null;
			events = NEventsFactory.getInstance().getAllMediaEventsInDB(mBabyId, false);
			if (events != null) {
				// Newest first, by reversing the natural order of NEvents.
				Collections.sort(events, Collections.reverseOrder());
				mListAdapter.setEvents(events);
				mListAdapter.notifyDataSetChanged();
				mAllEvents = events;
				if(tipsLayout != null){
					// The tips view shows when fewer than three events exist.
					tipsLayout.setVisibility(events.size() >= 3 ? View.GONE : View.VISIBLE);
				}
				
				// The progress dialog stays up when the database holds no events; the remote load
				// then hides it or finishes the screen.
				if (events.size() > 0){
					hideProgressDialog();
					if (isPortrait()){
						showToastHint();
					}
				}
			}
			// The remote load is started after the database is read.
			getOutloneFromRemote();
		} else {
			if(isFinishing())
				return ;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getOutlineFromLocal();
				}
			}, 1000);
		}
	}
	
	private void getOutloneFromRemote(){
		// A full database reload after the fetch is requested when the baby has no stored
		// last-since marker, empty or null.
		getOutloneFromRemote(TextUtils.isEmpty(NEventsFactory.getInstance().getEventsLastSince(mBabyId)));
	}
	
	/**
	 * While a global update runs, retries every second through the no-argument overload, which
	 * recomputes needReloadFromDB.
	 */
	private void getOutloneFromRemote(final boolean needReloadFromDB){
		if(!GlobalData.isUpdateingData){
			NEventsFactory.getInstance().getMyBabyAllOnlineEvents(mBabyId, new OnlyRequestBabyDataListener() {
								@Override
								public void onlyRequestBabyDataFail(String msg) {
									// Hides the dialog on the UI thread because this callback's
									// thread is not given here.
									runOnUiThread(() -> hideProgressDialog());
									if (!TextUtils.isEmpty(msg)) {
										THToast.show(msg);
									}
								}
				
								@Override
								public void onlyRequestBabyDataDone(boolean hasNext, List<NEvents> events) {
									if(needReloadFromDB){
										// After a first-time fetch, the database is re-read on an
										// IO thread and handled on the main thread.
										Single.just(mBabyId).map(new Func1<Long, List<NEvents>>() {
											@Override
											public List<NEvents> call(Long babyId) {
												return NEventsFactory.getInstance().getAllMediaEventsInDB(babyId, false);
											}
										}).subscribeOn(Schedulers.io())
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new BaseRxSubscriber<List<NEvents>>() {
											@Override
											public void onNext(List<NEvents> events) {
												// An empty result means nothing can be selected, so
												// the screen closes with a toast.
												if (events == null || events.isEmpty()) {
													THToast.show(R.string.soltefenNoPhotoCanSelect);
													finish();
												} else {
													// Reset so resetAllEvents adopts the fresh list
													// instead of appending to the old one.
													mAllEvents = null;
													resetAllEvents(events);
													hideProgressDialog();
												}
											}
										});
									}else{
										// Incremental fetch: the returned events are merged into
										// the list already shown.
										resetAllEvents(events);
										
										if (mListAdapter.getEvents() == null || mListAdapter.getEvents().isEmpty()) {
											THToast.show(R.string.soltefenNoPhotoCanSelect);
											finish();
										}
									}
								}
							});
		}else{
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getOutloneFromRemote();
				}
			}, 1000);
		}
	}
	
	/**
	 * Null input is ignored; the first list is adopted as is, later lists are appended, and the
	 * whole list is re-sorted newest first before the adapter is refreshed.
	 */
	private void resetAllEvents(List<NEvents> events){
		if (events != null) {
			if (mAllEvents == null) {
				mAllEvents = events;
			}else {
				mAllEvents.addAll(events);
			}
			Collections.sort(mAllEvents, Collections.reverseOrder());
			mListAdapter.setEvents(mAllEvents);
			mListAdapter.notifyDataSetChanged();
			if(tipsLayout != null) {
				tipsLayout.setVisibility(mAllEvents != null && mAllEvents.size() < 3 ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Reloads the gallery for the newly chosen baby, retrying every second during a global update.
	 */
	private void switchOnlineBaby() {
		showDataLoadProgressDialog();
		if (!GlobalData.isUpdateingData) {
			List<NEvents> events = null;
			events = NEventsFactory.getInstance().getAllMediaEventsInDB(mBabyId, false);
			setTitleByBabyId(mBabyId);
			// No stored events: the shown list is emptied and a remote fetch with a database
			// re-read is forced.
			if (events == null || events.size() <= 0) {
				if(mAllEvents!=null){
					mAllEvents.clear();
				}else{
					mAllEvents = new ArrayList<>();
				}
				mListAdapter.setEvents(mAllEvents);
				mListAdapter.notifyDataSetChanged();
				getOutloneFromRemote(true);
				if(tipsLayout != null) {
					tipsLayout.setVisibility(mAllEvents != null && mAllEvents.size() < 3 ? View.VISIBLE : View.GONE);
				}
			}else{
				// Stored events replace the list, the adapter gets the new baby id, and the view
				// jumps to the top before the incremental remote fetch.
				Collections.sort(events, Collections.reverseOrder());
				mAllEvents = events;
				mListAdapter.setEvents(events);
				mListAdapter.setBabyId(mBabyId);
				mListAdapter.notifyDataSetChanged();
				mListView.scrollToPosition(0);
				getOutloneFromRemote();
			}
		}else { 
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					switchOnlineBaby();
				}
			}, 1000);
		}
	}
	/**
	 * Single mode has no counter.
	 */
	private void refreshSelectedCount() {
		if (mSingleMode) {
			return;
		}

		int selectedSize = 0;

		if (mSelectedMoments != null) {
			selectedSize = mSelectedMoments.size();
		}

		if (mSelectedCountString != null) {
			// The caller's format string receives, in order, the selected count, the minimum and
			// the maximum.
			String textViewStr = String.format(mSelectedCountString, selectedSize, mMinCount, mMaxCount);
			if (!isPortrait()) {
				// Landscape styles the text from index 2 up to the first slash in red at 18dp; for
				// "ab12/30" the slash is at 4, so "12" is styled, and a slash at index 2 or less
				// leaves the text plain.
				int index = textViewStr.indexOf("/");
				if (index > 2) {
					SpannableStringBuilder ssb = new SpannableStringBuilder(textViewStr);
					ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.th_red)), 2, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					ssb.setSpan(new AbsoluteSizeSpan(18, true), 2, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					mViewSelected.setText(ssb);
				} else {
					mViewSelected.setText(textViewStr);
				}
			} else {
				mViewSelected.setText(textViewStr);
			}
		} else {
			// Falls back to the plain counter string when initViews left the id unset.
			if(selectStrId==0){
				selectStrId=R.string.online_gallery_selected;
			}
			mViewSelected.setText(getString(selectStrId, selectedSize, mMaxCount));
		}
	}

	/**
	 * In single mode any selection ends the screen at once through returnPhoto; otherwise only the
	 * counter updates.
	 */
	public void refreshSelectedImages() {
		if (mSingleMode && mSelectedMoments != null && mSelectedMoments.size() > 0) {
			returnPhoto();
		} else {
			refreshSelectedCount();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored; the selection may have changed, so the counter and list are
		// redrawn.
		switch (requestCode) {
		case REQUEST_CODE_FULL_SCREEN:
			refreshSelectedImages();
			mListAdapter.notifyDataSetChanged();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Created in onCreate; shows the long-press preview and may consume the back press.
	 */
	DragToOffHelper mDragToOffHelper;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.online_gallery_changeBaby:
			// Switching babies is blocked while a global update is running.
			if(!GlobalData.isUpdateingData){						
				setupDialog();
			}
			break;
		case R.id.online_gallery_done:
			// A null list or fewer picks than mMinCount blocks Done with a toast naming the
			// minimum.
			if (mSelectedMoments == null || mSelectedMoments.size() < mMinCount) {
				THToast.show(Global.getString(R.string.prompt_upload_photo_not_enough_num, mMinCount));
				return;
			}
			if(tagEntity==null){
				returnPhotos();
			}else{
				addTagForServer();
			}
			break;
			case R.id.online_gallery_cancel:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first goes to the preview helper; otherwise the last visible day is passed on,
		// either by launching the named activity or in a RESULT_CANCELED result, before the screen
		// closes.
		if (mDragToOffHelper != null && mDragToOffHelper.handleBackPressed()) {
		} else {
			Intent data = new Intent();
			int day = getCurrentDay();
			data.putExtra("online_gallery_last_day", day);
			String clsName = getIntent().getStringExtra("online_gallery_start_new_activity");
			if (clsName != null) {
				data.setClassName(this, clsName);
				data.putExtra("from_gallery_activity", true);
				startActivity(data);
			} else {
				setResult(RESULT_CANCELED, data);
			}
			super.onBackPressed();
		}
	}

	/**
	 * Single mode: returns the first selected moment, either to the shop through EventBus or as a
	 * "photo" result with the last visible day.
	 */
	private void returnPhoto() {
		NMoment m = mSelectedMoments.get(0);
		final Photo photo = new Photo();

		try{
			// A moment id that is not a number ends the method without finishing the screen.
			photo.id = Long.valueOf(m.id);
		}catch (Exception e){
			return;
		}
		photo.service = m.service;
		photo.picture = m.getRealPicture();
		photo.pictureLite = m.getRealPicture();
		photo.picture_width = m.picture_width;
		photo.picture_height = m.picture_height;
		photo.content = m.content;
		photo.taken_at_gmt = m.taken_at_gmt;

		if (getIntent().getStringExtra("FOR_SHOP") != null) {
			// For shop service.
			PMPhoto[] photos = new PMPhoto[1];
			PMPhoto p = new PMPhoto();
			p.setId(m.id);
			p.setType(m.type);
			p.setService(m.service);
			// The shop gets the print-quality picture, while Photo uses the real picture for both
			// fields.
			p.setPicture(m.getPicture4Print());
			p.setPictureLite(m.getRealPicture());
			p.setPicture_width(m.picture_width);
			p.setPicture_height(m.picture_height);
			p.setContent(m.content);
			p.setTaken_at_gmt(m.taken_at_gmt);
			p.setLatitude(m.latitude);
			p.setLongitude(m.longitude);
			photos[0] = p;

			EventBus.getDefault().post(new PMSelectImgsCallback(getIntent().getStringExtra("FOR_SHOP"), photos));
		} else {
			Intent data = new Intent();
			data.putExtra("photo", photo);
			int day = getCurrentDay();
			data.putExtra("online_gallery_last_day", day);
			setResult(RESULT_OK, data);
		}
		finish();
	}

	/**
	 * Sorts the picks by taken_at_gmt, oldest first, and returns them through the shop event or as
	 * a "photos" result, optionally launching the named activity instead.
	 */
	private void returnPhotos() {
		NMoment[] moments = mSelectedMoments
				.toArray(new NMoment[mSelectedMoments != null ? mSelectedMoments
						.size() : 1]);
		Arrays.sort(moments, new Comparator<NMoment>() {

			@Override
			public int compare(NMoment moment1, NMoment moment2) {
				if (moment1.taken_at_gmt < moment2.taken_at_gmt)
					return -1;

				if (moment1.taken_at_gmt > moment2.taken_at_gmt)
					return 1;
				else
					return 0;
			}
		});

		Photo[] photos = new Photo[moments.length];
		for (int i = 0; i < moments.length; i++) {
			NMoment m = moments[i];
			final Photo p = new Photo();

			try{
				p.id = Long.valueOf(m.id);
			}catch (Exception e){
				// A moment whose id is not numeric is skipped, leaving its entry in photos null.
				continue;
			}
			p.service = m.service;
			p.picture = m.getRealPicture();
			p.pictureLite = m.getRealPicture();
			p.picture_width = m.picture_width;
			p.picture_height = m.picture_height;
			p.content = m.content;
			p.taken_at_gmt = m.taken_at_gmt;
			photos[i] = p;
		}

		if (getIntent().getStringExtra("FOR_SHOP") != null) {
			// For shop service.
			PMPhoto[] pmPhotos = new PMPhoto[photos.length];
			// Walks backwards but writes each item to its own index, so the shop array keeps the
			// oldest-first order and includes every moment.
			for (int i = moments.length - 1; i >= 0; i--) {
				NMoment m = moments[i];
				PMPhoto p = new PMPhoto();
				p.setId(m.id);
				p.setType(m.type);
				p.setService(m.service);
				p.setPicture(m.getPicture4Print());
				p.setPictureLite(m.getRealPicture());
				p.setPicture_width(m.picture_width);
				p.setPicture_height(m.picture_height);
				p.setContent(m.content);
				p.setTaken_at_gmt(m.taken_at_gmt);
				p.setLatitude(m.latitude);
				p.setLongitude(m.longitude);

				pmPhotos[i] = p;
			}

			EventBus.getDefault().post(new PMSelectImgsCallback(getIntent().getStringExtra("FOR_SHOP"), pmPhotos));
		} else {
			Intent data = new Intent();
			data.putExtra("photos", photos);
			int day = getCurrentDay();
			data.putExtra("online_gallery_last_day", day);
			String clsName = getIntent().getStringExtra("online_gallery_start_new_activity");
			if (clsName != null) {
				data.setClassName(this, clsName);
				data.putExtra("from_gallery_activity", true);
				startActivity(data);
			} else {
				setResult(RESULT_OK, data);
			}
		}
		finish();
	}

	/**
	 * Reads the child at the far end of the scroll axis (bottom-left in portrait, top-right in
	 * landscape) and asks the adapter for its index pair, where index[0] is the day; returns 0
	 * when no child is there.
	 */
	private int getCurrentDay() {
		View view;
		if (isPortrait()) {
			view = mListView.findChildViewUnder(0, mListView.getMeasuredHeight());
		} else {
			view = mListView.findChildViewUnder(mListView.getMeasuredWidth(), 0);
		}
		int day = 0;
		if (view != null) {
			int position = mListView.getChildPosition(view);
			int index [] = new int[2];
			mListAdapter.positionToMomentIndex(position,index);
			day = index[0];
		}
		return day;
	}

	@Override
	public void longPress(NMoment moment, ImageView imageView) {
		// The first long press records the global flag, so the hint toast is not shown on later
		// visits.
		if (!mLongPressed) {
			Global.setAlbumLongPressed();
		}
		if (mDragToOffHelper != null) {
			mDragToOffHelper.showSinglePhoto(imageView, moment.getPicture(null, null));
		}
	}

	private boolean isPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Tag mode: sends the selected moments that lack this tag to the server; on success it updates
	 * them locally, sets RESULT_OK and finishes, and on failure it stays open with a toast.
	 */
	private void addTagForServer(){
		// Opened from the height-and-weight screen, the selection is posted to it directly with no
		// server call.
		if(HeightAndWeightFamilyRecordActivity.class.getSimpleName().equals(mFromWhere)){
			HeightAndWeightFamilyRecordActivity.SelectPhotosResult result = new HeightAndWeightFamilyRecordActivity.SelectPhotosResult(mSelectedMoments);
			EventBus.getDefault().post(result);
			finish();
			return;
		}
		if(mSelectedMoments==null||mSelectedMoments.size()==0){
			return;
		}


		List<AddTagForServerBean> listRaw = new ArrayList<>();
		List<TagEntity> tagList=Arrays.asList(tagEntity);
		for(NMoment moment : mSelectedMoments){
			// A moment already carries the tag when traverseList finds tag_id, or tag_name when
			// the tag has no id yet.
			String moment_id = tagEntity.tag_id;
			if (TextUtils.isEmpty(tagEntity.tag_id)) {
				moment_id = tagEntity.tag_name;
			}

			if (moment.traverseList(moment_id) >= 0) { // 已经存在，过滤掉
				continue;
			}
			// taken_at_gmt is divided by 1000 before sending.
			listRaw.add(new AddTagForServerBean(moment.getId(), moment.taken_at_gmt/1000, tagList, moment.type));

			try{
				// A numeric moment id below 10000 is reported as a statistics event; parse
				// failures are only printed.
				if (moment.getId() != null && Long.valueOf(moment.getId()) < 10000){
					THStatisticsUtils.recordEventOnlyToOurServer("TAG_MOMENT_ERROR", "ID-4:" + moment.getId());
				}
			}catch (Throwable e){
				e.printStackTrace();
			}
		}
		// If every pick already has the tag, the screen closes without a request.
		if(listRaw.size()==0){
			finish();
			return ;
		}
		AddTagForServer addTagForServer = new AddTagForServer(mBabyId, listRaw);

		showDataLoadProgressDialog();
		ImageTagServiceFactory.addTagToMoments(addTagForServer)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseRxSubscriber<AddTagRspForServer>() {
					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						THToast.show(R.string.prompt_add_fail);
					}

					@Override
					public void onNext(AddTagRspForServer result) {
						freshMoments(result);
						hideProgressDialog();
						setResult(RESULT_OK);
						finish();
					}
				});


	}


	/**
	 * For each selected moment, takes the first record with the same id (ignoring case) and a
	 * non-null tag, copies its record id onto the tag, stores the updated moment, then posts all
	 * tagged moments in one event; moments with no record are left out.
	 */
	private void freshMoments(AddTagRspForServer result){
		List<NMoment> taggedMoments = new ArrayList<>();
		for(NMoment moment : mSelectedMoments){
			for(AddTagRspForServer.AddTagRspForServerBean bean : result.tagging_records){
				if(moment.getId().equalsIgnoreCase(bean.moment_id)&&bean.tag!=null){
					bean.tag.tag_record_id = bean.tag_record_id;
					moment.addTag(bean.tag);
					NMomentFactory.getInstance().updateMomentFromServer(moment);
					taggedMoments.add(moment);
					break;
				}
			}
		}
		EventBus.getDefault().post(new AddRemoteMomentsToTagEvent(taggedMoments));
	}

	/**
	 * A null tag does nothing; the tag travels as a sticky event that onCreate takes, the maximum
	 * is -1, and "from" lets addTagForServer recognise the caller.
	 */
	public static void launchActivityForTag(Activity activity, TagEntity tag, long babyId){
		if (tag == null)
			return;

		Intent intent = new Intent(activity, OnlineGalleryActivity.class);
		intent.putExtra("max_image_number", -1);
		intent.putExtra("baby_id", babyId);
		intent.putExtra("from", activity.getClass().getSimpleName());
		EventBus.getDefault().postSticky(tag);
		activity.startActivityForResult(intent, REQUEST_CODE_FULL_SCREEN);
	}

	/**
	 * Minimum and maximum are both maxCount, so exactly that many photos must be chosen; zero does
	 * nothing.
	 */
	public static void launchActivity(Activity activity, int maxCount, long babyId){
		if (maxCount == 0)
			return;

		Intent intent = new Intent(activity, OnlineGalleryActivity.class);
		intent.putExtra("min_image_number", maxCount);
		intent.putExtra("max_image_number", maxCount);
		intent.putExtra("baby_id", babyId);
		intent.putExtra("from", activity.getClass().getSimpleName());
		activity.startActivityForResult(intent, REQUEST_CODE_FULL_SCREEN);
	}
}
