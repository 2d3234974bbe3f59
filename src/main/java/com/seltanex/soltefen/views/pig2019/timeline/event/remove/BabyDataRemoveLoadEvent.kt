package com.seltanex.soltefen.views.pig2019.timeline.event.remove

/**
 * 检索事件
 *
 */
class BabyDataRemoveLoadEvent
