/*
 * Binds emotion stickers to Lottie views in a list and, when a sticker has a replace_id, swaps one
 * image asset of its animation for the baby avatar that best matches the sticker's mood. convert
 * resets the reused view, tags it with the chosen avatar URL and hides it. loadAndReplaceAvatar
 * then loads the bitmap; once the composition exists, resolveAssetId finds the asset and
 * createFitBitmap fits the image to that asset's size. Each async callback compares the view tag
 * with its own URL first, so results meant for a rebound row are dropped. All rows share the
 * avatar list given to setAvatars.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.layer.Layer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener
import com.seltanex.soltefen.models.AIAvatarsListModel
import com.seltanex.soltefen.models.EmotionStickersListModel
import com.seltanex.soltefen.views.pig2019.timeline.helper.AIEmotionManager
import com.soltefen.th_base.utils.AntiShakeUtils

class EmotionStickerAdapter : BaseQuickAdapter<EmotionStickersListModel.EmotionSticker, BaseViewHolder>(R.layout.item_emotion_sticker) {

    /**
     * Null until setAvatars is called; findTargetAvatar then returns null and the avatar-less path
     * in loadAndReplaceAvatar is taken.
     */
    private var avatars: List<AIAvatarsListModel.AIAvatar>? = null

    fun setAvatars(avatars: List<AIAvatarsListModel.AIAvatar>?) {
        this.avatars = avatars
        // Rebinds every row, because each row's chosen avatar depends on this list.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EmotionStickersListModel.EmotionSticker) {
        val lottieView = holder.getView<LottieAnimationView>(R.id.lottie_view)
        
        // 同步清理，防止复用中的异步错误
        lottieView.setTag(R.id.lottie_view, null)
        lottieView.cancelAnimation() // 停止旧动画
        lottieView.setImageDrawable(null) // 清除旧Drawable
        // Restored here because an earlier bind may have left this view INVISIBLE while it waited
        // for an avatar.
        lottieView.visibility = View.VISIBLE
        
        if (!item.animation_url.isNullOrEmpty()) {
            // The composition arrives asynchronously, so the avatar swap below waits for it
            // through a composition listener.
            lottieView.setAnimationFromUrl(item.animation_url)

            if (!item.replace_id.isNullOrEmpty()) {
                val avatar = findTargetAvatar(item.mood)
                val targetAvatarUrl = avatar?.image_url
                
                // 关键安全策略：
                // 1. 设置 View 的 Tag 为 avatarUrl。后续所有异步回调（Image Load 或 Composition Load）都校验此 Tag。
                //    如果 View 被复用（BindViewHolder 再次被调用），Tag 会更新为新的 Url（或 null），
                //    导致之前的旧请求回调判定失败，自动废弃，绝不污染当前 View。
                lottieView.setTag(R.id.lottie_view, targetAvatarUrl)
                
                // 隐藏 LottieView，防止在头像图片加载完成前显示动画的占位帧（默认图）。
                lottieView.visibility = View.INVISIBLE

                loadAndReplaceAvatar(lottieView, item.replace_id, targetAvatarUrl)
            }
            
            // Playback starts even while the view is INVISIBLE; the avatar path only changes
            // visibility, never playback.
            lottieView.playAnimation()
        }

        holder.itemView.setOnClickListener {
            // Rapid repeat taps are ignored by the shared anti-shake check.
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            AIEmotionManager.toEmotionDetail(context, item)
        }
    }

    /**
     * Falls back in order: the avatar whose mood equals the sticker's mood, then the one with mood
     * "normal", then the first. For example, mood "sad" with avatars [happy, normal] returns
     * normal. Returns null for a null or empty list.
     */
    private fun findTargetAvatar(emotion: String?): AIAvatarsListModel.AIAvatar? {
        val avatars = this.avatars
        if (avatars.isNullOrEmpty()) return null
        return avatars.firstOrNull { it.mood == emotion } 
            ?: avatars.firstOrNull { it.mood == "normal" } 
            ?: avatars.firstOrNull() 
    }

    /**
     * Tries three matches in order: an asset whose fileName equals replaceId, then an asset keyed
     * by replaceId itself, then an IMAGE layer named replaceId anywhere in the nested layer tree,
     * taking its refId. Returns null when none match.
     */
    private fun resolveAssetId(composition: LottieComposition, replaceId: String): String? {
        val exact = composition.images.values.firstOrNull { it.fileName == replaceId }?.id
        if (exact != null) return exact
        if (composition.images.containsKey(replaceId)) return replaceId

        val layers = mutableListOf<Layer>()
        flattenLayers(composition, composition.layers, layers)
        return layers.firstOrNull { it.layerType == Layer.LayerType.IMAGE && it.name == replaceId && it.refId != null }?.refId
    }

    /**
     * Depth-first walk that appends each layer and then the layers of any precomp it references,
     * so nested layers directly follow their parent; precomps without a refId are not descended.
     */
    private fun flattenLayers(composition: LottieComposition, layers: List<Layer>?, out: MutableList<Layer>) {
        if (layers == null) return
        for (layer in layers) {
            out.add(layer)
            if (layer.layerType == Layer.LayerType.PRE_COMP) {
                val refId = layer.refId ?: continue
                val child = composition.getPrecomps(refId)
                flattenLayers(composition, child, out)
            }
        }
    }

    private fun loadAndReplaceAvatar(lottieView: LottieAnimationView, replaceId: String, imageUrl: String?) {
        // In this case the view's tag is null or empty. The listener gives up if a later bind has
        // since tagged the view with a non-empty avatar URL.
        if (imageUrl.isNullOrEmpty()) {
            // 如果没有得到头像，我们仍然要显示动画（转为默认状态），而不是一直隐藏。
            // 这里我们将监听器也设为一次性，防止污染。
            val compListener = object : com.airbnb.lottie.LottieOnCompositionLoadedListener {
                 override fun onCompositionLoaded(composition: LottieComposition) {
                     // 双重保险，虽然 addLottieOnCompositionLoadedListener 在加载前添加通常是安全的
                     if (!(lottieView.getTag(R.id.lottie_view) as? String).isNullOrEmpty()) {
                         lottieView.removeLottieOnCompositionLoadedListener(this)
                         return
                     }

                     val assetId = resolveAssetId(composition, replaceId)
                     if (assetId != null) {
                         lottieView.updateBitmap(assetId, null) 
                     }
                     lottieView.removeLottieOnCompositionLoadedListener(this)
                     lottieView.visibility = View.VISIBLE
                 }
            }
            lottieView.addLottieOnCompositionLoadedListener(compListener)
            // Also covers a composition that was already set before the listener was added.
            lottieView.composition?.let { compListener.onCompositionLoaded(it) }
            return
        }

        // The callback reports imgUrl, which must still equal the view's tag; otherwise the row
        // has been rebound and the result is ignored.
        ImageLoaderHelper.getInstance().asyncGetBmp(imageUrl, object : ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bitmap: Bitmap?) {
                // A bitmap and a matching tag are both required; with a null bitmap the animation
                // is only revealed, keeping its own image.
                if (bitmap != null && lottieView.getTag(R.id.lottie_view) == imgUrl) {
                    val compListener = object : com.airbnb.lottie.LottieOnCompositionLoadedListener {
                        override fun onCompositionLoaded(composition: LottieComposition) {
                            // 再次检查 Tag，防止复杂场景下的竞争
                            if (lottieView.getTag(R.id.lottie_view) != imgUrl) {
                                lottieView.removeLottieOnCompositionLoadedListener(this)
                                return
                            }

                            val assetId = resolveAssetId(composition, replaceId)
                            // The asset's declared width and height give the size of the fitted
                            // bitmap.
                            val target = if (assetId == null) null else composition.images[assetId]
                            if (target != null) {
                                val scaledBitmap = createFitBitmap(bitmap, target.width, target.height)
                                lottieView.updateBitmap(assetId, scaledBitmap)
                                lottieView.removeLottieOnCompositionLoadedListener(this)
                                lottieView.visibility = View.VISIBLE
                            } else {
                                 // 即使替换失败，也要显示动画
                                 lottieView.visibility = View.VISIBLE
                                 // When nothing matches, the animation is shown unchanged. The
                                 // asset file names and the image layer name->refId pairs are
                                 // logged to help choose a working replace_id.
                                 val imageLayers = mutableListOf<Layer>()
                                 flattenLayers(composition, composition.layers, imageLayers)
                                 val imageLayerInfo = imageLayers
                                    .filter { it.layerType == Layer.LayerType.IMAGE }
                                    .map { "${it.name}->${it.refId}" }
                                val assetFileNames = composition.images.values.map { it.fileName }
                                Log.d(
                                    "EmotionStickerAdapter",
                                    "replace_id '$replaceId' not matched. fileNames=$assetFileNames, imageLayers=$imageLayerInfo"
                                )
                            }
                        }
                    }
                    lottieView.addLottieOnCompositionLoadedListener(compListener)
                    lottieView.composition?.let { compListener.onCompositionLoaded(it) }
                } else {
                    // bitmap 为空时仍显示动画（可能是角色默认状态）；View 已被复用则不处理
                    if (lottieView.getTag(R.id.lottie_view) == imgUrl) {
                        lottieView.visibility = View.VISIBLE
                    }
                }
            }

            // The view is revealed only if it still belongs to this URL; the failure is logged
            // either way.
            override fun OnImageLoaderFail(imgUrl: String?, errortype: Int) {
                // 加载失败，也要显示动画
                if (lottieView.getTag(R.id.lottie_view) == imgUrl) {
                     lottieView.visibility = View.VISIBLE
                }
                Log.e("EmotionStickerAdapter", "Load avatar failed: $imgUrl, error: $errortype")
            }
        })
    }

    /**
     * Scales source uniformly to fit inside targetWidth x targetHeight, centred, leaving
     * transparent bars on the unused side of the new ARGB_8888 bitmap. For example, a 200x100
     * source into 100x100: 200*100 > 100*100, so scale is 0.5, giving a 100x50 image with dy =
     * (100-50)*0.5 = 25.
     */
    private fun createFitBitmap(source: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val sourceWidth = source.width
        val sourceHeight = source.height
        val scale: Float
        var dx = 0f
        var dy = 0f

        // Cross-multiplied aspect comparison; it is true when the source is relatively wider than
        // the target, so width limits the scale.
        if (sourceWidth * targetHeight > targetWidth * sourceHeight) {
            scale = targetWidth.toFloat() / sourceWidth.toFloat()
            dy = (targetHeight - sourceHeight * scale) * 0.5f
        } else {
            scale = targetHeight.toFloat() / sourceHeight.toFloat()
            dx = (targetWidth - sourceWidth * scale) * 0.5f
        }

        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // The translation is applied after scaling, so the offsets are in target pixels.
        matrix.postTranslate(dx, dy)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Filtering smooths the resized avatar.
            isFilterBitmap = true
        }
        canvas.drawBitmap(source, matrix, paint)
        return output
    }
}
