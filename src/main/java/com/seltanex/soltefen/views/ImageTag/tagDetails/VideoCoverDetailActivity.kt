/*
 * Shows one video-cover item as a three-column grid: a full-width animated header cell comes
 * first, then one cell per moment, then empty cells that fill out the last row. The caller hands
 * over the item and its id as a sticky EventBus EnterBean. The activity shows any passed item at
 * once, then always fetches the server copy and rebinds the adapter with it. A select mode records
 * picks in selectedMap and selectedCount; the cell holders update both, and the bottom download
 * and delete buttons read them through optImages. showMore switches between a collapsed layout
 * with periodic 2x2 cells and a uniform 1x1 grid, and because the span lookup, the item decoration
 * and cell binding all read it, it changes only through a full refresh.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.CowTagMvActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentDownloadActivity
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayNewActivity
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.FlashbackDeletedEvent
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity
import com.seltanex.soltefen.views.common.BigPhoto.event.DeleteMomentEvent
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView
import com.seltanex.soltefen.views.mice2020.dialog.VideoCoverDeleteDialog
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn
import com.soltefen.th_base.utils.CollectionUtils
import com.soltefen.thcommon.SharedPreferenceProvider

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoCoverDetailActivity : BaseActivityV2() {

    /**
     * Assigned in initActivityBaseView; being lateinit, any access before that throws.
     */
    lateinit var mAdapter:TagMVAdapter

    /**
     * Posted as a sticky event by getLaunchIntent and removed on arrival; dataId drives the server
     * fetch, while data only lets the grid render before the fetch returns.
     */
    class EnterBean(val dataId: Long?, val data: VideoCoverServerItem?)

    var mDataId: Long? = null
    var mData: VideoCoverServerItem? = null
    var showMore = false
    /**
     * True while the grid is in select mode; cell clicks then toggle picks instead of opening the
     * photo viewer.
     */
    var isOpt = false
    /**
     * Kept in step with the true values of selectedMap by cell clicks, and reset to 0 whenever
     * select mode ends.
     */
    var selectedCount = 0

    private var isAdmin = false

    private val binding by lazy {
        CowTagMvActivityBinding.inflate(layoutInflater)
    }

    var llm: SpannedGridLayoutManager? = null
    /**
     * Gaps between consecutive left-edge positions in collapsed mode; the five gaps add up to 12,
     * matching the 12-position period of the span lookup.
     */
    val leftIndexArray = arrayOf(3, 3, 3, 2, 1)
    val leftIndexList = ArrayList<Int>()

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // Removing the sticky event also clears it, so a later launch cannot pick up stale data;
        // if none was posted, mDataId stays null and loadDataOnCreate finishes the activity.
        val enterBean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java) ?: return
        mDataId = enterBean.dataId
        mData = enterBean.data
        refreshAdmin()
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        setTitle(null)
        hideActionBar()

        llm = SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 3)
        EventBus.getDefault().register(this)

        // Collapsed mode gives a 2x2 block to positions where pos % 12 is 4 or 11 (4, 11, 16, 23,
        // ...) and 1x1 to the rest; expanded mode makes every moment 1x1. Only the header at
        // position 0 spans all three columns.
        llm?.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup {
            if(it == 0)
                SpanSize(3, 3, (DeviceUtils.screenWPixels + DeviceUtils.dpToPx(60.0)).toFloat() - DeviceUtils.dpToPx(20.0))
            else if(!showMore){
                if(it % 12 == 4 || it % 12 == 11)
                    SpanSize(2, 2)
                else
                    SpanSize(1, 1)
            }else
                SpanSize(1, 1)
        }

        binding.cowTagMvRv.layoutManager = llm
        mAdapter = TagMVAdapter()
        binding.cowTagMvRv.adapter = mAdapter
        binding.cowTagMvRv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Once firstVisiblePosition is above 0, the header is no longer the first visible
                // item, so the bar gets its shadow; scrolling back to the top removes it.
                val manager = recyclerView.layoutManager as SpannedGridLayoutManager
                val pos = manager.firstVisiblePosition
                if(pos > 0) {
                    setActionBarElevation(DeviceUtils.getDimension(R.dimen.action_bar_shadow).toFloat())
                } else {
                    setActionBarElevation(0f)
                }
            }
        })
        // Builds the left-edge positions by adding the gaps cyclically from 1: 1, 4, 7, 10, 12,
        // 13, 16, ... There are 51 entries and the largest is 121, so higher positions never
        // match.
        var index = 1
        for (i in 0..50) {
            leftIndexList.add(index)
            index += leftIndexArray[i % leftIndexArray.size]
        }
        binding.cowTagMvRv.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildLayoutPosition(view)

                //设置item中间的间距
                if (!showMore) {
                    if(pos == 0)
                        outRect.top = DeviceUtils.dpToPx(5.0)
                    else if(pos % 6 == 2){
                        outRect.left = DeviceUtils.dpToPx(2.0)
                        outRect.right = DeviceUtils.dpToPx(2.0)
                    }
                    else if (leftIndexList.contains(pos)) {
                        outRect.left = DeviceUtils.dpToPx(10.0)
                        outRect.right = DeviceUtils.dpToPx(2.0)
                    } else {
                        outRect.left = DeviceUtils.dpToPx(2.0)
                        outRect.right = DeviceUtils.dpToPx(10.0)
                    }
                }else{
                    if(pos == 0)
                        outRect.top = DeviceUtils.dpToPx(5.0)
                    else
                        when(pos%3){
                            1->{
                                outRect.left = DeviceUtils.dpToPx(10.0)
                                outRect.right = DeviceUtils.dpToPx(2.0)
                            }
                            0->{
                                outRect.left = DeviceUtils.dpToPx(2.0)
                                outRect.right = DeviceUtils.dpToPx(10.0)
                            }
                            else->{
                                outRect.left = DeviceUtils.dpToPx(2.0)
                                outRect.right = DeviceUtils.dpToPx(2.0)
                            }
                        }
                }
                // Applied to every position, the header included.
                outRect.bottom = DeviceUtils.dpToPx(4.0)
            }
        })
    }

    override fun loadDataOnCreate() {

        // A null id means no EnterBean arrived, so there is nothing to fetch.
        if(mDataId == null){
            finish()
            return
        }

        // A passed item is shown straight away, with its moments initialised first; the fetch
        // below still runs and replaces it.
        if(mData != null) {

            mData!!.moments!!.forEach {
                it.init()
            }

            (binding.cowTagMvRv.adapter as TagMVAdapter).setData(mData)
        }

        showDataLoadProgressDialog()

        ImageTagServiceFactory.getVideoCover(mDataId!!, object : THDataCallback<VideoCoverServerItem>() {
            override fun dataLoadSuccess(code: Int, t: VideoCoverServerItem?) {
                // The callback can arrive after the screen is gone, and returning here keeps it
                // from touching views or state.
                if (isDestroyed)
                    return

                if (t != null) {

                    // The server copy replaces a passed-in item too, so the header fields and
                    // counts are refreshed along with the moments.
                    t.moments!!.forEach {
                        it.init()
                    }
                    mData = t
                    (binding.cowTagMvRv.adapter as TagMVAdapter).setData(mData)

                    // Seeds every moment id as unselected; cell clicks then flip these entries.
                    mData!!.moments!!.forEach {
                        selectedMap.put(it.id, false)
                    }

                    refreshAdmin()
                    if (isAdmin)
                        binding.ivMore?.visibility = View.GONE
                    else
                        binding.ivMore?.visibility = View.GONE
                    hideProgressDialog()
                    THStatisticsUtils.recordEvent(null, "foryou_detail_page", "type", mData?.type)

                    // Stores the current time under this preference key each time the server copy
                    // loads.
                    SharedPreferenceProvider.getInstance().putAppSPLong("last_enter_flashback_time", System.currentTimeMillis())
                }
            }

            // A failed fetch closes the screen even when a passed item was already shown.
            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                hideProgressDialog()
                finish()
            }
        })

        // Leaves select mode; optPicList then clears every pick and the count.
        binding.cancel?.setOnClickListener {
            view: View ->
            isOpt = false
            optPicList()
        }
        binding.ivBack.setOnClickListener {
            view: View ->
            finish()
        }
        // Deletes the whole item. On success it posts FlashbackDeletedEvent with mDataId and
        // closes; on failure it only hides the progress dialog.
        binding.ivMore.setOnClickListener {
            VideoCoverDeleteDialog.showIt(this@VideoCoverDetailActivity, mData, object : VideoCoverDeleteDialog.TagDeleteListener{
                override fun onTagDelete() {
                    showDataLoadProgressDialog()
                    val dataId = mDataId!!
                    ImageTagServiceFactory.deleteVideoCover(dataId, object : THDataCallback<ResponseBody?>() {
                        override fun dataLoadSuccess(code: Int, response: ResponseBody?) {
                            EventBus.getDefault().post(FlashbackDeletedEvent(mDataId))
                            finish()
                        }

                        override fun dataLoadFail(code: Int, serverError: ServerError?) {
                            hideProgressDialog()
                        }
                    })
                }

            })
        }
        // Works only in select mode, and asks for confirmation before optImages(1) deletes the
        // picks.
        binding.ivDeleteImg.setOnClickListener {
            if(!isOpt)
                return@setOnClickListener
            SimpleDialogTwoBtn(this@VideoCoverDetailActivity) {
                optImages(1)
            }.apply {
                setTitle(Global.getString(R.string.remove))
                setDefMsgContent(Global.getString(R.string.sure_delete_moment_in_memory))
            }.show()
        }
        binding.ivDownloadImg.setOnClickListener {
            if(!isOpt)
                return@setOnClickListener
            optImages(0)
        }

        if(isAdmin)
            binding.ivMore?.visibility = View.GONE
        else
            binding.ivMore?.visibility = View.GONE
    }

    /**
     * The admin flag comes from the member linked to the first moment's baby_id, and stays false
     * when there are no moments, no baby id or no matching member. It is re-run after the server
     * copy arrives because the moment list may differ.
     */
    private fun refreshAdmin(){
        isAdmin = false
        if(mData != null && !CollectionUtils.isEmpty(mData!!.moments)){
            val babyId: Long? = mData?.moments?.get(0)?.baby_id
            if(babyId != null) {
                val member: IMember? = MemberProvider.getInstance().getMemberByBabyId(babyId)
                if(member != null)
                    isAdmin = member.isAdmin
            }
        }
    }

    /**
     * A full refresh is needed because the span lookup and the item decoration read showMore only
     * when the layout re-queries them.
     */
    fun toggleList() {
        showMore = !showMore
        binding.cowTagMvRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Header cell holding the animated cover. It casts its context to this activity, so it has to
     * be inflated with this activity as context.
     */
    class VideoCoverHeaderVH(itemView: View)
        : BaseViewHolder<VideoCoverServerItem>(itemView) {

        private var animView:CowMomentAnimImageView? = null

        init {
            animView = itemView.findViewById(R.id.video_cover_detail_header_animView) as CowMomentAnimImageView
            // Sets the animation view's height to the screen width minus 20 dp.
            ViewHelper.resetLayoutParams(animView)
                    .setHeight(DeviceUtils.screenWPixels-DeviceUtils.dpToPx(20.0))
                    .requestLayout()

            itemView.findViewById<View>(R.id.tvMore).setOnClickListener{
                (itemView.context as VideoCoverDetailActivity).toggleList()
            }

            // Toggles select mode from the header and updates the label itself, since the header
            // is not rebound on this path.
            itemView.findViewById<View>(R.id.tv_opt).setOnClickListener{
                if(((itemView.context as VideoCoverDetailActivity).isOpt)){
                    itemView.findViewById<TextView>(R.id.tv_opt).text = itemView.context.getString(R.string.btn_select)
                    (itemView.context as VideoCoverDetailActivity).isOpt = false
                    (itemView.context as VideoCoverDetailActivity).optPicList()
                }else {
                    (itemView.context as VideoCoverDetailActivity).isOpt = true
                    (itemView.context as VideoCoverDetailActivity).optPicList()
                    itemView.findViewById<TextView>(R.id.tv_opt).text = itemView.context.getString(R.string.cancel)
                }
            }

            // Opens LastTheDayNewActivity when videos plus pictures reach 5 (for example 3 + 2),
            // sending it a sticky EnterBean. Below that it opens LastTheDayActivity if a member id
            // is found; otherwise nothing happens. A missing babyId is looked up as -1.
            animView?.overrideClickListener = View.OnClickListener { v ->
                if(mData == null)
                    return@OnClickListener
                val memberId:String? = MemberProvider.getInstance().getMemberIdByBabyId(mData?.babyId ?: -1)
                if((mData?.moments_count?.videos_count ?: 0) + (mData?.moments_count?.pictures_count ?: 0) >= 5){
                    val intent = Intent(animView?.context, LastTheDayNewActivity::class.java)
                    EventBus.getDefault().postSticky(LastTheDayActivity.EnterBean(memberId, mData?.id, null, null, null))
                    animView!!.context.startActivity(intent)
                }else if(!TextUtils.isEmpty(memberId)){
                    LastTheDayActivity.launchActivity(v.context, memberId!!, mData?.id)
                }
            }

            // Clicks on the video area use the same handler as the cover.
            animView?.videoClickListener = animView?.overrideClickListener
        }

        fun resumeAnim(){
            animView?.resumeAnim()
        }

        fun pauseAnim(){
            animView?.pauseAnim()
        }

        fun stopAnim(){
            animView?.release()
        }

        /**
         * Also runs when optPicList notifies position 0 with the "opt" payload: the adapter's
         * payload-less override handles it, so the select label stays in step with isOpt.
         */
        override fun bindData(data: VideoCoverServerItem?) {
            super.bindData(data)
            animView?.setTitle(data?.title)
            animView?.setSubTitle(data?.subtitle)
            animView?.setDesc(data?.dataCount)
            animView?.initData(data?.moments)
            if((itemView.context as VideoCoverDetailActivity).showMore){
                itemView.findViewById<TextView>(R.id.tvMore).setText(R.string.summary)
            }else{
                itemView.findViewById<TextView>(R.id.tvMore).setText(R.string.show_more)
            }

            val memberId: String? = MemberProvider.getInstance().getMemberIdByBabyId(mData?.babyId ?: -1)
            // Hides the select button only when a member is found and is not an admin; nothing
            // here makes it visible again.
            if(memberId != null && !MemberProvider.getInstance().getMemberById(memberId).isAdmin){
                itemView.findViewById<TextView>(R.id.tv_opt).visibility = View.GONE
            }

            if((itemView.context as VideoCoverDetailActivity).isOpt){
                itemView.findViewById<TextView>(R.id.tv_opt).text = itemView.context.getString(R.string.cancel)
            }else{
                itemView.findViewById<TextView>(R.id.tv_opt).text = itemView.context.getString(R.string.select)
            }
        }
    }

    /**
     * Position 0 is the header, positions 1 through the moment count are moment cells, and every
     * later position is an empty filler cell.
     */
    class TagMVAdapter : RecyclerView.Adapter<BaseViewHolder<VideoCoverServerItem>>() {

        private var data: VideoCoverServerItem? = null
        /**
         * The adapter keeps a single header holder so the activity's lifecycle calls can reach its
         * animation.
         */
        private var headerView: VideoCoverHeaderVH? = null

        fun resumeAnim(){
            headerView?.resumeAnim()
        }

        fun pauseAnim(){
            headerView?.pauseAnim()
        }

        /**
         * Releases the animation and drops the reference, so the next header request builds a
         * fresh holder.
         */
        fun stopAnim(){
            headerView?.stopAnim()
            headerView = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VideoCoverServerItem> {
            when(viewType){
                0-> {
                    // The cached holder is returned again if the RecyclerView asks for another
                    // header.
                    if (headerView == null) {
                        headerView = VideoCoverHeaderVH(LayoutInflater.from(parent.context).inflate(R.layout.video_cover_detail_header, parent, false))
                    }
                    return headerView!!
                }
                1->
                    return TagMVHV(LayoutInflater.from(parent.context).inflate(R.layout.video_cover_detail_item, parent, false))
                else->
                    return TagEmptyVH(LayoutInflater.from(parent.context).inflate(R.layout.video_cover_detail_empty, parent, false))
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder<VideoCoverServerItem>, position: Int) {
           // Moment cells need the position to pick moments[position - 1]; the header and the
           // filler cells take only the item.
           if (getItemViewType(position) == 1){
                (holder as TagMVHV).bindData(position, data)
           }else
               holder.bindData(data)
        }

        override fun getItemViewType(position: Int): Int {
            if(position == 0)
                return 0
            else if(position <= getDataSize())
                return 1
            return 2
        }

        override fun getItemCount(): Int {
            val size = getDataSize()
            // Always adds 1 to 3 filler cells: 7 moments gives 1 + 7 + 2 = 10, and 6 moments gives
            // 1 + 6 + 3 = 10, a full extra row.
            return 1 + size + (3 - size%3)
        }

        fun setData(data: VideoCoverServerItem?) {
            this.data = data
            notifyDataSetChanged()
        }

        private fun getDataSize() : Int{
            // A missing item or moment list counts as 0, so the grid then shows the header and
            // three filler cells.
            if(data == null || data?.moments == null) return 0
            return data?.moments?.size ?: 0
        }
    }

    /**
     * Filler cell used to complete the last row; it binds nothing of its own.
     */
    class TagEmptyVH (itemView: View)
        : BaseViewHolder<VideoCoverServerItem>(itemView) {
    }

    /**
     * Grid cell for one moment, offset by one position because of the header.
     */
    class TagMVHV(itemView: View)
        : BaseViewHolder<VideoCoverServerItem>(itemView) {
        lateinit var  activity :VideoCoverDetailActivity
        init {
            activity = itemView.context as VideoCoverDetailActivity
            itemView.findViewById<View>(R.id.video_cover_detail_item_iv)?.setOnClickListener{
                if(activity.isOpt) {
                    // Flips the entry for the moment at position - 1, with a missing entry read as
                    // false. selectedCount follows the new value, so clicking a picked cell again
                    // lowers the count back.
                    activity.selectedMap.put(mData.moments?.get(position - 1)?.id ?: "0", !(activity.selectedMap[mData.moments?.get(position - 1)?.id] ?: false))
                    (activity.binding.cowTagMvRv.adapter as TagMVAdapter).notifyItemChanged(position)
                    if(activity.selectedMap[mData.moments?.get(position - 1)?.id] == true) {
                        activity.selectedCount = activity.selectedCount + 1
                    }
                    else
                        activity.selectedCount = activity.selectedCount - 1

                    activity.setSelectTitle()
                }else{
                    val memberId = MemberProvider.getInstance().getMemberIdByBabyId(mData?.babyId ?: -1)
                    // Outside select mode, opens the full moment list in the photo viewer,
                    // starting at this cell's moment.
                    BigPhotoShowerActivity.launchActivity4Moments(itemView.context, BigPhotoShowerActivity.EnterBeanFreeStyle(mPosition - 1, mData.moments).setShowTopBar(true).setClickToBack(true), null, mData.id ?: -1, memberId)
                }
            }
        }

        /**
         * In collapsed mode the 2x2 cells at positions 4, 11, 16, ... load the middle-width image
         * and all others the small one. The mask is shown only in select mode, and only for picked
         * moments.
         */
        fun bindData(position: Int, data: VideoCoverServerItem?) {
            super.bindData(data)
            mPosition = position
            val flag = (itemView.context as VideoCoverDetailActivity).showMore
            var pic = data!!.moments!![position -1].getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL)
            if(!flag && (position % 12 == 4 || position % 12 == 11))
                pic = data.moments!![position -1].getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE)
            ImageLoaderHelper.getInstance().show(pic, itemView.findViewById<ImageView>(R.id.video_cover_detail_item_iv), R.color.th_photoBG, null)

            if((itemView.context as VideoCoverDetailActivity).isOpt){
                if(((itemView.context as VideoCoverDetailActivity).selectedMap[mData.moments?.get(position - 1)?.id] == true)){
                    itemView.findViewById<View>(R.id.mask_view)?.visibility = View.VISIBLE
                }else{
                    itemView.findViewById<View>(R.id.mask_view)?.visibility = View.GONE
                }
            }else{
                itemView.findViewById<View>(R.id.mask_view)?.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a moment id to whether it is picked. Entries are seeded false on fetch and later set
     * back to false, but never removed.
     */
    var selectedMap = HashMap<String, Boolean>()

    /**
     * Entering select mode swaps the action bar for the title bar and the bottom buttons, shows
     * the count, and rebinds only the header. Leaving it resets the count and every pick, then
     * refreshes the whole grid to clear the masks.
     */
    fun optPicList() {
        if (isOpt) {
            binding.actBar.visibility = View.GONE
            binding.titleBar.visibility = View.VISIBLE
            binding.optView.visibility = View.VISIBLE
            // When DeviceUtils.isFrance() is true, the title uses the plurals resource with
            // selectedCount as both quantity and argument; otherwise it uses the plain format
            // string.
            if (DeviceUtils.isFrance()) {
                binding.title.text = Global.getQuantityString(R.plurals.selected_count, selectedCount, selectedCount)
            } else {
                binding.title.text = Global.getString(R.string.selected_count, selectedCount)
            }

            mAdapter.notifyItemChanged(0, "opt")
        } else {
            selectedCount = 0
            binding.optView.visibility = View.GONE
            binding.actBar.visibility = View.VISIBLE
            binding.titleBar.visibility = View.GONE
            for (entry in selectedMap.entries) {
                entry.setValue(false)
            }
            (binding.cowTagMvRv.adapter as TagMVAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Shows the same title text as optPicList; cell clicks call it after each toggle.
     */
    fun setSelectTitle() {
        if (DeviceUtils.isFrance()) {
            binding.title.text = Global.getQuantityString(R.plurals.selected_count, selectedCount, selectedCount)
        } else {
            binding.title.text = Global.getString(R.string.selected_count, selectedCount)
        }
    }

    /**
     * Removes the first moment whose id matches. The break stops the loop right after the removal,
     * so the iterator never advances over the changed list and no ConcurrentModificationException
     * is thrown. This handler touches neither selectedMap nor moments_count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteMomentEvent) {
        for (moment in mData!!.moments!!) {
            if (moment.id != event.momentId) {
                continue
            }
            mData!!.moments!!.remove(moment)
            break
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Picked ids are matched against mData's moments, so the list passed on keeps grid order and
     * leaves out ids no longer in the list.
     */
    fun optImages(type: Int) {//0是下载，1是删除所选记忆
        val moments = mutableListOf<String>()
        for (entry in selectedMap.entries) {
            if(entry.value)
                moments.add(entry.key)
        }

        val baby = ArrayList<NMoment>()
        for (nMoment in mData!!.moments!!) {
            if (moments.contains(nMoment.id)) {
                baby.add(nMoment)
            }
        }


        if(type == 0) {
            NMomentDownloadActivity.launchActivity(this, baby)
            THStatisticsUtils.recordEventOnlyToOurServer("moment_download", "event")
        }
        else{
            // Joins the ids with commas and no trailing comma: ids a, b, c become "a,b,c".
            val sb = StringBuilder()
            var index = 0
            for (nMoment in baby) {
                sb.append(nMoment.id)
                if (index != baby.size - 1)
                    sb.append(",")
                index++
            }
            val dataId = mDataId ?: return
            NMomentFactory.getInstance().deleteMomentInMemory(dataId, sb.toString(),
                    object : THDataCallback<ResponseBody?>() {
                        override fun dataLoadSuccess(code: Int, response: ResponseBody?) {
                            // Removes each deleted moment locally and lowers the matching count;
                            // deleting two videos and one picture lowers videos_count by 2 and
                            // pictures_count by 1. Leaving select mode afterwards resets the picks
                            // and refreshes the grid, while a failure keeps select mode and the
                            // picks as they are.
                            for (moment in baby) {
                                mData!!.moments?.remove(moment)
                                if(moment.isVideo)
                                    mData!!.moments_count!!.videos_count--
                                else
                                    mData!!.moments_count!!.pictures_count--
                            }
                            isOpt = false
                            optPicList()
                        }

                        override fun dataLoadFail(code: Int, serverError: ServerError) {
                        }
                    },
            )
        }
    }

    override fun onCreateBase(): Int {
        return 0;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request code 131 ends select mode.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                131 -> {
                    isOpt = false
                    optPicList()
                }
            }
        }
    }

    /**
     * Passes the pause and resume calls to the header's animation; nothing happens while no header
     * holder exists.
     */
    override fun onResume() {
        super.onResume()
        (binding.cowTagMvRv.adapter as TagMVAdapter).resumeAnim()
    }

    override fun onPause() {
        super.onPause()
        (binding.cowTagMvRv.adapter as TagMVAdapter).pauseAnim()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initActivityBaseView, then releases the header animation.
        EventBus.getDefault().unregister(this)
        (binding.cowTagMvRv.adapter as TagMVAdapter).stopAnim()
    }

    companion object{
        fun launchActivity(context: Context, data: VideoCoverServerItem?) {
            // A null item starts nothing.
            if (data == null)
                return
            context.startActivity(getLaunchIntent(context, data.id, data))
        }

        /**
         * Posting the sticky EnterBean is a side effect of building the intent; the bean waits
         * until a VideoCoverDetailActivity removes it in getIntentDataInActivityBase.
         */
        fun getLaunchIntent(context: Context, dataId:Long?, data: VideoCoverServerItem?): Intent {
            val intent = Intent(context, VideoCoverDetailActivity::class.java)
            EventBus.getDefault().postSticky(VideoCoverDetailActivity.EnterBean(dataId, data))
            return intent
        }

    }
}
