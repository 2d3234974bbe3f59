package com.raldevio.shop.beans

/**
 * 底部导航栏动态icon信息
 * 可以是图片或是lottie动画
 */
data class TabAnimationInfo(
    val url: String,
    val type: String,
    val width:Double,
    val height:Double)
