package com.seltanex.soltefen.views.pig2019.timeline.event.remove

/**
 * 设置检索成功的Event
 */
class BabyDataRemoveEvent
