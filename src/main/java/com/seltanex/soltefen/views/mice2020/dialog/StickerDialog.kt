/*
 * Shows the stickers for the currently selected member in a sheet-style activity, grouped by
 * category tabs, and reports the sticker the user picks. Callers use the companion show(), which
 * posts a sticky EnterBean on EventBus and starts the activity; getIntentDataInActivityBase then
 * removes that event to read the arguments. Tabs are built from cached and then server categories.
 * clickStickerTab picks a tab, each tab's sticker list is stored in dataMap, and refreshContent
 * draws it, switching to special panels for age, height, weight, location, weather and sign.
 * currentTabKey lives in the companion together with CTKMID, so the last tab carries over to the
 * next opening for the same member. Picking a sticker calls selectedListener and then finish(),
 * and finish() fires dismissListener.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.VideoThemeDialogBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.network.APICache
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.StickerCategory
import com.seltanex.soltefen.repository.server.model.StickerCategoryServerBean
import com.seltanex.soltefen.views.familytree.model.UserRelation
import com.seltanex.soltefen.views.im.chat.THLocation
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi
import com.seltanex.soltefen.views.mice2020.adapters.BBStickerAdapter
import com.seltanex.soltefen.views.mice2020.adapters.BBStickerSelectedListener
import com.seltanex.soltefen.views.mice2020.adapters.SignInputAdapter
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.events.RefreshDesignerSticker
import com.seltanex.soltefen.views.mice2020.location.LocationProvider
import com.seltanex.soltefen.widgets.BBTabMenu2
import com.seltanex.soltefen.widgets.DateSelectDialog
import com.soltefen.th_base.network.NetworkUtils
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.callback.BBC1PCallback
import com.soltefen.thcommon.SharedPreferenceProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Sticker picker shown as a dialog-style activity.
 */
class StickerDialog : BaseActivityV2() {
    /**
     * Inflated on first access. setContentView in initActivityBaseView is the first place that
     * touches it, so every later binding access reads the same view tree.
     */
    internal val binding by lazy { VideoThemeDialogBinding.inflate(layoutInflater) }
    /**
     * Sticker lists by category key, in insertion order. A missing key and a key mapped to null
     * read the same way, as "not drawn yet". loadDataByCategoryInServerAndProcess uses that to
     * decide whether a server answer is drawn or only stored. getDataMap hands out this same
     * instance.
     */
    internal val dataMap: LinkedHashMap<String, MutableList<BBStickerV2CoreBean>?> = LinkedHashMap()

    /**
     * Copied from EnterBean.defaultTimeS. It is passed unchanged to the adapter, to every
     * MediaProcessFactory sticker query and to hasAliCache.
     */
    var defaultTimeMS: Long? = null
    /**
     * show() replaces a null argument with latestLocation or an empty THPoi, so after a normal
     * launch this is non-null. The location tab branches on whether its latLng and name are set,
     * and fills in name after a reverse lookup.
     */
    var defaultLntlag: THPoi? = null
    /**
     * The preselected sticker handed to the grid adapter. onAdapterStickerItemClick replaces it
     * with the tapped sticker before reporting it.
     */
    var currentRes: BBStickerV2CoreBean? = null
    /**
     * Receives the picked sticker, or null from cancelProp.
     */
    var selectedListener: BBSimpleCallback<BBStickerV2CoreBean?>? = null
    /**
     * Called with null from finish(), so it fires on every exit path, after a selection as well as
     * on close.
     */
    var dismissListener: BBSimpleCallback<Any?>? = null
    /**
     * Snapshot of the member selected in MemberProvider. When it is null, loadDataOnCreate
     * finishes the activity.
     */
    var cMember: IMember? = null
    /**
     * Built again on each tap of the age display row, starting from the member's current birthday.
     */
    var birthdayDialog: DateSelectDialog? = null
    /**
     * Built once on the first tap of the birthday input field and reused after that.
     */
    var dlgBirthday: DateSelectDialog? = null
    /**
     * The StickerCategory stored under tag listview_tag1 on the selected tab. Its
     * need_show_history is passed to refreshContent. When no tab matches the key, it keeps its
     * previous value.
     */
    var currentCategoryBean: StickerCategory? = null
    /**
     * Read from EnterBean, then forced to false in getIntentDataInActivityBase.
     */
    var landMode = false
    /**
     * Simple class name of the context that called show(). isFromEdit, the category request and
     * the history gate in refreshContent compare it with activity names.
     */
    var from: String? = null
    /**
     * Hidden by hideNoGPSPermissionView whenever it is non-null.
     */
    var noGPSRoot: ViewGroup? = null

