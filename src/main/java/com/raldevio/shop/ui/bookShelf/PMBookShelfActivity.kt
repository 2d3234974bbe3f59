/*
 * Shows the user's bookshelf of works in a three-column grid, loads it from the server page by
 * page, and lets the user delete works or open a preview of one. getBookShelfData fills the
 * adapter. The field mNextPage is shared by getBookShelfData, the scroll listener's onLoadMore and
 * deleteBookShelfItem, and it decides which page may load next. A successful delete posts
 * PMBookShelfChangeEvent, and this activity receives it and reloads from page 1. Outside debug
 * builds, an album that belongs to a baby other than the current one is held while the user picks
 * a baby, then opened when PMBabySelectedEvent arrives.
 */
package com.raldevio.shop.ui.bookShelf

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.BookShelfItem
import com.raldevio.shop.beans.BookShelfItems
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.databinding.ActivityShopBookShelfBinding
import com.raldevio.shop.events.PMBabySelectedEvent
import com.raldevio.shop.events.PMBookShelfChangeEvent
import com.raldevio.shop.events.PMSelectBabyEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.cart.PMCartActivity
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.calendar.PMCalendarPreviewActivity
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.ui.widgets.EndlessRecyclerOnScrollListener
import com.raldevio.shop.utils.RaldeVio

