/*
 * Full-screen notice for when video storage runs out. It shows the captured cover and its
 * duration, the member's name and picture and video counts, and a self-scrolling three-column grid
 * of that baby's moments. It also has upgrade, share and save buttons. Input arrives as a sticky
 * EnterBean that launchActivity posts and getIntentDataInActivityBase removes. loadDataOnCreate
 * does nothing when no bean was taken. The moment list is read on an IO thread and handed to the
 * adapter on the UI thread, which may then start a one-pixel-per-tick scrolling loop.
 */
package com.seltanex.soltefen.views.VideoSpace

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.VipOverflowActivityBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import velvenor.freedom.os.io.FileUtils
import org.greenrobot.eventbus.EventBus

/**
 *  video磁盘空间爆满提示页
 */
class VipOverflowActivity : BaseActivityV2() {
    /**
     * Inflated on first access, which happens in initActivityBaseView when it becomes the content
     * view.
     */
    private val binding by lazy { VipOverflowActivityBinding.inflate(layoutInflater) }

    //当前是自动向下滑动
    private var scrollDown = true

    /**
     * Returns 0 because the content view is set from the binding in initActivityBaseView.
     */
    override fun onCreateBase(): Int {
        return 0
    }

    //记录要显示的信息
    //启动activity参考方法launchActivity
    lateinit var enterBean: EnterBean

    /**
     * An inner class, so each bean is tied to an existing VipOverflowActivity instance. A
     * non-empty sVideoUri marks a video, and finalFilePath is then composePath, which may be null.
     * Otherwise it is filePath. For example, sVideoUri "" gives isVideo false and finalFilePath
     * equal to filePath.
     */
    inner class EnterBean(val filePath: String, val durationMS: Long,  //视频使用,
                          val memberId: String, val sVideoUri: String?,  //拼接视频路径
                          val composePath: String?) {
        val isVideo: Boolean
            get() = !TextUtils.isEmpty(sVideoUri)

        val finalFilePath: String?
            get() = if (isVideo) composePath else filePath
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // Taking the sticky event out pairs with postSticky in launchActivity, so a later launch
        // cannot pick up this bean. Started any other way, or recreated after the bean was taken,
        // no bean is found and the screen closes.
        val bean = EventBus.getDefault().removeStickyEvent(
            EnterBean::class.java
        )
        if (bean == null) {
            finish()
            return
        }
        enterBean = bean
    }

    /**
     * The grid gets three columns and an empty Adapter here; the data is filled in later by
     * loadDataOnCreate.
     */
    override fun initActivityBaseView() {
        setContentView(binding.root)
        binding.apply {
            vipOverflowRv.layoutManager = GridLayoutManager(this@VipOverflowActivity, 3)
            vipOverflowRv.adapter = Adapter()
        }
    }

    override fun loadDataOnCreate() {
        // Guards against the finished-without-bean case, where reading enterBean would throw.
        if (!::enterBean.isInitialized) return
        //cover
        if (PhotoTools.checkPhotoExistsBG(enterBean.filePath)) {
            ImageLoaderHelper.getInstance().show(enterBean.filePath, binding.vipOverflowIv)
            // A duration of 0 or less hides the label, and any positive value is formatted by
            // DateHelper.
            if (enterBean.durationMS > 0) {
                binding.vipOverflowDuration.text =
                    DateHelper.getDurationFromMill(enterBean.durationMS)
                binding.vipOverflowDuration.visibility = View.VISIBLE
            } else {
                binding.vipOverflowDuration.visibility = View.GONE
            }
        }

        //title
        val member = MemberProvider.getInstance().getMemberById(enterBean.memberId)
        member.showMemberAvatar(binding.vipOverflowAvatar)
        binding.vipOverflowNameTv.text = member.mDisplayName
        binding.vipOverflowNameTitle.text =
            Global.getString(R.string.space_run_out, LocalizationUtils
                .getArticleString(StringHelper.captureFirstChat(StringHelper.getSomebodysStr(member.mDisplayName)), true))
        // Any exception while reading the counts or formatting the string leaves the description
        // unchanged.
        try {
            var someStr = StringHelper.getSomebodysStr(member.mDisplayName)
            // The possessive "my" becomes "mine" before it fills the description placeholder.
            if (someStr == "my") someStr = "mine"
            binding.vipOverflowNameDesc.text =
                Global.getString(
                    R.string.space_run_out_desc,
                    member.baby.moments.pictures_count,
                    member.baby.moments.videos_count, someStr
                )
        } catch (e: Throwable) {
        }
        // outlineSpotShadowColor requires API level 28, so it is only set behind the
        // DeviceUtils.isUpAsP() check.
        if (DeviceUtils.isUpAsP()) {
            binding.vipOverflowUpgradeBtn.outlineSpotShadowColor = Color.parseColor("#FFB62D")
        }
        binding.vipOverflowUpgradeBtn.setOnClickListener { toUpgradeVIP() }
        binding.vipOverflowShareBtn.setOnClickListener { toShare() }
        binding.vipOverflowSaveBtn.setOnClickListener { toSave() }

        //grid list
        ThreadHelper.runOnIO {
            val list = NMomentFactory.getInstance()
                .getAllMomentsByBabyId(member.babyId)
            runOnUiThread{
                val adapter = binding.vipOverflowRv.adapter as Adapter?
                adapter!!.setData(list)
                binding.vipOverflowRv?.adapter?.notifyDataSetChanged()
                // Scrolling starts only with more than 9 items, which is over three full rows. For
                // example, 10 moments start it and 9 do not.
                if((binding.vipOverflowRv?.adapter?.itemCount ?: 0) > 9){
                    autoScroll()
                }
            }
        }
    }

