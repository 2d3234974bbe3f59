// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of layout cow_tag_list_item found by id.
package kotlinx.android.synthetic.main.cow_tag_list_item.view

import com.seltanex.soltefen.R

val android.view.View.cow_tag_list_item_root: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.cow_tag_list_item_root)

val android.view.View.cow_tag_list_item_iv: com.seltanex.soltefen.widgets.SwitchAnimImageView
    get() = findViewById(R.id.cow_tag_list_item_iv)

val android.view.View.cow_tag_list_item_title: android.widget.TextView
    get() = findViewById(R.id.cow_tag_list_item_title)

val android.view.View.cow_tag_list_item_desc: android.widget.TextView
    get() = findViewById(R.id.cow_tag_list_item_desc)

val android.view.View.btn_play: android.widget.ImageView
    get() = findViewById(R.id.btn_play)
