/*
 * Holds a list of PMArea entries under areas, which stays null until it is set.
 */
package com.raldevio.shop.beans

class PMAreas {
    var areas: List<PMArea>? = null
}
