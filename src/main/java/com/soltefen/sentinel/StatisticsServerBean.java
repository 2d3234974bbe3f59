/*
 * Wraps a list of StatisticsBean, either given directly or parsed from JSON strings, together with
 * a debug flag.
 */
package com.soltefen.sentinel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StatisticsServerBean {
    public ArrayList<StatisticsBean> data;
    /**
     * false unless set by the caller.
     */
    public boolean debug=false;
    public StatisticsServerBean(ArrayList<StatisticsBean> beans) {
        this.data=beans;
    }

    public StatisticsServerBean(List<String> lists){
        // A null or empty list leaves data null. A parse error stops the loop but keeps the items
        // parsed before it.
        if(lists!=null&& lists.size()>=1){
            data = new ArrayList<>();
            Gson gson = new Gson();
            try {
                for(int i=0;i<lists.size();i++){
                    StatisticsBean beanItem = gson.fromJson(lists.get(i), StatisticsBean.class);
                    data.add(beanItem);
                }
            }catch (Exception e){
                Log.e("H3c","统计处理错误");
            }
        }
    }
}
