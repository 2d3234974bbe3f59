/*
 * Carries the baby that was selected.
 */
package com.raldevio.shop.events

import com.raldevio.shop.beans.PMBaby

class PMBabySelectedEvent(val baby: PMBaby) {
}
