/*
 * Holds a nullable hint and a nullable list of parenting categorizations.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class AiChatGuideModel(val hint: String?, val parenting_categorization: List<ParentingCategorization>?)
