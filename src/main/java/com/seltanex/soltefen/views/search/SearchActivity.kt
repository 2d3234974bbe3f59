/*
 * Runs a search screen for one baby's records. The search box holds tag spans for a category,
 * uploaders and a permission, each marked by its weight. A filter panel picks those tags, and a
 * result panel shows a ViewPager2 of five SearchResultFragments. Selecting or deleting a filter
 * adds or removes the matching tag, and deleting a tag also clears the matching selection.
 * search() and tag deletion copy the text and tags into every fragment through updateFragments,
 * then load the page that matches the checked category radio. The radio group's child order and
 * the fragments list order must match, because one index is used for both.
 */
package com.seltanex.soltefen.views.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.ActivitySearchBinding
import com.seltanex.soltefen.helper.ext.autoHideInput
import com.seltanex.soltefen.helper.ext.collect
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.model.FamilyRelation
import com.seltanex.soltefen.views.pig2019.search.view.MsgEditText
import com.seltanex.soltefen.views.search.data.SearchCategory
import com.seltanex.soltefen.views.search.data.SearchPermissionData
import com.seltanex.soltefen.views.search.manager.PermissionDataManager
import com.seltanex.soltefen.views.search.result.FragmentViewPager2Adapter
import com.seltanex.soltefen.views.search.result.SearchResultFragment
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.utils.CollectionUtils

class SearchActivity : BaseActivityV2() {

