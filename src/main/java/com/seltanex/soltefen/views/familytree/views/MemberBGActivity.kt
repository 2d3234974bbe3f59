/*
 * Lets the user pick a background picture for one family member and saves it. The member is looked
 * up by the id passed to launchActivity, and the grid adapter starts with that member's current
 * background as its selection. Each tap either opens the local media picker (first tile) or makes
 * the tapped URL the selection and the preview. The preset list comes from a SharedPreferences
 * cache first, then is replaced by the server list, which is written back to the cache. Saving
 * applies the choice locally and posts an event at once, sends it to the server and closes; a
 * server failure puts the old background back.
 */
package com.seltanex.soltefen.views.familytree.views

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.THTwoDialog
import com.seltanex.soltefen.databinding.MemberBgActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerDefaultBGs
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.familytree.model.UserRelation
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.utils.AntiShakeUtils
import com.soltefen.th_base.utils.CollectionUtils
import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity
import org.greenrobot.eventbus.EventBus

class MemberBGActivity : BaseActivityV2() {

    companion object {
        /**
         * The member id goes under "user_id"; getIntentDataInActivityBase reads it back by the
         * same key.
         */
        fun launchActivity(context: Context, mId: String) {
            val intent = Intent(context, MemberBGActivity::class.java)
            intent.putExtra("user_id", mId)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { MemberBgActivityBinding.inflate(layoutInflater) }

    override fun onCreateBase(): Int {return 0}

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // Null when no member matches the id; loadDataOnCreate then closes the screen.
        mMember = MemberProvider.getInstance().getMemberById(intent.getStringExtra("user_id"))
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .init()

        // The status and navigation bars are transparent, so the top bar is pushed down by the
        // status bar height to sit below it.
        ViewHelper.resetLayoutParams(binding.memberBgAb)
            .setTopMargin(ImmersionBar.getStatusBarHeight(this))
            .requestLayout()

        binding.memberBgCancel.setOnClickListener { onBackPressed() }
        binding.memberBgSave.setOnClickListener{save(it)}

        // The member's current background is the first selection, so onBackPressed sees no change
        // until another tile is picked. An empty value (the add tile binds null) opens the picker;
        // anything else becomes the selection.
        val adapter = MemberBGAdapter(mMember?.getMBG(), object : BBSimpleCallback<String> {
            override fun onCallback(t: String?) {
                if (TextUtils.isEmpty(t))
                    selectFromLocal()
                else
                    refreshBG(t)
            }
        })
        // Three columns; MemberBGVH sizes tiles to a third of the width and sets margins by
        // position % 3 to match.
        binding.memberBgRv.layoutManager = GridLayoutManager(this, 3)
        binding.memberBgRv.adapter = adapter

        if( DeviceUtils.isFrance() )
            binding.memberBgSave.setText(R.string.sure)
    }

    private var mMember : IMember? = null
    /**
     * Empty input shows the member's saved background in the preview. Otherwise the value becomes
     * the adapter's selection, the whole grid is redrawn so the check mark moves, and the large
     * preview loads it.
     */
    private fun refreshBG(to : String?) {
        if( TextUtils.isEmpty(to) ) {
            mMember?.showBG(binding.memberBgIv)
        } else {
            (binding.memberBgRv.adapter as MemberBGAdapter).currentSelected = to
            binding.memberBgRv.adapter?.notifyDataSetChanged()
            ImageLoaderHelper.getInstance()
                .tigerShow((binding.memberBgRv.adapter as MemberBGAdapter).currentSelected, ImageLoaderHelper.IMG_WIDTH_BIG, binding.memberBgIv, null)
        }
    }

    private var mSP : SharedPreferences? = null
    override fun loadDataOnCreate() {
        // Without a member there is nothing to show or save.
        if( mMember == null ) {
            finish()
            return
        }

        refreshBG(null)

        mMember?.showMemberAvatar(binding.memberBgCvIv)
        binding.memberDetailNameTv.text = mMember?.getMName()
        // Adopted members show their formatted phone number, or phone-or-email when no phone is
        // set; other members show birthday and age instead.
        if( mMember!!.isAdopted )
        {
            if( TextUtils.isEmpty(mMember!!.getMPhone()) )
                binding.memberDetailPhoneTv.text = mMember!!.getPhoneOrEmail()
            else
                binding.memberDetailPhoneTv.text = StringHelper.showPrettyPhoneNum(mMember?.getMPhone())
        }
        else
            binding.memberDetailPhoneTv.text = mMember?.getMDisplayBirthdayAge()

        mSP = getSharedPreferences("MemberBGCache", Context.MODE_PRIVATE)
        //read from cache first
        ThreadHelper.runOnBG {
            val strBGs = mSP?.getString("cache", null)
            if( !TextUtils.isEmpty(strBGs) ) {
                // An unreadable cache is ignored and the grid waits for the server list.
                try {
                    val sbgs : List<String>? = Global.getGson().fromJson(strBGs
                        , BGCacheTypeToken().type)
                    runOnUiThread {
                        // itemCount is the list size plus the add tile, so below 2 means no list
                        // yet; this keeps the cache from replacing a server list that arrived
                        // first.
                        if( !CollectionUtils.isEmpty(sbgs)
                            && ((binding.memberBgRv.adapter?.itemCount) ?: 0) < 2 )
                        {
                            (binding.memberBgRv.adapter as MemberBGAdapter).setData(sbgs)
                            binding.memberBgRv.adapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: Throwable) {}
            }
        }
        //then from internet
        BabyServerFactory.getBabyDefaultBackgrounds(object : THDataCallback<List<ServerDefaultBGs>>() {
            // The server list replaces whatever the cache put in, then is saved as the next cache.
            override fun dataLoadSuccess(code: Int, t: List<ServerDefaultBGs>?) {
                val sbgs = t?.map { it.url }
                (binding.memberBgRv.adapter as MemberBGAdapter).setData(sbgs)
                binding.memberBgRv.adapter?.notifyDataSetChanged()

                ThreadHelper.runOnBG {
                    mSP?.edit()?.putString("cache", Global.getGson().toJson(sbgs))?.apply()
                }
            }

            // On failure the grid keeps the cached list, or only the add tile.
            override fun dataLoadFail(code: Int, serverError: ServerError?) {
            }
        })

        THStatisticsUtils.recordEventOnlyToOurServer("change_baby_bg", "enter")
    }

    private fun selectFromLocal() {
        // Request code 0; onActivityResult does not check it.
        GetMediaActivity.launchToBGActivity(this, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultPath = data?.getStringExtra("output")
        // Only a successful result with a non-empty "output" path changes the selection; a
        // cancelled picker leaves it as it was.
        if (resultCode == RESULT_OK && !TextUtils.isEmpty(resultPath)) {
            refreshBG(resultPath)
        }
    }

    private fun save(v : View) {
        // With nothing selected there is nothing to save, so the screen just closes.
        if( TextUtils.isEmpty( (binding.memberBgRv.adapter as MemberBGAdapter).currentSelected) ) {
            finish()
            return
        }

        // Drops repeated taps and, when the network is down, stays open without changing anything.
        if (AntiShakeUtils.isInvalidClick(v) || THToast.networkErrorShow())
            return

        val bg = (binding.memberBgRv.adapter as MemberBGAdapter).currentSelected
        // Kept so restoreBG can put it back if the server call fails.
        val oldBg = mMember?.getMBG()
        // The member, the global cache and listeners are updated before the server call. The new
        // background shows at once and is put back if the server does not store it.
        mMember?.setMBG(bg);
        GlobalData.userBGCache = Pair(mMember?.getMId(), bg);
        EventBus.getDefault().post(MemberUpdateEvent(true, mMember))

        // Non-null here because the empty check above returned early. Values starting with "http"
        // are preset URLs from the grid and go to updateBackgroundUrl; other values, such as a
        // path from the picker, go to updateBackground.
        if( bg!!.startsWith("http") ) {
            FamilyServerFactory.updateBackgroundUrl(mMember?.getMId(), bg, object : THDataCallback<UserRelation>() {
                override fun dataLoadSuccess(code: Int, t: UserRelation?) {
                    THToast.show(R.string.update_success)
                    refreshDiskCache()
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    restoreBG(oldBg)
                }
            })
        } else {
            FamilyServerFactory.updateBackground(
                mMember?.getMId(),
                bg,
                object : THDataCallback<UserRelation>() {
                    override fun dataLoadSuccess(code: Int, t: UserRelation?) {
                        THToast.show(R.string.update_success)
                        refreshDiskCache()
                    }

                    override fun dataLoadFail(code: Int, serverError: ServerError?) {
                        restoreBG(oldBg)
                    }
                })
        }

        THStatisticsUtils.recordEventOnlyToOurServer("change_baby_bg", "save")

        // Closes without waiting. The callbacks reload members from the server, and a failure
        // puts the previous background back and tells the user.
        finish()
    }

    /**
     * Both server callbacks and restoreBG end here, so the member list is reloaded after either
     * outcome.
     */
    private fun refreshDiskCache() {
        MemberProvider.getInstance().refreshFromServerImmediately("change_bg")
    }

    /**
     * Undoes the early update in save: shows the failure, puts the old background back on the
     * member and in the global cache, notifies listeners and reloads members from the server.
     */
    private fun restoreBG(oldBg: String?) {
        THToast.show(R.string.prompt_modify_fail)
        mMember?.setMBG(oldBg)
        GlobalData.userBGCache = Pair(mMember?.getMId(), oldBg)
        EventBus.getDefault().post(MemberUpdateEvent(true, mMember))
        refreshDiskCache()
    }

    override fun onBackPressed() {
        // Leaves at once when nothing is selected or the selection equals the saved background;
        // e.g. opening with background A and tapping B shows the dialog instead.
        if( TextUtils.isEmpty( (binding.memberBgRv.adapter as MemberBGAdapter).currentSelected)
            || (binding.memberBgRv.adapter as MemberBGAdapter).currentSelected == mMember?.getMBG() ) {
            super.onBackPressed()
            return
        }

        // The dialog cannot be dismissed, so the user must either save (same path as the save
        // button) or leave without saving.
        THTwoDialog.Builder()
            .setTitle(Global.getString(R.string.set_background))
            .setContent(Global.getString(R.string.set_bg_confirm))
            .setRightBtnTxt(Global.getString(R.string.save))
            .setCancelable(false)
            .setConfirmClickListener{ _, _ ->
                save(binding.memberBgSave)
            }
            .setCancelClickListener{ _, _ ->
                super.onBackPressed()
            }
            .show(supportFragmentManager)
    }

}
