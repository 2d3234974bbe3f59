// Stand-in for com.brirolio.imageeditor.transitions.SquaresWireTransition (the image editor's video renderer, cut away from this program): the squares wire transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class SquaresWireTransition extends AbstractTransition {
}
