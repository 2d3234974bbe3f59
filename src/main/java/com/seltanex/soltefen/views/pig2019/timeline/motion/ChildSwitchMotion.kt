/*
 * Loads a child-switch animation description from two asset JSON files for a given step count,
 * merges the inline file into the primary one, and samples keyframe tracks by elapsed time. The
 * constructor turns curves into hold flags and optional cubic-bezier interpolators, tracks into
 * arrays of keys, and nodes into Node objects whose refs map field names to track indices. It then
 * picks out named nodes and avatar layers for callers to animate. The companion builds one
 * instance per step count and caches it. Because construction reads assets and is refused on the
 * main thread, UI code uses preload or loadAsync.
 */
package com.seltanex.soltefen.views.pig2019.timeline.motion

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.PathInterpolator
import com.soltefen.th_base.thread.ThreadHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import org.json.JSONObject

// 孩子切换动效轨道：从 assets 读取 JSON，这里只做轨道采样。
class ChildSwitchMotion private constructor(context: Context, val steps: Int) {

    /**
     * Bounds holds the four numbers from the node's "xywh" array. Refs maps a field name such as
     * "OPACITY" to an index into tracks.
     */
    class Node(
        val name: String,
        val bounds: DoubleArray, // x, y, w, h
        val opacity: Float,      // 静态 opacity
        val refs: Map<String, Int>,
    )

    /**
     * Tone and ring are the two nodes that directly follow the avatar node in the nodes list, so
     * this depends on that ordering in the JSON.
     */
    class AvatarLayer(
        val logical: Int,
        val front: Boolean,
        val node: Node,
        val tone: Node,
        val ring: Node,
    )

    /**
     * Photo, ring and tone are the three nodes that follow the inline avatar node, in that order.
     */
    class InlineAvatarLayer(
        val logical: Int,
        val node: Node,
        val photo: Node,
        val ring: Node,
        val tone: Node,
    )

    private val json = loadTracks(context, steps)
    private val curves = json.getJSONArray("curves")
    /**
     * A HOLD curve keeps the previous key's value until the next key is reached.
     */
    private val holdCurves = BooleanArray(curves.length()) { curves.getJSONObject(it).getString("type") == "HOLD" }
    /**
     * The entry is null when a curve has no bezier object, and sample then interpolates linearly.
     */
    private val easings: Array<PathInterpolator?> = Array(curves.length()) { index ->
        val easing = curves.getJSONObject(index).optJSONObject("easingFunctionCubicBezier")
        easing?.let {
            PathInterpolator(
                it.getDouble("x1").toFloat(), it.getDouble("y1").toFloat(),
                it.getDouble("x2").toFloat(), it.getDouble("y2").toFloat(),
            )
        }
    }
    private val tracks = json.getJSONArray("tracks").let { tracksArray ->
        Array(tracksArray.length()) { trackIndex ->
            val keys = tracksArray.getJSONArray(trackIndex)
            Array(keys.length()) { keyIndex ->
                val key = keys.getJSONArray(keyIndex)
                // Each key is read as time in seconds, value, and the index of the curve used for
                // the segment that ends at this key.
                doubleArrayOf(key.getDouble(0), key.getDouble(1), key.getDouble(2))
            }
        }
    }

    val nodes = json.getJSONArray("nodes").let { nodesArray ->
        List(nodesArray.length()) { index ->
            val node = nodesArray.getJSONObject(index)
            val refs = node.getJSONObject("refs")
            Node(
                name = node.getString("name"),
                bounds = DoubleArray(4) { i -> node.getJSONArray("xywh").getDouble(i) },
                opacity = node.getDouble("opacity").toFloat(),
                refs = refs.keys().asSequence().associateWith { refs.getInt(it) },
            )
        }
    }

    val durationMs = if (steps == 1) 600L else 660L
    val replacementMs = if (steps == 1) 520L else 610L

