// Stand-in for com.brirolio.imageeditor.transitions.InvertedPageCurlTransition (the image editor's video renderer, cut away from this program): the inverted page curl transition, without its GL shader; see AbstractTransition.
package com.brirolio.imageeditor.transitions;

public class InvertedPageCurlTransition extends AbstractTransition {
}
