/*
 * Serializable wrapper around a nullable list of products held in optimization.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMProducts : Serializable {
    var optimization: List<PMProduct>? = null
}
