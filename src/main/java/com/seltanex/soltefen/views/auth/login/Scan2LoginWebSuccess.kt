/*
 * Empty marker event, posted on the EventBus when a web QR login finishes as "done".
 */
package com.seltanex.soltefen.views.auth.login

class Scan2LoginWebSuccess {
}
