/*
 * Carries the app version and an OS name that defaults to "android".
 */
package com.raldevio.shop.ui.web

class AppInfo (
    val version: String?, val os: String = "android",
)
