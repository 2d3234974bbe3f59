/*
 * Declares an empty class whose instances carry no data at all.
 */
package com.seltanex.soltefen.models.event

class LogoutEvent {
}
