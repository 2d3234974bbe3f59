// Stand-in for com.brirolio.imageeditor.transitions.AngularTransition (the image editor's video renderer, cut away from this program): the angular transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class AngularTransition extends AbstractTransition {
}
