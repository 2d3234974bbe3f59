package com.seltanex.soltefen.models.event;

/**
 * The family relations were refreshed from the server.
 */
public class FamilyRelationRefreshSuccessEvent {
}
