/*
 * A full-screen transparent dialog fragment that opens a child-picker panel just below an avatar
 * anchor, lists members through an adapter and hands a tapped member to a ChildSwitchController
 * animation, which dismisses the dialog when it finishes. show() finds the hosting
 * FragmentActivity and stores the anchor's bottom edge in the arguments. updatePanelLayout
 * combines that value with the window insets to place the panel and size the list. onStart
 * registers for EventBus refresh events and loads members, and the reload callback and layout
 * listeners then try to centre the current selection. selectionInProgress locks out outside taps,
 * the add button and repeat selections while an animation runs.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.babybook.home.event.FamilyRedPointRefreshEvent;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.TimelineSwitchBabyAdapter;
import com.seltanex.soltefen.views.pig2019.timeline.motion.ChildSwitchController;
import com.soltefen.th_base.utils.AntiShakeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimelineSwitchBabyDialog extends DialogFragment {
    private static final String TAG = "TimelineSwitchBabyDialog";
    private static final String ANCHOR_BOTTOM = "anchor_bottom";

    private View panel;
    private RecyclerView list;
    private TimelineSwitchBabyAdapter adapter;
    private ChildSwitchController switchController;
    /**
     * Set to true only while a controller animation has started and not failed, and is never reset
     * once the animation succeeds; it also stops focusCurrentSelection from scrolling during the
     * animation.
     */
    private boolean selectionInProgress;
    /**
     * Set by the animation's finish callback, so that onDestroyView cancels only an animation that
     * is still unfinished.
     */
    private boolean animationPopupFinished;
    /**
     * One-shot flag that focusCurrentSelection clears after its first successful scroll, so later
     * layouts leave the scroll position alone.
     */
    private boolean focusSelectedAfterLayout = true;
    /**
     * System-bar and cutout insets in pixels, filled by the insets listener and read by
     * updatePanelLayout.
     */
    private int topInset;
    private int bottomInset;

    /**
     * Returns without showing anything if no FragmentActivity is found, a switch animation is
     * running, the fragment state is already saved or a dialog with this tag is already attached.
     */
    public static void show(View anchor) {
        Context context = anchor.getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would make this loop spin forever, so the walk stops
            // there.
            if (baseContext == context) return;
            context = baseContext;
        }
        if (!(context instanceof FragmentActivity)) return;

        FragmentActivity activity = (FragmentActivity) context;
        ChildSwitchController switchController = ChildSwitchController.find(activity.getWindow().getDecorView());
        if (switchController != null && switchController.isRunning()) return;

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved() || fm.findFragmentByTag(TAG) != null) return;

        Rect anchorRect = new Rect();
        View root = activity.findViewById(R.id.mice_timeline_avatar_root);
        // The timeline avatar root is the anchor only when it is shown and at least half its
        // height is visible, and the anchor is then cut to its top 82dp. For example, at density 2
        // with a visible rect of 300 to 600, the bottom becomes min(600, 300 + 164) = 464.
        if (root != null && root.isShown() && root.getGlobalVisibleRect(anchorRect) && anchorRect.height() >= root.getHeight() / 2) {
            anchorRect.bottom = Math.min(anchorRect.bottom,
                    anchorRect.top + Math.round(anchor.getResources().getDisplayMetrics().density * 82.0F));
        } else {
            anchor.getGlobalVisibleRect(anchorRect);
        }
        TimelineSwitchBabyDialog dialog = new TimelineSwitchBabyDialog();
        Bundle args = new Bundle();
        // Adds a 10dp gap below the anchor; continuing the example at density 2, the stored value
        // is 464 + 20 = 484, in screen coordinates.
        args.putInt(ANCHOR_BOTTOM, anchorRect.bottom + Math.round(anchor.getResources().getDisplayMetrics().density * 10.0F));
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.theme_dialog_transparent_fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_timeline_switch_baby, container, false);
        // onStart clears the window dim, so this translucent colour on the root acts as the scrim.
        root.setBackground(new ColorDrawable(0x33000000));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panel = view.findViewById(R.id.timeline_switch_panel);
        list = view.findViewById(R.id.timeline_switch_list);
        focusSelectedAfterLayout = true;
        // Each list layout posts a centering attempt while the focus flag is set.
        // focusCurrentSelection itself waits until the list height matches the height that
        // updatePanelLayout requested.
        list.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom - top != oldBottom - oldTop) {
                ((RecyclerView) v).invalidateItemDecorations();
            }
            if (focusSelectedAfterLayout) {
                v.post(this::focusCurrentSelection);
            }
        });

        // A tap on the scrim outside the panel dismisses the dialog, except during a selection
        // animation.
        view.setOnClickListener(v -> {
            if (!selectionInProgress) dismiss();
        });
        view.findViewById(R.id.timeline_switch_add).setOnClickListener(v -> {
            if (selectionInProgress || AntiShakeUtils.isInvalidClick(v)) return;
            CreateMemberActivity.launchActivity(requireContext(), false);
            dismiss();
        });

        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setItemAnimator(null);
        // The adapter gets two callbacks: one closes the dialog and the other starts the selection
        // animation for a member.
        adapter = new TimelineSwitchBabyAdapter(this::dismiss, this::animateSelection);
        list.setAdapter(adapter);
        list.addItemDecoration(new SelectionSpacing());

        // Uses the larger of the system-bar and cutout insets on each edge, then repositions the
        // panel. The insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int mask = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
            topInset = insets.getInsets(mask).top;
            bottomInset = insets.getInsets(mask).bottom;
            updatePanelLayout();
            return insets;
        });
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                updatePanelLayout();
            }
        });
    }

    /**
     * With no controller in the window, or if start() refuses, the dialog closes at once and a
     * TimelineMemberChangeEvent carries the member id. Otherwise the dialog becomes non-cancelable
     * until the animation ends.
     */
    private void animateSelection(IMember member) {
        if (selectionInProgress) return;
        switchController = ChildSwitchController.find(requireActivity().getWindow().getDecorView());
        if (switchController == null) {
            dismiss();
            EventBus.getDefault().post(new TimelineMemberChangeEvent(member.getMId()));
            return;
        }
        if (switchController.isRunning()) return;
        selectionInProgress = true;
        setCancelable(false);
        boolean started = switchController.start(member, requireView(), panel,
                () -> {
                    animationPopupFinished = true;
                    // The state-loss variant is used because the finish callback can arrive after
                    // the activity's state has been saved.
                    dismissAllowingStateLoss();
                },
                (progress, forward) -> {
                    // Progress callbacks can still arrive after onDestroyView has nulled the
                    // adapter and list.
                    if (adapter != null && list != null) {
                        adapter.renderSelectionFeedback(list, member.getMId(), progress, forward);
                    }
                });
        if (!started) {
            selectionInProgress = false;
            setCancelable(true);
            dismiss();
            EventBus.getDefault().post(new TimelineMemberChangeEvent(member.getMId()));
        }
    }

    /**
     * Makes the window transparent, edge-to-edge, without animations and full size. Registration,
     * controller preparation, an insets request that triggers the insets listener and the first
     * member load happen on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
            window.setWindowAnimations(0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Pairs with the unregister in onStop, so refresh events reach the dialog only while it is
        // started.
        EventBus.getDefault().register(this);
        ChildSwitchController controller = ChildSwitchController.find(requireActivity().getWindow().getDecorView());
        if (controller != null) controller.prepareForSelection();
        ViewCompat.requestApplyInsets(requireView());
        reloadMembers();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A finished animation has already dismissed the dialog, so only one still running is
        // cancelled here.
        if (selectionInProgress && !animationPopupFinished && switchController != null) {
            switchController.cancel();
        }
        switchController = null;
        list.setAdapter(null);
        adapter = null;
        panel = null;
        list = null;
        super.onDestroyView();
    }

    private void reloadMembers() {
        if (adapter == null) return;
        // Captures the current view so that a load finishing after the view has been recreated or
        // detached is ignored.
        View owner = getView();
        adapter.reload(count -> {
            if (getView() != owner || !isAdded()) return;
            // An empty member list hides the list and shows the empty view instead, and the panel
            // is then resized for the new count.
            list.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            owner.findViewById(R.id.timeline_switch_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            updatePanelLayout();
            list.post(this::focusCurrentSelection);
        });
    }

    private void focusCurrentSelection() {
        // Bails until the list has a real height that equals any fixed height in its params, which
        // avoids scrolling against a stale size.
        if (!focusSelectedAfterLayout || selectionInProgress) return;
        if (list == null || adapter == null || list.getHeight() <= 0
                || list.getLayoutParams().height > 0 && list.getHeight() != list.getLayoutParams().height) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        if (layoutManager == null) return;
        int position = adapter.getCurrentSelectedPosition();
        if (position == -1) return;

        // Center the selected item in the viewport, clamped to the scrollable range.
        int viewportHeight = list.getHeight() - list.getPaddingTop() - list.getPaddingBottom();
        float density = list.getResources().getDisplayMetrics().density;
        // These row and gap sizes must match the adapter's rows and SelectionSpacing, because the
        // scroll target is computed from them and not measured.
        int itemHeight = Math.round(66 * density);
        int gap = Math.round(12 * density);
        int contentHeight = adapter.getItemCount() * itemHeight + Math.max(0, adapter.getItemCount() - 1) * gap;
        int desiredTop = position * (itemHeight + gap);
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        // Centres the item, clamped to the scroll range. For example, at density 1 with 8 items,
        // position 6 and a 300px viewport: content = 8·66 + 7·12 = 612, desiredTop = 468,
        // maxScroll = 312, and the centred scroll 468 − 117 = 351 clamps to 312, giving an offset
        // of 156.
        int verticalOffset = desiredTop - Math.max(0, Math.min(maxScroll, desiredTop - (viewportHeight - itemHeight) / 2));
        layoutManager.scrollToPositionWithOffset(position, verticalOffset);
        focusSelectedAfterLayout = false;
    }

    private void updatePanelLayout() {
        View root = getView();
        if (root == null || root.getHeight() == 0 || adapter == null) return;
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        // Converts the stored screen-space anchor into root coordinates.
        int anchorInRoot = requireArguments().getInt(ANCHOR_BOTTOM) - rootLocation[1];
        int itemHeight = dp(66);
        int footerHeight = dp(84);
        int safeBottom = root.getHeight() - bottomInset - dp(16);
        // The panel's top sits at the anchor, but never above topInset + 12dp and never so low
        // that one row plus the 84dp footer would pass the safe bottom.
        int panelTop = Math.max(topInset + dp(12), Math.min(anchorInRoot, safeBottom - footerHeight - itemHeight));
        int maxItems = Math.min(adapter.getItemCount(), 5);
        // Shows at most five rows, limited by the space left. For example, at density 1 with a
        // root 800 high, bottomInset 40, anchor 200 and 7 items: safeBottom = 744, panelTop = 200,
        // five rows need 378, space is 460, so the list is 378.
        int listHeight = Math.max(0, Math.min(itemHeight * maxItems + Math.max(0, maxItems - 1) * dp(12), safeBottom - panelTop - footerHeight));
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Params are written only when they change, because this runs from layout listeners and
        // writing them unconditionally would request layout again.
        if (params.height != listHeight) {
            params.height = listHeight;
            list.setLayoutParams(params);
        }
        FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) panel.getLayoutParams();
        if (panelParams.topMargin != panelTop) {
            panelParams.topMargin = panelTop;
            panel.setLayoutParams(panelParams);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyRedPointRefreshEvent event) {
        reloadMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberCacheRefreshEvent event) {
        reloadMembers();
    }

    public static class SelectionSpacing extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            float density = parent.getResources().getDisplayMetrics().density;
            int position = parent.getChildAdapterPosition(view);
            // Adds 12dp below every item except the last; a view with no adapter position (−1)
            // gets no gap.
            outRect.bottom = position >= 0 && position < state.getItemCount() - 1 ? Math.round(12 * density) : 0;
        }
    }
}
