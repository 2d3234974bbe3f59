/*
 * Has no fields or members, so an instance carries only its type.
 */
package com.seltanex.soltefen.views.mice2020.aichat.event

class ClearMainAIRefreshCacheEvent
