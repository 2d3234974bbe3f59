// Stands in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_pin_last_the_day.
package kotlinx.android.synthetic.main.fragment_pin_last_the_day

import androidx.fragment.app.Fragment
import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView

val Fragment.ivPin: PinImageView get() = requireView().findViewById(R.id.ivPin)
