// Stand-in for com.brirolio.imageeditor.transitions.SwapTransition (the image editor's video renderer, cut away from this program): the swap transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class SwapTransition extends AbstractTransition {
}
