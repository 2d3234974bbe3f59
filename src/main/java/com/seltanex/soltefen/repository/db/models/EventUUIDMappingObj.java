/*
 * ORMLite row pairing a remote event ID, the primary key, with its local event ID, so the table
 * holds at most one local ID per remote ID.
 */
package com.seltanex.soltefen.repository.db.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "event_uuid_mapping")
public class EventUUIDMappingObj {
    @DatabaseField(id = true)
    public String remoteEventID;
    @DatabaseField
    public String localEventID;

    public EventUUIDMappingObj(){}

    public EventUUIDMappingObj(String mRemoteEventID, String mLocalEventID){
        remoteEventID = mRemoteEventID;
        localEventID = mLocalEventID;
    }
}
