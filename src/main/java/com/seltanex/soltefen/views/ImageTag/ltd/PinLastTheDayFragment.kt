/*
 * Shows one page of the last-the-day pager through ivPin, built from the position and LTDBean that
 * newInstance stores in the arguments. getIntentDataInActivityBase must run before
 * initActivityBaseView, since the latter reads the lateinit bean. The pin animation restarts on
 * every resume, and a tap pauses the host when it is a LastTheDayActivity.
 */
package com.seltanex.soltefen.views.ImageTag.ltd

import android.os.Bundle
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BasePagerFragmentV2
import com.seltanex.soltefen.views.ImageTag.ltd.model.LTDBean
import kotlinx.android.synthetic.main.fragment_pin_last_the_day.*

class PinLastTheDayFragment : BasePagerFragmentV2() {

    companion object {
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        private const val EXTRA_BEAN = "EXTRA_BEAN"

        fun newInstance(position: Int, bean: LTDBean): PinLastTheDayFragment {
            val fragment = PinLastTheDayFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_POSITION, position)
            bundle.putSerializable(EXTRA_BEAN, bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var position : Int ?= null
    private lateinit var bean : LTDBean

    override fun onFragmentResume() {
        super.onFragmentResume()

        ivPin.startAnim()
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        position = getArguments()?.getInt(EXTRA_POSITION) ?: 0
        // Without arguments this casts null and throws, so the fragment has to be created through
        // newInstance.
        bean = getArguments()?.getSerializable(EXTRA_BEAN) as LTDBean
    }

    override fun loadDataOnCreate() {

    }

    override fun initActivityBaseView() {
        // The neighbour counts are -1 at either end of the page list, as LTDHelper sets them.
        ivPin.setPageAnim(position ?: 0, bean.current, bean.prev, bean.next)

        ivPin.setOnClickListener {
            // Copied into a local so the is-check below can smart-cast it.
            val context = context
            if(context is LastTheDayActivity) {
                context.childClickPause()
            }
        }

        ivPin.setData(bean.data)
    }

    override fun onCreateBase(): Int {
        return R.layout.fragment_pin_last_the_day
    }
}
