/*
 * Shared network constants: two string keys and 200 as the success code.
 */
package com.seltanex.soltefen.network

const val LOADING_STATE = "loading_state"
const val RESPONSE_SUCCESS = 200
const val SHOW_TOAST = "show_toast"
