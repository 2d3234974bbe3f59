/*
 * Shows a full-screen, non-cancellable dialog that hosts a Compose caption scene for either an
 * event or a moment, chosen by the fragment arguments set in create. onCreateView reads those
 * arguments, blurs a snapshot of the host activity as the backdrop, and connects the scene's
 * callbacks to the view model. onStart closes the dialog at once if either the captured session or
 * the view model's session is stale; otherwise it registers with EventBus. onStop unregisters, so
 * logout and member-update events are handled only while the dialog is started.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ext.blurBitmap
import com.seltanex.soltefen.models.event.LogoutEvent
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity
import com.seltanex.soltefen.views.baby.ai_caption.AiCaptionSettingActivity
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI 文案对话框，为事件或时光生成文案。
 *
 * 唯一入口：[create]
 */
class CaptionAiDialog : DialogFragment() {

    /**
     * Captured when the fragment instance is constructed, then checked again in onStart.
     */
    private val dialogSession = CaptionAiSession.capture()
    /**
     * Scoped to this fragment's ViewModelStore, so it outlives configuration changes but not the
     * fragment.
     */
    private val captionModel: CaptionAiViewModel by lazy {
        ViewModelProvider(this)[CaptionAiViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CaptionAiDialogTheme)
        // Touching outside the dialog cannot cancel it, and the back callback below swallows the
        // back key.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireContext(), theme)
        // Bound to this fragment's lifecycle and always enabled, so every back press is consumed
        // while the fragment is started.
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit // 禁用系统返回键处理
        })
        return dialog
    }

    /**
     * 会话已失效时直接关闭对话框
     */
    override fun onStart() {
        super.onStart()
        // Both sessions must be current; if either is stale, the dialog closes before it registers
        // any subscriber.
        val isCaptionSessionCurrent = dialogSession.isCurrent &&
            captionModel.sessionCurrent
        if (!isCaptionSessionCurrent) {
            dismissAllowingStateLoss()
            return
        }
        EventBus.getDefault().register(this)
        // Runs on every start, including a return from the settings screen.
        captionModel.recheckSourcePermissions()
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            WindowCompat.setDecorFitsSystemWindows(this, false) // 内容延伸到系统栏下方
        }
    }

    override fun onStop() {
        // Needed because onStart can return early without registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        // Stops the view model's work first; the state-loss variant lets dismissal happen even
        // after state has been saved.
        captionModel.cancelAll()
        dismissAllowingStateLoss()
    }

    /**
     * 成员信息变化时重新检查来源权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberUpdateEvent) {
        // A null member is ignored; otherwise permissions are rechecked for that member's baby.
        event.member?.let { captionModel.recheckSourcePermissions(it.babyId) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val sourceId = requireArguments().getString(KEY_ID).orEmpty()
        val isEvents = requireArguments().getBoolean(KEY_IS_EVENTS)
        val sourceActivity = requireActivity()
        val decorView = sourceActivity.window.decorView
        // The snapshot is taken once each time the view is created, from the host activity's whole
        // window.
        val blurredBg = decorView.blurBitmap()
        // The visibility lambda holds only this weak reference, so the composition does not keep
        // the activity alive.
        val sourceActivityRef = WeakReference(sourceActivity)

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CaptionScene(
                    id = sourceId,
                    isEvents = isEvents,
                    viewModel = captionModel,
                    backdrop = blurredBg,
                    onRequestDismiss = { dismiss() },
                    isSourceVisible = {
                        isSourceVisible(sourceActivityRef.get(), isEvents, sourceId)
                    },
                    onJumpToSettings = {
                        val getMember = { babyId: Long ->
                            MemberProvider.getInstance().getMemberByBabyId(babyId)
                        }
                        val member = if (isEvents) {
                            // Resolves the baby id from the source, then maps it to a member; a
                            // missing source or member leaves member null.
                            NEventsFactory.getInstance().getEventById(sourceId)
                                ?.babyId
                                ?.let(getMember)
                        } else {
                            NMomentFactory.getInstance().getMomentById(sourceId)
                                ?.babyId
                                ?.let(getMember)
                        }

                        if (member != null) {
                            // Settings open only when a member was found; otherwise nothing
                            // happens and the dialog stays open.
                            AiCaptionSettingActivity.launchActivity(requireContext(), member.mId)
                            dismiss()
                        }
                    }
                )
            }
        }
    }

    companion object {
        const val TAG = "CaptionAIDialog"
        private const val KEY_ID = "id"
        private const val KEY_IS_EVENTS = "isEvents"

        /**
         * Exposed as a static method so Java callers can use it.
         */
        @JvmStatic
        fun create(id: String, isEvents: Boolean): CaptionAiDialog =
            CaptionAiDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_ID, id)
                    putBoolean(KEY_IS_EVENTS, isEvents)
                }
            }

        //  判断文案来源（事件或时光）是否仍在前台页面中显示
        internal fun isSourceVisible(activity: FragmentActivity?, isEvents: Boolean, id: String): Boolean {
            // The check fails unless the activity still exists, is not finishing, and is at least
            // RESUMED.
            if (activity == null || activity.isFinishing || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return false
            }
            if (isEvents){
                // Any null along the fragment and event chain compares unequal to the non-null id,
                // so the result is false.
                return (activity as? AlbumSocialActivity)?.currentFragment?.event?.id == id
            }else{
                // For moments, the id must match the moment at the pager's current index in the
                // big-photo activity.
                val photoActivity = activity as? NAlbumBigPhotoActivity ?: return false
                return photoActivity
                    .enterBean
                    ?.getMomentByIndex(photoActivity.currentVPIndex)
                    ?.id == id
            }

        }
    }
}
