package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL swap transition: no shader, see AbstractTransition.
 */
public class SwapTransition extends AbstractTransition {
}
