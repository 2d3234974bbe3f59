/*
 * Shows the chat as a list with two row layouts: a question-and-answer bubble and a milestone card
 * whose title shows the selected baby's name and age. Callers append a message with addQuestion,
 * change the returned item, then call updateData or updateDataPayload to refresh the last row. The
 * payload path only updates the answer and loading views and skips the full bind. A long press on
 * any text opens one shared CopyDialog popup, created once and then pointed at each new target.
 */
package com.seltanex.soltefen.views.mice2020.aichat.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.ext.getColor
import com.seltanex.soltefen.helper.ext.getDpInt
import com.seltanex.soltefen.helper.ext.getString
import com.seltanex.soltefen.helper.ext.loadLocalGif
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.mice2020.aichat.dialog.CopyDialog
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.widget.ExpandTextView
import com.seltanex.soltefen.views.mice2020.aichat.widget.RoundBackgroundColorSpan
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

open class AiChatListAdapter(dataList: MutableList<ItemAiChatMessage>) :
    BaseMultiItemQuickAdapter<ItemAiChatMessage, BaseViewHolder>(dataList) {

    private var listData:MutableList<ItemAiChatMessage> = mutableListOf()
    /**
     * Holds the message built by the most recent successful addQuestion; reading it before any
     * such call throws UninitializedPropertyAccessException.
     */
    lateinit var itemChatModel: ItemAiChatMessage

    /**
     * Created lazily by the first long press and then reused by both copy methods for every row;
     * each show gives it a new anchor and a new listener.
     */
    var copyDialog:CopyDialog? = null

    companion object{
        /**
         * Marker passed by updateDataPayload and recognised in the payload convert; payloads must
         * be Ints, because the cast there fails on any other type.
         */
        const val ITEM_0_PAYLOAD = 901
    }

    /**
     * Each item's itemType picks one of these two layouts; convert then binds by the same type.
     */
    init {
        addItemType(ItemAiChatMessage.MSG_TYPE_DEF, R.layout.item_rv_ai_chat_my_self)
        addItemType(ItemAiChatMessage.MSG_TYPE_MILESTONE, R.layout.item_rv_ai_chat_milestone)
    }

    /**
     * Full bind; a view type other than the two registered ones binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: ItemAiChatMessage) {
        when(holder.itemViewType){
            ItemAiChatMessage.MSG_TYPE_DEF->{
                convertMySelf(holder, item)
            }
            ItemAiChatMessage.MSG_TYPE_MILESTONE->{
                convertMilestone(holder, item)
            }
        }
    }

    /**
     * Fills a question bubble: question text, answer frame, and a loading animation while the
     * reply is still being created.
     */
    private fun convertMySelf(holder: BaseViewHolder, item: ItemAiChatMessage) {
        val pos = holder.absoluteAdapterPosition
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val twAnswer = holder.getView<TextView>(R.id.twAnswer)
        val flAnswer = holder.getView<FrameLayout>(R.id.flAnswer)
        val ivLoading = holder.getView<ImageView>(R.id.ivLoading)
        // A null or "" reply hides the whole answer frame, so a new question shows alone until a
        // reply arrives.
        flAnswer.visibility = if (!TextUtils.isEmpty(item.reply)) View.VISIBLE else View.GONE
        tvContent.text = item.question
        twAnswer.text = item.reply

        // The else branch is needed because holders are recycled: without it a finished row could
        // keep a loading gif left by an earlier bind.
        if(item.isCreateNew){
            ivLoading.loadLocalGif(context, R.drawable.ai_text_loading, true)
            ivLoading.visibility = View.VISIBLE
        }else{
            ivLoading.visibility = View.GONE
        }

        // Returning true consumes the long press; no content is passed, so the dialog copies the
        // pressed view's current text.
        twAnswer.setOnLongClickListener {
            showCopyDialog(twAnswer)
            return@setOnLongClickListener true
        }
        tvContent.setOnLongClickListener {
            showCopyDialog(tvContent)
            return@setOnLongClickListener true
        }

    }

    /**
     * Fills a milestone card; the title comes from the currently selected member, not from the
     * item.
     */
    private fun convertMilestone(holder: BaseViewHolder, item: ItemAiChatMessage) {
        val clMilestone = holder.getView<ConstraintLayout>(R.id.clMilestone)
        val llContent = holder.getView<LinearLayout>(R.id.llContent)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val expandTv = holder.getView<ExpandTextView>(R.id.expandTv)
        val tvAnswer = holder.getView<TextView>(R.id.tvAnswer)
        val ivLoading = holder.getView<ImageView>(R.id.ivLoading)

        // Default state; the expand branch below then settles which of the two answer views is
        // shown.
        holder.setGone(R.id.tvAnswer, true)
        expandTv.visibility = View.VISIBLE

        if(item.reply.isNullOrEmpty()) {
            llContent.visibility = View.GONE
        }else{
            llContent.visibility = View.VISIBLE
        }

        if(item.isCreateNew){
            ivLoading.loadLocalGif(context, R.drawable.ai_text_loading, true)
            ivLoading.visibility = View.VISIBLE
        }else{
            ivLoading.visibility = View.GONE
        }

        // With no selected member or no baby, tvTitle is left untouched; a null nickname throws
        // here because of the !!.
        val iMember = MemberProvider.getInstance().currentSelectedMember
        iMember?.run {
            if(baby != null){
                val babyNikeName = baby.nickname!!
                showMilestoneTitle(tvTitle, babyNikeName, this.mDisplayBirthdayAge)
            }
        }

        // An expanded item shows the full reply in the plain tvAnswer; otherwise the reply is
        // passed to the ExpandTextView.
        if(item.expand){
            tvAnswer.visibility = View.VISIBLE
            expandTv.visibility = View.GONE
            tvAnswer.text = item.reply
        }else {
            expandTv.visibility = View.VISIBLE
            tvAnswer.visibility = View.GONE
            expandTv.init(false, item.reply, null)
        }

        // Both long-press handlers read item.reply when pressed, so a later change to the same
        // item object is what gets copied; the popup is anchored to the whole content block.
        tvAnswer.setOnLongClickListener {
            showCopyDialogMilestone(llContent, item.reply)
            return@setOnLongClickListener true
        }
        expandTv.setOnLongClickListener {
            // Only this handler catches and logs errors from the copy popup; the tvAnswer handler
            // lets them propagate.
            try {
                showCopyDialogMilestone(llContent, item.reply)
            }catch (e:Exception){
                LogUtils.e(e.message)
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Builds a title of the form "name-title age" and marks the age part with a
     * RoundBackgroundColorSpan; textView has the same 15sp bold style, so it can measure the name
     * part alone.
     */
    private fun showMilestoneTitle(
        tvTitle: TextView,
        babyNikeName: String,
        mDisplayBirthdayAge: String?
    ) {
        val textView = TextView(context)
        textView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.text = Global.getString(R.string.ai_chat_milestone_title, babyNikeName)
        textView.textSize = 15f
        textView.setTextColor(getColor(R.color.color_333333))
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val textView1 = TextView(context)
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(getDpInt(8), 0, 0, 0)
        textView1.layoutParams = layoutParams
        textView1.text = mDisplayBirthdayAge
        textView1.textSize = 15f
        textView1.setTextColor(getColor(R.color.white))
        textView1.setPadding(getDpInt(5), getDpInt(1), getDpInt(6), getDpInt(1))
        textView1.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // Example: a name part of 10 characters and age "1y2m" give a 15-character content with
        // len 10, so the span covers characters 10 to 15: the space plus the age. With a null age,
        // len equals content.length and the span is empty.
        val content = if (mDisplayBirthdayAge == null){
            Global.getString(R.string.ai_chat_milestone_title, babyNikeName)
        } else{
            Global.getString(R.string.ai_chat_milestone_title, babyNikeName) + " " + mDisplayBirthdayAge
        }
        val len = Global.getString(R.string.ai_chat_milestone_title, babyNikeName).toString().length
        tvTitle.text = content
        val sp = SpannableStringBuilder(content)
        // Move the age tag to its own line when the whole title does not fit but the name part does
        tvTitle.post{
            if (tvTitle.paint.measureText(tvTitle.text.toString()) > tvTitle.width
                && textView.paint.measureText(textView.text.toString()) < tvTitle.width){
                sp.insert(len, "\n")
                tvTitle.text = sp
            }
            tvTitle.visibility = View.VISIBLE
        }

        sp.setSpan(
            RoundBackgroundColorSpan(Color.BLACK, Color.WHITE),
            len,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTitle.text = sp
    }

    /**
     * Copies the view's text unless content is non-empty; both callers in this file pass no
     * content, so it is always the pressed text.
     */
    private fun showCopyDialog(view: TextView, content: String? = "") {
        if (copyDialog == null) {
            copyDialog = CopyDialog(context)
            copyDialog?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            copyDialog?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            copyDialog?.setShowAnimation(
                AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
            )
            copyDialog?.setDismissAnimation(
                AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss()
            )
        }

        // The target and listener are set on every call because the single dialog is shared by all
        // rows; this makes the copy act on the view just pressed.
        copyDialog?.let {
            it.setTargetView(view, it)
            it.setOnActionListener(object : CopyDialog.ActionListener {
                override fun clickCopy() {
                    copyDialog?.dismiss()
                    if(content.isNullOrEmpty()){
                        ClipboardUtils.copyText(view.text.toString())
                    }else{
                        ClipboardUtils.copyText(content)
                    }
                    ToastUtils.showShort(getString(R.string.copied))
                }
            })
            it.setBackground(null)
            it.showPopupWindow(view)
        }
    }

    /**
     * Same lazy setup as showCopyDialog, but it anchors to the card's content block and copies the
     * given content directly, without falling back to view text.
     */
    private fun showCopyDialogMilestone(view: LinearLayout, content: String? = "") {
        if (copyDialog == null) {
            copyDialog = CopyDialog(context)
            copyDialog?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            copyDialog?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            copyDialog?.setShowAnimation(
                AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
            )
            copyDialog?.setDismissAnimation(
                AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss()
            )
        }

        copyDialog?.let {
            it.setTargetView(view, it)
            it.setOnActionListener(object : CopyDialog.ActionListener {
                override fun clickCopy() {
                    copyDialog?.dismiss()
                    ClipboardUtils.copyText(content)
                    ToastUtils.showShort(getString(R.string.copied))
                }
            })
            it.setBackground(null)
            it.showPopupWindow(view)
        }
    }

    /**
     * Returns null and adds nothing when there is no selected member, no baby, or no user.
     * Otherwise it appends a message with isCreateNew true, so the new row starts with the loading
     * gif. The creation time is the current epoch millis as a string.
     */
    fun addQuestion(quText: String, answer: String = "", msgType: Int = 0 ): ItemAiChatMessage? {
        listData.clear()
        val iMember = MemberProvider.getInstance().currentSelectedMember
        val user = UserProvider.getUser()
        if( iMember == null || iMember.baby == null || user == null) return null
        itemChatModel = ItemAiChatMessage(0, iMember.baby.id.toString(), false,
            System.currentTimeMillis().toString(), "", quText, answer, user.id.toString(), "1",
            true,"", msgType)
        addData(itemChatModel)
        return itemChatModel
    }

    /**
     * Passing msgId picks this overload, which also lets the caller set expand and isCreateNew;
     * both default to false, so the row shows no loading gif unless asked.
     */
    fun addQuestion(quText: String, answer: String = "", msgId:Long, msgType: Int = 0, expand: Boolean = false, isCreateNew: Boolean = false ): ItemAiChatMessage? {
        val iMember = MemberProvider.getInstance().currentSelectedMember
        val user = UserProvider.getUser()
        if( iMember == null || iMember.baby == null || user == null) return null
        itemChatModel = ItemAiChatMessage(0, iMember.baby.id.toString(), false,
            System.currentTimeMillis().toString(), "", quText, answer, user.id.toString(), "1",
            isCreateNew,"", msgType,expand)
        addData(itemChatModel)
        return itemChatModel
    }

    /**
     * Targets the last data row: header rows come before data, so with 3 items and 1 header the
     * position is 2 + 1 = 3. It needs at least one item.
     */
    fun updateData(){
        notifyItemChanged( data.size-1 + headerLayoutCount)
    }

    /**
     * Same position, but the payload routes the rebind to the payload convert below instead of a
     * full convert.
     */
    fun updateDataPayload(){
        notifyItemChanged(data.size-1 + headerLayoutCount, ITEM_0_PAYLOAD)
    }

    /**
     * Called with the payloads of a notify; for ITEM_0_PAYLOAD it refreshes only what changes once
     * a reply arrives. The long-press listeners set by the last full bind are kept.
     */
    override fun convert(holder: BaseViewHolder, item: ItemAiChatMessage, payloads: List<Any>) {
        payloads.forEach {
            when(it as Int){
                ITEM_0_PAYLOAD->{
                    when(holder.itemViewType){
                        // Hides the loading gif whatever isCreateNew holds, and shows the answer
                        // frame only if the reply is non-empty.
                        ItemAiChatMessage.MSG_TYPE_DEF->{
                            val flAnswer = holder.getView<FrameLayout>(R.id.flAnswer)
                            flAnswer.visibility = if (!TextUtils.isEmpty(item.reply)) View.VISIBLE else View.GONE
                            holder.getView<ImageView>(R.id.ivLoading).visibility = View.GONE
                            holder.getView<TextView>(R.id.twAnswer).text = item.reply
                        }
                        // Always switches to the plain tvAnswer, ignoring item.expand, and
                        // rebuilds the title from the current member, just like a full bind.
                        ItemAiChatMessage.MSG_TYPE_MILESTONE->{
                            val llContent = holder.getView<LinearLayout>(R.id.llContent)
                            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                            if(item.reply.isNullOrEmpty()) {
                                llContent.visibility = View.GONE
                            }else{
                                llContent.visibility = View.VISIBLE
                            }
                            holder.getView<ImageView>(R.id.ivLoading).visibility = View.GONE
                            val tvAnswer = holder.getView<TextView>(R.id.tvAnswer)
                            holder.setGone(R.id.expandTv, true)
                            holder.setGone(R.id.tvAnswer, false)
                            val iMember = MemberProvider.getInstance().currentSelectedMember
                            iMember?.run {
                                if(baby != null){
                                    val babyNikeName = baby.nickname!!
                                    showMilestoneTitle(tvTitle, babyNikeName, this.mDisplayBirthdayAge)
                                }
                            }
                            tvAnswer.text = item.reply


                        }
                    }

                }
            }

        }
    }






}
