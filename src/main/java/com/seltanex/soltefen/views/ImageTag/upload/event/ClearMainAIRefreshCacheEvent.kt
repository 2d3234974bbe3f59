/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.seltanex.soltefen.views.ImageTag.upload.event

class ClearMainAIRefreshCacheEvent {
}
