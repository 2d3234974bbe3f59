/*
 * Shows a fixed 270 by 370 dp prompt about an existing child or pet, filled from baby: its avatar,
 * name, an age line and a tip built from the display name. Neither button dismisses the dialog.
 * The next button passes this dialog to createChild, and the album button calls toChildAlbum with
 * no argument.
 */
package com.seltanex.soltefen.views.familytree.create.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.models.IMember

class SameChildDialog(val baby:IMember, var toChildAlbum:()->Unit, var createChild:(SameChildDialog)->Unit, var isPet:Boolean):BaseDialog() {

    private lateinit var mIvAvatar:ImageView
    private lateinit var mTvName:TextView
    private lateinit var mTvDesc:TextView
    private lateinit var mTvContent:TextView
    private lateinit var mTvToAlbum:TextView
    private lateinit var mTvNext:TextView

    override fun getLayoutInflate(): Int {
        return R.layout.dialog_same_child
    }

    override fun removeDimAmount(): Boolean {
        return false
    }

    override fun initView(view: View?) {
        if(view == null)
            return
        setCustomWidthAndHeight(DeviceUtils.dpToPx(270.0), DeviceUtils.dpToPx(370.0))
        mIvAvatar = view.findViewById(R.id.iv_avatar)
        mTvName = view.findViewById(R.id.tv_name)
        mTvDesc = view.findViewById(R.id.tv_desc)
        mTvContent = view.findViewById(R.id.tv_content)
        mTvToAlbum = view.findViewById(R.id.tv_to_album)
        mTvNext = view.findViewById(R.id.tv_next)

        mTvNext.setOnClickListener {
            createChild(this)
        }
        mTvToAlbum.setOnClickListener {
            toChildAlbum()
        }
        // When DeviceUtils.isGermany() is true, the display name is passed twice as a format
        // argument, otherwise once. The string resource therefore needs a matching number of
        // placeholders.
        mTvContent.text = if(DeviceUtils.isGermany()){
            Global.getString(R.string.bb_add_same_baby_tip,baby.mDisplayName,baby.mDisplayName)
        }else{
            Global.getString(R.string.bb_add_same_baby_tip,baby.mDisplayName)
        }
        baby.showMemberAvatar(mIvAvatar)
        mTvName.text = baby.mDisplayName
        // Any gender value other than exactly "male", null included, gets the girl label.
        val gender = if (baby.mGender == "male") Global.getString(R.string.boy) else Global.getString(R.string.girl)
        // For pets the gender label is worked out but not shown. Children get the age text
        // followed by " | " and the label.
        if(isPet)
            mTvDesc.text = baby.mDisplayBirthdayAge
        else
            mTvDesc.text = "${baby.mDisplayBirthdayAge} | $gender"
    }
}
