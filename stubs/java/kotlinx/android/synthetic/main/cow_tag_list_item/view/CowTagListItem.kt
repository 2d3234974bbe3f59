// Stand-in for kotlinx.android.synthetic.main.cow_tag_list_item.view (the accessors that the Kotlin Android Extensions plugin, absent from Kotlin 2, makes for R.layout.cow_tag_list_item): one findViewById property per view.
package kotlinx.android.synthetic.main.cow_tag_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.widgets.SwitchAnimImageView

val View.cow_tag_list_item_root: ConstraintLayout get() = findViewById(R.id.cow_tag_list_item_root)
val View.cow_tag_list_item_iv: SwitchAnimImageView get() = findViewById(R.id.cow_tag_list_item_iv)
val View.cow_tag_list_item_title: TextView get() = findViewById(R.id.cow_tag_list_item_title)
val View.cow_tag_list_item_desc: TextView get() = findViewById(R.id.cow_tag_list_item_desc)
val View.btn_play: ImageView get() = findViewById(R.id.btn_play)
