package com.seltanex.soltefen.views.pig2019.timeline.event.remove

/**
 * 展开收缩离开账户提示
 */
class BabyDataRemoveHintClickEvent
