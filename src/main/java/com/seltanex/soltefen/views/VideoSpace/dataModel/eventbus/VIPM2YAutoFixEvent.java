package com.seltanex.soltefen.views.VideoSpace.dataModel.eventbus;

/**
 * A monthly VIP was turned into a yearly one by the server.
 */
public class VIPM2YAutoFixEvent {
}
