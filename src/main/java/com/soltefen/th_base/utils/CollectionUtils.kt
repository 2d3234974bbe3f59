package com.soltefen.th_base.utils

/**
 * Null-safe helpers for lists, collections, maps and arrays.
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    @JvmStatic
    fun isNotEmpty(map: Map<*, *>?): Boolean = !isEmpty(map)

    @JvmStatic
    fun getSize(collection: Collection<*>?): Int = collection?.size ?: 0

    /**
     * @return the item at index, or null when the list is null or the index is out of range.
     */
    @JvmStatic
    fun <T> get(list: List<T>?, index: Int): T? {
        if (list == null || index < 0 || index >= list.size) {
            return null
        }
        return list[index]
    }

    /**
     * @return the last item, or null for a null or empty list.
     */
    @JvmStatic
    fun <T> getLast(list: List<T>?): T? {
        if (list.isNullOrEmpty()) {
            return null
        }
        return list[list.size - 1]
    }
}
