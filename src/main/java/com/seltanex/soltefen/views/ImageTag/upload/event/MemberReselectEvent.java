package com.seltanex.soltefen.views.ImageTag.upload.event;

import com.seltanex.soltefen.models.IMember;
import java.util.List;

/**
 * The uploaders of a moment were chosen again.
 */
public class MemberReselectEvent {
    public List<IMember> members;

    public MemberReselectEvent(List<IMember> members) {
        this.members = members;
    }}
