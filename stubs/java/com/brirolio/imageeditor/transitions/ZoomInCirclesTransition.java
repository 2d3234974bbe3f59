// Stand-in for com.brirolio.imageeditor.transitions.ZoomInCirclesTransition (the image editor's video renderer, cut away from this program): the zoom in circles transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class ZoomInCirclesTransition extends AbstractTransition {
}
