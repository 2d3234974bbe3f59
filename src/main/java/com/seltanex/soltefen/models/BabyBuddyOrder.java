package com.seltanex.soltefen.models;

import java.util.List;

/**
 * The user's own order of their babies and of their pets: baby ids in the order to show.
 */
public class BabyBuddyOrder {
    public List<Long> babyOrder;
    public List<Long> buddyOrder;
}
