// Stands in for the Kotlin Android Extensions synthetic accessors of R.layout.mice_photo_share_adapter_item.
package kotlinx.android.synthetic.main.mice_photo_share_adapter_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltanex.soltefen.R

val View.mice_photo_share_adapter_item: View get() = findViewById(R.id.mice_photo_share_adapter_item)
val View.mice_photo_share_adapter_item_iv: ImageView get() = findViewById(R.id.mice_photo_share_adapter_item_iv)
val View.mice_photo_share_adapter_item_tv: TextView get() = findViewById(R.id.mice_photo_share_adapter_item_tv)
val View.mice_photo_share_adapter_item_cb: ImageView get() = findViewById(R.id.mice_photo_share_adapter_item_cb)
