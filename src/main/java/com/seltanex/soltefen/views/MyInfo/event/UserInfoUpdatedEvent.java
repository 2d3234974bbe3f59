package com.seltanex.soltefen.views.MyInfo.event;

/**
 * The user's own profile was edited.
 */
public class UserInfoUpdatedEvent {
}
