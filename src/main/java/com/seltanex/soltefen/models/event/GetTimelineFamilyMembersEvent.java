package com.seltanex.soltefen.models.event;

/**
 * The timeline's members were loaded.
 */
public class GetTimelineFamilyMembersEvent {
}
