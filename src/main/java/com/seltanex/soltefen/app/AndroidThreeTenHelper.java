package com.seltanex.soltefen.app;

import android.app.Application;
import android.content.Context;

import com.jakewharton.threetenabp.AndroidThreeTen;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesException;
import org.threeten.bp.zone.ZoneRulesProvider;

public class AndroidThreeTenHelper {
    /**
     * 初始化ThreeTen，AndroidThreeTen.init()失败时改用assets中的时区数据
     */
    public static void init(Application application) {
        // If the library's own init throws, zone rules are loaded from the bundled assets file
        // instead, so time-zone lookups still work.
        try {
            AndroidThreeTen.init(application);
        } catch (Exception ex) {
            forceSetInitializer(application);
        }
    }

    /**
     * Forces ThreeTenBP to use the assets based ZoneRulesProvider instead of trying to find the zones from
     * the system. This is called in the case where ThreeTenBP cannot properly initialize.
     *
     * @param context Context.
     */
    private static void forceSetInitializer(Context context) {
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        try {
            is = context.getAssets().open("org/threeten/bp/TZDB.dat");
            // The provider reads the whole stream in its constructor, so the stream can be closed
            // in finally right after.
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException ex) {
            throw new IllegalStateException("$assetPath missing from assets", ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    // Do nothing
                }
            }
        }
        try {
            // Throws ZoneRulesException when these zone IDs are already registered; that case is
            // swallowed.
            ZoneRulesProvider.registerProvider(provider);
        } catch (ZoneRulesException ex) {
            // Do nothing as in this case it is already registered
        }
    }
}
