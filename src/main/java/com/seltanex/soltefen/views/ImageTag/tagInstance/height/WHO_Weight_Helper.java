/*
 * Loads reference weight tables for boys and girls from asset files and caches them in static
 * lists. Each asset line gives a low, middle and high value, stored in three parallel lists. Each
 * getter loads the three lists for its sex the first time any of them is null, and recycled clears
 * and drops them all so the next call reads the assets again.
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
 * Every field is static, so these tables are shared across all callers until recycled runs.
 */
public class WHO_Weight_Helper {

    //男孩子体重表
    private static ArrayList<Float> boysList;
    /**
     * The boy lists are filled together by one read, so index i in each list refers to the same
     * row of the asset.
     */
    private static ArrayList<Float> boysLowList;
    private static ArrayList<Float> boyHighList;
    //女孩体重表
    private static ArrayList<Float> girlsList;
    private static ArrayList<Float> girlsHighList;
    private static ArrayList<Float> girlsLowList;

    /**
     * For a load, an age below 2 picks boy_weight_2, and any other age picks boy_weight_5. Once
     * the list is cached, the age argument has no effect.
     */
    public static ArrayList<Float> getBoysWHOWeightList(int age) {
        if(boysList == null) {
            initBoyDataList(age);
        }

        return boysList;
    }

    public static ArrayList<Float> getBoysWHOWeightLowList(int age) {
        if(boysLowList == null) {
            initBoyDataList(age);
        }

        return boysLowList;
    }

    /**
     * Unlike the height helper's high-list getter, this one loads only when the cached list is
     * null.
     */
    public static ArrayList<Float> getBoysWHOWeightHighList(int age) {
        if(boyHighList == null) {
            initBoyDataList(age);
        }

        return boyHighList;
    }

    /**
     * Replaces all three boy lists before reading, so the getters return non-null lists even if
     * the read fails. On failure the error is printed and the rows parsed so far stay in the
     * lists.
     */
    private static void initBoyDataList(int age) {
        boysList = new ArrayList<Float>();
        boyHighList = new ArrayList<Float>();
        boysLowList = new ArrayList<Float>();
        try {
            if(age < 2) {
                readDataFromFile("boy_weight_2", boysLowList, boysList, boyHighList);
            }
            else{
                readDataFromFile("boy_weight_5", boysLowList, boysList, boyHighList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Float> getGirlsWHOWeightList(int age) {
        if(girlsList == null) {
            initGirlDataList(age);
        }
        return girlsList;
    }

    public static ArrayList<Float> getGirlsWHOWeightLowList(int age) {
        if(girlsLowList == null) {
            initGirlDataList(age);
        }
        return girlsLowList;
    }

    public static ArrayList<Float> getGirlsWHOWeightHighList(int age) {
        if(girlsHighList == null) {
            initGirlDataList(age);
        }
        return girlsHighList;
    }

    /**
     * Mirrors the boy loader with girl_weight_2 for ages below 2 and girl_weight_5 otherwise,
     * keeping partly filled lists on error.
     */
    private static void initGirlDataList(int age) {
        girlsLowList = new ArrayList<Float>();
        girlsList = new ArrayList<Float>();
        girlsHighList = new ArrayList<Float>();
        try {
            if(age < 2) {
                readDataFromFile("girl_weight_2", girlsLowList, girlsList, girlsHighList);
            }
            else{
                readDataFromFile("girl_weight_5", girlsLowList, girlsList, girlsHighList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each non-empty line must hold at least three comma-separated values in low, middle, high
     * order, each converted through StringHelper.valueToFloat. Blank lines are skipped, so the
     * three lists stay the same length.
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
            // Closing the reader closes the underlying asset stream too, even when a line fails to
            // parse.
            rd.close();
        }
    }

    /**
     * Lists already handed to callers are emptied in place, not just released.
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
