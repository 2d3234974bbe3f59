package com.seltanex.soltefen.models;

import java.util.List;

/**
 * The people who follow a baby (babies/{id}/followed-by with include_invitations): the relations,
 * and the invitations still pending.
 */
public class RelationshipsAndInvitations {
    public List<RelationshipModel> relations;
    public List<Invitations> invitations;
}
