// Stand-in for com.brirolio.imageeditor.transitions.MosaicTransition (the image editor's video renderer, cut away from this program): the mosaic transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class MosaicTransition extends AbstractTransition {
}
