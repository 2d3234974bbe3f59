/*
 * Static shortcuts to the application's resources for colors, dimensions, drawables, arrays, raw
 * streams and strings. Some lookups go through res, taken once when the class is first loaded.
 * Others go through the application context via ContextCompat. Either way
 * SolteFenApplication.getInstance() must be ready before the class is first used.
 */
package com.seltanex.soltefen.helper;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.SolteFenApplication;

import java.io.InputStream;

public class ResourceUtils {
    /**
     * Captured once at class initialisation from the application instance.
     */
    public static Resources res = SolteFenApplication.getInstance().getResources();

    public static Resources getResource()
    {
        return res;
    }

    public static int getColorResource(int i)
    {
        return ContextCompat.getColor(SolteFenApplication.getInstance(), i);
    }

    public static ColorStateList getColorStateList(int i) {
        return ContextCompat.getColorStateList(SolteFenApplication.getInstance(),i);
    }

    public static int getAppMainColor()
    {
        return getColorResource(R.color.colorPrimary);
    }

    public static float getDimension(int i)
    {
        return res.getDimension(i);
    }

    /**
     * Returns null instead of throwing when the id cannot be loaded, so callers must check the
     * result.
     */
    public static Drawable getDrawable(int i)
    {
        Drawable d = null;
        try {
            d = ContextCompat.getDrawable(SolteFenApplication.getInstance(),i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            d = null;
        }
        return d;
    }
    
    /**
     * Tints by multiplying each pixel with the color resource. The drawable is copied from its
     * constant state and mutated first, so the filter does not change other drawables that share
     * that state. Returns null when the drawable cannot be loaded.
     */
    public static Drawable getDrawableWithColorRes(int drawableId, int colorId)
    {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getColorResource(colorId), PorterDuff.Mode.MULTIPLY);

        Drawable d = getDrawable(drawableId);
        if (d != null) {
            d = d.getConstantState().newDrawable();

            d.mutate();
            d.setColorFilter(colorFilter);
        }

        return d;
    }

    /**
     * Same as getDrawableWithColorRes but takes a packed ARGB color value instead of a color
     * resource id.
     */
    public static Drawable getDrawableWithColor(int drawableId, int colorValue)
    {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(colorValue, PorterDuff.Mode.MULTIPLY);

        Drawable d = getDrawable(drawableId);
        if (d != null) {
            d = d.getConstantState().newDrawable();

            d.mutate();
            d.setColorFilter(colorFilter);
        }

        return d;
    }

    public static String[] getStringArray(int i)
    {
        return res.getStringArray(i);
    }

    public static int[] getIntArray(int i)
    {
        return res.getIntArray(i);
    }

    /**
     * Resolves each entry of a typed-array resource to a resource id, with -1 for entries that are
     * not references; the TypedArray is recycled before returning.
     */
    public static Integer[] getResourceArray(int ids)
    {
        TypedArray ar = res.obtainTypedArray(ids);
        Integer [] resIds = new Integer[ar.length()];
        for(int i=0; i<ar.length(); i++){
            resIds[i] = ar.getResourceId(i, -1);
        }
        ar.recycle();
        return resIds;
    }

    public static InputStream openRawResource(int id)
    {
        return res.openRawResource(id);
    }

    public static String getString(int id)
    {
        return res.getString(id);
    }

    public static String getString(int id,Object... args)
    {
        return res.getString(id,args);
    }
}
