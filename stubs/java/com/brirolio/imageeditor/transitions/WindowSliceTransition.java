// Stand-in for com.brirolio.imageeditor.transitions.WindowSliceTransition (the image editor's video renderer, cut away from this program): the window slice transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class WindowSliceTransition extends AbstractTransition {
}
