// Stands in for the Kotlin Android Extensions synthetic accessors of R.layout.bb_video_preview_view.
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
