package com.seltanex.soltefen.views.auth.login.area;

/**
 * A country in the area-code list: its name, dialing code (with "+" and without), the key it
 * is sorted and searched by, the letter of its section, and its spelling for search.
 */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;
    public String simpleCountryNumber;
    public String countrySortKey;
    public String sortLetters;
    public SortToken sortToken = new SortToken();

    /** The spelling of the name: the initials and the whole word(s). */
    public static class SortToken {
        public String simpleSpell = "";
        public String wholeSpell = "";
    }
}
