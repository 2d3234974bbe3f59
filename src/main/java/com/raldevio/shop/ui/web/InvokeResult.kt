/*
 * Pairs an id with arbitrary result data, and both fields are mutable and nullable.
 */
package com.raldevio.shop.ui.web

class InvokeResult(var id: String?, var data: Any?)
