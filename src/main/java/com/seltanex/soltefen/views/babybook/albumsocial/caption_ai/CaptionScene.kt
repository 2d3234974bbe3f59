/*
 * Runs the AI caption overlay for one moment or event: on entry it asks the view model to generate
 * a caption, shows a searching screen while the state is SCANNING or IDLE, and otherwise shows a
 * panel where the caption appears and, once done, can be edited, applied, regenerated, rated or
 * cancelled. The view model's captionAiState and applying values drive every branch, while local
 * state holds the editable copy of the text, the chosen rating and the caret position. The panel
 * stacks a darkened crop of the backdrop bitmap, a grey tint and a gradient border that is drawn
 * into a bitmap, with the text underneath. Animations and icons are found by name through
 * CaptionAiHelper.asset, and a Spacer takes their place when the lookup returns 0.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas as NativeCanvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.seltanex.soltefen.R
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider

/**
 * id and isEvents choose between an event and a moment. backdrop is treated as an image as wide as
 * the viewport, which the crop scaling in BlurredBackdrop relies on. isSourceVisible is checked
 * after a stop to decide whether to close, and is passed on to applyCaption.
 */
@Composable
fun CaptionScene(
    id: String,
    isEvents: Boolean,
    viewModel: CaptionAiViewModel,
    backdrop: Bitmap?,
    onRequestDismiss: () -> Unit,
    isSourceVisible: () -> Boolean,
    onJumpToSettings: () -> Unit,
) {
    // Both are read through .value inside composition, so the overlay recomposes whenever the view
    // model changes either one.
    val ui = viewModel.captionAiState
    val isApplying = viewModel.applying
    // Holds the baby's display name and the photo date string. Either becomes an empty string when
    // the item or its member is not found. It is recomputed only when id or isEvents changes.
    val names = remember(id, isEvents) {
        if (isEvents) NEventsFactory.getInstance().getEventById(id).let { e -> Pair(e?.let { MemberProvider.getInstance().getMemberByBabyId(it.babyId)?.mDisplayName } ?: "", e?.photoDateStr ?: "") }
        else NMomentFactory.getInstance().getMomentById(id).let { m -> Pair(m?.let { MemberProvider.getInstance().getMemberByBabyId(it.babyId)?.mDisplayName } ?: "", m?.photoDateStr ?: "") }
    }
    var editText by remember { mutableStateOf("") }
    // 0 means no rating, 1 liked and 2 disliked. Any nonzero value disables both rating icons
    // until refresh or retry sets it back to 0.
    var feedbackState by remember { mutableIntStateOf(0) }
    // Cursor rectangle at the end of the laid-out text. onTextLayout updates it and the drawn
    // caret uses it.
    var textCaretRect by remember { mutableStateOf(Rect.Zero) }
    // Alpha fades from 1 to 0 in 500 ms and back again, so one blink takes 1 s.
    val cursorAlpha by rememberInfiniteTransition(label = "captionCaret").animateFloat(
        initialValue = 1f, targetValue = 0f, animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse), label = "captionCaretAlpha"
    )

    // Generation starts once for each id and isEvents pair. Recomposition alone does not start it
    // again.
    LaunchedEffect(id, isEvents) { viewModel.generateCaption(isEvents, id) }
    // Keyed on state as well as text, so a state change that keeps the same text still copies it
    // into the editor.
    LaunchedEffect(ui.value.text, ui.value.state) { editText = ui.value.text }
    // Leaving composition stops generation, the same call the stop and cancel paths use.
    DisposableEffect(viewModel) { onDispose { viewModel.stopAiCaption() } }

    // Both placeholders come from names, so an item that is not found yields empty strings in the
    // title.
    val writingTitle = stringResource(R.string.bb_ai_caption_writing, names.first, names.second)
    // A white glow with no offset and a 20dp blur radius, converted to pixels. Both the done title
    // and the searching title use it.
    val titleShadow = TextStyle(shadow = Shadow(Color.White, Offset.Zero, with(LocalDensity.current) { 20.dp.toPx() }))

    // imePadding shrinks maxHeight while the keyboard is open, and the panel height and top offset
    // below depend on that height.
    BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black.copy(.7f)).imePadding()) {
        val w = maxWidth; val h = maxHeight
        val columnScroll = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        Box(columnScroll) {
            // SCANNING and IDLE show the centred searching screen. Every other state shows the
            // caption panel.
            if (ui.value.state != CaptionAiViewModel.CaptionAiState.SCANNING && ui.value.state != CaptionAiViewModel.CaptionAiState.IDLE) {
                // Widths under 360dp get smaller padding, a smaller character and tighter title
                // spacing.
                val compact = w < 360.dp
                val horizontalPadding = if (compact) 20.dp else 28.dp
                val characterSize = if (compact) 80.dp else 100.dp
                val titleFontSize = 22.sp
                // At font scale 1, 22sp is 22dp, and three times that is 66dp, which the floor
                // raises to 72dp. Larger font scales grow the title row.
                val titleHeight = with(LocalDensity.current) { titleFontSize.toDp() * 3 }.coerceAtLeast(72.dp)
                val panelGap = 10.dp
                // Example: h = 800dp gives 450dp, capped to 255dp. h = 500dp gives 150dp. h =
                // 400dp gives 50dp, raised to 112dp.
                val plannedContentHeight = (h - 350.dp).coerceIn(112.dp, 255.dp)
                // Centers the caption panel vertically, leaving room for the title row above it
                val topOffset = ((h - plannedContentHeight) / 2 - titleHeight - panelGap).coerceAtLeast(16.dp)
                Column(Modifier.fillMaxWidth().padding(start = horizontalPadding, top = topOffset, end = horizontalPadding, bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    val isDone = ui.value.state == CaptionAiViewModel.CaptionAiState.WRITE_DONE
                    val isError = ui.value.state == CaptionAiViewModel.CaptionAiState.ERROR
                    // Picks the animation by state. Any state that is neither done nor error uses
                    // the writing animation.
                    val characterName = if (isDone) "bb_ai_caption_success" else if (isError) "bb_ai_caption_error" else "bb_ai_caption_writing"
                    val title = when {
                        isDone -> stringResource(R.string.bb_ai_caption_done)
                        isError -> stringResource(R.string.bb_ai_caption_error_title)
                        else -> writingTitle
                    }
                    Row(Modifier.fillMaxWidth().heightIn(min = titleHeight), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(if (compact) 6.dp else 8.dp)) {
                        // The slot is 60% of the character size tall, while the animation is
                        // measured at full size without that bound, so it spills past the row
                        // without making the row taller. The offset lowers it by the same fraction
                        // of its size, about 1.95dp at 100dp.
                        CaptionCharacter(characterName, Modifier.height(characterSize * .6f).wrapContentHeight(unbounded = true).size(characterSize).offset(y = characterSize * .01953125f))
                        Text(title, Modifier.weight(1f), color = Color.White, fontSize = if (isDone) 18.sp else 16.sp, fontWeight = if (isDone) FontWeight.Bold else FontWeight.SemiBold, lineHeight = if (isDone) 27.sp else titleFontSize, style = if (isDone) titleShadow else TextStyle.Default)
                        // The settings shortcut is disabled while a caption is being applied.
                        AssetIcon("bb_ai_caption_setting", stringResource(R.string.bb_ai_features_title), Modifier.size(24.dp).clickable(enabled = !isApplying.value, onClick = onJumpToSettings))
                    }
                    Spacer(Modifier.height(panelGap))
                    // Layers in drawing order: backdrop crop, 20% grey tint, gradient border, then
                    // the error text or the editor, all clipped to 20dp corners.
                    Box(Modifier.fillMaxWidth().height(plannedContentHeight).clip(RoundedCornerShape(20.dp))) {
                        BlurredBackdrop(backdrop, w)
                        Box(Modifier.fillMaxSize().background(Color(0xFFBABABA).copy(.2f)))
                        CaptionPanelBorder(Modifier.matchParentSize())
                        if (isError) {
                            Text(stringResource(R.string.bb_ai_caption_error_body), Modifier.padding(18.dp, 18.dp, 15.dp, 18.dp), color = Color(0xFF979797), fontSize = 15.sp, lineHeight = 24.sp)
                        } else {
                            // The field is read-only while writing or applying. It becomes
                            // editable only in WRITE_DONE.
                            BasicTextField(
                                value = editText,
                                onValueChange = { editText = it },
                                modifier = Modifier.fillMaxSize().padding(18.dp, 18.dp, 15.dp, 18.dp).verticalScroll(rememberScrollState()),
                                enabled = isDone && !isApplying.value,
                                textStyle = TextStyle(color = Color.White, fontSize = 15.sp, lineHeight = 24.sp),
                                onTextLayout = { textCaretRect = it.getCursorRect(editText.length.coerceAtMost(it.layoutInput.text.length)) },
                                cursorBrush = SolidColor(Color.White),
                                decorationBox = { innerTextField ->
                                    Box(Modifier.drawWithContent {
                                        // The content is drawn first so the painted caret sits on
                                        // top of the text.
                                        drawContent()
                                        // Blinking caret while the caption is still being written
                                        if (!isDone && editText.isNotEmpty()) {
                                            // A 2dp-wide bar the height of the cursor rectangle,
                                            // placed at its top-left corner.
                                            drawRect(Color.White.copy(alpha = cursorAlpha), topLeft = textCaretRect.topLeft, size = Size(2.dp.toPx(), textCaretRect.height))
                                        }
                                    }) { innerTextField() }
                                }
                            )
                        }
                    }
                    // The refresh and rating row appears only in WRITE_DONE.
                    if (isDone) {
                        Spacer(Modifier.height(panelGap))
                        Row(Modifier.fillMaxWidth().height(32.dp), verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                Modifier.size(88.dp, 32.dp).clip(RoundedCornerShape(16.dp)).border(0.67.dp, Color.White.copy(.7f), RoundedCornerShape(16.dp)).clickable(enabled = !isApplying.value) {
                                    // Clears the text and the rating before generating again. The
                                    // LaunchedEffect then fills editText from the new state.
                                    editText = ""
                                    feedbackState = 0
                                    viewModel.generateCaption(isEvents, id)
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(stringResource(R.string.bb_ai_caption_refresh), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 15.sp)
                            }
                            Spacer(Modifier.weight(1f))
                            // The rating is sent with the current editor text.
                            FeedbackIcon(if (feedbackState == 1) "bb_ai_caption_like_selected" else "bb_ai_caption_like", stringResource(R.string.bb_ai_caption_like), !isApplying.value && feedbackState == 0) { viewModel.promptsAction(isEvents, id, editText, "like"); feedbackState = 1 }
                            Spacer(Modifier.width(16.dp))
                            // Same as like, but stores 2 so the dislike icon shows as selected.
                            FeedbackIcon(if (feedbackState == 2) "bb_ai_caption_dislike_selected" else "bb_ai_caption_dislike", stringResource(R.string.bb_ai_caption_dislike), !isApplying.value && feedbackState == 0) { viewModel.promptsAction(isEvents, id, editText, "dislike"); feedbackState = 2 }
                        }
                    }
                    // The spacing is smaller when the rating row sits above the button.
                    Spacer(Modifier.height(if (isDone) 20.dp else 28.dp))
                    // Only the done state gets the gradient primary style and full width. Error
                    // and writing get a 219dp translucent button. All three are disabled while
                    // applying.
                    CaptionButton(
                        when {
                            isDone -> stringResource(R.string.bb_ai_caption_apply)
                            isError -> stringResource(R.string.bb_ai_caption_retry)
                            else -> stringResource(R.string.bb_ai_caption_stop_writing)
                        },
                        if (isDone) Modifier.fillMaxWidth() else Modifier.width(219.dp),
                        isDone,
                        !isApplying.value
                    ) {
                        if (isDone) {
                            // Passes the edited text and both callbacks. Closing after apply is
                            // left to the view model.
                            viewModel.applyCaption(isEvents, id, editText, onRequestDismiss, isSourceVisible)
                        } else if (isError) {
                            // Retry also clears any rating left from an earlier caption.
                            feedbackState = 0
                            viewModel.generateCaption(isEvents, id)
                        } else {
                            // Stops generation, then closes the overlay only if isSourceVisible
                            // returns false.
                            viewModel.stopAiCaption()
                            if (!isSourceVisible()) onRequestDismiss()
                        }
                    }
                    // A secondary link shows in done and error, labelled later on error and cancel
                    // on done.
                    if (isDone || isError) {
                        Spacer(Modifier.height(16.dp))
                        Box(
                            Modifier.widthIn(min = 175.dp).heightIn(min = 26.dp).clickable(enabled = !isApplying.value) {
                                // On cancel, a "cancel" report is sent only when there is
                                // non-blank text. The overlay closes either way.
                                if (editText.isNotBlank()) viewModel.promptsAction(isEvents, id, editText, "cancel")
                                viewModel.stopAiCaption()
                                onRequestDismiss()
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(stringResource(if (isError) R.string.bb_ai_caption_later else R.string.cancel), color = Color.White, fontSize = 14.sp, lineHeight = 21.sp)
                        }
                    }
                }
            } else {
                // The searching screen is laid out for an 812dp height. Taller viewports grow it
                // to h and shift every element by half the extra height, so h = 900dp gives a 44dp
                // shift. Shorter viewports keep 812dp and scroll.
                val heroSize = maxOf(812.dp, h)
                val yOffset = (heroSize - 812.dp) / 2
                Box(Modifier.fillMaxWidth().height(heroSize)) {
                    val glowRadius = with(LocalDensity.current) { 187.5.dp.toPx() }
                    // The glow radius of 187.5dp is half of the 375dp box, so the gradient fades
                    // from 40% through 20% to fully transparent at the box edge.
                    Box(Modifier.align(Alignment.TopCenter).offset(y = 159.dp + yOffset).size(375.dp).background(Brush.radialGradient(0f to Color(0xFFFFDC72).copy(.4f), .5165f to Color(0xFFFFDC72).copy(.2f), 1f to Color(0xFFFFDC72).copy(0f), radius = glowRadius)))
                    CaptionCharacter("bb_ai_caption_searching", Modifier.align(Alignment.TopCenter).offset(y = 261.dp + yOffset).size(118.dp))
                    Column(Modifier.fillMaxWidth().offset(y = yOffset + 352.dp).padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.bb_ai_caption_searching, names.first), Modifier.fillMaxWidth().padding(horizontal = 2.dp).heightIn(min = 32.dp), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 30.sp, style = titleShadow)
                        Spacer(Modifier.height(6.dp))
                        Text(stringResource(R.string.bb_ai_caption_stay), Modifier.fillMaxWidth().heightIn(min = 26.dp), color = Color.White.copy(.6f), fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 21.sp)
                        Spacer(Modifier.height(67.dp))
                        // Unlike stopping while writing, this button always closes the overlay. It
                        // uses the default enabled = true, so it stays clickable even while
                        // applying.
                        CaptionButton(stringResource(R.string.bb_ai_caption_stop_generating), Modifier.width(219.dp), false) { viewModel.stopAiCaption(); onRequestDismiss() }
                    }
                }
            }
        }
    }
}