    /**
     * Each call scrolls 1 pixel and schedules itself again 34 ms later, about 29 pixels per
     * second. The direction turns up once the last item is completely visible and turns down once
     * the first item is. For example, with 20 items, position 19 becoming fully visible reverses
     * it.
     */
    private fun autoScroll(){
        if ((binding.vipOverflowRv.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition() == (binding.vipOverflowRv.adapter?.itemCount ?: 1) - 1) {
            scrollDown = false
        }
        else if ((binding.vipOverflowRv.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition( ) == 0){
            scrollDown = true
        }

        binding.vipOverflowRv.scrollBy(0, if(scrollDown) 1 else -1)
        // The loop stops only when the activity is destroyed, which keeps it from touching a dead
        // view.
        if(!isDestroyed){
            binding.vipOverflowRv.postDelayed({autoScroll()}, 34L)
        }
    }

    private fun toUpgradeVIP(){
        // Passes the baby id of the member along with the source tag "sVideo".
        VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, MemberProvider.getInstance().getBabyIdByMemberId(enterBean.memberId), "sVideo")
    }

    private fun toShare(){
        // The share path is written to GlobalData 1000 ms later, after this activity has already
        // returned RESULT_OK and finished.
        ThreadHelper.postOnUIDelayed({
            GlobalData.gSVideoPrepare2SharePath = enterBean.finalFilePath
        }, 1000)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun toSave(){
        // Copies finalFilePath into the camera folder as the app name, "_" and the current
        // milliseconds, ending in ".mp4" for a video and ".jpg" otherwise.
        FileUtils.copyMediaFile(this, enterBean.finalFilePath, FileUtils.getSystemCameraTakePhotoFilePath() + "/" + Global.getString(R.string.app_name) + "_" + System.currentTimeMillis() + if (enterBean.isVideo) ".mp4" else ".jpg", true)
    }

    companion object {
        /***
         * 启动activity
         */
        fun launchActivity(context: Context, enterBean: EnterBean) {
            val intent = Intent(context, VipOverflowActivity::class.java)
            // Posted before the start so the new activity can remove it. A sticky post keeps only
            // the latest bean of this type.
            EventBus.getDefault().postSticky(enterBean)
            // An Activity context starts this screen for a result with request code 309, which
            // carries the RESULT_OK from toShare. Any other context starts it without a result.
            if (context is Activity) context.startActivityForResult(intent, 309) else context.startActivity(intent)
        }
    }

    inner class VH(view: View) : BaseViewHolder<NMoment>(view) {
        /**
         * Each cell is a third of the screen width minus 24dp. On a 1080 px screen at 3x density
         * that is (1080 - 72) / 3 = 336, and the height becomes 336 + 6 = 342.
         */
        val width = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(24.0)) / 3

        override fun bindData(data: NMoment) {
            super.bindData(data)

            // The height is reset on every bind, so recycled cells always keep the computed size.
            ViewHelper.resetLayoutParams(itemView.findViewById(R.id.vip_overflow_item))
                .setHeight(width + DeviceUtils.dpToPx(2.0)).requestLayout()

            ImageLoaderHelper.getInstance().showV2(
                data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE),
                ImageLoaderHelper.IMG_WIDTH_SMALL,
                itemView.findViewById(R.id.vip_overflow_item_iv)
            )
        }
    }

    inner class Adapter : BaseRecycleViewAdapter<NMoment, VH>() {
        override fun createNewViewHolder(rootView: View, viewType: Int): VH {
            return VH(rootView)
        }

        override fun onBaseBindViewHolder(holder: VH, position: Int) {
            // The position is stored on the holder before bindData runs.
            holder.position = position
            val data = getDataWithPosition(position)

            holder.bindData(data)
        }

        override fun setLayoutContent(viewType: Int): Int {
            return R.layout.vip_overflow_item
        }
    }
}
