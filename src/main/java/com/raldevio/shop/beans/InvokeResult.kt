/*
 * Pairs a nullable id with untyped data, and both can be reassigned after construction.
 */
package com.raldevio.shop.beans

class InvokeResult(var id:String?, var data:Any?)
