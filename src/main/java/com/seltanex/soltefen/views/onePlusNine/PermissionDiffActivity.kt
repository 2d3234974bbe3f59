/*
 * Screen that compares free and VIP permission features for one baby, reached through
 * launchActivity. launchActivity stores the baby id and a source tag in the intent under the keys
 * id and action_from, and onCreate reads them back. The VIP button forwards that id to the VIP
 * detail screen. initText then fills four text views from string resources: two as formatted plain
 * strings and two as HTML lists with bold numbered titles.
 */
package com.seltanex.soltefen.views.onePlusNine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.OnePlusNinePermissionDiffBinding
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity

class PermissionDiffActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * Both extras are read back in onCreate under these exact keys, so renaming a key on one
         * side only loses the value.
         */
        fun launchActivity(context: Context, babyId: Long, from: String) {
            val intent = Intent(context, PermissionDiffActivity::class.java)
            intent.putExtra("id", babyId)
            intent.putExtra("action_from", from)
            context.startActivity(intent)
        }
    }
    private lateinit var binding: OnePlusNinePermissionDiffBinding
    /**
     * Is 0 when the intent carried no id extra, because onCreate reads it with 0L as the default.
     */
    private var babyId = 0L
    /**
     * Is null when no action_from extra was passed.
     */
    private var actionFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is lateinit, so it must be inflated here before initText or any click listener
        // touches it.
        binding = OnePlusNinePermissionDiffBinding.inflate(layoutInflater)
        setContentView(binding.root)

        babyId = intent.getLongExtra("id", 0L)
        actionFrom = intent.getStringExtra("action_from")
        // Shows the up arrow, which onOptionsItemSelected handles, and clears the title and
        // shadow. The ?. calls do nothing when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null)
        supportActionBar?.setElevation(0f)
        binding.btnVip.setOnClickListener {
            // Sends the fixed tag advanced_permissions, not the actionFrom value this screen
            // received.
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, babyId, "advanced_permissions")
        }

        initText()
    }

    private fun initText(){
        // The album title is fetched once and used both in the free text and as item 2 of the VIP
        // list, so both places show the same label.
        val albumTitle = ResourceUtils.getString(R.string.setting_permission_album_sub_title_1)
        binding.tv3.text = ResourceUtils.getString(R.string.vip_1plus9_compare_family_permission_free, albumTitle)
        // Combines the photos and baby strings into one phrase, which fills both album
        // descriptions below.
        val babyPhotos = LocalizationUtils.concatSomethingOfSomebody(R.string.photos, ResourceUtils.getString(R.string.baby))
        // Each <b> bolds a title and each <br><br> leaves a blank line, giving a bold heading
        // followed by three numbered items.
        binding.tv4.text = Html.fromHtml(
            "<b>${ResourceUtils.getString(R.string.vip_1plus9_compare_family_permission_vip)}</b>" +
                    "<br><br><b>1. ${ResourceUtils.getString(R.string.setting_permission_admin_title)}: </b>${ResourceUtils.getString(R.string.setting_permission_admin_desc)}" +
                    "<br><br><b>2. $albumTitle: </b>${ResourceUtils.getString(R.string.setting_permission_album_sub_desc_1, babyPhotos)}" +
                    "<br><br><b>3. ${ResourceUtils.getString(R.string.setting_permission_album_sub_title_2)}: </b>${ResourceUtils.getString(R.string.setting_permission_album_sub_desc_2, babyPhotos)}",
            Html.FROM_HTML_MODE_LEGACY
        )

        // Follows the same pattern as the album section: the public label appears in the free text
        // and as item 1 of the five-item VIP list below.
        val publicTitle = ResourceUtils.getString(R.string.rdo_visibility_public)
        binding.tv5.text = ResourceUtils.getString(R.string.vip_1plus9_compare_photo_permission_free, publicTitle)
        val text6 = "<b>${ResourceUtils.getString(R.string.vip_1plus9_compare_photo_permission_vip)}</b>" +
                "<br><br><b>1. $publicTitle: </b>${ResourceUtils.getString(R.string.rdo_visibility_public_desc)}" +
                "<br><br><b>2. ${ResourceUtils.getString(R.string.rdo_visibility_private)}: </b>${ResourceUtils.getString(R.string.rdo_visibility_private_desc)}" +
                "<br><br><b>3. ${ResourceUtils.getString(R.string.rdo_visibility_parents)}: </b>${ResourceUtils.getString(R.string.rdo_visibility_parents_desc)}" +
                "<br><br><b>4. ${ResourceUtils.getString(R.string.rdo_visibility_myself)}: </b>${ResourceUtils.getString(R.string.rdo_visibility_myself_desc)}" +
                "<br><br><b>5. ${ResourceUtils.getString(R.string.rdo_visibility_custom)}: </b>${ResourceUtils.getString(R.string.rdo_visibility_custom_desc)}"
        binding.tv6.text = Html.fromHtml(text6, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onClick(v: View?) {
    }

    /**
     * The up arrow arrives as android.R.id.home and acts like back. All other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This return exits the function directly, so the when expression's value is used
                // only by the else branch.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
