/*
 * Loads reference height tables for boys and girls from asset files and caches them in static
 * lists. Each asset line gives a low, middle and high value, which go into three parallel lists.
 * Each getter loads the set for its sex on first use, and recycled drops every cached list so the
 * next getter call reads the assets again.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import android.text.TextUtils;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.StringHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Every field is static, so the cached tables are shared by all callers for the life of the
 * process or until recycled is called.
 */
public class WHO_Height_Helper {

    //男孩子身高表
    private static ArrayList<Float> boysList;
    /**
     * The three boy lists are filled together by one read, so their entries line up index by
     * index.
     */
    private static ArrayList<Float> boysLowList;
    private static ArrayList<Float> boyHighList;
    //女孩身高表
    private static ArrayList<Float> girlsList;
    private static ArrayList<Float> girlsHighList;
    private static ArrayList<Float> girlsLowList;

    /**
     * An age below 2 picks the boy_height_2 asset, and any other age picks boy_height_5. The age
     * is consulted only when a load happens; later calls return the cached list whatever age is
     * passed.
     */
    public static ArrayList<Float> getBoysWHOHeightList(int age) {
        if(boysList == null) {
            initBoyDataList(age);
        }

        return boysList;
    }

    public static ArrayList<Float> getBoysWHOHeightLowList(int age) {
        if(boysLowList == null) {
            initBoyDataList(age);
        }
        return boysLowList;
    }

    public static ArrayList<Float> getBoysWHOHeightHighList(int age) {
        // Reloads the boy tables on every call
        initBoyDataList(age);
        return boyHighList;
    }

    /**
     * Fresh lists are assigned before reading, so the getters never return null after this runs.
     * If the asset cannot be opened or a line cannot be parsed, the error is only printed, and the
     * lists keep whatever rows were read before the failure, possibly none.
     */
    private static void initBoyDataList(int age) {
        boysList = new ArrayList<Float>();
        boyHighList = new ArrayList<Float>();
        boysLowList = new ArrayList<Float>();
        try {
            if(age < 2) {
                readDataFromFile("boy_height_2", boysLowList, boysList, boyHighList);
            }
            else{
                readDataFromFile("boy_height_5", boysLowList, boysList, boyHighList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Float> getGirlsWHOHeightList(int age) {
        if(girlsList == null) {
            initGirlDataList(age);
        }

        return girlsList;
    }

    public static ArrayList<Float> getGirlsWHOHeightLowList(int age) {
        if(girlsLowList == null) {
            initGirlDataList(age);
        }

        return girlsLowList;
    }

    public static ArrayList<Float> getGirlsWHOHeightHighList(int age) {
        if(girlsHighList == null) {
            initGirlDataList(age);
        }

        return girlsHighList;
    }

    /**
     * Follows the same order as the boy loader: girl_height_2 for ages below 2, girl_height_5
     * otherwise, with errors printed and partly filled lists kept.
     */
    private static void initGirlDataList(int age) {
        girlsLowList = new ArrayList<Float>();
        girlsList = new ArrayList<Float>();
        girlsHighList = new ArrayList<Float>();
        try {
            if(age < 2) {
                readDataFromFile("girl_height_2", girlsLowList, girlsList, girlsHighList);
            }
            else{
                readDataFromFile("girl_height_5", girlsLowList, girlsList, girlsHighList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits each non-empty line on commas, so every such line needs at least three fields: low,
     * middle, high. Example: a line "49.1,53.4,57.7" adds 49.1, 53.4 and 57.7 to the low, middle
     * and high lists at the same index. Blank lines are skipped and do not shift the indexes.
     */
    private static void readDataFromFile(String fileName, ArrayList<Float> lowList, ArrayList<Float> midList, ArrayList<Float> highList) throws Exception {
        lowList.clear();
        midList.clear();
        highList.clear();

        InputStream stream = SolteFenApplication.getInstance().getResources().getAssets().open(fileName);

        Reader rd = new InputStreamReader(stream);
        try
        {
            BufferedReader br = new BufferedReader(rd);
            String line;
            while((line = br.readLine()) != null)
            {
                if(!TextUtils.isEmpty(line)){
                    String[] strings = line.split("\\,");
                    //L,M,H
                    lowList.add(StringHelper.valueToFloat(strings[0]));
                    midList.add(StringHelper.valueToFloat(strings[1]));
                    highList.add(StringHelper.valueToFloat(strings[2]));
                }
            }
        }
        finally
        {
            // Closing the reader also closes the asset stream beneath it, and the finally block
            // does this even when parsing throws.
            rd.close();
        }
    }

    /**
     * Clears each list before nulling it, so any caller still holding a returned list sees it
     * empty. The next getter call reloads from the assets.
     */
    public static void recycled() {
        if(boysList != null) {
            boysList.clear();
            boysList = null;
        }
        if(boysLowList != null) {
            boysLowList.clear();
            boysLowList = null;
        }
        if(boyHighList != null) {
            boyHighList.clear();
            boyHighList = null;
        }
        if(girlsList != null) {
            girlsList.clear();
            girlsList = null;
        }
        if(girlsHighList != null) {
            girlsHighList.clear();
            girlsHighList = null;
        }
        if(girlsLowList != null) {
            girlsLowList.clear();
            girlsLowList = null;
        }
    }
}
