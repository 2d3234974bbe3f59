/*
 * Holds a faces string for one moment, keyed by its moment id.
 */
package com.seltanex.soltefen.views.pig2019.data

data class Faces(val moment_id: String, val faces: String)
