/*
 * Bundles a draw bean with a canvas ratio, and both fields can be reassigned.
 */
package com.seltanex.soltefen.views.mice2020.beautify

class EnterBean(var drawBean: BeautyDrawBean, var canvasRatio: Float)
