package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.views.familytree.model.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * People the server recommends as friends. init (run by the response converter) leaves an empty
 * list, never null, and drops null entries.
 */
public class FriendRecommendServerBean {
    public List<UserEntity> recommends;

    public void init() {
        List<UserEntity> clean = new ArrayList<>();
        if (recommends != null) {
            for (UserEntity user : recommends) {
                if (user != null) {
                    clean.add(user);
                }
            }
        }
        recommends = clean;
    }
}