    companion object {
        /**
         * Used both as the launch extra key and as the key written in onSaveInstanceState.
         */
        private const val KEY_BABY_ID = "BABY_ID"

        // Weights of the tags shown in the search box, one per filter kind
        private const val WEIGHT_PERMISSION = 1
        private const val WEIGHT_UPLOADER = 2
        private const val WEIGHT_CATEGORY = 3


        /**
         * Starts the screen for one baby; without this extra babyId stays -1 and the member lookup
         * decides whether the screen finishes.
         */
        @JvmStatic
        fun launchActivity(context: Context, babyId: Long) {
            val intent = Intent(context, SearchActivity::class.java).putExtra(KEY_BABY_ID, babyId)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is why initActivityBaseView can hand binding.root to
     * setContentView before any other view code runs.
     */
    internal val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    private val viewModel: SearchViewModel by viewModels()
    /**
     * -1 stands for no id; onRestoreInstanceState only looks the member up again when the id
     * differs from -1.
     */
    private var babyId: Long = -1L

    private var mMember: IMember? = null
    /**
     * Permission choices built from the current member followed by its family members; written in
     * loadDataOnCreate, either at once or after the family request returns.
     */
    private var dialogData: List<SearchPermissionData> = listOf()

    /**
     * Stays null until the first uploader list arrives in loadDataOnCreate, so the tag delete and
     * clear handlers use safe calls.
     */
    private var uploaderAdapter: SearchUploaderAdapter? = null
    private var permissionAdapter: SearchPermissionAdapter? = null

    /**
     * Created on first use in initResultLayout, with this activity as the host of the fragments.
     */
    private val resultViewPager2Adapter: FragmentViewPager2Adapter<SearchResultFragment> by lazy {
        FragmentViewPager2Adapter(this)
    }
    /**
     * Page order must match the children of rgCategory: a checked child at index 2 selects the
     * VIDEO fragment and pager item 2, and page 2 checks child 2 back.
     */
    private val fragments: List<Pair<String, SearchResultFragment>> by lazy {
        arrayListOf<Pair<String, SearchResultFragment>>().apply {
            this += getString(R.string.label_search_all) to SearchResultFragment.newInstance(SearchCategory.ALL)
            this += getString(R.string.label_search_photo) to SearchResultFragment.newInstance(SearchCategory.PICTURE)
            this += getString(R.string.label_search_video) to SearchResultFragment.newInstance(SearchCategory.VIDEO)
            this += getString(R.string.label_search_diary) to SearchResultFragment.newInstance(SearchCategory.DIARY)
            this += getString(R.string.label_search_star) to SearchResultFragment.newInstance(SearchCategory.STAR)
        }
    }

    /**
     * Takes the id from saved state when there is one, otherwise from the launch intent. With no
     * member for that id, it shows a toast and finishes.
     */
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        babyId = savedInstanceState?.getLong(KEY_BABY_ID) ?: intent.getLongExtra(KEY_BABY_ID, babyId)
        mMember = MemberProvider.getInstance().getMemberByBabyId(babyId)
        if (mMember == null) {
            THToast.show(R.string.prompt_loading_failed)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_BABY_ID, babyId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        babyId = savedInstanceState.getLong("id", babyId)
        // Looks the member up again only when a real id was read.
        if (babyId != -1L) {
            mMember = MemberProvider.getInstance().getMemberByBabyId(babyId)
        }
    }

    override fun onCreateBase() = 0

    /**
     * Sets the content view first, then the filter panel, which reads mMember, then the pager, and
     * finally gives the search box focus and opens the keyboard.
     */
    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()

        initNormalLayout()
        initResultLayout()

        binding.etSearch.requestFocus()
        showSoftInput()
    }

    private fun initResultLayout() {
        // Swiping is off, so pages change only through tabs, the category radios or
        // setCurrentItem.
        binding.searchResultLayout.viewPager2.isUserInputEnabled = false
        binding.searchResultLayout.viewPager2.adapter = resultViewPager2Adapter
        // A limit of 5 with five pages keeps every result fragment alive, so none is rebuilt when
        // the page changes.
        binding.searchResultLayout.viewPager2.offscreenPageLimit = 5
        resultViewPager2Adapter.setFragments(fragments.map { it.second })
        initViewPager2()
    }

    private fun initViewPager2() {
        binding.searchResultLayout.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Checks the radio at the same index as the page, which also fires the category
            // listener and replaces the category tag.
            override fun onPageSelected(position: Int) {
                binding.searchNormalLayout.rgCategory.check(
                    binding.searchNormalLayout.rgCategory.getChildAt(
                        position
                    ).id
                );
            }
        })
        // autoRefresh and smoothScroll are both false, so tab titles come from the fragments list
        // once and tab clicks jump without animation.
        TabLayoutMediator(
            binding.searchResultLayout.tabLayout,
            binding.searchResultLayout.viewPager2,
            false,
            false
        ) { tab: TabLayout.Tab, i: Int -> tab.text = fragments[i].first }.attach()
    }


    private fun initNormalLayout() {
        // INVISIBLE rather than GONE keeps the arrow's space until the layout listener below
        // decides whether it is needed.
        binding.searchNormalLayout.ivUploaderMore.visibility = View.INVISIBLE

        // The box starts with the "All" category tag even though no radio is checked yet.
        binding.etSearch.addTag(
            binding.searchNormalLayout.btnAll.text.toString(),
            binding.searchNormalLayout.btnAll.text.toString(),
            WEIGHT_CATEGORY
        )
        binding.etSearch.requestFocus()

        // Only admins see the permission filter.
        binding.searchNormalLayout.permissionGroup.visibility = if (mMember?.isAdmin == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The old permission tag is removed first, so the box holds at most one. A null selection
        // means the choice was cleared and adds no tag.
        permissionAdapter = SearchPermissionAdapter(PermissionDataManager.permissions()).apply {
            onSelected {
                showInput()
                binding.etSearch.removeTag(WEIGHT_PERMISSION)
                if (it != null) {
                    binding.etSearch.addTag(it.title, it.type, WEIGHT_PERMISSION)
                }
            }
        }
        binding.searchNormalLayout.flowPermissionLayout.adapter = permissionAdapter

        initNormalListener()
    }

    private fun initNormalListener() {
        binding.searchNormalLayout.root.setOnClickListener { hideSoftInput(binding.etSearch) }

        // Expands or collapses the uploader list; the arrow turns to 180 degrees while expanded
        // and back to 0 when collapsed.
        binding.searchNormalLayout.ivUploaderMore.setOnClickListener {
            binding.searchNormalLayout.flowUploaderLayout.toggleLimit()
            if (binding.searchNormalLayout.flowUploaderLayout.hasCollapse()) {
                binding.searchNormalLayout.ivUploaderMore.animate().rotation(0f).setDuration(180L).start()
            } else {
                binding.searchNormalLayout.ivUploaderMore.animate().rotation(180f).setDuration(180L).start()
            }
        }
        // Runs once after the first layout: the arrow appears only when the uploader list needs
        // more than two lines, and the listener then removes itself so later layouts do not run it
        // again.
        binding.searchNormalLayout.flowUploaderLayout.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.searchNormalLayout.ivUploaderMore.visibility =
                        if (binding.searchNormalLayout.flowUploaderLayout.lines() > 2) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    binding.searchNormalLayout.flowUploaderLayout.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })

        // When the user deletes a tag, the handler matching its weight clears the same choice in
        // the filter panel so the panel agrees with the box.
        binding.etSearch.setOnTagDeleteListener(object : MsgEditText.OnTagDeleteListener {
            override fun delete(span: MsgEditText.TagSpan) {
                when (span.weight) {
                    WEIGHT_PERMISSION -> {
                        permissionAdapter?.let {
                            it.clearSelected()
                            it.notifyDataChanged()
                        }
                    }

                    WEIGHT_UPLOADER -> {
                        uploaderAdapter?.let {
                            it.removeMember(span.userId)
                            it.notifyDataChanged()
                        }
                    }

                    WEIGHT_CATEGORY -> {
                        // Unchecking the group also fires the category listener, which calls
                        // clearText on the box.
                        binding.searchNormalLayout.rgCategory.check(View.NO_ID)
                    }
                }
                // Pushes the remaining tags and text to every fragment before any reload.
                updateFragments()

                // findViewById(NO_ID) gives null and indexOfChild(null) gives -1, so index is -1
                // when no category is checked.
                val index = binding.searchNormalLayout.rgCategory.indexOfChild(
                    binding.searchNormalLayout.rgCategory.findViewById(
                        binding.searchNormalLayout.rgCategory.checkedRadioButtonId
                    )
                )

                // With no category and no text left, there is nothing to search, so the filter
                // panel comes back.
                if (index == -1 && binding.etSearch.inputContent.isNullOrEmpty()) {
                    showNormalLayout()
                    return
                }
                if (isShowResult()) {
                    showResultLayout()
                    // With no category checked, the current page is reloaded; otherwise the page
                    // of the checked category is reloaded.
                    fragments[if (index < 0) binding.searchResultLayout.viewPager2.currentItem else index].second.loadData()
                }
            }

            // Ignores the passed spans and content; search() reads the box state itself.
            override fun search(spans: Array<MsgEditText.TagSpan>, content: String) {
                search()
            }

            // Returns to the filter panel and resets the category, uploader and permission
            // selections.
            override fun clear() {
                if (binding.searchResultLayout.root.visibility == View.VISIBLE) {
                    showNormalLayout()
                }
                if (binding.searchNormalLayout.rgCategory.checkedRadioButtonId != View.NO_ID) {
                    binding.searchNormalLayout.rgCategory.check(View.NO_ID)
                }
                uploaderAdapter?.clearSelect()
                permissionAdapter?.clearSelected()
            }

        })
        // Any change first drops the old category tag. A checked button adds its label as the new
        // tag and moves the pager to its page. Unchecking calls clearText instead.
        binding.searchNormalLayout.rgCategory.setOnCheckedChangeListener { _, checkedId ->
            binding.etSearch.removeTag(WEIGHT_CATEGORY)
            if (checkedId != View.NO_ID) {
                val button = binding.searchNormalLayout.rgCategory.findViewById<RadioButton>(checkedId)
                if (button.isChecked) {
                    val index = binding.searchNormalLayout.rgCategory.indexOfChild(button)
                    // A button not found among the children falls back to page 0.
                    binding.searchResultLayout.viewPager2.setCurrentItem(if (index < 0) 0 else index, false)
                    binding.etSearch.addTag(button.text.toString(), button.text.toString(), WEIGHT_CATEGORY)
                }
            } else {
                binding.etSearch.clearText()
            }
            // Keeps the keyboard up while filters are being chosen, but not over the results.
            if (isShowNormal()) {
                showInput()
            }
        }

        binding.btnCancel.setOnClickListener { onBackPressed() }
    }

    /**
     * Passes 0 as the flags to showSoftInput.
     */
    override fun showSoftInput(view: View) {
        ContextCompat.getSystemService(this, InputMethodManager::class.java)?.showSoftInput(view, 0)
    }

    /**
     * Hides the keyboard, shows results and pushes the filters into all pages. With no category
     * checked, it puts the "All" tag back and uses page 0. Checking the fourth radio gives index
     * 3, which loads the DIARY fragment.
     */
    private fun search() {
        hideSoftInput(binding.etSearch)
        showResultLayout()
        updateFragments()
        var index = binding.searchNormalLayout.rgCategory.indexOfChild(
            binding.searchNormalLayout.rgCategory.findViewById(
                binding.searchNormalLayout.rgCategory.checkedRadioButtonId
            )
        )
        if (index == -1) {
            binding.etSearch.removeTag(WEIGHT_CATEGORY)
            binding.etSearch.addTag(
                binding.searchNormalLayout.btnAll.text.toString(),
                binding.searchNormalLayout.btnAll.text.toString(),
                WEIGHT_CATEGORY
            )
            index = 0
        }
        binding.etSearch.clearFocus()
        binding.searchResultLayout.viewPager2.setCurrentItem(index, false)
        fragments[index].second.loadData()
    }

    /**
     * Every page gets the same query, baby, uploaders and privacy, so a tab switch shows results
     * for the same filters.
     */
    private fun updateFragments() {
        fragments.map { it.second }.forEach {
            it.update(
                q = binding.etSearch.inputContent,
                babyId = babyId,
                uploaderIds = uploaderIds(),
                privacy = permissionType()
            )
        }
    }

    /**
     * Returns null when no permission tag is present. onSelected passes it.type as the second
     * addTag argument, and this reads it back from the tag's userId.
     */
    private fun permissionType(): String? {
        return permissionSpan()?.userId
    }

    /**
     * Only the first permission tag is used; the onSelected handler keeps there from being more
     * than one.
     */
    private fun permissionSpan(): MsgEditText.TagSpan? {
        val spans = binding.etSearch.currentTag.filter {
            it.weight == WEIGHT_PERMISSION
        }

        return spans.getOrNull(0)
    }

    /**
     * Joins the ids of the uploader tags with commas: tags holding ids 11 and 12 give "11,12".
     * With no uploader tags it returns null, not an empty string.
     */
    private fun uploaderIds(): String? {
        val uploaders = binding.etSearch.currentTag.filter {
            it.weight == WEIGHT_UPLOADER
        }

        if (uploaders.isEmpty()) return null
        val builder = StringBuilder()
        uploaders.forEach {
            builder.append(it.userId).append(",")
        }
        return builder.toString().removeSuffix(",")
    }

    override fun loadDataOnCreate() {
        viewModel.uploader.collect(this) {
            // The adapter is built only for the first list that arrives; later emissions leave the
            // existing adapter and its data unchanged.
            if (binding.searchNormalLayout.flowUploaderLayout.adapter == null || uploaderAdapter == null) {
                uploaderAdapter = SearchUploaderAdapter(it).apply {
                    setOnUploaderChangeListener(object : SearchUploaderAdapter.OnUploaderChangeListener {
                        override fun add(member: IMember) {

                            // Uses the member's display relation as the tag label, or the member
                            // name when that is empty.
                            val name = member.displayRelation.let { name ->
                                if (name.isEmpty()) member.mName else name
                            }
                            // The member id is stored as the tag's id, which the delete handler
                            // later passes to removeMember.
                            binding.etSearch.addTag(name, member.mId, WEIGHT_UPLOADER)
                            showInput()
                        }

                        override fun remove(member: IMember) {
                            // Removes the tag by the member id that add stored in it.
                            binding.etSearch.removeSpan(member.mId)
                            showInput()
                        }

                    })
                }
                binding.searchNormalLayout.flowUploaderLayout.adapter = uploaderAdapter
            }
        }
        // Asks for uploaders only after the collector is registered, so the first list is not
        // missed.
        viewModel.uploader(mMember)

        // Without a member, permission data stays as it is.
        val selfMember = MemberProvider.getInstance().getMemberByBabyId(babyId) ?: return
        // Uses cached family members when present; otherwise asks the server and stores its answer
        // on the member before building the list.
        if (!CollectionUtils.isEmpty(selfMember.familyMembers)) {
            dialogData = PermissionDataManager.permissions(selfMember.familyMembers.toMutableList().apply {
                add(0, selfMember)
            })
        } else {
            FamilyServerFactory.getFamilyDetailById(MemberProvider.getInstance().getMemberIdByBabyId(babyId), object : THDataCallback<FamilyRelation?>() {
                override fun dataLoadSuccess(code: Int, `object`: FamilyRelation?) {
                    // The reply can arrive after the screen is gone, so it is dropped then.
                    if (isDestroyed) {
                        return
                    }
                    if (`object` != null && !CollectionUtils.isEmpty(`object`.families)) {
                        selfMember.setFamilyMembers(`object`.families)
                        dialogData = PermissionDataManager.permissions(selfMember.familyMembers.toMutableList().apply {
                            add(0, selfMember)
                        })
                    }
                }

                // On failure dialogData keeps whatever it held before.
                override fun dataLoadFail(code: Int, error: ServerError?) {}
            })
        }

    }

    /**
     * Back from the results returns to the filter panel with the keyboard shown; only from the
     * filter panel does it leave the screen.
     */
    override fun onBackPressed() {
        if (binding.searchResultLayout.root.visibility == View.VISIBLE) {
            showNormalLayout()
            showInput()
        } else {
            super.onBackPressed()
        }
    }

    internal fun showInput() {
        binding.etSearch.requestFocus()
        showSoftInput(binding.etSearch)
    }

    private fun showResultLayout() {
        binding.searchResultLayout.root.visibility = View.VISIBLE
        binding.searchNormalLayout.root.visibility = View.GONE
    }

    private fun showNormalLayout() {
        binding.searchResultLayout.root.visibility = View.GONE
        binding.searchNormalLayout.root.visibility = View.VISIBLE
    }

    private fun isShowNormal(): Boolean {
        return binding.searchNormalLayout.root.visibility == View.VISIBLE
    }

    private fun isShowResult(): Boolean {
        return binding.searchResultLayout.root.isVisible
    }

    /**
     * Only while results show, a touch is offered to autoHideInput first, and the event is
     * consumed when that returns true.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (isShowResult() && autoHideInput(ev)) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

}
