/*
 * Builds one row shape shared by likes and comments. Each companion factory copies a CommentModel
 * or a LikesModel into it, sets likable_id to 0 and likable_type to null, reuses created_at as
 * updated_at, and copies id into id_str as text. Only the CommentModel path fills the comment
 * fields.
 */
package com.seltanex.soltefen.models

import com.seltanex.soltefen.repository.server.model.LikesModel
import java.util.Date

data class CommentLikeModel(
	val active: Boolean,
	val anonymous: Boolean,
	val collection_id: String?,
	val created_at: Date,
	val display_name: String,
	val id: Long,
	val id_str: String,
	val likable_id: Long,
	val likable_type: String?,
	val profile_picture: String?,
	val type: String?,
	val updated_at: Date?,
	val user_id: Long,

	//Comment data
	val ats: String? = null,
	val content: String? = null,
	val gender: String? = null,
	val commentable_id: String? = null,
	val commentable_type: String? = null,
	val notify_to: String? = null,
	val reply_name: String? = null
) {
	companion object {
		@JvmStatic
		fun create(data: CommentModel) : CommentLikeModel {
			// Throws NullPointerException if created_at or display_name is null; atsJson is passed
			// in as ats, and gender stays null.
			return CommentLikeModel(data.active,
				data.anonymous,
				data.collection_id,
				data.created_at!!,
				data.display_name!!,
				data.id, data.id.toString(),
				0,
				null,
				data.profile_picture,
				data.type,
				data.created_at,
				data.user_id,
				data.atsJson,
				data.content,
				null,
				data.commentable_id,
				data.commentable_type,
				data.notify_to,
				data.reply_name)
		}

		@JvmStatic
		fun create(data:LikesModel) : CommentLikeModel {
			// Falls back to event_id when collection_id is null, so the result is still null only
			// if both are null.
			var collection_id = data.collection_id
			if(collection_id == null) {
				collection_id = data.event_id
			}
			return CommentLikeModel(data.active,
				data.anonymous,
				collection_id,
				data.created_at!!,
				data.display_name!!,
				data.id,
				data.id.toString(),
				0,
				null,
				data.profile_picture,
				data.type,
				data.created_at,
				data.user_id)
		}
	}
}
