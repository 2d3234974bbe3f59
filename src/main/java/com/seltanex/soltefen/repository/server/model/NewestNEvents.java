package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.NEvents;

import java.util.List;

/**
 * The newest events of a baby's timeline (first page).
 */
public class NewestNEvents {
    public List<NEvents> list;
}
