/*
 * Plain mutable holder; text stays null and code stays 0 until set.
 */
package com.seltanex.soltefen.views.letter.beans;

public class Weather {
    public String text;//天气的文字描述
    public int code;//天气的代码
}
