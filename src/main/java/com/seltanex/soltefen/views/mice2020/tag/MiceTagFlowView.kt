/*
 * A FrameLayout that shows tags as a wrapping flow in a RecyclerView, merging tags from mTags,
 * recommended tags and AI-suggested names into one list of MiceTag items, optionally led by an add
 * button. Each setter stores its source and calls Adapter.rebuild, which regenerates the whole
 * list from all three sources. Taps reach VH, which routes them to addTagBtnClick or miceTagClick;
 * these either hand off to a listener or change the list themselves. The getters read the
 * adapter's current data, so they reflect every toggle made since the last rebuild. mRV is
 * assigned in init, which each constructor calls, and every other member relies on it.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer

class MiceTagFlowView : FrameLayout {
    lateinit var mRV: RecyclerView
    /**
     * Holds the recommended tags left after setRecommendTags drops height and weight tags; null
     * when the last call passed null.
     */
    private var mRecommendTags: ArrayList<NTagServerBean>? = null
    private var mAiTags: List<String>? = null
    private var mTags: List<TagEntity>? = null
    /**
     * The setter rebinds every row; while true, VH draws all tags alike and ignores their
     * selection state.
     */
    var grayMode = false
        set(value) {
            field = value
            mRV.adapter?.notifyDataSetChanged()
        }
    /**
     * When true, the adapter reserves position 0 for the add button, shifting every tag down one
     * row.
     */
    private var showAddTagBtn = true
    var tagClickListener: BBSimpleCallback<MiceTag>? = null
    var addBtnClickListener: BBSimpleCallback<Any>? = null
    /**
     * Set to true by every default toggle and every tag added through the search screen; nothing
     * in this class resets it.
     */
    var changeTag = false
    /**
     * Passed to the search screen only when no add-button listener is set; stays -1 until a caller
     * assigns it.
     */
    var babyId:Long = -1
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * The flexbox manager wraps tags onto new lines from the start edge; this must run before
     * anything touches mRV.
     */
    fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_simple_tag_vertical, this)
        mRV = findViewById(R.id.rv_tag)
        val flexBoxLayoutManager = FlexboxLayoutManager(context)
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mRV.layoutManager = flexBoxLayoutManager
        mRV.adapter = Adapter()
    }

    fun setShowAddTagBtn(flag: Boolean) {
        showAddTagBtn = flag
        mRV.adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilding recreates every item, so toggled selections and tags added through addTag are
     * lost.
     */
    fun setTags(tags: List<TagEntity>?) {
        mTags = tags
        (mRV.adapter as Adapter).rebuild()
    }

    /**
     * A null argument clears the recommendations; otherwise only tags that TagUtil does not flag
     * as height or weight are copied.
     */
    fun setRecommendTags(tags: List<NTagServerBean>?) {
        mRecommendTags = null
        if (tags != null) {
            mRecommendTags = ArrayList()
            for (recommendTag in tags) {
                if(TagUtil.isHeightTag(recommendTag.id, recommendTag.tag_name) || TagUtil.isWeightTag(recommendTag.id, recommendTag.tag_name))
                    continue
                mRecommendTags?.add(recommendTag)
            }
        }
        (mRV.adapter as Adapter).rebuild()
    }
    fun setAITags(tags:List<String>?){
        mAiTags = tags
        (mRV.adapter as Adapter).rebuild()
    }

    /*
    * 已选中的服务器TAG 和 AI标签
    */
    fun getSelectedTags(): List<MiceTag> {
        // Returns the adapter's own MiceTag objects of every type, so selected AI tags can come
        // back with a null id.
        val tags = ArrayList<MiceTag>()
        (mRV.adapter as Adapter).data?.let {
            for (t in it) {
                if (t.selected)
                    tags.add(t)
            }

        }
        return tags
    }
    /*
    *获得所有的服务器Tag，包括推荐的。
    */
    fun getAllTrulyTags(): List<TagEntity> {
        // Keeps every item of type TYPE_SERVER_TAG, selected or not, plus any selected recommended
        // or AI item; l_tag_4_modify records the selection, so an unselected server tag comes out
        // with it false.
        val tags = ArrayList<TagEntity>()
        (mRV.adapter as Adapter).data?.let {
            for (mt in it) {
                if (mt.selected||mt.type==MiceTag.TYPE_SERVER_TAG){
                    val tag = TagEntity.newBuilder().build()
                    tag.tag_id = mt.id
                    tag.tag_name = mt.tagName
                    tag.l_tag_4_modify = mt.selected
                    tags.add(tag)
                }
            }

        }
        return tags
    }
    /*
    *已被选中的服务器Tag
    */
    fun getSelectedTags2Server(): List<TagEntity> {
        // Unlike getAllTrulyTags, unselected server tags are left out and l_tag_4_modify is not
        // set.
        val tags = ArrayList<TagEntity>()
        (mRV.adapter as Adapter).data?.let {
            for (mt in it) {
                if(mt.selected){
                    val tag = TagEntity.newBuilder().build()
                    tag.tag_id = mt.id
                    tag.tag_name = mt.tagName
                    tags.add(tag)
                }
            }

        }
        return tags
    }

    fun addTagBtnClick() {
        if (addBtnClickListener != null) {
            addBtnClickListener?.onCallback(null)
        } else {
            // A tag returned by the search screen is marked a selected server tag and inserted at
            // the front of the data, or selects an existing match instead.
            SearchImageTagForFamilyTreeActivity.launchActivity(context, true, babyId, object : BBSimpleCallback<MiceTag> {
                override fun onCallback(t: MiceTag?) {
                    if (t != null) {
                        changeTag = true
                        t.type = MiceTag.TYPE_SERVER_TAG
                        t.selected = true
                        (mRV.adapter as Adapter).addTag(0, t)
                    }
                }

            })
        }
    }

    /**
     * A set tagClickListener takes over completely: no toggling, no server call and changeTag
     * stays as it was.
     */
    fun miceTagClick(tag: MiceTag) {
        if (tagClickListener != null) {
            tagClickListener?.onCallback(tag)
        } else {
            if ((tag.type == MiceTag.TYPE_RECOMMEND) || (tag.type == MiceTag.TYPE_AI)) {
                var isLocalOnly = TextUtils.isEmpty(tag.id) //来着AI的标签，需要从新创建
                if (!isLocalOnly) {
                    isLocalOnly = tag.type == MiceTag.TYPE_RECOMMEND//推荐标签也要从新创建
                }
                // Recommended tags and tags without an id are created for the baby of the
                // currently selected member, not babyId; this request is sent on every click,
                // including one that deselects.
                if (isLocalOnly) {
                    ImageTagServiceFactory.createTag(MemberProvider.getInstance()
                            .getBabyIdByMemberId(MemberProvider.getInstance()
                                    .currentSelectedMemberId), tag.tagName, object : THDataCallback<TagEntityForServer>() {
                        override fun dataLoadSuccess(statusCode: Int, data: TagEntityForServer?) {
                            // keep the id the server assigned to the created tag
                            if (data?.tag != null) {
                                // Storing the id lets getSelectedTags2Server and getAllTrulyTags
                                // report the created tag.
                                tag.id = data.tag.tag_id
                            }
                        }

                        override fun dataLoadFail(statusCode: Int, error: ServerError?) {
                            // Only a tag still lacking an id is deselected, so a failed creation
                            // of a recommended tag that has an id leaves its selection as toggled.
                            if (TextUtils.isEmpty(tag.id)) {
                                tag.selected = false
                                mRV.adapter?.notifyDataSetChanged()
                            }
                        }
                    })
                }
            }
            // Selection toggles immediately; a failed creation later deselects a tag left without an id.
            tag.selected = !tag.selected
            mRV.adapter?.notifyDataSetChanged()
            changeTag = true
        }
    }

    /**
     * mData holds only MiceTag items; the add button is a virtual row that exists only in
     * getItemCount and onBaseBindViewHolder.
     */
    inner class Adapter : BaseRecycleViewAdapter<MiceTag, VH>() {
        override fun createNewViewHolder(rootView: View, viewType: Int): VH {
            return VH(rootView)
        }

        override fun setLayoutContent(viewType: Int): Int {
            return R.layout.mice_tag_item
        }

        /*
        * 第一位为加号Button
        * */
        override fun getItemCount(): Int {
            // For example, three tags with the button shown give four rows.
            return super.getItemCount() + if (showAddTagBtn) 1 else 0
        }

        override fun onBaseBindViewHolder(holder: VH, position: Int) {
            // Position 0 binds null, which VH draws as the add button; later rows read index
            // position - 1, so position 3 shows the third tag.
            if (showAddTagBtn) {
                if (position == 0) {
                    holder.bindData(null)
                } else {
                    holder.bindData(getDataWithPosition(position - 1))
                }
            } else {
                holder.bindData(getDataWithPosition(position))
            }
        }

        /**
         * Order is mTags first, then recommended, then AI names. Recommended and AI names matching
         * an mTags name are skipped, but names repeated between the recommended and AI lists are
         * not: mTags {a}, recommended {a, b} and AI {b} give a, b, b.
         */
        fun rebuild() {
            val tags = ArrayList<MiceTag>()
            val trulyTags = HashSet<String>()
            mTags?.let {
                for (bean in it) {
                    val tag = MiceTag(bean)
                    // Entries flagged "recommend" keep the selected state from the TagEntity
                    // constructor but are treated as recommended when clicked.
                    if("recommend" == bean.tag_flag){
                        tag.type = MiceTag.TYPE_RECOMMEND
                    }else{
                        tag.type = MiceTag.TYPE_SERVER_TAG
                    }
                    tags.add(tag)
                    trulyTags.add(bean.tag_name)
                }
            }
            mRecommendTags?.let {
                for (bean in it) {
                    if (!trulyTags.contains(bean.tag_name)) {
                        tags.add(MiceTag(bean))
                    }
                }
            }
            mAiTags?.let {
                for (name in it) {
                    if (!trulyTags.contains(name)) {
                        tags.add(MiceTag(name))
                    }
                }
            }

            // Replaces the list outright instead of merging with items already shown.
            mData = tags
            notifyDataSetChanged()
        }

        /**
         * A match by name or by id is only selected, not inserted a second time; when mData is
         * null nothing happens.
         */
        fun addTag(index: Int, tag: MiceTag) {
            mData?.let {
                for (t in it) {
                    if (t.tagName == tag.tagName || t.id == tag.id) {
                        t.selected = true
                        notifyDataSetChanged()
                        return
                    }
                }
                it.add(index, tag)
                notifyDataSetChanged()
            }
        }


    }

    inner class VH(view: View) : BaseViewHolder<MiceTag>(view) {
        override fun bindData(data: MiceTag?) {
            super.bindData(data)
            // bindData receives null only for the add-button row at position 0.
            if (data == null) {//specifies add button
                itemView.findViewById<TextView>(R.id.mice_tag_item).setText(R.string.tag)
                itemView.findViewById<View>(R.id.root).setBackgroundResource(R.drawable.bb_btn_primary)
                itemView.findViewById<TextView>(R.id.mice_tag_item).setTextColor(ResourceUtils.getColorResource(R.color.white))
                itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.plus_white_sss)
            } else {
                itemView.findViewById<TextView>(R.id.mice_tag_item).setText(data.tagName)
                // Gray mode gives every tag the same colors and icon regardless of selection.
                if (grayMode) {
                    itemView.findViewById<TextView>(R.id.mice_tag_item).setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark))
                    itemView.findViewById<View>(R.id.root).setBackgroundResource(R.drawable.album_read_tag_bg)
                    itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.tag_black_icon)
                } else {
                    itemView.findViewById<TextView>(R.id.mice_tag_item).setTextColor(if(data.selected) ResourceUtils.getColorResource(R.color.th_gray_dark) else ResourceUtils.getColorResource(R.color.th_gray))
                    itemView.findViewById<View>(R.id.root).setBackgroundResource(if(data.selected) R.drawable.album_add_tag_bg_checked else R.drawable.album_add_tag_bg_normal)
                    itemView.findViewById<ImageView>(R.id.icon).setImageResource(if(data.selected) R.drawable.tag_black_icon else R.drawable.tag_gray_icon)
                }
            }
        }

        init {
            // The holder's bound item is null only on the add-button row, so a tap there starts
            // adding a tag and any other tap goes to miceTagClick.
            view.findViewById<View>(R.id.root).setOnClickListener {
                if (mData == null) {
                    addTagBtnClick()
                } else {
                    miceTagClick(mData!!)
                }
            }
        }
    }

    /**
     * Items are shared by reference between the list, the click handlers and getSelectedTags, so
     * changing selected or id on one changes what the list shows. The TagEntity constructor starts
     * items selected; the other two start them unselected, and AI items carry no id.
     */
    class MiceTag(var id: String?, var type: Int, var selected: Boolean, var tagName: String) {
        constructor(recommendTag: NTagServerBean) : this(recommendTag.id, TYPE_RECOMMEND, false, recommendTag.tag_name)
        constructor(aiTagName: String) : this(null, TYPE_AI, false, aiTagName)
        constructor(tag: TagEntity) : this(tag.tag_id, TYPE_SERVER_TAG, true, tag.tag_name)

        companion object {
            const val TYPE_SERVER_TAG = 0 //已经存在于服务器的Tag
            const val TYPE_RECOMMEND = 1 //服务器推荐
            // Used for names given to setAITags, which have no server id until miceTagClick
            // creates one.
            const val TYPE_AI = 2
        }
    }
}
