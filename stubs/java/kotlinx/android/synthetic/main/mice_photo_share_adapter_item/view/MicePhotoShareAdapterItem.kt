// Stand-in for kotlinx.android.synthetic.main.mice_photo_share_adapter_item.view (the accessors that the Kotlin Android Extensions plugin, absent from Kotlin 2, makes for R.layout.mice_photo_share_adapter_item): one findViewById property per view.
package kotlinx.android.synthetic.main.mice_photo_share_adapter_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltanex.soltefen.R

val View.mice_photo_share_adapter_item: View get() = findViewById(R.id.mice_photo_share_adapter_item)
val View.mice_photo_share_adapter_item_iv: ImageView get() = findViewById(R.id.mice_photo_share_adapter_item_iv)
val View.mice_photo_share_adapter_item_tv: TextView get() = findViewById(R.id.mice_photo_share_adapter_item_tv)
val View.mice_photo_share_adapter_item_cb: ImageView get() = findViewById(R.id.mice_photo_share_adapter_item_cb)
