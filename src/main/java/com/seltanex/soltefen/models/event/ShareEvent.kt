package com.seltanex.soltefen.models.event

/**
 * 用来监听好友分享的事件
 */
class ShareEvent(val keyName: String)
