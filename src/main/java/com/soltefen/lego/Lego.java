package com.soltefen.lego;

import android.content.Context;

import com.soltefen.lego.manager.DBManager;
import com.soltefen.lego.service.LoadDBService;

/**
 * The local media library's entry: the app hands it its context once, and the media table is
 * then loaded from the media store.
 */
public class Lego {
    private static final Lego INSTANCE = new Lego();

    private Context context;

    private Lego() {
    }

    public static Lego getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and starts loading the media table, with orderType choosing
     * the time items are sorted by (see LoadDBService).
     */
    public void init(Context context, int orderType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LoadDBService.refreshDB(this.context, orderType);
    }

    /**
     * The application context; null until init.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Marks the media at url (content uri or file path) that failed to load as damaged, so the
     * media lists leave it out from now on. Touches the database: call it off the main thread.
     */
    public void addDamageItem(String url) {
        if (context == null) return;
        DBManager.getInstance().addDamageItem(url);
    }
}
