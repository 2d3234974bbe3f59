/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.seltanex.soltefen.views.mice2020.aichat.vm

class AiViewModel2
