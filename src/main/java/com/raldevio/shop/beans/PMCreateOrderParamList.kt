/*
 * Wraps a mutable list of order parameter objects in a single holder object.
 */
package com.raldevio.shop.beans

public class PMCreateOrderParamList(val list: MutableList<PMCreateOrderParams>)
