package com.brirolio.imageeditor.transitions;

/**
 * Stand-in for the renderer's GL inverted page curl transition: no shader, see AbstractTransition.
 */
public class InvertedPageCurlTransition extends AbstractTransition {
}