/**
 * Draws the gradient rounded stroke into a bitmap sized to the panel in pixels and redraws it only
 * when the size or density changes. Sizes are kept at 1 or more because Bitmap.createBitmap
 * rejects zero dimensions.
 */
@Composable
private fun CaptionPanelBorder(modifier: Modifier) {
    val density = LocalDensity.current.density
    BoxWithConstraints(modifier) {
        val widthPx = LocalDensity.current.run { maxWidth.roundToPx() }.coerceAtLeast(1)
        val heightPx = LocalDensity.current.run { maxHeight.roundToPx() }.coerceAtLeast(1)
        val borderBitmap = remember(widthPx, heightPx, density) {
            Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888).also { bitmap ->
                NativeCanvas(bitmap).drawRoundRect(1.5f * density, 1.5f * density, widthPx - 1.5f * density, heightPx - 1.5f * density, 19.5f * density, 19.5f * density, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 3f * density
                    // A vertical gradient from the top to the bottom of the bitmap, with the
                    // middle colour just before halfway.
                    shader = LinearGradient(0f, 0f, 0f, heightPx.toFloat(), intArrayOf(0xFFFFDCBB.toInt(), 0xFFEBC2FF.toInt(), 0xFFBFE9FF.toInt()), floatArrayOf(0f, .4968f, 1f), Shader.TileMode.CLAMP)
                    // Softens the stroke with a normal blur of radius 2.44dp.
                    maskFilter = BlurMaskFilter(2.44f * density, BlurMaskFilter.Blur.NORMAL)
                })
            }.asImageBitmap()
        }
        // FillBounds stretches the bitmap to the panel, so small rounding differences between
        // pixel and dp sizes do not leave gaps.
        Image(borderBitmap, null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
    }
}

