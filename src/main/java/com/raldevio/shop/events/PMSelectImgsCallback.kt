/*
 * Carries the selected photos together with the origin string of the request.
 */
package com.raldevio.shop.events

import com.raldevio.shop.beans.PMPhoto

class PMSelectImgsCallback(val fromWhere: String, val images: Array<PMPhoto>) {

}
