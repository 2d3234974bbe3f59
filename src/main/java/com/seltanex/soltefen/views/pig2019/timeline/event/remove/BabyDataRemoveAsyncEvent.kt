package com.seltanex.soltefen.views.pig2019.timeline.event.remove

/**
 * 主动触发检索离开账户的数据
 *
 */
class BabyDataRemoveAsyncEvent
