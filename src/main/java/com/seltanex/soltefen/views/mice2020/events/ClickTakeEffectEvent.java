package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera's effect button was tapped.
 */
public class ClickTakeEffectEvent {
}