/**
 * Draws the part of the backdrop that lies behind this canvas, so the panel seems to show what is
 * under it. It relies on the bitmap starting at the root origin and spanning viewportWidth. With
 * no bitmap or no width it draws nothing.
 */
@Composable
private fun BlurredBackdrop(bitmap: Bitmap?, viewportWidth: Dp) {
    if (bitmap == null || viewportWidth <= 0.dp) return
    val imageBitmap = remember(bitmap) { bitmap.asImageBitmap() }
    // Stays null until the first layout, and the canvas skips drawing until then. positionInRoot
    // includes scrolling, so the crop follows the panel as the column scrolls.
    var contentOffset by remember { mutableStateOf<Offset?>(null) }
    Canvas(
        Modifier.fillMaxSize().onGloballyPositioned { contentOffset = it.positionInRoot() }
    ) {
        val offset = contentOffset ?: return@Canvas
        // Maps layout pixels to backdrop bitmap pixels
        val scale = bitmap.width / viewportWidth.toPx()
        // The origin is clamped inside the bitmap. Width and height are then kept between 1 and
        // the distance to the right or bottom edge, so the source rectangle never goes past the
        // bitmap.
        val left = (offset.x * scale).toInt().coerceIn(0, bitmap.width - 1)
        val top = (offset.y * scale).toInt().coerceIn(0, bitmap.height - 1)
        val width = (size.width * scale).toInt().coerceIn(1, bitmap.width - left)
        val height = (size.height * scale).toInt().coerceIn(1, bitmap.height - top)
        // The cropped source region is stretched to fill the canvas.
        drawImage(imageBitmap, IntOffset(left, top), IntSize(width, height), dstSize = IntSize(size.width.toInt(), size.height.toInt()))
        // A 70% black layer darkens the crop so the white text stays readable.
        drawRect(Color.Black.copy(.7f))
    }
}

