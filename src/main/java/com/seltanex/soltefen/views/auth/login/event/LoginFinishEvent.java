package com.seltanex.soltefen.views.auth.login.event;

/**
 * Posted when sign-in or sign-up has finished, so the welcome and login screens still open close.
 */
public class LoginFinishEvent {
}
