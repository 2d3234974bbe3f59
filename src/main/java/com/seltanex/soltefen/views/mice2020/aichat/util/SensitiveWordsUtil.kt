/*
 * Declares an empty singleton object with no members.
 */
package com.seltanex.soltefen.views.mice2020.aichat.util

object SensitiveWordsUtil
