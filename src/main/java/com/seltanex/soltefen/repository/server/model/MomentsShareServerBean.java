package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.MapMoment;

import java.util.List;

/**
 * A shared collection of moments as the server returns it: its title and the moments, in order.
 */
public class MomentsShareServerBean {
    public String title;
    public List<MapMoment> moments;
}
