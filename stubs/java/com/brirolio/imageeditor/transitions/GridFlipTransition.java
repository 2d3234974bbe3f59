// Stand-in for com.brirolio.imageeditor.transitions.GridFlipTransition (the image editor's video renderer, cut away from this program): the grid flip transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class GridFlipTransition extends AbstractTransition {
}
