// Stand-in for kotlinx.android.synthetic.main.bb_video_preview_view.view (the accessors that the Kotlin Android Extensions plugin, absent from Kotlin 2, makes for R.layout.bb_video_preview_view): one findViewById property per view.
package kotlinx.android.synthetic.main.bb_video_preview_view.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import com.seltanex.soltefen.R

val View.bb_video_preview_vv: VideoView get() = findViewById(R.id.bb_video_preview_vv)
val View.bb_video_preview_thumbv: ImageView get() = findViewById(R.id.bb_video_preview_thumbv)
val View.bb_video_preview_pb: ProgressBar get() = findViewById(R.id.bb_video_preview_pb)
val View.bb_video_preview_dv: TextView get() = findViewById(R.id.bb_video_preview_dv)
