/*
 * Shows the result of one AI portrait task. It reads the baby id, task id and origin from the
 * launching intent, asks the server for the task status and, once a model arrives, fills in the
 * title, description and image. The returned model is kept in serverModel and every action reads
 * it. save turns the generated picture into a private picture moment on a background thread and
 * stores the new moment id back into the model. share sends the share text through a chooser, and
 * retry either finishes or opens the create screen, depending on the origin.
 */
package com.seltanex.soltefen.views.ai

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AiPortraitResultActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ai.data.AiPortraitCreateServerModel
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.util.ViewUtils

class AiPortraitResultActivity : BaseActivityV2() {

    var babyId: Long? = null
    var taskId: String? = null
    /**
     * Null until queryTask gets a model. save writes generatedMomentId back into it, which is how
     * later saves know the picture is already stored.
     */
    var serverModel: AiPortraitCreateServerModel? = null
    var from: String? = null //当前activity来自于哪里，“create” 创建页面

    private val binding by lazy {
        AiPortraitResultActivityBinding.inflate(layoutInflater)
    }

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        // The root gets bottom padding equal to the system bar inset, and vStatus is sized to the
        // status bar height to fill the top area. Returning CONSUMED keeps child views from
        // applying the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(0, 0, 0, systemBars.bottom)
            ViewUtils.setViewWH(binding.vStatus, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.statusBarHeight)
            WindowInsetsCompat.CONSUMED
        }
        setContentView(binding.root)
        hideActionBar()
        // A missing extra gives 0 rather than null, so the later babyId!! calls don't throw for
        // that reason.
        babyId = intent.getLongExtra("baby_id", 0)
        taskId = intent.getStringExtra("res_id")
        from = intent.getStringExtra("from")

        // 退出
        binding.ivBaseBack.setOnClickListener { finish() }

        // 保存
        binding.ivSave.setOnClickListener { save() }
        binding.tvSave.setOnClickListener { save() }

        // 分享
        binding.ivShare.setOnClickListener { share() }
        binding.tvShare.setOnClickListener { share() }

        // 继续创作
        binding.ivContinue.setOnClickListener { retry() }
        binding.tvContinue.setOnClickListener { retry() }
    }

    fun save() {
        THStatisticsUtils.recordEvent(babyId, "art_portrait_result_save", "templateId", serverModel?.templateId, "provider", serverModel?.provider)

        // Once a moment exists for this result, another tap only repeats the success toast, so the
        // same portrait is not stored twice.
        if(serverModel?.generatedMomentId != null) {
            THToast.show(R.string.ai_portrait_save_success)
            return
        }

        // Without the task's portrait, nothing is saved.
        if (serverModel?.generatedUrl == null) return

        // Both save controls stay disabled until the finally block turns them back on, so taps
        // during the upload can't start a second request.
        binding.ivSave.isEnabled = false
        binding.tvSave.isEnabled = false
        ThreadHelper.runOnIO {
            try {
                // Keeps what follows the first "alijp" in the URL and adds that prefix back below.
                // For example, …/alijp/a1.jpg gives /a1.jpg and the picture alijp/a1.jpg. A URL
                // without the marker is kept whole.
                val srcKey = serverModel?.generatedUrl?.substringAfter("alijp")

                val newMoment = NMoment()
                newMoment.baby_id = babyId!!
                newMoment.user_id = UserProvider.getUserId()
                newMoment.type = "picture"
                newMoment.taken_at_gmt = System.currentTimeMillis()
                newMoment.setPrivacy("private")
                newMoment.service = "aliyun_jp"
                newMoment.setPicture("alijp$srcKey")
                // 1440 by 2560 is used when the displayed image has no usable size.
                newMoment.picture_width = 1440
                newMoment.picture_height = 2560
                val sourceDrawable: Drawable? = binding.ivPhoto.getDrawable()
                if (sourceDrawable != null) {
                    val w: Int
                    val h: Int
                    if (sourceDrawable is BitmapDrawable) {
                        val bitmap = sourceDrawable.bitmap
                        w = bitmap.getScaledWidth(0)
                        h = bitmap.getScaledHeight(0)
                    } else {
                        w = sourceDrawable.getIntrinsicWidth()
                        h = sourceDrawable.getIntrinsicHeight()
                    }
                    if(w > 0 && h > 0) {
                        // The smaller side is scaled to 1440 and the other side keeps the aspect
                        // ratio. A 1080x1920 image gives 1440x2560, and a 1920x1080 image gives
                        // 2560x1440.
                        val gcd = w.coerceAtMost(h)
                        newMoment.picture_width = 1440 * w / gcd
                        newMoment.picture_height = 1440 * h / gcd
                    }
                }
                // A fixed size of 3,600,000 bytes is sent, not the real file size.
                newMoment.picture_file_size = 900 * 4000L
                newMoment.source = "android"
                newMoment.addTagSync(ResourceUtils.getString(R.string.ai_portrait))

                // Blocks the IO thread until the server returns the created moment. Any exception
                // skips storing the id, so a later tap tries again.
                val newMomentFromServer: NMoment = NMomentFactory.getInstance().createMomentToServer(newMoment, null)
                serverModel?.generatedMomentId = newMomentFromServer.id
                THToast.show(R.string.ai_portrait_save_success)
            }catch (e: Exception) {
                e.printStackTrace()
            }finally {
                ThreadHelper.runOnUI {
                    binding.ivSave.isEnabled = true
                    binding.tvSave.isEnabled = true
                }
            }
        }
    }

    fun share() {
        THStatisticsUtils.recordEvent(babyId, "art_portrait_result_share", "templateId", serverModel?.templateId, "provider", serverModel?.provider);
        // The subject is the share title, and the body is the description and the link on two
        // lines.
        val content = serverModel?.share?.description+"\n"+serverModel?.share?.url
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, serverModel?.share?.title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        val chooserIntent = Intent.createChooser(shareIntent, Global.getString(R.string.app_name))
        startActivityForResult(chooserIntent, 24)
    }

    fun retry() {
        THStatisticsUtils.recordEvent(babyId, "art_portrait_result_again", "templateId", serverModel?.templateId, "provider", serverModel?.provider);
        // When this screen was opened from the create screen, it simply finishes. Otherwise a new
        // create screen is started for the same baby and tagged result_again.
        if (from == "create") {
            finish()
            return
        }
        AiPortraitCreateActivity.launchActivity(this, babyId, "result_again")
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun loadDataOnCreate() {
        queryTask()
    }

    /**
     * Needs babyId and taskId, which initActivityBaseView reads from the intent, so it has to run
     * after that.
     */
    fun queryTask() {
        // Failure is ignored and a null model leaves serverModel null, so the screen stays empty, save does
        // nothing, and share and retry see null fields.
        NormalServerFactory.getAiPortraitStatus(babyId!!, taskId, object :THDataCallback<AiPortraitCreateServerModel>(){
            override fun dataLoadSuccess(code: Int, model: AiPortraitCreateServerModel?) {
                serverModel = model
                if(serverModel != null) {
                    loadTask()
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
            }
        })
    }

    /**
     * Only called once serverModel is set. The image comes from generatedUrl, the same address
     * save later builds the moment picture from.
     */
    fun loadTask() {
        // 标题
        binding.tvThemeName.text = serverModel?.share?.title

        // 描述
        binding.tvDesc.text = serverModel?.share?.description

        //  图片
        ImageLoaderHelper.getInstance().show(serverModel?.generatedUrl, binding.ivPhoto)

        THStatisticsUtils.recordEvent(babyId, "art_portrait_result_enter", "templateId", serverModel?.templateId, "provider", serverModel?.provider);
    }

    companion object {
        /**
         * These extra keys must match the ones initActivityBaseView reads: baby_id, res_id and
         * from.
         */
        fun getIntent(context: Context, babyId: Long?, taskId: String?, from: String?): Intent {
            val intent: Intent = Intent(context, AiPortraitResultActivity::class.java)
            intent.putExtra("baby_id", babyId)
            intent.putExtra("res_id", taskId)
            intent.putExtra("from", from)
            return intent
        }

        fun launchActivity(context: Context, babyId: Long?, taskId: String?, from: String?) {
            context.startActivity(getIntent(context, babyId, taskId, from))
        }
    }
}
