/*
 * Shows the mnemonic passed in the "key" extra, blurred by default, with an eye icon that swaps in
 * the plain text and a button that copies it. Two text views hold the same string: one is drawn
 * with a blur mask filter, and one boolean flag decides which is visible.
 */
package com.seltanex.soltefen.views.baby.piggybank

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.widgets.THToast

class PiggyBankRecoveryActivity : BaseActivityV2(), View.OnClickListener {

    companion object{
        /**
         * A null mnemonic is stored as a null extra, so both text views stay empty and copy does
         * nothing.
         */
        fun launchActivity(context: Context, mnemonic: String?){
            val intent = Intent(context, PiggyBankRecoveryActivity::class.java)
            intent.putExtra("key", mnemonic)
            context.startActivity(intent)
        }
    }

    private lateinit var tvMnemonic:TextView
    private lateinit var tvMnemonicBlur:TextView
    private lateinit var ivSee:ImageView
    private lateinit var tvPiggybankCopy:View

    private var mnemonic:String? = null
    /**
     * True while the blurred view is visible, so the first tap on the eye icon reveals the plain
     * text.
     */
    private var isShowBlur = true

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        mnemonic = intent.getStringExtra("key")
    }

    override fun initActivityBaseView() {
        tvMnemonic = findViewById(R.id.tvMnemonic)
        tvMnemonicBlur = findViewById(R.id.tvMnemonicBlur)
        ivSee = findViewById(R.id.ivSee)
        tvPiggybankCopy = findViewById(R.id.tvPiggybankCopy)

        ivSee.setOnClickListener(this)
        tvPiggybankCopy.setOnClickListener(this)

        setTitle(R.string.piggybank_backup)

        // BlurMaskFilter is not drawn on hardware-accelerated canvases, so without this layer the
        // text would not appear blurred.
        tvMnemonicBlur.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //关闭硬件加速
        // The radius scales with the text size: for example, 42px text gets a 14px blur.
        val radius = tvMnemonicBlur.textSize / 3f
        val maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        tvMnemonicBlur.paint.setMaskFilter(maskFilter)

    }

    override fun loadDataOnCreate() {
        // Both views are lateinit, so this must run after initActivityBaseView.
        tvMnemonic.text = mnemonic
        tvMnemonicBlur.text = mnemonic
    }

    override fun onCreateBase(): Int {
        return R.layout.a_piggybank_recovery
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ivSee ->{
                isShowBlur = !isShowBlur
                if(isShowBlur){
                    tvMnemonicBlur.visibility = View.VISIBLE
                    // INVISIBLE keeps the hidden view's space, so swapping the two views does not
                    // shift the layout.
                    tvMnemonic.visibility = View.INVISIBLE
                    ivSee.setImageResource(R.drawable.photo_orig_btn_open)
                }
                else{
                    tvMnemonicBlur.visibility = View.INVISIBLE
                    tvMnemonic.visibility = View.VISIBLE
                    ivSee.setImageResource(R.drawable.photo_orig_btn_close)
                }
            }
            R.id.tvPiggybankCopy->{
                // Covers a null extra as well as an empty string; in both cases no clip or toast
                // is produced.
                if(!TextUtils.isEmpty(mnemonic)){
                    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val data = ClipData.newPlainText("Mnemonic", mnemonic)
                    clipboardManager.setPrimaryClip(data)
                    THToast.show(R.string.copyToClipboardDone)
                }
            }
            else -> {}
        }
    }

}
