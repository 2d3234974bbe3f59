// Stand-in for kotlinx.android.synthetic.main.fragment_pin_last_the_day (the accessors that the Kotlin Android Extensions plugin, absent from Kotlin 2, makes for R.layout.fragment_pin_last_the_day): one findViewById property per view.
package kotlinx.android.synthetic.main.fragment_pin_last_the_day

import androidx.fragment.app.Fragment
import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView

val Fragment.ivPin: PinImageView get() = requireView().findViewById(R.id.ivPin)
