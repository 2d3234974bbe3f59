/*
 * SQLiteOpenHelper for the diary draft queue. It builds the diary_draft_queue table only when
 * constructed with the draft database type. Any version upgrade drops the table and recreates it,
 * so queued drafts do not survive.
 */
package com.seltanex.soltefen.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryDraftOrm extends SQLiteOpenHelper {
    public static final String DB_NAME_DIARY_DRAFT = "diaryDraftDB.db";
    public static final int DB_DIARY_DRAFT_VERSION = 2;
    /**
     * Compared with dbType in onCreate. Any other value makes creation and upgrade do nothing.
     */
    public static final int DB_TYPE_DIARY_DRAFT = 2;
    /**
     * Each flag is one character, the width of the CHAR(1) columns is_uploaded and is_private.
     */
    public static final String BOOLEAN_YES = "Y";
    public static final String BOOLEAN_NO = "N";

    private final int dbType;


    public DiaryDraftOrm(Context context, String name, int version, int dbType) {
        super(context, name, null, version);
        this.dbType = dbType;
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
        if (dbType == DB_TYPE_DIARY_DRAFT) {
            initDiaryDraftDB(database);
        }
    }


    // Recreates the diary draft queue table
    private void initDiaryDraftDB(SQLiteDatabase database) {

        // Drops the table first so that upgrade can reuse this method on a database where the
        // table already exists.
        database.execSQL("DROP TABLE IF EXISTS diary_draft_queue");
        StringBuilder diary_draft_queueSb = new StringBuilder();
        diary_draft_queueSb.append("CREATE TABLE [").append("diary_draft_queue").append("] (")
                .append("[_id] INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("[taken_at] INTEGER,")
                .append("[baby_id] INTEGER,")
                .append("[content] TEXT,")
                .append("[is_uploaded] CHAR(1) NOT NULL,")
                .append("[is_private] CHAR(1) NOT NULL,")
                .append("[share_to] VARCHAR(70) NOT NULL,")
                .append("[user_id] INTEGER")
                .append(");");
        database.execSQL(diary_draft_queueSb.toString());
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from version 1 to 2 drops and recreates the table, so every queued draft is
        // discarded.
        onCreate(db);
    }
}
