/*
 * Describes a sticker category: key, name, default flag and an l_stickers BBStickerAPI value, all
 * of them nullable and mutable.
 */
package com.seltanex.soltefen.repository.server.model

import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI

class StickerCategory(var key: String?,
                      var name: String?,
                      var default: Boolean?,
                      var need_show_history: Boolean?,// 是否显示历史贴纸
                      var l_stickers: BBStickerAPI?
)
