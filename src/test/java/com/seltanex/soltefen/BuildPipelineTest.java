package com.seltanex.soltefen;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's pipeline: aapt's resources, an AAR's view class and the R ids agree at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildPipelineTest {

    @Test
    public void inflatesALayoutWithAnAarViewAndFindsItById() {
        Application context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.pig_base_theme);
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(R.layout.bb_color_selector, parent);
        assertTrue(parent.findViewById(R.id.bb_color_selector) instanceof RecyclerView);
    }
}
