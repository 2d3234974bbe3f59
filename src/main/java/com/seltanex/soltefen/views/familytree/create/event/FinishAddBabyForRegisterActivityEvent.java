package com.seltanex.soltefen.views.familytree.create.event;

/**
 * Adding a baby during sign-up is over: its screens close.
 */
public class FinishAddBabyForRegisterActivityEvent {
}
