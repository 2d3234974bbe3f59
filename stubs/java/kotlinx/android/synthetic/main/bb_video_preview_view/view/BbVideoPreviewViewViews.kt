// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of layout bb_video_preview_view found by id.
package kotlinx.android.synthetic.main.bb_video_preview_view.view

import com.seltanex.soltefen.R

val android.view.View.bb_video_preview_vv: android.widget.VideoView
    get() = findViewById(R.id.bb_video_preview_vv)

val android.view.View.bb_video_preview_thumbv: android.widget.ImageView
    get() = findViewById(R.id.bb_video_preview_thumbv)

val android.view.View.bb_video_preview_pb: android.widget.ProgressBar
    get() = findViewById(R.id.bb_video_preview_pb)

val android.view.View.bb_video_preview_dv: android.widget.TextView
    get() = findViewById(R.id.bb_video_preview_dv)
