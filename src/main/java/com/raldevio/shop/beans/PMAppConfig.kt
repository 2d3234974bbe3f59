/*
 * Holds a mutable token, a fixed app_key, and a title and scheme that have defaults.
 */
package com.raldevio.shop.beans

import com.raldevio.shop.utils.RaldeVio

class PMAppConfig(var token: String?, val app_key: String?, val title:String="时光小店", val scheme: String=RaldeVio.scheme)
