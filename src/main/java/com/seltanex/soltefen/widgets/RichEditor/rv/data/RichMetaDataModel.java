/*
 * Base row data for the rich editor, stored in the whisper table as an NMoment. New rows get a
 * fresh local identity, the current user and baby, and current timestamps, while the other
 * constructor copies an existing moment.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;

import java.util.Date;
import java.util.UUID;

@DatabaseTable(tableName = "whisper")
public class RichMetaDataModel extends NMoment {
    public RichMetaDataModel()
    {
        super();
        state = null;
        // id and client_id share one random UUID; because it isn't numeric, getServerId on a
        // freshly created row returns the fallback.
        id = client_id = UUID.randomUUID().toString();
        user_id = UserProvider.getUserId();
        baby_id = BabyProvider.getInstance().getCurrentBabyId();
        isLocal = true;

        created_at = new Date();
        taken_at_gmt = System.currentTimeMillis();
        isLocal = true;
        isForceCreate = true;
    }

    public long getServerId()
    {
        // Returns 10001 when getId does not parse as a long, for example the UUID id set by the
        // no-argument constructor.
        long serverId = 10001;
        try {
            serverId = Long.parseLong(getId());
        }catch (Exception e){e.printStackTrace();}
        return serverId;
    }

    public RichMetaDataModel(NMoment moment) {
        super(moment);
    }
}
