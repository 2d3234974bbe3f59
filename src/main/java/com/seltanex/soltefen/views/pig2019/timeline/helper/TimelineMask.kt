/*
 * Keeps timeline-wide status in one lazily created singleton: an enum state, the current removal
 * record, an arch status and message pair, and a per-member show flag map. Every setter returns
 * the same instance so calls can be chained, and isShow falls back to false when a member has no
 * entry.
 */
package com.seltanex.soltefen.views.pig2019.timeline.helper

import com.seltanex.soltefen.models.BabyDataRemoveModel
import java.util.LinkedHashMap

/***
 *
 *  简单的辅助状态机 负责协调timeline各个地方的状态
 *
 */
class TimelineMask private constructor(){

    enum class State {
        None,           // 无状态
        Disabled,       // 禁用状态
        DataRemove      // 离开账户数据存在的状态
    }

    /**
     * 离开用户的检测数据
     */
    private var currentDataRemove: BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove? = null

    /**
     * 当前遮罩状态
     */
    var state  :State = State.None
        private set


    var archStatus: String? = null
        private set
    var archMessage: String? = null
        private set

    private val showDataRemove = LinkedHashMap<String ,Boolean>()

    /***
     *  设置是否展开收缩遮罩
     */
    @JvmOverloads
    fun setShow(memberId: String?, isShow: Boolean, isForce: Boolean = true): TimelineMask {
        // A null member id leaves the map unchanged but still returns this for chaining.
        memberId ?: return this
        // With isForce false an existing entry wins: setShow("m1", true) then setShow("m1", false,
        // false) leaves m1 true.
        if (isForce || ! hasShowDataRemove(memberId) ) {  // 针对新成员或者强制覆盖旧值
            showDataRemove[memberId] = isShow
        }

        return this
    }

    /**
     * 是否显示提示栏
     */
    fun isShow(memberId: String?): Boolean {
        memberId ?: return false
        // Members never set read as false, so hidden is the default.
        return showDataRemove[memberId] ?: false
    }

    fun hasShowDataRemove(memberId: String ) : Boolean {
        return showDataRemove.containsKey(memberId)
    }

    fun setState(state: State): TimelineMask {
        this.state = state
        return this
    }

    /**
     * 设置离开用户的检测事件
     */
    fun setDataRemove(value: BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove?): TimelineMask {
        currentDataRemove = value
        return this
    }

    /**
     * 返回离开用户的检测事件
     */
    fun getDataRemove(): BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove? {
        return currentDataRemove
    }

    fun setArchStatus(status :String? , msg:String?) : TimelineMask{
        // Status and message are replaced together; passing nulls clears both.
        archStatus = status
        archMessage = msg
        return this
    }

    companion object{
        /**
         *  单例实例
         */
        @JvmStatic
        val instance: TimelineMask by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // The synchronized lazy delegate creates the instance only once, even when first
            // accessed from several threads, and the private constructor stops other code from
            // making more.
            TimelineMask()
        }
    }
}
