/*
 * Holds a nullable app version and an OS name that defaults to "android".
 */
package com.raldevio.shop.beans

class AppInfo(val version:String?,val os:String="android")
