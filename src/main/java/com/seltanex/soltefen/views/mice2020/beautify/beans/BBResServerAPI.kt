/*
 * Wraps an optional list of resource server beans.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class BBResServerAPI(val list: List<BBResServerBean>?)
