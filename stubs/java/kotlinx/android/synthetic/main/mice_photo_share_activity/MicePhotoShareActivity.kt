// Stand-in for kotlinx.android.synthetic.main.mice_photo_share_activity (the accessors that the Kotlin Android Extensions plugin, absent from Kotlin 2, makes for R.layout.mice_photo_share_activity): one findViewById property per view.
package kotlinx.android.synthetic.main.mice_photo_share_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R

val Activity.mice_photo_share_root: ConstraintLayout get() = findViewById(R.id.mice_photo_share_root)
val Activity.mice_photo_share_iv: ImageView get() = findViewById(R.id.mice_photo_share_iv)
val Activity.mice_photo_share_rv: RecyclerView get() = findViewById(R.id.mice_photo_share_rv)
val Activity.mice_photo_share_edit: TextView get() = findViewById(R.id.mice_photo_share_edit)
val Activity.mice_photo_share_btn: TextView get() = findViewById(R.id.mice_photo_share_btn)
