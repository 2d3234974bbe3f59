/*
 * Pairs a face entity with its distance, along with flags for high-accuracy data and for
 * selection, which starts true.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection

import com.soltefen.ai.database.entity.AIFaceEntity

class NewFaceDetectionBean(entity: AIFaceEntity, distance: Float) {
    var entity: AIFaceEntity = entity
    var distance: Float = distance//人脸距离
    var isHighAccuracyData: Boolean = false//是否为高精度数据
    var isSelected = true//是否选中 默认选中
}