    fun sample(node: Node, field: String, elapsedMs: Double): Float {
        // 轨道时间以秒计，采样点相对动效起点偏移 0.8 秒。
        val track = node.refs[field]
        if (track != null) {
            val keys = tracks[track]
            // For example, 200 ms of elapsed time gives a frame of 1.0 seconds.
            val frame = elapsedMs / 1000.0 + 0.8
            // Frames before the first key clamp to the first key's value.
            if (frame <= keys.first()[0]) return keys.first()[1].toFloat()
            for (index in 1 until keys.size) {
                val next = keys[index]
                val nextFrame = next[0]
                // For example, with keys (0.8, 0) and (1.2, 1) on a linear curve, a frame of 1.0
                // gives a progress of 0.5 and returns 0.5.
                if (frame < nextFrame - 1.0e-9) {
                    val prev = keys[index - 1]
                    val curveIndex = next[2].toInt()
                    if (holdCurves[curveIndex]) return prev[1].toFloat()
                    val progress = ((frame - prev[0]) / (nextFrame - prev[0])).toFloat().coerceIn(0f, 1f)
                    val eased = easings[curveIndex]?.getInterpolation(progress) ?: progress
                    return (prev[1] + eased * (next[1] - prev[1])).toFloat()
                }
                // A frame within 1e-9 of a key returns that key's value exactly and skips
                // interpolation.
                if (abs(frame - nextFrame) <= 1.0e-9) return next[1].toFloat()
            }
            // Frames past the last key hold its value, and so does any frame on a single-key track
            // that is later than that key.
            return keys.last()[1].toFloat()
        }
        // Fields with no track fall back to the node's static opacity, a scale of 1, or 0 for
        // anything else.
        return when (field) {
            "OPACITY" -> node.opacity
            "SCALE_X", "SCALE_Y" -> 1f
            else -> 0f
        }
    }

    /**
     * first throws when no node matches, so a missing name makes construction fail. newProfile is
     * the first other "ProfileState /" node, compared by identity.
     */
    val oldProfile = nodes.first { it.name.startsWith("ProfileState / 1 /") }
    val newProfile = nodes.first { it.name.startsWith("ProfileState /") && it !== oldProfile }
    val outline = nodes.first { it.name.startsWith("IdentityCard / Outline") }
    val whiteMask = nodes.first { it.name.startsWith("TransitionWhiteMask") }
    val panel = nodes.first { it.name.startsWith("PickerPanel") }
    val vip = nodes.first { it.name.startsWith("MembershipBadge") }
    val selection = nodes.first { it.name.startsWith("SelectionFeedback / 清除") }
    val avatarLayers = nodes.withIndex()
        .filter { it.value.name.startsWith("Avatar /") }
        .map {
            // For a name like "Avatar / 2 / front", the logical value is 2. The sort is stable and
            // puts front layers before the others.
            AvatarLayer(it.value.name.split(" / ")[1].toInt(), it.value.name.endsWith("front"),
                it.value, nodes[it.index + 1], nodes[it.index + 2])
        }
        .sortedByDescending { it.front }
    /**
     * The target ring comes from the front layer with logical 2 when steps is 1, and logical 3
     * otherwise.
     */
    val targetRing = avatarLayers.first { it.front && it.logical == if (steps == 1) 2 else 3 }.ring

    // 内联切换：按名称收集节点，头像层后面依次是照片、圆环与色调节点。
    val inlineSource = nodes.first { it.name == "Inline / Endpoint / source" }
    val inlineTarget = nodes.first { it.name == "Inline / Endpoint / target" }
    val inlineMotion = nodes.first { it.name == "Inline / Motion" }
    val inlineAvatarLayers = nodes.withIndex()
        .filter { it.value.name.startsWith("Inline / Avatar /") }
        .map {
            // Here the logical number is taken from the last name segment.
            InlineAvatarLayer(it.value.name.substringAfterLast(" / ").toInt(), it.value,
                nodes[it.index + 1], nodes[it.index + 2], nodes[it.index + 3])
        }

