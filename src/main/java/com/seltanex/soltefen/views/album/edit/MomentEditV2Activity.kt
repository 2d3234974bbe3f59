/*
 * Edits the taken date and privacy of an existing moment and saves them to the server. The moment
 * comes in as a sticky EventBus event posted by launchActivity and is consumed in
 * getIntentDataInActivityBase. Its values are copied into editMoment, which holds the working date
 * while the screen is open. loadDataOnCreate then fills the author label, the date and a privacy
 * list whose family members come from MemberProvider or, if none are cached, from the server. save
 * writes the chosen date and privacy onto the original moment and uploads it.
 */
package com.seltanex.soltefen.views.album.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.MomentEditV2Binding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.model.FamilyRelation
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.PigUploadPermissionAdapter
import com.seltanex.soltefen.widgets.DateSelectDialog
import com.soltefen.th_base.utils.CollectionUtils
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

class MomentEditV2Activity : BaseActivityV2() {

    companion object {
        /**
         * Posts the sticky event before starting the screen so it is there when the screen reads
         * it; only an Activity context is started for a result, with request code 165.
         */
        fun launchActivity(context: Context, moment: NMoment) {
            val intent = Intent(context, MomentEditV2Activity::class.java)
            EventBus.getDefault().postSticky(EnterBean(moment))
            if(context is Activity) {
                context.startActivityForResult(intent, 165)
            }else {
                context.startActivity(intent)
            }
        }
    }

    private val binding : MomentEditV2Binding by lazy { MomentEditV2Binding.inflate(layoutInflater) }
    /**
     * Stays null when no sticky event was waiting, and loadDataOnCreate then closes the screen.
     */
    private var enterBean : EnterBean? = null
    /**
     * Working copy; only its taken_at_gmt is changed on this screen, and save copies it onto
     * enterBean's moment.
     */
    private val editMoment : NMoment = NMoment()
    private var mDateDialog: DateSelectDialog? = null

