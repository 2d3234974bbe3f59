/*
 * Keys that name the sticker categories, used by the dialog callbacks to tag data such as dataMap
 * entries and processData calls.
 */
@file:JvmName("StickerDialogKt")

package com.seltanex.soltefen.views.mice2020.dialog

const val STICKER_SIGN = "sign"
const val STICKER_AGE = "age"
const val STICKER_WEIGHT = "weight"
const val STICKER_HEIGHT = "height"
const val STICKER_WEATHER = "weather"
const val STICKER_LOCATION = "location"
const val STICKER_CUSTOM_SIGN = "custom"
