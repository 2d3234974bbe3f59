package com.seltanex.soltefen.base.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.mice2020.utils.VideoResourceHelper
import com.soltefen.th_camera.views.BBCRecordView

class NullActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the theme before setContentView so the inflated layout picks up its attributes.
        setTheme(R.style.pig_base_theme)
        setContentView(R.layout.test_fragment)

        val cameraView : BBCRecordView = findViewById(R.id.camera_view)

        // The light value depends on the current cameraType: 2 when it is 1, otherwise 0.
        findViewById<Button>(R.id.light_change)
                .setOnClickListener {
                    cameraView.setLight(if(cameraView.cameraType == 1) 2 else 0)
                }

        findViewById<Button>(R.id.rate_change)
                .setOnClickListener {
                    // toggle between 9:16 and 16:9
                    cameraView.cameraRatioType = if(cameraView.cameraRatioType == 916) 169 else 916
                }

        findViewById<Button>(R.id.take_change)
                .setOnClickListener {
                    cameraView.takePicture(null)
                }

        // Videos are written under VideoResourceHelper.getTakeVideoDir().
        findViewById<Button>(R.id.record_change)
                .setOnClickListener {
                    cameraView.startRecording(VideoResourceHelper.getTakeVideoDir(), null)
                }

        findViewById<Button>(R.id.stop_change)
                .setOnClickListener {
                    cameraView.stopRecording()
                }
    }

}
