/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.seltanex.soltefen.views.album.albumComment

class RefCmtListEvent
