/*
 * Draws a compact stack of child avatars: the selected child in front, the next child faded behind
 * it (or a dashed placeholder circle when there is none), and a VIP badge, and animates switches
 * between children. In the idle state bind() fills the member map and keeps one ImageView per
 * visible id, and dispatchDraw paints those drawables itself in dp units through drawStack and
 * drawAvatar. A switch runs begin(), then repeated frame() calls that move elapsed time, then
 * finish(). While running, dispatchDraw samples the motion at elapsed time to choose between
 * drawing the source stack, the target stack or the moving layers. dispatchDraw never calls super,
 * so the child ImageViews act only as drawable holders.
 */
package com.seltanex.soltefen.views.pig2019.timeline.motion

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ButtonShadowHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.repository.provider.MemberProvider

import kotlin.math.max

class ChildAvatarCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Used to size views in pixels; dispatchDraw scales the canvas by it, so all drawing
     * coordinates are dp.
     */
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Built once on first draw: an 84 dp square in pixels, rounded to nearest (density 3 gives
     * 84*3+0.5=252.5, so 252 px), passing half its width as the corner argument.
     */
    private val primaryShadow by lazy {
        val width = (84 * density + 0.5f).toInt()
        ButtonShadowHelper.createRoundedRectShadow(
            width, width,
            width / 2f,
            5f * density,
            5f * density,
            0f,
            0x1A4E2C0A
        )
    }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val shadowBounds = RectF()
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFF1EADC.toInt()
        strokeWidth = 1.8f
        pathEffect = DashPathEffect(floatArrayOf(3.6f, 3.6f), 0f)
    }
    /**
     * Radius is inset by half the stroke (36-0.9=35.1) so the dashed line's outer edge sits at 36
     * dp; rotating 180 degrees about its own centre keeps the circle but moves where the dash
     * pattern starts.
     */
    private val placeholderPath = Path().apply {
        addCircle(
            58.25f,
            42f,
            36f - placeholderPaint.strokeWidth / 2f,
            Path.Direction.CW
        )
        val mirror = android.graphics.Matrix()
        mirror.setRotate(180f, 58.25f, 42f)
        transform(mirror)
    }
    /**
     * Both drawables are required; a missing resource throws here at construction.
     */
    private val ring = AppCompatResources.getDrawable(
        context,
        R.drawable.timeline_avatar_selection_ring
    )!!
    private val vip = AppCompatResources.getDrawable(
        context,
        R.drawable.timeline_avatar_vip_badge
    )!!
    /**
     * Reused by every drawAvatar call, which resets it first, so no Path is allocated per frame.
     */
    private val clip = Path()
    /**
     * Both maps are keyed by member id; photoUrls holds the last mAvatar loaded so a reload only
     * happens when it changes.
     */
    private val photos = linkedMapOf<String, ImageView>()
    private val photoUrls = linkedMapOf<String, String?>()
    private var members: Map<String, IMember> = emptyMap()
    /**
     * Ordered ids; the entry after the current one (wrapping to the start) is the faded neighbour.
     */
    private var stableIds: List<String> = emptyList()
    private var current: IMember? = null
    private var motion: ChildSwitchMotion? = null
    private var plan: ChildSwitchPlan? = null
    private var movingAvatars: List<MovingAvatar> = emptyList()
    private var elapsed = 0.0
    /**
     * Clip shapes in dp: the front avatar circle, the back avatar circle, and both together,
     * chosen per moving layer.
     */
    private lateinit var mainBoundary: Path
    private lateinit var secondaryBoundary: Path
    private lateinit var combinedBoundary: Path
    var controller: ChildSwitchController? = null
    /**
     * True only inside onDetachedFromWindow, so a finish() reached through controller.detach()
     * records the member without rebinding.
     */
    private var detaching = false

    init {
        clipChildren = false
        clipToPadding = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        mainBoundary = Path().apply {
            addCircle(42f, 42f, 42f, Path.Direction.CW)
        }
        secondaryBoundary = Path().apply {
            addCircle(63f, 42f, 37f, Path.Direction.CW)
        }
        combinedBoundary = Path().apply {
            addCircle(42f, 42f, 42f, Path.Direction.CW)
            addCircle(63f, 42f, 37f, Path.Direction.CW)
        }
    }

    /**
     * During a running motion only current, the description and a redraw change; the member map
     * and photos are left to begin() and finish().
     */
    fun bind(member: IMember?) {
        current = member
        if (motion == null) {
            val available = MemberProvider.getInstance()
                .getTimelineShowMembers()
                .filterNotNull()
                .associateBy { it.mId }
            // The bound member is added even if the provider omits it, so it always has an index
            // in stableIds.
            members = if (member == null) available else available + (member.mId to member)
            stableIds = members.keys.toList()
            // Width is forced to 101 dp; layoutParams is reassigned only when different to avoid
            // needless relayout.
            val size = (101 * density + 0.5f).toInt()
            layoutParams?.let {
                if (it.width != size) {
                    it.width = size
                    layoutParams = it
                }
            }
            val id = member?.mId
            val index = stableIds.indexOf(id)
            // For ids [a, b, c] and member c, index 2 gives (2+1)%3=0, so visible is [a, c]; with
            // one id the neighbour is dropped, and a null or absent member yields an empty list,
            // which removes every photo.
            val visible = if (index < 0) emptyList() else listOfNotNull(
                stableIds.getOrNull((index + 1) % stableIds.size.coerceAtLeast(1))
                    ?.takeIf { stableIds.size > 1 },
                id
            )
            ensurePhotos(visible)
        }
        contentDescription = member?.mName
        invalidate()
    }

    /**
     * Creates missing ImageViews, reloads avatars whose URL changed, then removes views for ids
     * not requested.
     */
    private fun ensurePhotos(ids: Collection<String>) {
        ids.distinct().forEach { id ->
            val existing = photos[id]
            val image = existing ?: object : ImageView(context) {
                // These overrides forward drawable changes to this view, since only this view's
                // dispatchDraw paints the image.
                override fun setImageDrawable(drawable: Drawable?) {
                    super.setImageDrawable(drawable)
                    this@ChildAvatarCarouselView.invalidate()
                }

                override fun invalidateDrawable(drawable: Drawable) {
                    super.invalidateDrawable(drawable)
                    this@ChildAvatarCarouselView.invalidate()
                }
            }.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.family_tree_baby_avatar)
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            if (existing == null) {
                photos[id] = image
                // Laid out at 80 dp, giving the width and height drawAvatar scales from.
                addView(image, LayoutParams((80 * density).toInt(), (80 * density).toInt()))
            }
            // New views always load; reused ones reload only if mAvatar differs from the last
            // loaded value.
            if (existing == null || photoUrls[id] != members[id]?.mAvatar) {
                members[id]?.showMemberAvatar(image)
            }
            photoUrls[id] = members[id]?.mAvatar
        }
        photos.keys.filterNot { it in ids }.forEach { id ->
            removeView(photos.remove(id))
            photoUrls.remove(id)
        }
    }

    /**
     * Unlike bind(), members here come only from the provider; only ids filling a plan slot keep
     * photos.
     */
    fun begin(plan: ChildSwitchPlan, motion: ChildSwitchMotion) {
        this.plan = plan
        this.motion = motion
        elapsed = 0.0
        members = MemberProvider.getInstance()
            .getTimelineShowMembers()
            .filterNotNull()
            .associateBy { it.mId }
        ensurePhotos(plan.slots().values.filterNotNull())
        val slots = plan.slots()
        // Layers whose logical slot has no id are skipped, so movingAvatars may be shorter than
        // the layer list.
        movingAvatars = motion.inlineAvatarLayers.mapNotNull { layer ->
            val id = slots[layer.logical] ?: return@mapNotNull null
            MovingAvatar(id, layer)
        }
    }

    fun frame(time: Double) {
        elapsed = time
        invalidate()
    }

    /**
     * Clears the motion before binding so bind() takes its idle branch and rebuilds members and
     * photos.
     */
    fun finish(member: IMember?) {
        motion = null
        plan = null
        movingAvatars = emptyList()
        if (detaching) {
            current = member
        } else {
            bind(member)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // All drawing below uses dp coordinates.
        val save = canvas.save()
        canvas.scale(density, density)
        val active = motion
        val currentPlan = plan
        if (active != null && currentPlan != null) {
            // Checked in priority order: a visible source stack wins, then the target stack, then
            // the moving layers.
            val inlineOpacity = active.sample(active.inlineSource, "OPACITY", elapsed)
            if (inlineOpacity > 0f) {
                drawStack(canvas, currentPlan.source, currentPlan.next(currentPlan.source))
            } else if (active.sample(active.inlineTarget, "OPACITY", elapsed) > 0f) {
                drawStack(canvas, currentPlan.target, currentPlan.next(currentPlan.target))
            } else if (active.sample(active.inlineMotion, "OPACITY", elapsed) > 0f) {
                movingAvatars.forEach { avatar ->
                    val layer = avatar.layer
                    val overlap = active.sample(layer.node, "OPACITY", elapsed)
                    if (overlap <= 0f) return@forEach
                    val layerSave = canvas.save()
                    val node = layer.node
                    // Horizontal centre is the node's first bound plus 42 plus the sampled shift;
                    // with bound 0 and shift 21 the centre is 63, the back avatar's position.
                    val avatarCenter = node.bounds[0].toFloat() + 42f + active.sample(node, "TRANSLATION_X", elapsed)
                    // A scale of 0.9 gives 72 dp, the back avatar size.
                    val size = 80f * active.sample(node, "SCALE_X", elapsed)
                    val ringAlpha = active.sample(layer.ring, "OPACITY", elapsed)
                    if (members.size > 1) drawPrimaryShadow(canvas, avatarCenter, 42f, size, overlap * ringAlpha)
                    // Logical slot 1 uses the front circle; slot 3 (one step) or 4 (more steps)
                    // uses the back circle; any other slot uses both.
                    canvas.clipPath(
                        when (layer.logical) {
                            1 -> mainBoundary
                            if (active.steps == 1) 3 else 4 -> secondaryBoundary
                            else -> combinedBoundary
                        }
                    )
                    // Applies the layer's opacity to the whole avatar group at once; 0.5 gives
                    // alpha 127.
                    val opacityLayer = canvas.saveLayerAlpha(
                        0f,
                        0f,
                        101f,
                        86f,
                        (overlap * 255f).toInt().coerceIn(0, 255)
                    )
                    drawAvatar(
                        canvas,
                        avatar.id,
                        avatarCenter,
                        42f,
                        size,
                        active.sample(layer.tone, "OPACITY", elapsed),
                        ringAlpha,
                        active.sample(layer.photo, "SCALE_X", elapsed),
                        active.sample(layer.photo, "TRANSLATION_X", elapsed)
                    )
                    canvas.restoreToCount(opacityLayer)
                    canvas.restoreToCount(layerSave)
                }
            }
        } else current?.mId?.let { currentId ->
            val index = stableIds.indexOf(currentId)
            if (index >= 0) drawStack(
                canvas,
                currentId,
                stableIds.getOrNull((index + 1) % stableIds.size.coerceAtLeast(1))?.takeIf {
                    stableIds.size > 1
                }
            )
        }
        // During a switch the badge fades with the source's vip curve or the target's ring curve,
        // whichever is larger and whose member is VIP.
        val vipAlpha = if (active != null && currentPlan != null) {
            max(
                members[currentPlan.source]?.takeIf { it.isMVIP }?.let { active.sample(active.vip, "OPACITY", elapsed) } ?: 0f,
                members[currentPlan.target]?.takeIf { it.isMVIP }?.let { active.sample(active.targetRing, "OPACITY", elapsed) } ?: 0f
            )
        } else {
            if (current?.isMVIP == true) 1f else 0f
        }
        if (vipAlpha > 0f) {
            vip.alpha = (vipAlpha * 255f).toInt().coerceIn(0, 255)
            // Bounds are dp because the canvas is already scaled.
            vip.setBounds(56, 57, 89, 90)
            vip.draw(canvas)
        }
        canvas.restoreToCount(save)
    }

    /**
     * The back avatar is 72 dp at centre 63, drawn at about 30% alpha (77/255) with no ring; the
     * front one gets its shadow only when a back avatar exists.
     */
    private fun drawStack(canvas: Canvas, primary: String, secondary: String?) {
        if (secondary != null) {
            val save = canvas.saveLayerAlpha(0f, 0f, 101f, 86f, 77)
            drawAvatar(
                canvas,
                secondary,
                63f,
                42f,
                72f,
                0f,
                0f
            )
            canvas.restoreToCount(save)
        } else {
            canvas.drawPath(placeholderPath, placeholderPaint)
        }
        if (secondary != null) drawPrimaryShadow(canvas, 42f, 42f, 80f, 1f)
        drawAvatar(canvas, primary, 42f, 42f, 80f, 0f, 1f)
    }

    private fun drawPrimaryShadow(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        diameter: Float,
        alpha: Float
    ) {
        if (alpha <= 0f) return
        val shadow = primaryShadow
        // Half the shadow's size in dp, scaled by diameter/80: 252 px at density 3 is 84 dp, so 42
        // for an 80 dp avatar and 37.8 for 72 dp.
        val shadowDiameter = shadow.width / density / 2f * (diameter / 80f)
        shadowBounds.set(
            centerX - shadowDiameter,
            centerY - shadowDiameter,
            centerX + shadowDiameter,
            centerY + shadowDiameter
        )
        shadowPaint.alpha = (alpha * 255f).toInt().coerceIn(0, 255)
        canvas.drawBitmap(shadow, null, shadowBounds, shadowPaint)
    }

    /**
     * Works in an 80-unit box centred on the given point and scaled by diameter/80; tone fades in
     * a cover disc and selected fades in the ring.
     */
    private fun drawAvatar(
        canvas: Canvas,
        id: String,
        centerX: Float,
        centerY: Float,
        diameter: Float,
        tone: Float,
        selected: Float,
        photoScale: Float? = null,
        photoShiftX: Float = 0f
    ) {
        val image = photos[id] ?: return
        val save = canvas.save()
        canvas.translate(centerX, centerY)
        val scale = diameter / 80f
        canvas.scale(scale, scale)
        canvas.translate(-40f, -40f)

        paint.style = Paint.Style.FILL
        paint.color = 0xFFFFFEFB.toInt()
        paint.alpha = 0xFF
        canvas.drawCircle(40f, 40f, 40f, paint)
        // Maps diameter 72..80 to 0..1 (76 gives 0.5); without photoScale the photo radius shrinks
        // from 40 to 37.57575 as the avatar grows.
        val scaleProgress = ((diameter - 72f) / 8f).coerceIn(0f, 1f)
        val photoRadius = photoScale?.let { it * 37.57575f }
            ?: (40f - 2.42425f * scaleProgress)
        val inset = 40f - photoRadius
        val photoSave = canvas.save()
        clip.reset()
        clip.addCircle(40f + photoShiftX, 40f, photoRadius, Path.Direction.CW)
        canvas.clipPath(clip)
        canvas.translate(inset + photoShiftX, inset)
        val imageDiameter = photoRadius * 2f
        // Maps the ImageView's laid-out size onto the clip circle; coerceAtLeast(1) avoids
        // dividing by zero before layout.
        canvas.scale(
            imageDiameter / image.width.coerceAtLeast(1),
            imageDiameter / image.height.coerceAtLeast(1)
        )
        image.draw(canvas)
        canvas.restoreToCount(photoSave)

        paint.alpha = 0xFF
        paint.color = 0xFFFFFFFF.toInt()
        paint.style = Paint.Style.STROKE
        // At progress 1 the stroke is 3.4091 and its radius 39.2803, which equals 37.57575 plus
        // half the stroke, matching the photoScale branch.
        paint.strokeWidth = photoScale?.let { it * 3.4091f } ?: (2f + scaleProgress * 1.4091f)
        canvas.drawCircle(
            40f + photoShiftX,
            40f,
            photoScale?.let { photoRadius + paint.strokeWidth / 2f }
                ?: (39f + scaleProgress * 0.2803f),
            paint
        )

        if (selected > 0f) {
            ring.alpha = (selected * 255f).toInt().coerceIn(0, 255)
            // The ring extends 2 units beyond the 80-unit disc on every side.
            ring.setBounds(-2, -2, 82, 82)
            ring.draw(canvas)
        }
        // Covers photo, border and ring with the base colour, so tone 1 leaves a blank disc.
        if (tone > 0f) {
            paint.style = Paint.Style.FILL
            paint.color = 0xFFFFFEFB.toInt()
            paint.alpha = (tone * 255f).toInt().coerceIn(0, 255)
            canvas.drawCircle(40f, 40f, 40f, paint)
        }
        canvas.restoreToCount(save)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds after attach to pick up provider changes, unless a motion started or the view
        // left the window meanwhile.
        post {
            if (isAttachedToWindow && motion == null) bind(current)
        }
    }

    override fun onDetachedFromWindow() {
        detaching = true
        controller?.detach()
        super.onDetachedFromWindow()
        detaching = false
    }

    /**
     * Pairs a slot's member id with the motion layer that animates it.
     */
    private class MovingAvatar(
        val id: String,
        val layer: ChildSwitchMotion.InlineAvatarLayer
    )
}
