/*
 * Groups a list of calendar layouts with a preview flag that defaults to false.
 */
package com.raldevio.shop.beans

public class PMCalendarMagic {
    public var layouts:ArrayList<PMCalendarInfo>? = null
    public var preview = false
}
