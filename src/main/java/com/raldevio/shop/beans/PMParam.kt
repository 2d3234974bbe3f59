/*
 * Variant, customizable id and quantity triple. Every field is nullable and mutable.
 */
package com.raldevio.shop.beans

class PMParam
    (
    var variant_id: Long?,
    var customizable_id: Long?,
    var quantity: Int?
)
