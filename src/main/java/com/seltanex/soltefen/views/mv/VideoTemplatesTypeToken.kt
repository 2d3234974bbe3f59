/*
 * Holds the full List<VideoTemplateBean?> type so Gson can deserialize template lists with their
 * element type.
 */
package com.seltanex.soltefen.views.mv

import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.models.VideoTemplateBean

class VideoTemplatesTypeToken : TypeToken<List<VideoTemplateBean?>>()
