// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of layout local_sv_selected_item found by id.
package kotlinx.android.synthetic.main.local_sv_selected_item.view

import com.seltanex.soltefen.R

val android.view.View.local_sv_selected_item_iv: android.widget.ImageView
    get() = findViewById(R.id.local_sv_selected_item_iv)

val android.view.View.local_sv_selected_item_tv: android.widget.TextView
    get() = findViewById(R.id.local_sv_selected_item_tv)

val android.view.View.local_sv_selected_item_cb: android.widget.ImageView
    get() = findViewById(R.id.local_sv_selected_item_cb)
