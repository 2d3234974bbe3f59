// Stand-in for kotlinx.android.synthetic.main.local_sv_selected_item.view (the accessors that the Kotlin Android Extensions plugin, absent from Kotlin 2, makes for R.layout.local_sv_selected_item): one findViewById property per view.
package kotlinx.android.synthetic.main.local_sv_selected_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltanex.soltefen.R

val View.local_sv_selected_item_iv: ImageView get() = findViewById(R.id.local_sv_selected_item_iv)
val View.local_sv_selected_item_tv: TextView get() = findViewById(R.id.local_sv_selected_item_tv)
val View.local_sv_selected_item_cb: ImageView get() = findViewById(R.id.local_sv_selected_item_cb)
