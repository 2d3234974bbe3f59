/*
 * Shows a remote image as a tab tip that pops in and wobbles, but only when the info's type is
 * "shake"; any other type or null draws nothing. ShowShakeAnimation drives three animated floats
 * from one step counter. A coroutine advances that counter every 300 ms whenever info changes, and
 * the image's modifier chain reads the floats on each frame.
 */
package com.seltanex.soltefen.views.pig2019.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.raldevio.shop.beans.TabAnimationInfo
import kotlinx.coroutines.delay

@Composable
fun TabBookTipAnimContent(modifier: Modifier = Modifier, info: TabAnimationInfo? = null) {
    if (info?.type == "shake") {
        ShowShakeAnimation(modifier, info)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ShowShakeAnimation(modifier: Modifier = Modifier, info: TabAnimationInfo? = null) {
    // Step counter shared by the three animations below; each one picks its target from the
    // current step.
    var animStep = remember {
        mutableIntStateOf(0)
    }

    val scale = animateFloatAsState(
        targetValue = if (animStep.intValue==0) 0f else 1f,
    )
    // At step 0 the value -60 places the image 30 dp left and 60 dp down (see the offset below),
    // and it slides into place at step 1.
    val offsetValue = animateFloatAsState(
        targetValue = if (animStep.intValue==0) -60f else 0f,
    )
    // Rests at 6 degrees except at step 2. Each target change plays three reversed 300 ms legs, so
    // moving to -15 swings -15, 6, -15, and step 3 retargets to 6 after only one leg.
    val angle = animateFloatAsState(
        targetValue = if (animStep.intValue==2) -15f else 6f,
        animationSpec = repeatable(
            iterations = 3,
            animation = tween(300, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        )
    )
    // Steps: 0 hidden, 1 popped in, 2 shaking, 3 settled
    LaunchedEffect(info) {
        if (info == null) {
            return@LaunchedEffect
        }
        animStep.intValue = 0
        delay(300)
        animStep.intValue = 1
        delay(300)
        animStep.intValue = 2
        delay(300)
        animStep.intValue = 3
    }

    // The states and effect above are created before this return, so they exist in every
    // composition even while info is null.
    if (info == null) {
        return
    }

    val realMmodifier = modifier
        .size(
            width = info.width.dp,
            height = info.height.dp
        )
    Box (
        modifier = realMmodifier,
        contentAlignment = Alignment.TopStart
    ) {
        val imageModifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = scale.value
                scaleY = scale.value
            }
            .offset(x =( offsetValue.value * 0.5f).dp, y = (-offsetValue.value).dp)
            .rotate(angle.value)

        GlideImage(
            model = info.url,
            contentDescription = null,
            modifier = imageModifier,
        )
    }
}
