/*
 * Dialog listing members in a vertical RecyclerView; tapping a row reports the member and this
 * dialog through SelectBabyCallback.
 */
package com.seltanex.soltefen.views.baby

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.repository.provider.MemberProvider

class SelectBabyDialog(selectedMemberId:String,
val showMe:Boolean = false,
callback: SelectBabyCallback) : BaseDialog() {

    val adapter: SelectBabyAdapter

    /**
     * The adapter gets this dialog in the constructor, so every row can pass the dialog back to
     * the callback.
     */
    init {
        adapter = SelectBabyAdapter(selectedMemberId, callback, this)
    }

    override fun getLayoutInflate() = R.layout.select_baby_dialog

    override fun removeDimAmount() = false

    override fun initView(view: View) {
        super.initView(view)
        // The width is fixed at 280dp, and a null height leaves the height to the base dialog.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280.0), null)
        view.findViewById<RecyclerView>(R.id.select_baby_dialog_rv).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.select_baby_dialog_rv).adapter = adapter
    }

    override fun processData() {
        super.processData()
        // The rows come from getCanUploadMembers, and showMe is passed through to decide which
        // members are included.
        adapter.setData(MemberProvider.getInstance().getCanUploadMembers(showMe))
    }

}
