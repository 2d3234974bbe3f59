/*
 * A list of VideoTemplateBeanItem that behaves like a plain ArrayList, because each overridden
 * member only forwards to the ArrayList implementation.
 */
package com.seltanex.soltefen.repository.server.model

class VideoTemplateBean : ArrayList<VideoTemplateBeanItem>() {
    override val size: Int
        get() = super.size

    /**
     * Items are data classes, so contains, indexOf and remove match items by their field values.
     */
    override fun contains(element: VideoTemplateBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: VideoTemplateBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: VideoTemplateBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: VideoTemplateBeanItem): Boolean {
        return super.remove(element)
    }
}
