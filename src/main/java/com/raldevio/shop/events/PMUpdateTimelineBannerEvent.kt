/*
 * Holds one nullable UpdateTimelineBanner; equality and copying follow that value.
 */
package com.raldevio.shop.events

import com.raldevio.shop.beans.UpdateTimelineBanner

data class PMUpdateTimelineBannerEvent(val banner: UpdateTimelineBanner?)
