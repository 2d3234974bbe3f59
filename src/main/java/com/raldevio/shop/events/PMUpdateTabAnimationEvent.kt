/*
 * Holds one nullable TabAnimationInfo; equality and copying follow that value.
 */
package com.raldevio.shop.events

import com.raldevio.shop.beans.TabAnimationInfo

data class PMUpdateTabAnimationEvent(val data: TabAnimationInfo?)
