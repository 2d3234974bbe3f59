// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of layout fragment_pin_last_the_day found by id.
package kotlinx.android.synthetic.main.fragment_pin_last_the_day

import com.seltanex.soltefen.R

val android.app.Activity.ivPin: com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView
    get() = findViewById(R.id.ivPin)

val androidx.fragment.app.Fragment.ivPin: com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView
    get() = requireView().findViewById(R.id.ivPin)
