package com.seltanex.soltefen.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage
import kotlinx.coroutines.flow.Flow

/**
 * Inserts use REPLACE, so a message whose primary key is already stored overwrites that row. All
 * methods except queryAllDescWithFlow block and must run off the main thread.
 */
@Dao
interface AIChatDao {

    /**
     * 新增
     * @param itemAiChatMessage 聊天信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(itemAiChatMessage: ItemAiChatMessage)

    /**
     * 新增
     * @param aiChatMessage Array<out ItemAiChatMessage>
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg aiChatMessage: ItemAiChatMessage)

    /**
     * 新增
     * @param aiChatMessage List<ItemAiChatMessage>
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aiChatMessage: List<ItemAiChatMessage>)

    /**
     * 更新
     * @param itemAiChatMessage 聊天信息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(itemAiChatMessage: ItemAiChatMessage)

    /**
     * 清空
     * @return Int
     */
    @Transaction
    @Query("delete from tbAiChat")
    fun clear(): Int

    /**
     * 查询所有AI聊天记录
     * @param babyId 宝宝ID
     * @return List<ItemAiChatMessage>
     */
    @Query("select * from tbAiChat where baby_id = :babyId order by created_at desc")
    fun queryAllDataDesc(babyId: String): List<ItemAiChatMessage>
    /**
     * Same rows and order as queryAllDataDesc.
     */
    @Query("select * from tbAiChat where baby_id = :babyId order by created_at desc")
    fun queryAllData(babyId: String): List<ItemAiChatMessage>

    /**
     * Counts this baby's rows.
     */
    @Query("select count(*)  from tbAiChat where baby_id = :babyId")
    fun queryAllCount(babyId: String): Int

    /**
     * pageNum is a page index counted from 0, newest first: LIMIT skips pageNum*pageSize rows.
     */
    @Transaction
    @Query("select * from tbAiChat where baby_id = :babyId  order by created_at desc LIMIT (:pageNum*:pageSize),(:pageSize)")
    fun queryDataByPage(babyId: String, pageNum:Int, pageSize:Int = 10):List<ItemAiChatMessage>

    /**
     * Emits again with the full list whenever the table changes.
     */
    @Transaction
    @Query("select * from tbAiChat where baby_id = :babyId order by created_at desc")
    fun queryAllDescWithFlow(babyId: String): Flow<List<ItemAiChatMessage>>


    /**
     * 根据时间来查询数据
     * @param createTime 创建时间
     * @return ItemAiChatMessage
     */
    @Query("select * from tbAiChat where created_at= :createTime")
    fun querySingleMsgByDate(createTime: String): ItemAiChatMessage?

    @Query("select * from tbAiChat order by created_at desc limit 1")
    fun querySingleByScanTimeDesc(): List<ItemAiChatMessage>?


    @Query("select * from tbAiChat where baby_id = :babyId")
    fun queryAllDataByBabyId(babyId: String): List<ItemAiChatMessage>

    /**
     * 根据宝宝id，删除本地聊天记录
     * @param babyId String
     */
    @Query("delete from tbAiChat where baby_id = :babyId")
    fun deleteByBabyId(babyId: String)

    /**
     * 根据消息id,删除消息
     * @param msgId String
     */
    @Query("delete from tbAiChat where id = :msgId")
    fun deleteByMsgId(msgId: String)


    /**
     * 清空数据
     */
    @Query("delete from tbAiChat")
    fun deleteAll()

}
