/*
 * Drives the header row of the tag list, which switches between a title with a search button and
 * an inline search field. Clicks and edits become EventBus posts: ShowTagSearch opens or leaves
 * search mode, and DoTagSearch carries the query and whether to hide the keyboard. A text watcher
 * remembers the text from before each edit and, when the text really changes to something
 * non-empty, fires a search that keeps the keyboard open, so results follow typing. The host
 * rebinds through bindData with the searching flag, which sets which parts are visible and
 * refocuses the field.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.mice2020.events.DoTagSearch
import com.seltanex.soltefen.views.mice2020.events.ShowTagSearch
import com.soltefen.th_base.thread.ThreadHelper

import org.greenrobot.eventbus.EventBus

class TagListGroupVH(itemView: View) : BaseViewHolder<Boolean>(itemView) {

    private var memberId: String? = null
    /**
     * Text as it stood just before the current edit; it is set in beforeTextChanged and compared
     * in afterTextChanged, so only a real change triggers a live search.
     */
    private var searchKeyWord: String? = null

    init{
        itemView.findViewById<View>(R.id.tag_list_item_group_search).setOnClickListener {
            EventBus.getDefault().post(ShowTagSearch(itemView.findViewById(R.id.tag_list_item_group_et)))
        }
        // This button serves as both Search and Cancel, relabelled by the watcher: with text it
        // runs a search that hides the keyboard; with an empty field it clears it and posts
        // ShowTagSearch with false to leave search mode.
        itemView.findViewById<View>(R.id.tag_list_item_group_cancel).setOnClickListener {
            if(itemView.findViewById<EditText>(R.id.tag_list_item_group_et).length() > 0){
                toSearch()
            }else {
                clearSearchContent()
                EventBus.getDefault().post(ShowTagSearch(itemView.findViewById(R.id.tag_list_item_group_et), false))
            }
        }
        // The clear button only empties the field; the watcher then hides it and relabels the
        // other button, and posts no search because the text is empty.
        itemView.findViewById<View>(R.id.tag_list_item_group_cancel_btn).setOnClickListener {
            clearSearchContent()
        }
        itemView.findViewById<EditText>(R.id.tag_list_item_group_et).imeOptions= EditorInfo.IME_ACTION_DONE;
        // Any editor action, not only Done, runs a search and consumes the event.
        itemView.findViewById<EditText>(R.id.tag_list_item_group_et).setOnEditorActionListener { v, _, _ ->
            toSearch()
            return@setOnEditorActionListener true
        }
        itemView.findViewById<EditText>(R.id.tag_list_item_group_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                searchKeyWord = itemView.findViewById<EditText>(R.id.tag_list_item_group_et).text.toString()
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (itemView.findViewById<EditText>(R.id.tag_list_item_group_et).length() > 0) {
                    itemView.findViewById<View>(R.id.tag_list_item_group_cancel_btn).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tag_list_item_group_cancel).setText(R.string.search)
                } else {
                    itemView.findViewById<View>(R.id.tag_list_item_group_cancel_btn).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tag_list_item_group_cancel).setText(R.string.cancel)
                }
                val str = itemView.findViewById<EditText>(R.id.tag_list_item_group_et).text.toString()
                // Example: typing "ca" after "c" posts DoTagSearch("ca", false), while deleting
                // down to empty posts nothing.
                if (searchKeyWord != null && !searchKeyWord!!.equals(str) && !TextUtils.isEmpty(str)) {
                    searchKeyWord = str
                    toSearch(false)
                }
            }
        })
    }

    /**
     * Reads the field at call time, so a search from the editor action can post an empty query.
     */
    private fun toSearch(hideKeyboard: Boolean = true){
        val str = itemView.findViewById<EditText>(R.id.tag_list_item_group_et).text.toString()
        EventBus.getDefault().post(DoTagSearch(str, hideKeyboard))
    }

    private fun clearSearchContent(){
        itemView.findViewById<EditText>(R.id.tag_list_item_group_et).setText(null)
    }

    /**
     * isSearchEmpty affects the no-results text only in search mode, and null counts as false.
     */
    fun bindData(memberId: String?, isSearching: Boolean, isSearchEmpty: Boolean?= false){
        super.bindData(isSearching)
        this.memberId = memberId
        if(isSearching){
            val member = MemberProvider.getInstance().getMemberById(memberId)
            itemView.findViewById<EditText>(R.id.tag_list_item_group_et).hint = Global.getString(R.string.search_tags, LocalizationUtils.getArticleString(member?.getMName(), true))
            itemView.findViewById<View>(R.id.tag_list_item_group_tv).visibility = View.GONE
            itemView.findViewById<View>(R.id.tag_list_item_group_search).visibility = View.GONE
            itemView.findViewById<View>(R.id.tag_list_item_group_root).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.tag_list_item_group_cancel).visibility = View.VISIBLE
            // After 200 ms the field takes focus and its text is set to itself with the cursor at
            // the end; the watcher sees unchanged text, so no search fires.
            ThreadHelper.postOnUIDelayed({
                itemView.findViewById<EditText>(R.id.tag_list_item_group_et).requestFocus()
                itemView.findViewById<EditText>(R.id.tag_list_item_group_et).setText(itemView.findViewById<EditText>(R.id.tag_list_item_group_et).text)
                itemView.findViewById<EditText>(R.id.tag_list_item_group_et).setSelection(itemView.findViewById<EditText>(R.id.tag_list_item_group_et).length())
            }, 200)
            itemView.findViewById<View>(R.id.tag_search_empty_tv).visibility = if(isSearchEmpty == true) View.VISIBLE else View.GONE
        } else{
            itemView.findViewById<View>(R.id.tag_list_item_group_tv).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.tag_list_item_group_search).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.tag_list_item_group_root).visibility = View.GONE
            itemView.findViewById<View>(R.id.tag_list_item_group_cancel).visibility = View.GONE
            itemView.findViewById<View>(R.id.tag_search_empty_tv).visibility = View.GONE
        }
    }

}
