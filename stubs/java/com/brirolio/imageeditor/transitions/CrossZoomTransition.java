// Stand-in for com.brirolio.imageeditor.transitions.CrossZoomTransition (the image editor's video renderer, cut away from this program): the cross zoom transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class CrossZoomTransition extends AbstractTransition {
}
