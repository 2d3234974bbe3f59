/*
 * Stores per-user, per-baby diary drafts in the diary_draft_queue table through raw SQLite calls
 * and turns rows back into rich-text NMoment objects. Every public method except the constructor
 * is synchronized on the instance and starts through open(), which lazily builds the DiaryDraftOrm
 * helper and reopens the writable handle if it is closed. Most of them finish with close().
 * close() first purges uploaded or null-content rows, which reopens the database if needed, and
 * then closes the helper.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.DiaryDraftOrm;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.CapsuleServerModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.util.ArrayList;
import java.util.List;

public class DiaryDraftDBA {

    /**
     * Column order fixes the cursor indexes read in cursorToRichTextMoment: 0 _id, 1 taken_at, 2
     * baby_id, 3 content.
     */
    private static final String[] QUEUE_PROJECTION = {
            "_id",
            "taken_at",
            "baby_id",
            "content",
            "is_uploaded",
            "is_private",
            "share_to",
            "user_id"
    };

    private DiaryDraftOrm mDiaryDraftOrm;
    private final Context mCtx;
    /**
     * Shared writable handle reused across calls; open() replaces it whenever close() has shut the
     * helper.
     */
    private SQLiteDatabase mDb;

    public DiaryDraftDBA(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Can be called repeatedly: it builds the helper once and fetches a writable database only
     * when there is none or the current one is closed.
     */
    public synchronized void open() {
        if(mDiaryDraftOrm == null)
            mDiaryDraftOrm = new DiaryDraftOrm(mCtx, "diaryDraftDB.db", 2, 2);
        if(mDb == null || !mDb.isOpen())
            mDb = mDiaryDraftOrm.getWritableDatabase();
    }

    /**
     * deleteUploadedDiaryInDB calls open() itself, so the purge works even after an earlier close,
     * and the helper is shut last.
     */
    public synchronized void close() {
        deleteUploadedDiaryInDB();
        mDiaryDraftOrm.close();
    }

    public synchronized void addOrUpdateDiaryDraftToDB(final NMoment diary) {
        open();
        ContentValues initialValues = new ContentValues();
        initialValues.put("taken_at", diary.taken_at_gmt);
        initialValues.put("content", diary.fields_str);
        initialValues.put("is_private", diary.getPrivacy());

        // Tries an update first for this user and baby; count is the number of rows changed.
        int count = mDb.update(
                "diary_draft_queue",
                initialValues,
                "user_id = ? and baby_id = " + diary.baby_id,
                new String[]{String.valueOf(diary.user_id)});
        // No existing row, so insert one, adding the identity columns plus the defaults
        // is_uploaded N and share_to empty, which an update never touches.
        if(count < 1) {
            initialValues.put("baby_id", diary.baby_id);
            initialValues.put("user_id", diary.user_id);
            initialValues.put("is_uploaded", "N");
            initialValues.put("share_to", "");
            mDb.insert("diary_draft_queue", "", initialValues);
        }
        close();
    }

    public synchronized NMoment getRichTextDiaryDraft(long baby_id, long user_id) {
        NMoment ret = null;
        open();
        Cursor cursor = mDb.query("diary_draft_queue",
                QUEUE_PROJECTION, "user_id= ? and baby_id = ?", new String[]{ String.valueOf(user_id), String.valueOf(baby_id) }, null, null, null);
        // Rows are matched by user_id and baby_id, and only the first row is converted.
        cursor.moveToFirst();
        // getCount guards the empty result, where moveToFirst leaves no row to read.
        if(cursor.getCount() > 0) {
            ret = cursorToRichTextMoment(cursor);
        }
        if(cursor != null)try{cursor.close();}catch (Exception e){}
        close();

        return ret;
    }

    public synchronized List<NMoment> getAllDiaryDraft(long user_id) {
        List<NMoment> ret = new ArrayList<>();
        open();
        Cursor cursor = mDb.query("diary_draft_queue",
                QUEUE_PROJECTION, "user_id= ?", new String[]{ String.valueOf(user_id) }, null, null, null);
        cursor.moveToFirst();
        // Walks every row for the user; rows whose baby BabyProvider cannot find convert to null
        // and are skipped.
        while(!cursor.isAfterLast()) {
            NMoment m = cursorToRichTextMoment(cursor);
            if(m != null)
                ret.add(m);
            cursor.moveToNext();
        }
        if(cursor != null)try{cursor.close();}catch (Exception e){}
        close();
        return ret;
    }

    private NMoment cursorToRichTextMoment(Cursor cursor) {
        // Index 2 is baby_id in QUEUE_PROJECTION; a draft for a baby unknown to BabyProvider
        // yields null.
        long remoteId = cursor.getLong(2);
        Baby baby = BabyProvider.getInstance().getBabyById(remoteId);
        if(baby == null)
            return null;

        String content = cursor.getString(5);
        NMoment m = NMomentFactory.getInstance().createNewRichTextMoment(baby.id, baby.relation, content);
            m.draftId = cursor.getInt(0);
            m.taken_at_gmt = cursor.getLong(1);
            String rich_content = cursor.getString(3);
            // Text wrapped in braces is kept as serialized rich fields; anything else, for example
            // plain hello, becomes a single RichMetaDataModel of type text with content hello.
            if(rich_content.startsWith("{") && rich_content.endsWith("}"))
                m.fields_str = cursor.getString(3);
            else {
                List<RichMetaDataModel> list = new ArrayList<>();
                RichMetaDataModel dataModel = new RichMetaDataModel();
                dataModel.type = "text";
                dataModel.content = rich_content;
                list.add(dataModel);
                m.fields = new CapsuleServerModel(list);
            }
            // Runs on both branches, after fields_str or fields has been assigned.
            m.initRichText();
        return m;
    }

    /**
     * Removes the draft for one user and baby, the same pair that addOrUpdateDiaryDraftToDB keys
     * its update on.
     */
    public synchronized void deleteDiaryDarftInDB(long babyId, long user_id) {
        open();

        if(mDb != null && mDb.isOpen()) {
            mDb.delete("diary_draft_queue", "user_id= ? and baby_id = ?", new String[]{String.valueOf(user_id), String.valueOf(babyId)});
        }

        close();
    }

    /**
     * Deletes by the row _id that cursorToRichTextMoment stores in draftId.
     */
    public synchronized void deleteDiaryDraftInDB(int id) {
        open();

        if(mDb != null && mDb.isOpen()) {
            mDb.delete("diary_draft_queue", "_id= " + id, null);
        }

        close();
    }

    /**
     * Removes rows marked uploaded with Y and rows with null content. Unlike the other methods it
     * does not call close(), because close() calls it and shuts the helper afterwards.
     */
    public synchronized void deleteUploadedDiaryInDB() {
        open();

        if(mDb != null && mDb.isOpen()) {
            mDb.delete("diary_draft_queue", "is_uploaded = ?", new String[]{"Y"});
            mDb.delete("diary_draft_queue", "content is null", new String[]{});
        }
    }
}
