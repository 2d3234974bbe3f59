/*
 * An empty marker class with no fields or methods.
 */
package com.seltanex.soltefen.views.auth.loading.events

@Suppress("unused")
class DirectToSNSConfirmPage