import java.io.Serializable

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PMBookShelfActivity : PMBaseActivity<ActivityShopBookShelfBinding>(ActivityShopBookShelfBinding::inflate) {

    /**
     * Both menu fields are set in onCreateOptionsMenu and stay null until the menu exists, so
     * setToEdit uses only safe calls on them.
     */
    private var mMenuEdit: MenuItem? =null
    private var mMenuShopCart: MenuItem? = null
    private lateinit var mEndlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener

    /**
     * While a request is pending this holds the page that was asked for. After a success it holds
     * the server's next page.
     */
    private var mNextPage = -1
    override fun initViews() {
        super.initViews()

        showToolbarBack(binding.toolbar)
        binding.recyclerView.let {
            // The grid has three columns, and getBookShelfData pads the list to a multiple of 3,
            // so these two numbers must change together.
            val gl = GridLayoutManager(this@PMBookShelfActivity, 3)
            it.layoutManager = gl
            it.adapter =
                PMBookShelfAdapter(object : BookShelfOnClickListener {
                    override fun onItemClick(index: Int, item: BookShelfItem) {
                        previewWorks(item)
                    }

                    override fun onDeleteClick(item: BookShelfItem) {
                        deleteItem(item)
                    }
                })

            mEndlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(gl) {
                override fun onLoadMore(): Boolean {
                    // -1 means no load has started yet and 0 that there is no next page. Returning
                    // true reports that a load was started.
                    if (mNextPage > 0) {
                        getBookShelfData(mNextPage)
                        return true
                    }
                    return false
                }
            }
            it.addOnScrollListener(mEndlessRecyclerOnScrollListener)
        }
        // Registering here lets both onEvent handlers receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun loadDataOnCreate() {
        getBookShelfData(1)
    }

    /**
     * The scroll listener is detached while the activity is stopped, so no load-more callbacks
     * come while the cart or a preview is in front. onRestart attaches it again.
     */
    override fun onStop() {
        super.onStop()
        mEndlessRecyclerOnScrollListener.reset()
        binding.recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener)
    }

    override fun onRestart() {
        super.onRestart()
        binding.recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener)
    }

    /**
     * Returns 0 instead of the bookshelf menu while the empty message is visible. getBookShelfData
     * calls supportInvalidateOptionsMenu after it changes that visibility, so this is asked again.
     */
    override fun createMenu(): Int {
        return if (binding.emptyMessage.visibility == View.VISIBLE) 0
        else R.menu.bookshelf
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val ret = super.onCreateOptionsMenu(menu)
        // These references are taken again each time supportInvalidateOptionsMenu rebuilds the
        // menu.
        mMenuEdit = menu?.findItem(R.id.edit)
        mMenuShopCart = menu?.findItem(R.id.shop_cart)
        return ret
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.shop_cart) {
            val intent = Intent(this, PMCartActivity::class.java)
            startActivityForResult(intent, 0)
        } else if (item.itemId == R.id.edit) {
            val adapter = binding.recyclerView.adapter as PMBookShelfAdapter

            // Toggles edit mode from the adapter's current state, and both menu items still pass
            // through to super.
            setToEdit(!adapter.isEditing())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Edit mode shows the edit item as "done" with icon 0 and hides the cart. Leaving edit mode
     * restores the edit icon and title and shows the cart again.
     */
    private fun setToEdit(edit: Boolean) {
        val adapter = binding.recyclerView.adapter as PMBookShelfAdapter
        adapter.setIsEditing(edit)
        mMenuEdit?.let {
            it.setTitle(if (adapter.isEditing()) R.string.btn_done else R.string.btn_edit)
        }
        mMenuEdit?.setIcon(if (adapter.isEditing()) 0 else R.mipmap.ic_shop_albums_edit)
        mMenuShopCart?.isVisible = adapter.isEditing().not()
    }

    /**
     * Only the positive button of the confirmation dialog starts the server delete. Cancel just
     * closes the dialog.
     */
    fun deleteItem(item: BookShelfItem?) {
        AlertDialog.Builder(this).setMessage(R.string.bookshelf_delete_confirm)
            .setPositiveButton(R.string.btn_confirm) { dialog, _ ->
                deleteBookShelfItem(item!!)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Page 1 is requested by loadDataOnCreate and by the change event. Later pages come only
     * through onLoadMore.
     */
    internal fun getBookShelfData(page: Int) {
        // Drops any request for a page below the last one asked for or the next page given, so
        // repeated scroll callbacks can't load an earlier page again. Because mNextPage starts at
        // -1, the first page-1 load passes.
        if (page < mNextPage) return
        // Set before the request returns, so a call for an earlier page during the call is
        // already rejected.
        mNextPage = page
        PMServerFactory.getBookShelfInfo(RaldeVio.user.thBaby?.id?.toString(),
            page,
            object : PMNetworkCallback<BookShelfItems>() {
                override fun dataLoadSuccess(code: Int, t: BookShelfItems?) {
                    if (t?.works.isNullOrEmpty().not()) {
                        // A missing next_page becomes 0, and onLoadMore then asks for no more.
                        mNextPage = t?.next_page ?: 0
                        val adapter = binding.recyclerView.adapter as PMBookShelfAdapter
                        // Page 1 starts from a fresh list and replaces what is shown. Later pages
                        // are appended to the adapter's current data.
                        var oldData: MutableList<BookShelfItem>? =
                            if (page == 1) null else adapter.data
                        oldData = oldData ?: ArrayList<BookShelfItem>()
                        // Drops the blanks that padded the last row, so the new works follow the
                        // earlier ones.
                        oldData.removeAll { it.id == 0L }
                        t?.works?.let {
                            oldData.addAll(it)
                        }
                        // Pad with empty items up to a full row of 3
                        if (oldData.size % 3 != 0) {
                            // For example, with 7 works 7 % 3 is 1, so the loop runs for 0..1 and
                            // adds 2 blanks, giving 9. With 8 works it runs for 0..0 and adds 1
                            // blank.
                            for (i in 0..(2 - oldData.size % 3)) oldData.add(BookShelfItem())
                        }
                        adapter.setList(oldData)
                        supportInvalidateOptionsMenu()
                        binding.emptyMessage.visibility = View.GONE
                    } else {
                        binding.emptyMessage.visibility = View.VISIBLE
                        // An empty first page (the last work deleted) drops the works still shown
                        // and rebuilds the menu for the empty message.
                        if (page == 1) {
                            (binding.recyclerView.adapter as PMBookShelfAdapter).setList(null)
                            supportInvalidateOptionsMenu()
                        }
                    }
                    // The loading view is hidden on both success paths. On failure the activity
                    // finishes instead.
                    binding.loading.visibility = View.GONE
                }

                // Any load failure shows the error as a toast and closes the bookshelf.
                override fun dataLoadFail(code: Int, err: PMServerErr) {
                    RaldeVio.toast(err.toString())
                    finish()
                }
            })
    }

    /**
     * Albums and calendars first fetch their detail so they can open a native previewer. Every
     * other type opens a web preview whose URL carries the item id.
     */
    private fun previewWorks(item: BookShelfItem?) {
        item ?: return
        if (item.type == "album" || item.type == "calendar") {
            PMServerFactory.getBookShelfItemDetail(item.id,
                object : PMNetworkCallback<PMBookShelfItemDetail>() {
                    override fun dataLoadSuccess(code: Int, t: PMBookShelfItemDetail?) {
                        // The type is checked a second time here to pick the previewer for the
                        // detail that has loaded.
                        when (item.type) {
                            "album" -> previewAlbum(t);
                            "calendar" -> previewCalendar(t);
                        }
                    }

                    override fun dataLoadFail(code: Int, err: PMServerErr) {
                        RaldeVio.toast(err.toString())
                        finish()
                    }
                })
        } else {
            val intent = Intent(this, PMWebActivity::class.java)
            intent.putExtra("URL", RaldeVio.shopWebHost + "work/preview?workId=" + item.id)
            startActivityForResult(intent, 0)
        }
    }

    /**
     * Holds an album detail that is waiting for a baby switch. previewAlbum sets it and
     * onEvent(PMBabySelectedEvent) uses it up.
     */
    private var bookshelfAsyncReqBabyAlbum:PMBookShelfItemDetail?=null
    internal fun previewAlbum(bookShelfItemDetail: PMBookShelfItemDetail?) {
        // Cleared on each call, so only the latest album that is waiting is kept.
        bookshelfAsyncReqBabyAlbum = null
        if (this.isDestroyed || bookShelfItemDetail == null)  return
        // The baby check is skipped when RaldeVio.IS_DEBUG is true.
        if (RaldeVio.IS_DEBUG == false) {
            // If the current baby's id differs from the detail's baby_id, the detail is held, a
            // selection request is posted with the "bookshelf" tag and that baby_id, and nothing
            // opens yet.
            if (RaldeVio.user.thBaby?.id != bookShelfItemDetail.baby_id) {
                this.bookshelfAsyncReqBabyAlbum = bookShelfItemDetail
                EventBus.getDefault().post(PMSelectBabyEvent(supportFragmentManager, "bookshelf",
                    bookShelfItemDetail.baby_id))
                return
            }
        }
        val intent = Intent(this, PMAlbumPreviewActivity::class.java)
        intent.putExtra("detail", bookShelfItemDetail as Serializable)
        // A "small" layout_type gives preview_type 9, and any other value gives 4. onEvent uses
        // the same rule.
        intent.putExtra("preview_type",
            if ("small" == bookShelfItemDetail.layout_type) 9 else 4
        )
        startActivityForResult(intent, 0)
    }

    /**
     * Calendars open straight away, with no baby check.
     */
    internal fun previewCalendar(bookShelfItemDetail: PMBookShelfItemDetail?) {
        if (this.isDestroyed || bookShelfItemDetail == null)  return
        val intent = Intent(this, PMCalendarPreviewActivity::class.java)
        intent.putExtra("detail", bookShelfItemDetail as Serializable)
        startActivityForResult(intent, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMBabySelectedEvent) {
        // Stores the chosen baby, then opens the parked album, if there is one, with the same
        // extras as previewAlbum, and clears it so a later selection doesn't open it again.
        RaldeVio.user.thBaby = event.baby
        bookshelfAsyncReqBabyAlbum?.let {
            bookshelfAsyncReqBabyAlbum = null
            val intent = Intent(this, PMAlbumPreviewActivity::class.java)
            intent.putExtra("detail", it as Serializable)
            intent.putExtra("preview_type",
                if ("small" == it.layout_type) 9 else 4
            )
            startActivityForResult(intent, 0)
        }
    }

    /**
     * On success the activity leaves edit mode and posts the change event, which triggers the
     * page-1 reload here. On failure it shows a toast and closes.
     */
    private fun deleteBookShelfItem(item: BookShelfItem) {
        PMServerFactory.deleteBookShelfItem(item.id,
            object : PMNetworkCallback<ResponseBody>() {
                override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                    // A value of 0 stops onLoadMore from fetching more pages of the old list. It
                    // also lets the page-1 reload pass the guard in getBookShelfData, because 1 is
                    // not below 0. If mNextPage were still, say, 3, that reload would be dropped.
                    mNextPage = 0
                    setToEdit(false)
                    EventBus.getDefault().post(PMBookShelfChangeEvent())
                }

                override fun dataLoadFail(code: Int, err: PMServerErr) {
                    RaldeVio.toast(err.toString())
                    finish()
                }
            })

    }

    /**
     * Reloads from page 1, so the list is replaced instead of appended to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMBookShelfChangeEvent) {
        getBookShelfData(1)
    }
}
