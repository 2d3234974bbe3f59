/*
 * Wraps a required PMParam under the shopping_cart field, and the class body is empty.
 */
package com.raldevio.shop.beans

class PMAddShoppingCartParam(var shopping_cart: PMParam) {

}