/**
 * Looks the animation up as a raw resource by name and loops it forever. A missing resource (0)
 * leaves an empty Spacer with the same modifier, so the layout keeps its size.
 */
@Composable
private fun CaptionCharacter(name: String, modifier: Modifier) {
    val context = LocalContext.current
    val res = CaptionAiHelper.asset(context, name, "raw")
    if (res != 0) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(res))
        LottieAnimation(composition, modifier, iterations = LottieConstants.IterateForever)
    } else Spacer(modifier)
}

/**
 * Same lookup, but without the raw type argument. A missing drawable falls back to a Spacer.
 */
@Composable
private fun AssetIcon(name: String, description: String, modifier: Modifier, scale: ContentScale = ContentScale.Fit) {
    val context = LocalContext.current
    val res = CaptionAiHelper.asset(context, name)
    if (res != 0) Image(painterResource(res), description, modifier, contentScale = scale) else Spacer(modifier)
}

/**
 * A 32dp circular touch target with the icon filling it. The caller passes enabled, which turns
 * both icons off once a rating is sent.
 */
@Composable
private fun FeedbackIcon(name: String, description: String, enabled: Boolean, click: () -> Unit) { Box(Modifier.size(32.dp).clip(CircleShape).clickable(enabled = enabled, onClick = click), Alignment.Center) { AssetIcon(name, description, Modifier.fillMaxSize()) } }

/**
 * A 48dp-tall pill. Primary uses an orange-to-coral horizontal gradient, and secondary uses a flat
 * 40% white fill with a 1dp white border. enabled defaults to true.
 */
@Composable
private fun CaptionButton(text: String, modifier: Modifier, primary: Boolean, enabled: Boolean = true, click: () -> Unit) { val shape = RoundedCornerShape(24.dp); val gradient = if (primary) listOf(Color(0xFFFFA06C), Color(0xFFFF8179)) else listOf(Color.White.copy(.4f), Color.White.copy(.4f)); Box(modifier.height(48.dp).clip(shape).background(Brush.horizontalGradient(gradient)).then(if (primary) Modifier else Modifier.border(1.dp, Color.White, shape)).clickable(enabled = enabled, onClick = click), Alignment.Center) { Text(text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium) } }
