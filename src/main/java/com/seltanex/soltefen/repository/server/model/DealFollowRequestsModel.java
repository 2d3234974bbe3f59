package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.Baby;

import java.util.List;

/**
 * Answer to accepting or refusing a follow request: the babies the server then recommends, which
 * the response converter initialises.
 */
public class DealFollowRequestsModel {
    public List<Baby> recommend;
}