    class EnterBean(val moment : NMoment)

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        /**
         * Removing the sticky event means each launch delivers the moment to a single screen only.
         */
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java)
        enterBean?.let {
            editMoment.id = it.moment.id
            editMoment.change(enterBean!!.moment)
        }
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        // Cancel leaves the original moment untouched because edits live in editMoment until save.
        binding.momentEditV2CancelBtn.setOnClickListener { onBackPressed() }
        binding.momentEditV2DoneBtn.setOnClickListener { save() }
        binding.momentEditDateBtn.setOnClickListener { changeDate() }
    }

    override fun loadDataOnCreate() {
        if(enterBean == null) {
            finish()
            return
        }

        binding.momentEditV2AuthoTv.text = Global.getString(R.string.by_sb, StringHelper.getRelationVisibleByKey(editMoment.relation))

        refreshDate()

        binding.momentEditV2Rv.layoutManager = LinearLayoutManager(this)
        val bean = PigUploadPermissionActivity.EnterBean(MemberProvider.getInstance().getMemberIdByBabyId(editMoment.babyId))
        bean.privacy = editMoment.privacy
        // Type 4 is the only case where the moment's visible_for_ids are handed to the bean as the
        // custom selection.
        if(bean.type == 4) {
            bean.customSelectedMembersId = editMoment.visible_for_ids
        }
        binding.momentEditV2Rv.adapter = PigUploadPermissionAdapter(bean)
        // For types 3 and 4 the full list is shown at once and the "show more" toggle is hidden.
        if(bean.type == 4 ||
            bean.type == 3) {
            binding.showMorePrivacyTv.visibility = View.GONE
            (binding.momentEditV2Rv.adapter as PigUploadPermissionAdapter).expandList()
        }

        val familyMembers = MemberProvider.getInstance().getMemberByBabyId(editMoment.babyId).familyMembers
        // Cached family members are used directly; an empty cache triggers a server fetch instead.
        if(!CollectionUtils.isEmpty(familyMembers)) {
            val memberList = arrayListOf<IMember>()
            memberList.addAll(familyMembers)
            (binding.momentEditV2Rv.adapter as PigUploadPermissionAdapter).setFamilyMembers(false, memberList)
        }else {
            //从服务器重新获取家庭成员
            FamilyServerFactory.getFamilyDetailById(MemberProvider.getInstance().getMemberIdByBabyId(editMoment.babyId), object : THDataCallback<FamilyRelation>() {
                override fun dataLoadSuccess(code: Int, relation: FamilyRelation?) {

                    // Skips the update if the screen was destroyed while the request ran or the
                    // response has no families.
                    if(this@MomentEditV2Activity.isDestroyed ||relation == null || CollectionUtils.isEmpty(relation?.families)) {
                        return ;
                    }

                    // Stores the fetched families in MemberProvider, then reads them back through
                    // it so the adapter gets the same list the cache holds.
                    MemberProvider.getInstance().getMemberByBabyId(editMoment.babyId).setFamilyMembers(relation?.families)
                    val members = MemberProvider.getInstance().getMemberByBabyId(editMoment.babyId).familyMembers
                    if(!CollectionUtils.isEmpty(members)) {
                        val memberList = arrayListOf<IMember>()
                        memberList.addAll(members)
                        (binding.momentEditV2Rv.adapter as PigUploadPermissionAdapter).setFamilyMembers(false,memberList)
                    }
                }

                // On failure the list stays without family members.
                override fun dataLoadFail(code: Int, error: ServerError?) {}

            })
        }

        binding.showMorePrivacyTv.setOnClickListener {
            this@MomentEditV2Activity.binding.showMorePrivacyTv.visibility = View.GONE
            (this@MomentEditV2Activity.binding.momentEditV2Rv.adapter as PigUploadPermissionAdapter).expandList()
        }
    }

    /**
     * Returns 0 because the layout is set from the binding in initActivityBaseView.
     */
    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * Called once on load and again after each date change in the dialog.
     */
    private fun refreshDate() {
        binding.momentEditDate1.text = editMoment.getAgeDateStr()
        binding.momentEditDate1.text = DateHelper.prettifyDate(Date(editMoment.getTaken_at_gmt()))
    }

    private fun changeDate() {
        val calendar = Calendar.getInstance()
        // Opens the dialog at the moment's current taken time.
        calendar.time = Date(editMoment.taken_at_gmt)
        mDateDialog = DateSelectDialog(this, R.style.theme_dialog_transparent2,
            calendar, {
                val date = mDateDialog?.dateSelected
                // Only a changed date causes an update; a null selection sets taken_at_gmt to 0L
                // and refreshes the label.
                if(date == null || date.getTime() != editMoment.taken_at_gmt) {
                    editMoment.taken_at_gmt = date?.time?:0L
                    refreshDate()
                }

                // The dialog is dismissed and released after confirming, whether or not the date
                // changed.
                mDateDialog?.dismiss()
                mDateDialog = null
            }, editMoment.baby_id)
        mDateDialog?.show()
    }

    /**
     * Uses enterBean!!, which holds because loadDataOnCreate finishes the screen when enterBean is
     * null.
     */
    private fun save() {
        showDataLoadProgressDialog()

        enterBean!!.moment.taken_at_gmt = editMoment.taken_at_gmt
        // Reads the privacy from the bean the adapter was built with.
        enterBean!!.moment.privacy = (binding.momentEditV2Rv.adapter as PigUploadPermissionAdapter).bean.privacy
        // The original moment is sent, so fields not edited here keep their incoming values.
        NMomentFactory.getInstance().updateMomentToServer(enterBean!!.moment, object : THDataCallback<NMoment?>() {
            override fun dataLoadSuccess(code: Int, moment: NMoment?) {
                hideProgressDialog()
                // RESULT_OK tells the launching activity, if it asked for a result, that the
                // moment was updated.
                setResult(Activity.RESULT_OK)
                finish()
            }

            // On failure the progress dialog closes and the screen stays open, so the user can tap
            // Done again.
            override fun dataLoadFail(code: Int, error: ServerError?) {
                hideProgressDialog()
            }
        })
    }


}
