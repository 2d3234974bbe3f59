package com.soltefen.ai.observer

import com.soltefen.ai.database.entity.AIFaceEntity

/**
 * AI事件监听器
 */
interface AIObserver {
    /**
     * 当监听器添加到AIScheduler的时候触发
     */
    fun onStart()

    /**
     * 进度变化
     *
     * @param entity 触发进度变化的原因
     * @param isChild 是否检测出孩子
     * @param progress 百分比 从 0 到 100
     * @param babyCount 截至目前处理完毕的资源中分析出是baby照片的资源个数
     * @param adultCount 截至目前处理完毕的资源中分析出是成人照片的资源个数
     * @param totalCount 截至目前处理完毕的资源个数
     */
    fun onProgress(
        entity: AIFaceEntity,
        isChild: Boolean,
        progress: Int,
        babyCount: Int,
        adultCount: Int,
        totalCount: Int
    )

    /**
     * 分析完毕或者所有资源都分析了
     *
     * @param babyCount 分析出包含child的资源数量
     * @param adultCount adult资源数量
     * @param totalCount 本轮中加入队列分析的资源总个数
     */
    fun onCompleted(
        babyCount: Int,
        adultCount: Int,
        totalCount: Int,
        entities: Set<AIFaceEntity>
    )

    /**
     * 用户主动停止
     *
     * @param babyCount 主动停止前，分析出包含child的资源数量
     * @param adultCount 主动停止前，adult资源数量
     * @param totalCount 主动停止前，分析完毕的总数
     */
    fun onUserStop(
        babyCount: Int,
        adultCount: Int,
        totalCount: Int,
        entities: Set<AIFaceEntity>
    )

    /**
     * 发生异常
     * @param code 错误码
     * @param message 错误描述
     */
    fun onError(code: Int, message: String)


    /**
     * 即将插入一批数据到数据库
     * @param entities 一批准备插入的数据
     */
    fun onInsertToDB(entities: Set<AIFaceEntity>)
}
