// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of layout mice_photo_share_adapter_item found by id.
package kotlinx.android.synthetic.main.mice_photo_share_adapter_item.view

import com.seltanex.soltefen.R

val android.view.View.mice_photo_share_adapter_item: android.widget.FrameLayout
    get() = findViewById(R.id.mice_photo_share_adapter_item)

val android.view.View.mice_photo_share_adapter_item_iv: android.widget.ImageView
    get() = findViewById(R.id.mice_photo_share_adapter_item_iv)

val android.view.View.mice_photo_share_adapter_item_tv: android.widget.TextView
    get() = findViewById(R.id.mice_photo_share_adapter_item_tv)

val android.view.View.mice_photo_share_adapter_item_cb: android.widget.ImageView
    get() = findViewById(R.id.mice_photo_share_adapter_item_cb)
