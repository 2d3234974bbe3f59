// Stand-in for com.brirolio.imageeditor.transitions.DreamyZoomTransition (the image editor's video renderer, cut away from this program): the dreamy zoom transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class DreamyZoomTransition extends AbstractTransition {
}