    companion object {
        /**
         * Instances are cached by step count.
         */
        private val cache = ConcurrentHashMap<Int, ChildSwitchMotion>()
        /**
         * This flag lets only one preload run at a time.
         */
        private val preloading = AtomicBoolean(false)
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun loadTracks(context: Context, steps: Int): JSONObject {
            // The reader is closed by use after the whole asset has been parsed.
            fun read(name: String) = context.assets.open(name)
                .bufferedReader()
                .use { return@use JSONObject(it.readText()) }
            val primary = read("child_switch_$steps.json")
            val inline = read("child_switch_inline_$steps.json")
            // 内联 JSON 合并进主 JSON：曲线编号与轨道编号分别偏移主表的长度。
            val curves = primary.getJSONArray("curves")
            val primaryCurveCount = curves.length()
            val tracks = primary.getJSONArray("tracks")
            val primaryTrackCount = tracks.length()
            val nodes = primary.getJSONArray("nodes")
            // Appended curves get indices starting at primaryCurveCount, which matches the offset
            // added to the keys below.
            inline.getJSONArray("curves").let { appended ->
                for (i in 0 until appended.length()) curves.put(appended.get(i))
            }
            inline.getJSONArray("tracks").let { appended ->
                for (i in 0 until appended.length()) {
                    val keys = appended.getJSONArray(i)
                    for (k in 0 until keys.length()) {
                        val key = keys.getJSONArray(k)
                        // For example, with 5 primary curves, an inline key that refers to curve 2
                        // is changed to refer to curve 7.
                        key.put(2, key.getInt(2) + primaryCurveCount)
                    }
                    tracks.put(keys)
                }
            }
            inline.getJSONArray("nodes").let { appended ->
                for (i in 0 until appended.length()) {
                    val node = appended.getJSONObject(i)
                    val refs = node.getJSONObject("refs")
                    refs.keys().asSequence().toList().forEach { field ->
                        refs.put(field, refs.getInt(field) + primaryTrackCount)
                    }
                    nodes.put(node)
                }
            }
            // The primary object is returned after being mutated in place with the inline entries.
            return primary
        }

        // 在后台线程预热两档动效。
        @JvmStatic
        fun preload(context: Context) {
            // The method returns early when both step counts are already cached or another preload
            // holds the flag.
            if (cache.size == 2 || !preloading.compareAndSet(false, true)) return
            val app = context.applicationContext
            ThreadHelper.runOnIO {
                try {
                    get(app, 1)
                    get(app, 2)
                } finally {
                    // The flag is cleared even if loading throws, so a later preload can try
                    // again.
                    preloading.set(false)
                }
            }
        }

        // 异步加载，结果在主线程回调；加载失败时回调 null。
        @JvmStatic
        fun loadAsync(context: Context, steps: Int, onReady: (ChildSwitchMotion?) -> Unit) {
            cache[steps]?.let {
                // A cached instance is delivered synchronously on the main thread and posted to it
                // from any other thread.
                if (Looper.myLooper() == Looper.getMainLooper()) onReady(it)
                else mainHandler.post { onReady(it) }
                return
            }
            val app = context.applicationContext
            ThreadHelper.runOnIO {
                val motion = try {
                    get(app, steps)
                } catch (e: Exception) {
                    // Any exception, such as a missing asset, malformed JSON or an absent node, is
                    // reported as null.
                    null
                }
                mainHandler.post { onReady(motion) }
            }
        }

        @JvmStatic
        fun get(context: Context, steps: Int): ChildSwitchMotion {
            cache[steps]?.let { return it }
            // This throws an IllegalStateException on the main thread whenever the instance is not
            // yet cached.
            check(Looper.myLooper() != Looper.getMainLooper()) {
                "Load child switch motion asynchronously on the UI thread"
            }
            val created = ChildSwitchMotion(context.applicationContext, steps)
            // If two threads race, both construct an instance, but only the first one stored is
            // kept and returned to every caller.
            return cache.putIfAbsent(steps, created) ?: created
        }
    }
}
