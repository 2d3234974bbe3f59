package com.seltanex.soltefen.views.familytree.events;

/**
 * The family list being managed is reloaded.
 */
public class FamilyMemberManageRefreshEvent {
}
