/*
 * Lists month sections, each with an age title, a horizontal list of avatars and timeline lines
 * above and below. Each row holder owns one BabyAvatarImageAdapter. On every bind that adapter is
 * refilled with one item per day, using the day's first avatar as the cover, and is then notified.
 * A touch listener on the inner list works out the drag direction from the point where the finger
 * went down. Horizontal drags stay in the inner list, and vertical drags go back to the parent
 * scroller. setData does not notify this adapter either.
 */
package com.seltanex.soltefen.views.ai

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.BabyAvatarsMonthItemBinding
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import kotlin.math.abs

class BabyAvatarMonthAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<BabyAvatarMonthSection>()

    fun setData(data: List<BabyAvatarMonthSection>) {
        items.clear()
        items.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.baby_avatars_month_item, parent, false)
        return MonthVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MonthVH).bindData(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class MonthVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by lazy {
            BabyAvatarsMonthItemBinding.bind(itemView)
        }

        /**
         * Reused across binds, because bindData replaces its contents each time instead of
         * creating a new adapter.
         */
        private val adapter = BabyAvatarImageAdapter()
        /**
         * Where the last ACTION_DOWN happened, so that ACTION_MOVE can measure the drag from that
         * point.
         */
        private var downX = 0f
        private var downY = 0f

        init {
            binding.rvAvatars.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvAvatars.adapter = adapter
            // Items can scroll into the list's padding, and the outer list keeps vertical
            // scrolling to itself.
            binding.rvAvatars.clipToPadding = false
            binding.rvAvatars.isNestedScrollingEnabled = false
            binding.rvAvatars.overScrollMode = View.OVER_SCROLL_NEVER

            val touchSlop = ViewConfiguration.get(itemView.context).scaledTouchSlop
            // Keep horizontal drags inside the inner list, hand vertical drags back to the parent
            binding.rvAvatars.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        // Claims the gesture at once, so the parent cannot take it before the
                        // direction is known.
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - downX
                        val dy = event.y - downY

                        // For example, with a slop of 24, a drag of dx=5 and dy=30 counts as
                        // vertical, so the parent may intercept it again.
                        if (abs(dy) > abs(dx) && abs(dy) > touchSlop) {
                            v.parent?.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener false
                        }

                        if (abs(dx) > touchSlop) {
                            v.parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // The events are never consumed here, so the inner RecyclerView still handles its
                // own scrolling.
                false
            }
        }

        fun bindData(item: BabyAvatarMonthSection) {
            // Zero months shows the birth label instead of an age.
            if (item.months == 0) {
                binding.tvMonthAge.setText(ResourceUtils.getString(R.string.birth))
            } else {
                // For example, 14 months gives year 1 and month 2.
                val year = item.months / 12
                val month = item.months % 12
                binding.tvMonthAge.text = LocalizationUtils.getAgeStrYMD(year, month, 0, true)
            }

            // Days with no avatars are dropped, so the inner list never shows an empty item.
            adapter.setData(item.list.mapNotNull {
                val first = it.avatars.firstOrNull() ?: return@mapNotNull null
                BabyAvatarItem(
                    avatar = first,
                    avatars = it.avatars
                )
            }.toMutableList())
            // This call is needed because setData on the inner adapter does not notify.
            adapter.notifyDataSetChanged()

            // The top line is hidden on the first row and the bottom line on the last row, which
            // is checked against the outer adapter's items, so the timeline does not run past
            // either end.
            binding.vLineTop.visibility = if (bindingAdapterPosition == 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.vLineBottom.visibility = if (bindingAdapterPosition == items.size - 1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
}
