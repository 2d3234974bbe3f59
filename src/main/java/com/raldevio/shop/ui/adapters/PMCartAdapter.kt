/*
 * Renders a shopping cart as one flat RecyclerView list in which each supplier group adds a header
 * row followed by one row per item. setShoppingCart replaces the groups, clears the selection and
 * rebuilds a position index that maps each row back to its group and item. Goods rows change the
 * shared selection list and item quantities in place and report through ShoppingCartListener.
 * setSelectAll and setEditMode change state for all rows and then rebind them. Tapping to select
 * across suppliers works only in edit mode or when the cart reports multi-supplier support.
 */
package com.raldevio.shop.ui.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMOrderGoods
import com.raldevio.shop.beans.PMOrderGoodsGroup
import com.raldevio.shop.beans.PMShoppingCart
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.PMStrUtils

/**
 * 购物车列表
 */
class PMCartAdapter(private val mListener: ShoppingCartListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_TYPE_SUPPLIER as a goods row.
     */
    companion object {
        private const val VIEW_TYPE_SUPPLIER = 0
        private const val VIEW_TYPE_GOODS = 1
    }

    private var mOrderGoodsGroup: List<PMOrderGoodsGroup> = arrayListOf()
    /**
     * Position index built by initViewTypes, where entry n describes adapter row n; it must be
     * rebuilt whenever mOrderGoodsGroup changes or bind lookups fall out of step.
     */
    private val mViewTypeList = ArrayList<ItemViewInfo>()

    /**
     * The same list instance is passed to every GoodsViewHolder, so it is cleared in place rather
     * than reassigned, which keeps holders pointing at it.
     */
    val mSelectedGoods = ArrayList<PMOrderGoods>()
    private var mSupportMulti = false         //是否支持多供应商
    var mIsEditMode = false                   //是否处于编辑模式

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SUPPLIER) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.shop_create_order_supplier_view, parent, false)
            SupplierViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.shop_create_order_goods_view, parent, false)
            // The holder shares mSelectedGoods by reference and edits it directly. The group list
            // and multi-supplier flag are refreshed each time the holder is bound.
            GoodsViewHolder(view, mOrderGoodsGroup, mSelectedGoods, mSupportMulti, mListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Finds the row's group through the index; for a supplier row itemIndex is 0 and unused.
        val info = mViewTypeList[position]
        val group = mOrderGoodsGroup[info.groupIndex]
        if (info.itemType == VIEW_TYPE_SUPPLIER) {
            (holder as SupplierViewHolder).bindData(group.supplier_name)
        } else {
            (holder as GoodsViewHolder).apply {
                orderGoodsGroup = mOrderGoodsGroup
                supportMulti = mSupportMulti
                // The item exists by construction, since initViewTypes only emits goods rows for
                // indices below the group's item count.
                bindData(group.items?.get(info.itemIndex)!!)
                // Hides the split line under the last item of each group, for example itemIndex 1
                // in a group of 2.
                setIsLastItem(info.itemIndex == (group.items?.size ?: 0) - 1);
                setEditMode(mIsEditMode)
            }
        }

    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position].itemType
    }

    /**
     * A null cart gives an empty list and single-supplier mode; the selection is emptied so no
     * item stays checked after new data arrives.
     */
    fun setShoppingCart(shoppingCart: PMShoppingCart?) {
        mOrderGoodsGroup = shoppingCart?.list ?: arrayListOf<PMOrderGoodsGroup>()
        mSupportMulti = shoppingCart?.multi_supplier ?: false
        mSelectedGoods.clear()
        initViewTypes()
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row because holders only pick up the edit mode in onBindViewHolder.
     */
    fun setEditMode(flag: Boolean) {
        mIsEditMode = flag
        notifyDataSetChanged()
    }

    /**
     * True adds every item of every group, including inactive items and items from different
     * suppliers, without the checks in onCheckChanged; false just empties the selection.
     */
    fun setSelectAll(selectAll: Boolean) {
        mSelectedGoods.clear()
        if (selectAll) {
            mOrderGoodsGroup.forEach {
                it.items?.let { items -> mSelectedGoods.addAll(items) }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Compares counts only: with groups of 2 and 1 items and 3 selected it returns true, and an
     * empty cart gives 0 == 0, also true.
     */
    fun isSelectAll(): Boolean {
        val selectSize = mSelectedGoods.size
        var allGoodsSize = 0
        mOrderGoodsGroup.forEach { group ->
            allGoodsSize += group.items?.size ?: 0
        }
        return selectSize == allGoodsSize
    }

    /**
     * Each group adds a supplier row, then its goods rows: group A with 2 items and group B with 1
     * give S(0), G(0,0), G(0,1), S(1), G(1,0), which is five rows.
     */
    private fun initViewTypes() {
        mViewTypeList.clear()
        for (i in mOrderGoodsGroup.indices) {
            mViewTypeList.add(ItemViewInfo(VIEW_TYPE_SUPPLIER, i, 0))
            val itemSize = mOrderGoodsGroup[i].items?.size ?: 0
            for (j in 0 until itemSize) {
                mViewTypeList.add(ItemViewInfo(VIEW_TYPE_GOODS, i, j))
            }
        }
    }

    /**
     * Maps one adapter row to its type, its group index and its item index within that group.
     */
    private class ItemViewInfo(var itemType: Int, var groupIndex: Int, var itemIndex: Int)

    /**
     * Receives the live selection list after a selection toggle, or after a quantity change of an
     * item that is selected.
     */
    interface ShoppingCartListener {
        fun onSelectChanged(selectedGoods: List<PMOrderGoods>)
    }

    /**
     * Binds one cart item and handles its quantity buttons and selection taps, writing straight
     * into the shared selectedGoods list and the bound PMOrderGoods object.
     */
    class GoodsViewHolder(
        val itemView: View,
        var orderGoodsGroup: List<PMOrderGoodsGroup>,
        val selectedGoods: ArrayList<PMOrderGoods>,
        var supportMulti: Boolean,
        val listener: ShoppingCartListener?,
    ) :
        RecyclerView.ViewHolder(itemView) {

        var mSplitLine: View? = null
        var mSelect: CheckBox? = null
        var mCount: TextView? = null
        private var mData: PMOrderGoods? = null
        private var mIsEditMode: Boolean = false      //是否是编辑模式

        /**
         * Views are looked up and click handlers attached once per holder; the handlers act on
         * whichever item bindData set last.
         */
        init {
            mSplitLine = itemView.findViewById(R.id.split_line)
            mCount = itemView.findViewById(R.id.count)
            mSelect = itemView.findViewById<CheckBox>(R.id.btn_select)
            mSelect?.visibility = View.VISIBLE
            // Strike-through is set once here, since this view only ever shows data.price.
            itemView.findViewById<TextView>(R.id.goods_original_price)?.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            itemView.findViewById<View>(R.id.plus).setOnClickListener { view -> onClick(view) }
            itemView.findViewById<View>(R.id.minus).setOnClickListener { view -> onClick(view) }
            itemView.findViewById<View>(R.id.checkbox_click_root)
                .setOnClickListener { onCheckChanged() }
        }

        fun bindData(data: PMOrderGoods) {
            mData = data
            // Checkbox state comes from membership in the shared selection, so a recycled holder
            // reflects the current selection.
            mSelect?.isChecked = selectedGoods.contains(data)
            itemView.findViewById<ImageView>(R.id.image)?.let { PMImgUtils.load(it, data.cover_url) }
            itemView.findViewById<TextView>(R.id.goods_name)?.text = data.variant_name
            itemView.findViewById<TextView>(R.id.goods_detail)?.text = data.description
            itemView.findViewById<TextView>(R.id.goods_price)?.text =
                PMStrUtils.formatCurrency(data.realPrice, data.currency)
            // The second price shows only when price and vip_price differ; INVISIBLE keeps its
            // space so the row layout doesn't shift.
            if (data.price.compareTo(data.vip_price) != 0) {
                itemView.findViewById<TextView>(R.id.goods_original_price)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.goods_original_price)?.text =
                    PMStrUtils.formatCurrency(data.price, data.currency)
            } else {
                itemView.findViewById<TextView>(R.id.goods_original_price)?.visibility = View.INVISIBLE
            }
            mCount?.text = data.quantity.toString()
            // Both branches set every affected view, since a recycled holder may still carry the
            // previous item's state, such as the grey filter.
            if (data.active) {
                itemView.findViewById<View>(R.id.count_layout)?.visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.inactive_item)?.visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.image)?.clearColorFilter()
            } else {
                itemView.findViewById<View>(R.id.count_layout)?.visibility = View.INVISIBLE
                itemView.findViewById<View>(R.id.inactive_item)?.visibility = View.VISIBLE
                // Saturation 0 draws the image in greyscale for inactive items.
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                itemView.findViewById<ImageView>(R.id.image)
                    ?.colorFilter = ColorMatrixColorFilter(cm)
            }
        }

        /**
         * bindData must have run first, because mData is dereferenced with !!.
         */
        private fun onClick(v: View) {
            if (v.id == R.id.plus) {
                mData!!.let {
                    it.quantity++
                }
            } else {
                // The decrement stops at 1: quantity 1 stays 1, and quantity 3 becomes 2.
                mData!!.apply {
                    if (this.quantity > 1) {
                        this.quantity--
                    }
                }
            }
            mCount?.text = mData?.quantity?.toString()
            //已勾选的商品数量变化时通知监听者
            if (selectedGoods.contains(mData)) {
                listener?.onSelectChanged(selectedGoods)
            }
        }

        /**
         * Deselecting is always allowed. Selecting needs edit mode or an active item, and outside
         * edit mode it also needs the same supplier as the existing selection unless supportMulti
         * is set.
         */
        fun onCheckChanged() {
            //取消勾选
            if (selectedGoods.contains(mData)) {
                selectedGoods.remove(mData)
            } else {
                //未失效
                if (mIsEditMode || mData?.active == true) {
                    if (mIsEditMode || isSameGroup()) {
                        selectedGoods.add(mData!!)
                    } else {
                        if (supportMulti) {
                            selectedGoods.add(mData!!)
                        } else {
                            return
                        }
                    }
                } else {
                    return
                }
            }
            // Reached only when the selection list changed, so the checkbox is flipped to match
            // it; the early returns leave both untouched.
            mSelect!!.isChecked = mSelect!!.isChecked.not()
            listener?.onSelectChanged(selectedGoods)
        }

        /**
         * 之前勾选的商品是否和当前商品同一供应商
         * */
        fun isSameGroup(): Boolean {
            // An empty selection counts as the same group; otherwise only the first selected item
            // is compared. With a1 from group A selected, tapping a2 returns true from inside
            // forEach, while tapping b1 from group B falls through to false.
            var flag = true
            if (selectedGoods.size != 0) {
                val fistItem = selectedGoods[0]
                orderGoodsGroup.forEach { group ->
                    if (group.items?.contains(fistItem) == true && group.items?.contains(mData) == true) {
                        return true
                    }
                }
                flag = false
            }
            return flag
        }

        fun setIsLastItem(last: Boolean) {
            mSplitLine?.visibility = if (last) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Stored for onCheckChanged only; the view is not rebound here.
         */
        fun setEditMode(editMode: Boolean) {
            mIsEditMode = editMode
        }
    }

    class SupplierViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindData(data: String?) {
            itemView.findViewById<TextView>(R.id.supplier)?.text = data
        }
    }
}
