/*
 * Holds an enabled flag, host, token and expiration, each of which may be null.
 */
package com.seltanex.soltefen.models

class Visa4Shop(val enabled: Boolean?, val host: String?, val token: String?, val expiration: Long?) {
}
