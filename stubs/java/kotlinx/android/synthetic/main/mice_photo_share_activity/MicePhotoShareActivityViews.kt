// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of layout mice_photo_share_activity found by id.
package kotlinx.android.synthetic.main.mice_photo_share_activity

import com.seltanex.soltefen.R

val android.app.Activity.mice_photo_share_root: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.mice_photo_share_root)

val androidx.fragment.app.Fragment.mice_photo_share_root: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.mice_photo_share_root)

val android.app.Activity.mice_photo_share_cv: androidx.cardview.widget.CardView
    get() = findViewById(R.id.mice_photo_share_cv)

val androidx.fragment.app.Fragment.mice_photo_share_cv: androidx.cardview.widget.CardView
    get() = requireView().findViewById(R.id.mice_photo_share_cv)

val android.app.Activity.mice_photo_share_iv: android.widget.ImageView
    get() = findViewById(R.id.mice_photo_share_iv)

val androidx.fragment.app.Fragment.mice_photo_share_iv: android.widget.ImageView
    get() = requireView().findViewById(R.id.mice_photo_share_iv)

val android.app.Activity.mice_photo_share_rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.mice_photo_share_rv)

val androidx.fragment.app.Fragment.mice_photo_share_rv: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.mice_photo_share_rv)

val android.app.Activity.mice_photo_share_edit: android.widget.TextView
    get() = findViewById(R.id.mice_photo_share_edit)

val androidx.fragment.app.Fragment.mice_photo_share_edit: android.widget.TextView
    get() = requireView().findViewById(R.id.mice_photo_share_edit)

val android.app.Activity.mice_photo_share_btn: android.widget.TextView
    get() = findViewById(R.id.mice_photo_share_btn)

val androidx.fragment.app.Fragment.mice_photo_share_btn: android.widget.TextView
    get() = requireView().findViewById(R.id.mice_photo_share_btn)