    /**
     * The sheet slides up when it opens.
     */
    override fun getPendingTransitionStyle(): AppCompatBaseActivity.PendingTransitionStyle {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimSlidingUp
    }

    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * removeStickyEvent both returns and clears the event, so each show() call feeds exactly one
     * launch. Without an event this returns early and cMember stays null, which makes
     * loadDataOnCreate finish the activity.
     */
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        val bean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java)?:return
        from = bean.from
        currentRes = bean.currentRes
        defaultTimeMS = bean.defaultTimeS
        defaultLntlag = bean.defaultLntlag
        selectedListener = bean.listener
        dismissListener = bean.dismissListener
        landMode = bean.landMode
        // Landscape mode is always turned off
        landMode = false
        from = bean.from
        // The member comes from the provider, not from the bean. That is the same provider id that
        // show() stored in CTKMID.
        cMember = MemberProvider.getInstance().currentSelectedMember
    }

    override fun initActivityBaseView() {
        // Must come first, because every later step here works on binding views.
        setContentView(binding.root)
        // Transparent status bar with dark icons and a white navigation bar. fitsSystemWindows
        // keeps content below the status bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(true).navigationBarColor(R.color.white).init()
        // Matched by the unregister in onDestroy. The registration lets RefreshDesignerSticker
        // reach onEvent.
        EventBus.getDefault().register(this)
        if (landMode) {
            ViewHelper.resetLayoutParams(binding.stickerDialogRoot).setTopMargin(DeviceUtils.statusBarHeight).requestLayout()
            binding.stickerDialogParentRoot.setBackgroundColor(Color.BLACK)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            // Portrait sheet: the root is screen height minus 155dp tall, which leaves the area
            // above it showing stickerDialogParentRoot, whose tap closes the sheet.
            ViewHelper.resetLayoutParams(binding.stickerDialogRoot).setHeight(DeviceUtils.screenHPixels - DeviceUtils.dpToPx(155.0)).requestLayout()
        }
        // Shows "my stickers" for the user's own member. Otherwise the title names the member
        // through LocalizationUtils, and a null cMember passes a null name.
        if (cMember != null && cMember!!.isMyself()) {
            binding.filterDialogTitleTv.text = Global.getString(R.string.my_stickers)
        } else {
            binding.filterDialogTitleTv.text = Global.getString(R.string.stickers_4_sb, LocalizationUtils.getArticleString(cMember?.reallyName, true))
        }
        // The cancel button is hidden, but its click stays wired to cancelProp.
        binding.filterCancelBtn.visibility = View.GONE
        binding.filterCancelBtn.setOnClickListener { v: View? -> cancelProp() }
        // Closing by the X finishes without calling selectedListener. Only dismissListener fires,
        // from finish().
        binding.ivClose.setOnClickListener {
            hideSoftInput()
            finish()
        }
        // A tap on the dimmed outer area closes the sheet the same way as the X.
        binding.stickerDialogParentRoot.setOnClickListener {
            hideSoftInput()
            finish()
        }
        ViewHelper.removeRecyclerViewAnim(binding.filterRv)
        // Three columns in portrait. StickerHistoryLookup later reads this span count to lay out
        // the history rows.
        binding.filterRv.layoutManager = GridLayoutManager(this, if(!landMode) 3 else 6)
        // Main grid adapter. loadCustomSign copies its listener for the sign row, so the listener
        // must be set before that runs.
        binding.filterRv.adapter = BBStickerAdapter(0)
        (binding.filterRv?.adapter as BBStickerAdapter).defaultTimeMS = defaultTimeMS
        (binding.filterRv?.adapter as BBStickerAdapter).currentRes = currentRes
        (binding.filterRv?.adapter as BBStickerAdapter).listener = object : BBStickerSelectedListener {
            override fun onThemeSelected(prop: BBStickerV2CoreBean, v: View?) {
                onAdapterStickerItemClick(prop)
            }
        }
        // On each edit, the Done button is at full alpha only when checkHeightOrWeightValueAble
        // accepts the text, and at 0.5 otherwise.
        binding.propsHeightEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (checkHeightOrWeightValueAble()) binding.propsHeightDoneBtn.alpha = 1f else binding.propsHeightDoneBtn.alpha = 0.5f
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Flips the unit label from the stored unit and saves it back. A stored "cm" becomes
        // "inch"; any other stored value becomes "cm". Weight flips between "kg" and "lb" the same
        // way. The typed number itself is left as it is.
        binding.propsHeightUnitTv.setOnClickListener { view: View? ->
            if (currentTabKey!!.lowercase(Locale.getDefault()) == "height") {
                if (StringHelper.getUserHeightUnit() == "cm") binding.propsHeightUnitTv?.text = "inch" else binding.propsHeightUnitTv?.text = "cm"
                StringHelper.setUserHeightUnit(binding.propsHeightUnitTv?.text?.toString() ?: "cm")
            } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "weight") {
                if (StringHelper.getUserWeightUnit() == "kg") binding.propsHeightUnitTv?.text = "lb" else binding.propsHeightUnitTv?.text = "kg"
                StringHelper.setUserWeightUnit(binding.propsHeightUnitTv?.text?.toString() ?: "kg")
            }
        }
        // Height and weight values that pass the check are saved per member, under
        // "height_value_<memberId>" or "weight_value_<memberId>", and then queried. refreshContent
        // reads the same keys on the next visit.
        binding.propsHeightDoneBtn.setOnClickListener { view: View? ->
            val value = binding.propsHeightEt.text.toString()
            if (checkHeightOrWeightValueAble()) {
                hideSoftInput(binding.propsHeightEt)
                if (currentTabKey!!.lowercase(Locale.getDefault()) == "height") {
                    SharedPreferenceProvider.getInstance().putUserSPString("height_value_" + MemberProvider.getInstance().currentSelectedMemberId, value)
                    queryHeightSticker(value)
                } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "weight") {
                    SharedPreferenceProvider.getInstance().putUserSPString("weight_value_" + MemberProvider.getInstance().currentSelectedMemberId, value)
                    queryWeightSticker(value)
                }
            } else if (currentTabKey?.equals("age", ignoreCase = true) == true && cMember?.mBirthday != null) {
                // The birthday is formatted with an English locale so the digits stay ASCII
                // whatever the device language. BirthdayUpdateCallback reloads the tab once the
                // server accepts the date.
                FamilyServerFactory.updateBirthday(cMember!!.mId, SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cMember!!.mBirthday!!), BirthdayUpdateCallback(this))
            }
        }
        // The summary row opens the editor that matches the tab: the height or weight input, a
        // birthday picker, or the sign edit row.
        binding.propsHeightDisplayTv.setOnClickListener { view: View? ->
            when (currentTabKey!!.lowercase(Locale.getDefault())) {
                "height" -> showHeightInputView()
                "weight" -> showWeightInputView()
                "age" -> {
                    // The picker starts at the stored birthday, or at now when none is set.
                    val cBirth = cMember?.mBirthday ?: System.currentTimeMillis()
                    val c = Calendar.getInstance()
                    c.setTime(Date(cBirth))
                    // Takes effect only when the picked date differs from the stored one. It then
                    // updates the member, the label and the server. BirthdaySelectCallback reloads
                    // the age stickers after the server accepts the change.
                    birthdayDialog = DateSelectDialog(this@StickerDialog, R.style.theme_dialog_transparent2, c, {itemView ->
                        val mBirthday = birthdayDialog?.getDateSelected()?.time
                        if (cMember?.mBirthday != mBirthday) {
                            cMember?.mBirthday = mBirthday
                            binding.propsHeightDisplayTv?.text = Global.getString(R.string.sb_age, LocalizationUtils.getArticleString(cMember?.mName, true)) + " " + (cMember?.mDisplayBirthdayAge ?: "")
                            FamilyServerFactory.updateBirthday(cMember!!.mId, DateFormat.format("yyyy-MM-dd", mBirthday!!).toString(), BirthdaySelectCallback(this@StickerDialog))
                        }
                        birthdayDialog?.dismiss()
                    }, false, -1L)
                    birthdayDialog!!.show()
                }
                "sign" -> {
                    // Opens the top edit row for a new sign. Done in the keyboard submits it
                    // through the editor action listener below.
                    binding.propsDialogTopEditRoot.visibility = View.VISIBLE
                    binding.propsDialogTopEditEt.requestFocus()
                    showSoftInput(binding.propsDialogTopEditEt)
                }
            }
        }
        binding.propsDialogTopEditDelete.setOnClickListener { v: View? -> binding.propsDialogTopEditEt.setText(null) }
        // Clears and hides the edit row. processCustomSign calls performClick on this button to
        // close the row once sign results arrive.
        binding.propsDialogTopCancelBtn.setOnClickListener { view: View? ->
            binding.propsDialogTopEditEt.setText(null)
            binding.propsDialogTopEditRoot.visibility = View.GONE
        }
        // On IME Done, blank text becomes a null sign on the user. queryCustomSign then falls back
        // to the display name or the member name.
        binding.propsDialogTopEditEt.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput()
                var name: String? = binding.propsDialogTopEditEt.text.toString()
                if (TextUtils.isEmpty(name)) name = null
                UserProvider.getUser().sign = name
                queryCustomSign(name)
                return@setOnEditorActionListener true
            }
            false
        }
        // currentTabKey is set by show() before the activity starts, so the sign layout is chosen
        // here. When the user has no sign yet, the sign input panel opens straight away.
        if (isSignSticker()) {
            // The custom sign category is handled separately
            if (TextUtils.isEmpty(UserProvider.getUser().sign)) {
                showSignInputView(true)
            }
            binding.filterDialogTitleTv.text = Global.getString(R.string.my_sign)
            binding.propsTabRoot?.visibility = View.GONE
        } else {
            // Search cancel clears the query, restores the search icon and hides itself.
            binding.stickerDialogCancelBtn?.setOnClickListener { view: View? ->
                binding.stickerDialogSearchEt?.setText(null)
                binding.stickerDialogSearchBtn?.setImageResource(R.drawable.search_white)
                binding.stickerDialogCancelBtn?.visibility = View.GONE
            }
        }
    }

    /**
     * Set once the server category answer arrives. A cache answer that comes later then no longer
     * rebuilds the tabs.
     */
    private var loadCategoryFromServer = false
    override fun onResume() {
        super.onResume()
        // The location panel checks permission again each time the activity returns to the
        // foreground while that panel is shown.
        if (binding.vLocationStickers.visibility == View.VISIBLE)
            binding.vLocationStickers.checkPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun loadDataOnCreate() {
        // Without a member there is nothing to query, so the sheet closes at once.
        if (cMember == null) {
            finish()
            return
        }
        // The sign layout has no tab row. It loads the sign category list and the custom sign row.
        if (isSignSticker()) {
            // The custom sign category is handled separately
            loadDataByCategory(currentTabKey!!)
            loadCustomSign()
        } else {
            // These header rows belong to the sign layout and stay hidden for category tabs.
            binding.propsDialogTitle1.visibility = View.GONE
            binding.propsHeightDisplayTv.visibility = View.GONE
            binding.propsDialogTitle2.visibility = View.GONE
            binding.propsDialogTopRv.visibility = View.GONE
            // Show cached categories first, until the server answers
            MediaProcessFactory.getStickerCategoryFromCache(MediaProcessFactory.getUsed4(cMember!!.mId), object : THDataCallback<StickerCategoryServerBean>() {
                override fun dataLoadSuccess(code: Int, category: StickerCategoryServerBean?) {
                    if (!loadCategoryFromServer) {
                        processCategory(category)
                    }
                }

                override fun dataLoadFail(code: Int, error: ServerError) {}
            })
            // The server answer builds the tabs only when no tab exists yet. If the cache already
            // built them, it just sets the flag. The boolean argument is true only when the
            // launcher is MiceBeautify4PhotoActivity.
            MediaProcessFactory.getStickerCategory(MediaProcessFactory.getUsed4(cMember!!.mId), cMember!!.babyId, "MiceBeautify4PhotoActivity".equals(from, ignoreCase = true), object : THDataCallback<StickerCategoryServerBean>() {
                override fun dataLoadSuccess(code: Int, category: StickerCategoryServerBean?) {
                    loadCategoryFromServer = true
                    if (binding.filterTab.childCount < 1) {
                        processCategory(category)
                    }
                }

                override fun dataLoadFail(code: Int, error: ServerError) {
                    // A failed server load shows the no-data view, even when the cache already
                    // built tabs.
                    showNoData(true)
                }
            })
        }
    }

    /**
     * Rebuilds the tab row from scratch. The row is shown only for two or more categories. With a
     * single category no tab view is added, but currentTabKey can still be set to that category.
     * Each tab carries its key as the tag and its StickerCategory under listview_tag1.
     */
    private fun processCategory(category: StickerCategoryServerBean?) {
        binding.filterTab?.removeAllViews()
        var hasSelected = false
        var defaultIndex = 0
        if (category?.categories != null && category.categories!!.size >= 2) {
            binding.propsTabRoot?.visibility = View.VISIBLE
            for (i in category.categories!!.indices) {
                val item = category.categories!![i]
                val tab = BBTabMenu2(this@StickerDialog).setTitle(StringHelper.toUpperFirstChar(item.name))
                tab.setTag(item.key)
                tab.setTag(R.id.listview_tag1, item)
                // Matching here ignores case, while clickStickerTab compares the tag exactly.
                tab.isSelected = item.key.equals(currentTabKey, ignoreCase = true)
                tab.setSelectedColorRes(R.color.white)
                tab.setOnClickListener { v: View? -> clickStickerTab(item.key) }
                binding.filterTab?.addView(tab)
                if (tab.isSelected) hasSelected = true
                // When several categories are marked default, the last one wins.
                if (item.default == true) defaultIndex = i
            }
        } else {
            binding.propsTabRoot?.visibility = View.GONE
        }
        // Example: categories age, height and weather, with weather marked default, and a kept key
        // that matches none of them. hasSelected stays false, so currentTabKey becomes "weather".
        // A matching kept key from an earlier opening is left alone.
        if (!hasSelected || TextUtils.isEmpty(currentTabKey)) {
            if (category != null && category.categories?.isNotEmpty() == true) {
                currentTabKey = category.categories!![defaultIndex].key
            }
        }
        // Always draws a tab, even when currentTabKey is still null; clickStickerTab then falls
        // back to "age".
        clickStickerTab(currentTabKey)
    }

    /**
     * Makes key the current tab, marks the matching tab view and records its StickerCategory. A
     * null key becomes "age".
     */
    fun clickStickerTab(key: String?) {
        currentTabKey = key ?: "age"
        hideSoftInput()
        for (child in binding.filterTab.children) {
            child.isSelected = currentTabKey == (child as BBTabMenu2).tag
            if (child.isSelected) {
                currentCategoryBean = child.getTag(R.id.listview_tag1) as StickerCategory
            }
        }
        // Loaded lists are drawn directly. Height, weight and location skip loading here because
        // refreshContent fetches or shows their input itself. Every other tab goes through
        // loadDataByCategory.
        if (dataMap[key]?.isNotEmpty() == true || "height" == key || "weight" == key || "location" == key) refreshContent(if (currentCategoryBean == null) null else currentCategoryBean!!.need_show_history) else loadDataByCategory(currentTabKey!!)
    }

    /**
     * Tab clicks read the cache first.
     */
    private fun loadDataByCategory(category: String) {
        loadDataByCategory(true, category)
    }

    /**
     * Puts the list into the loading state, then fetches. With loadFromCache, a non-empty cached
     * list is drawn at once and the server answer later only replaces the stored list. Without it,
     * the entry is cleared so the server answer is drawn. The server request is sent in both
     * cases.
     */
    fun loadDataByCategory(loadFromCache: Boolean, category: String) {
        if (!isSignSticker()) binding.propsHeightDisplayTv.visibility = View.GONE
        showNoData(false)
        binding.vLocationStickers.visibility = View.GONE
        binding.propsHeightOrWeight.visibility = View.GONE
        binding.filterPb.visibility = View.VISIBLE
        binding.filterRv.visibility = View.GONE
        (binding.filterRv.adapter as BBStickerAdapter)?.setData(null)
        binding.filterRv?.adapter?.notifyDataSetChanged()
        // The UI is already reset to loading when a missing member stops the fetch.
        if (cMember == null) return
        if (loadFromCache) {
            loadDataByCategoryInCache(category, object : BBSimpleCallback<BBStickerAPI?> {
                override fun onCallback(stickerAPI: BBStickerAPI?) {
                    if (stickerAPI?.list != null && stickerAPI.list?.isNotEmpty() == true) processData(category, stickerAPI)
                }
            })
        } else dataMap[category] = null
        loadDataByCategoryInServerAndProcess(category)
    }

    /**
     * Looks in the in-memory cache first, then in APICache, on the IO thread. The callback always
     * runs on the UI thread. It receives null when the cache entry is missing or its JSON fails to
     * parse.
     */
    private fun loadDataByCategoryInCache(category: String, callback: BBSimpleCallback<BBStickerAPI?>) {
        ThreadHelper.runOnIO {
            val cached = MediaProcessFactory.getStickersInMemoryCache(MediaProcessFactory.getUsed4(cMember!!.mId), category)
            if (cached != null) {
                ThreadHelper.runOnUI { callback.onCallback(cached) }
                return@runOnIO
            }
            var key = "bb_sticker_" + category
            // Sign stickers are cached per relationship
            if ("sign" == category) key = "bb_sticker_" + category + "_" + cMember?.mRelationship
            APICache.query(key, object : DataCallback<String> {
                override fun dataLoadSuccess(json: String?, vararg info: Any?) {
                    val bean = try { Global.getGson().fromJson(json, BBStickerAPI::class.java) } catch (e: Exception) { null }
                    ThreadHelper.runOnUI { callback.onCallback(bean) }
                }

                override fun dataLoadFail(vararg info: Any?) {
                    ThreadHelper.runOnUI { callback.onCallback(null) }
                }

            })
        }
    }

    private fun loadDataByCategoryInServer(category: String, callback: BBSimpleCallback<BBStickerAPI?>) {
        // The isFromEdit flag goes with the request.
        MediaProcessFactory.getBBSticker(category, defaultTimeMS, cMember, isFromEdit(), object : THDataCallback<BBStickerAPI>() {
            override fun dataLoadSuccess(code: Int, bean: BBStickerAPI?) {
                // An empty list is reported as null, the same as a failure. A null bean also
                // arrives as null.
                if (bean?.list?.isEmpty() == true) {
                    callback.onCallback(null)
                    return
                }
                callback.onCallback(bean)
            }

            override fun dataLoadFail(code: Int, error: ServerError) {
                callback.onCallback(null)
            }
        })
    }

    private fun loadDataByCategoryInServerAndProcess(category: String) {
        loadDataByCategoryInServer(category, object : BBSimpleCallback<BBStickerAPI?> {
            override fun onCallback(stickerAPI: BBStickerAPI?) {
                // Draws the answer only when this category has nothing drawn yet. Otherwise it
                // just replaces the stored list, so the cached list on screen is not redrawn.
                if (dataMap[category] == null) processData(category, stickerAPI) else dataMap[category] = stickerAPI?.list
            }
        })
    }

    /**
     * Sets up the custom sign row shown above the sticker list.
     */
    private fun loadCustomSign() {
        binding.propsDialogTitle1.visibility = View.VISIBLE
        binding.propsHeightDisplayTv.visibility = View.VISIBLE
        binding.propsDialogTitle2.visibility = View.VISIBLE
        binding.propsDialogTopRv.visibility = View.VISIBLE
        // Name fallback order: the user's sign, then the display name, then the member name.
        var customName = UserProvider.getUser().sign
        if (customName == null) {
            customName = UserProvider.getUser().display_name
            if (customName == null) {
                customName = cMember?.mName
            }
        }
        binding.propsDialogTopRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Horizontal row for the sign results. It shares the grid's listener, so a tap there
        // selects and finishes the same way.
        val adapter = BBStickerAdapter(4)
        adapter.listener = (binding.filterRv.adapter as BBStickerAdapter)?.listener
        binding.propsDialogTopRv.adapter = adapter
        if (cMember == null) return
        val finalCustomName = customName
        // Cached results are stored per sign name. They are drawn with fromCache true, so they
        // give way to history already in the grid.
        ThreadHelper.runOnIO { APICache.query("bb_sticker_sign_name_" + finalCustomName, object : DataCallback<String> {
            override fun dataLoadSuccess(json: String?, vararg info: Any?) {
                val bean = Global.getGson().fromJson(json, BBStickerAPI::class.java)
                ThreadHelper.runOnUI { processCustomSign(true, bean) }
            }

            override fun dataLoadFail(vararg info: Any?) {}
        }) }
        // The server query runs even when the cache answered.
        queryCustomSign(customName)
    }

    /**
     * A null name falls back through the user's sign, the display name and the member name. The
     * label, the server query and updateUserExtra all use the resolved name, and a null name is
     * sent as "".
     */
    private fun queryCustomSign(customName: String?) {
        var sign = customName
        if (sign == null) {
            sign = UserProvider.getUser().sign
            if (sign == null) {
                sign = UserProvider.getUser().display_name
                if (sign == null) {
                    sign = cMember?.mName
                }
            }
        }
        binding.propsHeightDisplayTv.text = Global.getString(R.string.styles_sign) + ": " + sign
        MediaProcessFactory.getCustomSign(defaultTimeMS, cMember, sign, isFromEdit(), object : THDataCallback<BBStickerAPI>() {
            override fun dataLoadSuccess(code: Int, bean: BBStickerAPI?) {
                processCustomSign(false, bean)
            }

            override fun dataLoadFail(code: Int, error: ServerError) {}
        })
        UserServerFactory.updateUserExtra(sign ?: "", null, null)
    }

    /**
     * Dropped unless the sign tab is current. A cached answer is also dropped when the grid
     * already shows history. uploaded_this_category picks specialMode 0, and any other value picks
     * 4. The edit row is then closed through its cancel button.
     */
    fun processCustomSign(fromCache: Boolean, bean: BBStickerAPI?) {
        if (currentTabKey != "sign") return
        if (fromCache) {
            val historyData = (binding.filterRv?.adapter as BBStickerAdapter).historyData
            if (historyData?.isNotEmpty() == true) return
        }
        (binding.propsDialogTopRv.adapter as BBStickerAdapter).specialMode = if (bean?.uploaded_this_category == true) 0 else 4
        (binding.propsDialogTopRv.adapter as BBStickerAdapter).setData(bean?.list)
        binding.propsDialogTopRv.adapter!!.notifyDataSetChanged()
        binding.propsDialogTopCancelBtn.performClick()
    }

    /**
     * Passing null or an empty list turns the history rows off. The span lookup is rebuilt with
     * the grid's current span count each time.
     */
    fun showStickerHistory(data: MutableList<BBStickerV2CoreBean>?) {
        val showHistory = data?.isNotEmpty() == true
        (binding.filterRv.layoutManager as GridLayoutManager).spanSizeLookup = StickerHistoryLookup(showHistory, (binding.filterRv.layoutManager as GridLayoutManager).spanCount)
        (binding.filterRv.adapter as BBStickerAdapter)?.historyData = data
    }

    /**
     * Only the part before the first dot is measured. "175.5" gives "175", which has three
     * characters and passes. "1234" has four and fails. Empty text fails.
     */
    private fun checkHeightOrWeightValueAble(): Boolean {
        return if (binding.propsHeightEt.text.length > 0) binding.propsHeightEt.text.split(".")[0].length < 4 else false
    }

    private fun queryHeightSticker(value: String) {
        ThreadHelper.runOnIO { APICache.query("bb_sticker_height", object : DataCallback<String> {
            override fun dataLoadSuccess(json: String?, vararg info: Any?) {}

            override fun dataLoadFail(vararg info: Any?) {}
        }) }
        // A non-empty answer is stored under "height" and redrawn. If the user moved to another
        // tab meanwhile, refreshContent redraws whichever tab is current, and the height list
        // waits in dataMap.
        MediaProcessFactory.getHeightSticker(value, defaultTimeMS, MemberProvider.getInstance().currentSelectedMember, isFromEdit(), object : THDataCallback<BBStickerAPI>() {
            override fun dataLoadSuccess(code: Int, bean: BBStickerAPI?) {
                if (bean?.list?.isNotEmpty() == true) {
                    dataMap["height"] = bean?.list
                    refreshContent(if (currentCategoryBean == null) null else currentCategoryBean!!.need_show_history)
                } else showValueNoData("height", value)
            }

            override fun dataLoadFail(code: Int, error: ServerError?) {
                showValueNoData("height", value)
            }
        })
    }

    private fun queryWeightSticker(value: String) {
        ThreadHelper.runOnIO { APICache.query("bb_sticker_weight", object : DataCallback<String> {
            override fun dataLoadSuccess(json: String?, vararg info: Any?) {}

            override fun dataLoadFail(vararg info: Any?) {}
        }) }
        // Same flow as the height query, stored under "weight".
        MediaProcessFactory.getWeightSticker(value, defaultTimeMS, MemberProvider.getInstance().currentSelectedMember, isFromEdit(), object : THDataCallback<BBStickerAPI>() {
            override fun dataLoadSuccess(code: Int, bean: BBStickerAPI?) {
                if (bean?.list?.isNotEmpty() == true) {
                    dataMap["weight"] = bean?.list
                    refreshContent(if (currentCategoryBean == null) null else currentCategoryBean!!.need_show_history)
                } else showValueNoData("weight", value)
            }

            override fun dataLoadFail(code: Int, error: ServerError?) {
                showValueNoData("weight", value)
            }
        })
    }

    /**
     * No stickers for the entered height or weight: the no-data message shows, and the value row
     * stays so it can be tapped to enter another value. Answers for a tab left meanwhile are
     * dropped.
     */
    private fun showValueNoData(key: String, value: String) {
        if (!currentTabKey.equals(key, ignoreCase = true)) return
        showNoData(true)
        binding.propsHeightDisplayTv.text = if (key == "height") Global.getString(R.string.height2) + " " + value + " " + StringHelper.getUserHeightUnit() else Global.getString(R.string.weight2) + " " + value + " " + StringHelper.getUserWeightUnit()
        binding.propsHeightDisplayTv.visibility = View.VISIBLE
    }

    /**
     * Hands out the live map itself, so changes made by the caller show up in this activity's
     * lists.
     */
    fun getDataMap(): LinkedHashMap<String, MutableList<BBStickerV2CoreBean>?> {
        return dataMap
    }

    /**
     * A null bean or list is stored as null, which refreshContent then shows as no data or no
     * network.
     */
    fun processData(category: String, bean: BBStickerAPI?) {
        dataMap[category] = bean?.list
        refreshContent(if (currentCategoryBean == null) null else currentCategoryBean!!.need_show_history)
    }

    /**
     * Hides every special panel first, then draws the current tab. Age without a birthday, height
     * or weight without a saved value, and location each switch to their own panel and return
     * early. The other tabs fall through to the grid, the history rows and the network and empty
     * checks.
     */
    fun refreshContent(loadHistory: Boolean?) {
        if (!isSignSticker()) binding.propsHeightDisplayTv?.visibility = View.GONE
        binding.propsHeightOrWeight?.visibility = View.GONE
        binding.vLocationStickers.visibility = View.GONE
        hideNoGPSPermissionView()
        showOrHideTemperatureUnit(false)
        // Age stickers depend on the birthday, so a member without one gets the birthday input
        // instead of a list.
        if (currentTabKey!!.lowercase(Locale.getDefault()) == "age" && cMember?.mBirthday == null) {
            showBirthdayInputView()
            return
        } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "height") {
            // The saved value is read per member id. When it is empty the input opens. When a
            // value exists but no list is loaded yet, the grid is cleared and a query starts; on
            // success it calls back into this method.
            val height = SharedPreferenceProvider.getInstance()
                    .getUserSPString("height_value_" + MemberProvider.getInstance().currentSelectedMemberId, "")
            if (TextUtils.isEmpty(height)) {
                showHeightInputView()
                return
            } else {
                binding.propsHeightDisplayTv?.text = Global.getString(R.string.height2) + " " + height + " " + StringHelper.getUserHeightUnit()
                binding.propsHeightDisplayTv?.visibility = View.VISIBLE
                if (dataMap[currentTabKey!!]?.isNotEmpty() != true) {
                    (binding.filterRv?.adapter as BBStickerAdapter)?.setData(null)
                    binding.filterRv?.adapter?.notifyDataSetChanged()
                    binding.filterPb?.visibility = View.VISIBLE
                    queryHeightSticker(height)
                    return
                }
            }
        } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "weight") {
            val weight = SharedPreferenceProvider.getInstance()
                    .getUserSPString("weight_value_" + MemberProvider.getInstance().currentSelectedMemberId, "")
            if (TextUtils.isEmpty(weight)) {
                showWeightInputView()
                return
            } else {
                binding.propsHeightDisplayTv?.text = Global.getString(R.string.weight2) + " " + weight + " " + StringHelper.getUserWeightUnit()
                binding.propsHeightDisplayTv?.visibility = View.VISIBLE
                // Unlike the height branch, this one also needs the grid adapter to be set.
                if (binding.filterRv?.adapter != null && dataMap[currentTabKey!!]?.isNotEmpty() != true) {
                    (binding.filterRv?.adapter as BBStickerAdapter)?.setData(null)
                    binding.filterRv?.adapter?.notifyDataSetChanged()
                    binding.filterPb?.visibility = View.VISIBLE
                    queryWeightSticker(weight)
                    return
                }
            }
        } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "age") {
            // Only pets show the age summary row on the age tab.
            if (cMember?.isPet()==true) {
                if (binding.propsHeightDisplayTv != null) binding.propsHeightDisplayTv?.text = Global.getString(R.string.sb_age, LocalizationUtils.getArticleString(cMember?.mName, true)) + " " + (cMember?.mDisplayBirthdayAge ?: "")
                binding.propsHeightDisplayTv?.visibility = View.VISIBLE
            } else binding.propsHeightDisplayTv?.visibility = View.GONE
        } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "location") {
            showNoData(false)
            binding.filterRv?.visibility = View.GONE
            binding.filterPb?.visibility = View.GONE
            binding.vLocationStickers.visibility = View.VISIBLE
            binding.vLocationStickers.firstLoad()
            binding.vLocationStickers.setOnSelectThemeListener { prop -> onAdapterStickerItemClick(prop!!) }
            binding.vLocationStickers.startLocating()
            // A missing latLng, such as the empty THPoi that show() supplies, means the user
            // searches from the phone's position. When editing media, the preset place name is
            // cleared first.
            if (defaultLntlag?.latLng == null) {
                // No preset location: use where the phone is
                if (isFromEdit()) binding.vLocationStickers.clearCurrentPoiName()
                binding.vLocationStickers.showSearch(true)
                // The search is shown a second time after 300 ms.
                ThreadHelper.postOnUIDelayed({ binding.vLocationStickers.showSearch(true) }, 300)
            } else {
                // Preset location, e.g. from the previewed media
                binding.vLocationStickers.showSearch(true)
                // A preset place with a name is shown as it is, and no lookup is needed.
                if (defaultLntlag?.name != null) {
                    binding.vLocationStickers.setPoi(defaultLntlag, false)
                    return
                }
                // Reverse lookup of the preset coordinates. The first POI is used; with no result,
                // the city of THLocation.curLocation. The name is stored on defaultLntlag, so the
                // next visit takes the named branch above.
                LocationProvider.query("", defaultLntlag?.latLng, object : DataCallback<MutableList<THPoi?>?> {
                    override fun dataLoadSuccess(eList: MutableList<THPoi?>?, vararg objects: Any?) {
                        if (eList?.isNotEmpty() == true) {
                            binding.vLocationStickers.setPoi(eList[0], true)
                            defaultLntlag?.name = eList[0]?.name
                        } else {
                            defaultLntlag?.name = THLocation.curLocation.city
                        }
                        if (!TextUtils.isEmpty(defaultLntlag?.name)) binding.vLocationStickers.setPoi(defaultLntlag, true)
                    }

                    override fun dataLoadFail(vararg objects: Any?) {}
                })
            }
            binding.vLocationStickers.showKeyboard()
            return
        } else if (currentTabKey!!.lowercase(Locale.getDefault()) == "weather") showOrHideTemperatureUnit(true)
        // Any Throwable in this block is caught and dropped, so the network and empty checks below
        // still run.
        try {
            binding.filterPb?.visibility = View.VISIBLE
            binding.filterRv?.visibility = View.VISIBLE
            (binding.filterRv?.adapter as BBStickerAdapter)?.setData(dataMap[currentTabKey])
            binding.filterRv?.adapter?.notifyDataSetChanged()
            binding.filterPb?.visibility = View.GONE
            binding.filterRv?.scrollToPosition(0)

            // Recently used stickers
            historyCategory = currentTabKey
            // Clears the previous tab's history before any new request.
            showStickerHistory(null)
            // History is fetched only when the category allows it, the tab is not location, sign
            // or my_design, and the launcher was Mice2020MainActivity.
            if (loadHistory != false && "location" != currentTabKey && "sign" != currentTabKey && "my_design" != currentTabKey && "Mice2020MainActivity" == from) {
                MediaProcessFactory.getStickerHistoryByCategory(currentTabKey, cMember!!.mId, object : BBC1PCallback<MutableList<BBStickerV2CoreBean>?> {
                    override fun onBBC1PCallback(t: MutableList<BBStickerV2CoreBean>?) {
                        if (historyCategory == currentTabKey) {
                            showStickerHistory(t)
                        }
                    }
                })
            }
        } catch (e: Throwable) {
        }
        // Offline with no list for this tab shows the network error. Offline with a loaded list
        // keeps showing that list.
        if (!NetworkUtils.isNetAvailable()) {
            if (dataMap[currentTabKey]?.isNotEmpty() != true) {
                showNoNetworkView(true)
                return
            }
        }
        if (dataMap[currentTabKey]?.isNotEmpty() == true) {
            showNoData(false)
            showNoNetworkView(false)
        } else {
            showNoData(true)
        }
    }

    private fun hideNoGPSPermissionView() {
        noGPSRoot?.visibility = View.GONE
    }

    /**
     * Reuses the height and weight panel as a birthday field. The field cannot take focus; a tap
     * opens a date dialog, which is created once. The picked date is set on the member and shown
     * as yyyy-MM-dd. Done then sends it through the age branch of the Done handler.
     */
    private fun showBirthdayInputView() {
        binding.propsHeightDisplayTv.visibility = View.GONE
        showNoData(false)
        binding.filterRv?.visibility = View.GONE
        binding.filterPb?.visibility = View.GONE
        binding.propsHeightOrWeight?.visibility = View.VISIBLE
        binding.propsHeightEt?.setText(null)
        if (binding.propsHeightTipsTv != null) binding.propsHeightTipsTv.text = Global.getString(R.string.age_input_tips, MemberProvider.getInstance().currentSelectedMember?.mName ?: "")
        binding.propsHeightTypeTv?.text = ""
        binding.propsHeightEt?.hint = Global.getString(R.string.input_age)
        binding.propsHeightUnitTv?.text = ""
        binding.propsHeightEt.setFocusable(false)
        binding.propsHeightEt.setFocusableInTouchMode(false)
        binding.propsHeightEt.setOnClickListener { v: View? ->
            if (dlgBirthday == null) {
                val c = Calendar.getInstance()
                c.setTime(Date())
                dlgBirthday = DateSelectDialog(this@StickerDialog, R.style.theme_dialog_transparent2, c, View.OnClickListener { itemView ->
                    // Keep the picked date on the member and show it in the input
                    val selected = dlgBirthday?.getDateSelected()
                    if (selected != null) {
                        cMember?.mBirthday = selected.time
                        binding.propsHeightEt.setText(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selected))
                    }
                    dlgBirthday?.dismiss()
                }, false, -1L)
            }
            dlgBirthday?.show()
        }
    }

    /**
     * Switches the shared panel to height with an empty field, a dimmed Done button and the stored
     * unit. It clears the birthday click handler and makes the field editable again.
     */
    private fun showHeightInputView() {
        binding.propsHeightDisplayTv.visibility = View.GONE
        showNoData(false)
        binding.filterRv?.visibility = View.GONE
        binding.filterPb?.visibility = View.GONE
        binding.propsHeightOrWeight?.visibility = View.VISIBLE
        binding.propsHeightEt?.setText(null)
        if (binding.propsHeightTipsTv != null) binding.propsHeightTipsTv.text = Global.getString(R.string.height_input_tips, LocalizationUtils.getArticleString(MemberProvider.getInstance().currentSelectedMember?.mName ?: "", true))
        binding.propsHeightTypeTv?.text = Global.getString(R.string.label_height)
        binding.propsHeightEt?.hint = Global.getString(R.string.input_height)
        binding.propsHeightDoneBtn.alpha = 0.5f
        binding.propsHeightUnitTv?.text = StringHelper.getUserHeightUnit()
        binding.propsHeightEt.setOnClickListener(null)
        binding.propsHeightEt.setFocusable(true)
        binding.propsHeightEt.setFocusableInTouchMode(true)
        binding.propsHeightEt.requestFocus()
        showSoftInput(binding.propsHeightEt)
    }

    /**
     * Same as the height input, with the weight labels and unit.
     */
    private fun showWeightInputView() {
        binding.propsHeightDisplayTv.visibility = View.GONE
        showNoData(false)
        binding.filterRv?.visibility = View.GONE
        binding.filterPb?.visibility = View.GONE
        binding.propsHeightDoneBtn.alpha = 0.5f
        binding.propsHeightOrWeight?.visibility = View.VISIBLE
        binding.propsHeightEt?.setText(null)
        if (binding.propsHeightTipsTv != null) binding.propsHeightTipsTv.text = Global.getString(R.string.weight_input_tips, MemberProvider.getInstance().currentSelectedMember?.mName ?: "")
        binding.propsHeightTypeTv?.text = Global.getString(R.string.label_weight)
        binding.propsHeightEt?.hint = Global.getString(R.string.input_weight)
        binding.propsHeightUnitTv?.text = StringHelper.getUserWeightUnit()
        binding.propsHeightEt.setOnClickListener(null)
        binding.propsHeightEt.setFocusable(true)
        binding.propsHeightEt.setFocusableInTouchMode(true)
        binding.propsHeightEt.requestFocus()
        showSoftInput(binding.propsHeightEt)
    }

    /**
     * Uses the same container as showNoData and fills it with the network error texts, so
     * whichever of the two ran last decides its content.
     */
    private fun showNoNetworkView(show: Boolean) {
        if (show) {
            binding.propsHeightOrWeight?.visibility = View.GONE
            binding.filterRv?.visibility = View.GONE
            binding.filterPb?.visibility = View.GONE
            binding.propsHeightDisplayTv?.visibility = View.GONE
            binding.propsNoNetworkViewIv?.setImageResource(R.drawable.network_error_icon)
            binding.propsNoNetworkViewTv1?.text = Global.getString(R.string.network_error)
            binding.propsNoNetworkViewTv2?.text = Global.getString(R.string.network_error_4_sticker)
            binding.propsNoNetworkView?.visibility = View.VISIBLE
        } else {
            binding.propsNoNetworkView?.visibility = View.GONE
        }
    }

    /**
     * my_design gets its design guide texts and image. Every other tab gets a no-result message.
     * Showing either state hides the grid, the loader, the input panel and the summary row.
     */
    private fun showNoData(show: Boolean) {
        if (show) {
            if ("my_design" == currentTabKey) {
                binding.propsNoNetworkViewIv?.setImageResource(R.drawable.ic_my_sticker_design_guide)
                binding.propsNoNetworkViewTv1?.text = Global.getString(R.string.my_sticker_design_guide_title)
                binding.propsNoNetworkViewTv2?.text = Global.getString(R.string.my_sticker_design_guide_desc)
            } else {
                binding.propsNoNetworkViewIv?.setImageResource(R.drawable.no_result_icon)
                binding.propsNoNetworkViewTv1?.text = Global.getString(R.string.baby_id_not_match)
                binding.propsNoNetworkViewTv2?.text = null
            }
            binding.propsHeightOrWeight?.visibility = View.GONE
            binding.filterRv?.visibility = View.GONE
            binding.filterPb?.visibility = View.GONE
            binding.propsHeightDisplayTv?.visibility = View.GONE
            binding.propsNoNetworkView?.visibility = View.VISIBLE
        } else {
            binding.propsNoNetworkView?.visibility = View.GONE
        }
    }

    /**
     * Clears the selection, reports null to selectedListener and closes.
     */
    fun cancelProp() {
        (binding.filterRv?.adapter as BBStickerAdapter?)?.currentRes = null
        binding.filterRv?.adapter?.notifyDataSetChanged()
        if (selectedListener != null) selectedListener!!.onCallback(null)
        finish()
    }

    /**
     * dismissListener fires after super.finish() on every exit, including after a selection has
     * been reported. The grid adapter is then recycled.
     */
    override fun finish() {
        super.finish()
        if (dismissListener != null) dismissListener!!.onCallback(null)
        (binding.filterRv?.adapter as BBStickerAdapter?)?.recycle()
    }

    /**
     * Reads the shared companion key, so the answer depends on the last show() call.
     */
    private fun isSignSticker(): Boolean {
        return "sign" == currentTabKey
    }

    /**
     * Whichever branch matches, currentRes is reported to selectedListener and the sheet finishes.
     */
    private fun onAdapterStickerItemClick(prop: BBStickerV2CoreBean) {
        currentRes = prop
        if (prop.hasAliCache(defaultTimeMS)) {
            if (selectedListener != null) selectedListener!!.onCallback(currentRes)
            finish()
        } else if (prop.isCounterSticker()) {
            if (selectedListener != null) selectedListener!!.onCallback(currentRes)
            finish()
        } else {
            if (selectedListener != null) selectedListener!!.onCallback(currentRes)
            finish()
        }
    }

    /**
     * After the server accepts the birthday from the Done button, the current tab reloads without
     * the cache, so the new age-based list is drawn. Answers that arrive while the activity is
     * finishing, or with no current tab, are ignored.
     */
    private inner class BirthdayUpdateCallback(private val activity: StickerDialog) : THDataCallback<UserRelation>() {
        override fun dataLoadSuccess(code: Int, t: UserRelation?) {
            if (activity.isFinishing) return
            // Age stickers depend on the birthday, so reload them
            activity.loadDataByCategory(false, currentTabKey ?: return)
        }

        override fun dataLoadFail(code: Int, error: ServerError?) {}
    }

    /**
     * Same reload as BirthdayUpdateCallback, for a birthday picked from the summary row's date
     * dialog.
     */
    inner class BirthdaySelectCallback(val activity: StickerDialog) : THDataCallback<UserRelation>() {
        override fun dataLoadSuccess(code: Int, t: UserRelation?) {
            if (activity.isFinishing) return
            // Age stickers depend on the birthday, so reload them
            activity.loadDataByCategory(false, currentTabKey ?: return)
        }

        override fun dataLoadFail(code: Int, error: ServerError?) {}
    }

    /**
     * After each edit, shows or hides the submit button and asks for example signs for the new
     * text.
     */
    private class SignInputWatcher(val editText: EditText, val activity: StickerDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            activity.checkSignInputCanNext()
            activity.refreshSignInputSigns(editText.text.toString())
        }
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshDesignerSticker) {
        refreshDesignerSticker()
    }

    /**
     * Reloads my_design only while it is the current tab. An answer that arrives after the user
     * switches tabs is dropped.
     */
    fun refreshDesignerSticker() {
        if ("my_design" != currentTabKey) return
        MediaProcessFactory.getBBSticker("my_design", defaultTimeMS, cMember, isFromEdit(), object : THDataCallback<BBStickerAPI>() {
            override fun dataLoadSuccess(code: Int, bean: BBStickerAPI?) {
                if ("my_design" == currentTabKey) processData(currentTabKey!!, bean)
            }

            override fun dataLoadFail(code: Int, error: ServerError?) {}
        })
    }

    /**
     * Shows the unit line with one label greyed through HTML font colour. When TEMPER_UNIT is true
     * the fahrenheit label is grey, otherwise the degree label. A tap flips the flag, redraws the
     * line and reloads the tab without the cache.
     */
    private fun showOrHideTemperatureUnit(b: Boolean) {
        if (b) {
            var tip1 = Global.getString(R.string.degree)
            var tip2 = Global.getString(R.string.fahrenheit)
            // Grey out the unit that is not in use
            if (SharedPreferenceProvider.getInstance().getAppSPBoolean("TEMPER_UNIT", false)) {
                tip2 = "<font color='#B5B5B5'>$tip2</font>"
            } else {
                tip1 = "<font color='#B5B5B5'>$tip1</font>"
            }
            binding.stickerDialogUnit.text = Html.fromHtml(Global.getString(R.string.unit2) + " " + tip1 + "/" + tip2, Html.FROM_HTML_MODE_LEGACY)
            binding.stickerDialogUnit.visibility = View.VISIBLE
            binding.stickerDialogUnit.setOnClickListener { v: View? ->
                SharedPreferenceProvider.getInstance().getAppSP().putBoolean("TEMPER_UNIT", !SharedPreferenceProvider.getInstance().getAppSP().getBoolean("TEMPER_UNIT", false))
                showOrHideTemperatureUnit(true)
                loadDataByCategory(false, (currentTabKey)!!)
            }
        } else {
            binding.stickerDialogUnit.visibility = View.GONE
        }
    }

    /**
     * Tab key of the latest history request. refreshContent sets it and the history callback
     * checks it.
     */
    private var historyCategory: String? = null
    /**
     * True only when launched from MiceBeautify4PhotoActivity or MiceBeautify4VideoActivity,
     * compared without case.
     */
    fun isFromEdit(): Boolean {
        return "MiceBeautify4PhotoActivity".equals(from, ignoreCase = true) || "MiceBeautify4VideoActivity".equals(from, ignoreCase = true)
    }

    /**
     * Inflated from the ViewStub on first use and kept after that. A second inflate is never
     * attempted because this is non-null.
     */
    private var signInputRoot: View? = null
    /**
     * flag true inflates and wires the panel once, then shows it with focus, keyboard and example
     * signs. flag false hides it only when it is visible.
     */
    private fun showSignInputView(flag: Boolean) {
        if (flag) {
            if (signInputRoot == null) {
                binding.stickerDialogSignInputVs.inflate()
                signInputRoot = findViewById(R.id.sign_sticker_input_root)
                (findViewById<View>(R.id.sign_sticker_input_rv) as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                (findViewById<View>(R.id.sign_sticker_input_rv) as RecyclerView).adapter = SignInputAdapter()
                val editText = findViewById<EditText>(R.id.sign_sticker_input_et)
                // Submitting runs the custom sign query with the typed text and closes the panel.
                findViewById<View>(R.id.sign_sticker_input_btn).setOnClickListener { v: View? ->
                    queryCustomSign(editText.text.toString())
                    showSignInputView(false)
                }
                editText.addTextChangedListener(SignInputWatcher(editText, this))
                // Input is capped at six characters.
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            }
            signInputRoot!!.visibility = View.VISIBLE
            val editText = findViewById<EditText>(R.id.sign_sticker_input_et)
            editText.requestFocus()
            showSoftInput(editText)
            refreshSignInputSigns(editText.text.toString())
        } else if (signInputRoot != null && signInputRoot!!.visibility == View.VISIBLE) {
            signInputRoot!!.visibility = View.GONE
        }
    }

    /**
     * Empty text asks for examples with the name "Tom". Results replace the SignInputAdapter data.
     */
    fun refreshSignInputSigns(name: String) {
        MediaProcessFactory.getExampleSign(if (TextUtils.isEmpty(name)) "Tom" else name, object : THDataCallback<BBStickerAPI>() {
            override fun dataLoadSuccess(code: Int, bean: BBStickerAPI?) {
                ((findViewById<View>(R.id.sign_sticker_input_rv) as RecyclerView).adapter as SignInputAdapter).setData(bean?.list)
            }

            override fun dataLoadFail(code: Int, error: ServerError?) {}
        })
    }

    /**
     * Trims from both ends any character whose code is at or below a space, like String.trim. "
     * ab " ends with st 2 and et 3, so "ab" remains and the button shows. For "   ", st moves past
     * et, nothing remains, and the button hides.
     */
    fun checkSignInputCanNext() {
        val editText: EditText = findViewById<EditText>(R.id.sign_sticker_input_et) ?: return
        val str = editText.text.toString()
        var st = 0
        var et = str.length - 1
        var startFlag = false
        // Trim control and space characters from both ends
        while (st <= et) {
            val isEmpty = (if (startFlag) str.get(et) else str.get(st)) <= ' '
            if (!startFlag) {
                if (!isEmpty) startFlag = true else st++
            } else {
                if (!isEmpty) break
                et--
            }
        }
        if (str.subSequence(st, et + 1).toString().length > 0) findViewById<View>(R.id.sign_sticker_input_btn).visibility = View.VISIBLE else findViewById<View>(R.id.sign_sticker_input_btn).visibility = View.GONE
    }

    /**
     * State here outlives each activity instance and is shared by all of them.
     */
    companion object {
        /**
         * Current tab key, shared across openings. show() resets it for a new member, an explicit
         * category or after the sign tab. Otherwise the last tab reopens.
         */
        var currentTabKey: String? = null
        /**
         * Posts the arguments as a sticky event rather than Intent extras, so listeners and
         * objects reach the activity directly. The sticky event must be posted before
         * startActivity for getIntentDataInActivityBase to find it.
         */
        fun show(context: Context, landMode: Boolean, currentRes: BBStickerV2CoreBean?, defaultTimeS: Long?, defaultCategory: String?, defaultLntlag: THPoi?, listener: BBSimpleCallback<BBStickerV2CoreBean?>?,
                 dismissListener: BBSimpleCallback<Any?>?) {
            val intent = Intent(context, StickerDialog::class.java)
            EventBus.getDefault().postSticky(EnterBean(
                    landMode,
                    currentRes,
                    defaultTimeS,
                    defaultCategory,
                    defaultLntlag ?: latestLocation ?: THPoi(),
                    context.javaClass.simpleName,
                    listener,
                    dismissListener))
            // Example: same member, no category and last tab "weather" keeps "weather". A
            // different member, or a non-empty category, replaces the key with defaultCategory. A
            // null key then lets processCategory pick the default tab.
            if (CTKMID != MemberProvider.getInstance().currentSelectedMemberId || !TextUtils.isEmpty(defaultCategory) || "sign" == currentTabKey) currentTabKey = defaultCategory
            // Records whose tab key is kept, for the check on the next call.
            CTKMID = MemberProvider.getInstance().currentSelectedMemberId
            context.startActivity(intent)
        }

        /**
         * Used as the location when the caller passes none. When it is also null, an empty THPoi
         * is used instead.
         */
        var latestLocation: THPoi? = null
        // Member id that currentTabKey belongs to
        var CTKMID: String? = null
    }
}
