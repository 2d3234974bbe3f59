package com.seltanex.soltefen.views.MyInfo.event;

/**
 * The user rated the app.
 */
public class UserRatedEvent {
}
