/*
 * Wraps an updated user so it can be passed as one event.
 */
package com.seltanex.soltefen.models.event;

import com.seltanex.soltefen.models.User;

public class UpdateUserEvent {

    public User user;

    public UpdateUserEvent(User user) {
        this.user = user;
    }

}
