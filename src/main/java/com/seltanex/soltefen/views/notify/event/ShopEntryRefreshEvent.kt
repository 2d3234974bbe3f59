/*
 * An empty event class with no fields, so only its type carries meaning.
 */
package com.seltanex.soltefen.views.notify.event

class ShopEntryRefreshEvent
