/*
 * Empty class with no fields, so an instance carries meaning only through its type.
 */
package com.seltanex.soltefen.views.cow2021.beans

class AIScanFinishEvent
