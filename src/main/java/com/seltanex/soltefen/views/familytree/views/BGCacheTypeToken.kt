/*
 * Gson type token for reading the cached background URL list.
 */
package com.seltanex.soltefen.views.familytree.views

import com.google.gson.reflect.TypeToken

class BGCacheTypeToken : TypeToken<List<String>>()
