/*
 * Helpers for the country picker that derive a one-letter group key from a sort key and filter the
 * country list for a search box. search picks either dialing-number matching or name matching from
 * the first character of the query, and it returns a new list without altering the input.
 */
package com.seltanex.soltefen.views.auth.login.area;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {

	public GetCountryNameSort() {

	}

	/**
	 * Returns null for a null or blank key; otherwise it returns the trimmed first character,
	 * uppercased, if it is A to Z, and "#" if not. For " zambia" this gives "Z", and for "1abc" it
	 * gives "#".
	 */
	public String getSortLetterBySortKey(String sortKey) {
		if (sortKey == null
				|| "".equals(sortKey.trim()))
			return null;

		String letter = "#";

        String tempLetter = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);

		if (tempLetter.matches("[A-Z]")) {
			letter = tempLetter.toUpperCase(Locale.CHINESE);
		}

		return letter;

	}

    /**
     *
     * 根据原始List和过滤条件filterStr计算过滤后的List，此方法会采用穷举法对原始List进行遍历，
     * 凡是地名中包含过滤条件的地区，都会被加入到过滤后的List中
     */
	 public List<CountrySortModel> search(String filterStr, List<CountrySortModel> allCountriesList) {
        // 根据输入内容的首字符不同，分两类情况进行过滤
        List<CountrySortModel> filterList = new ArrayList<>();
        // 正则表达式，分别代表数字和特殊符號
        String reg_number = "^([0-9]|[/+]).*";

        // 2. 根据查询条件的首字符进行分类计算
        // 2.1 查询条件的首字符为数字或符号,表明此时要通过电话号码进行搜索
        if (filterStr.matches(reg_number)) {
            // 去掉传入的filterStr中可能包含的空格"-"，例如将“400-789-874”转为“400789874”
            String numberStr = filterStr.replaceAll("\\-|\\s", "");

            for (CountrySortModel sortModel : allCountriesList) {
                if (sortModel.countryName == null
                        || sortModel.countryName == null) {
                    continue;
                }

                if ((sortModel.simpleCountryNumber.contains(numberStr)
                        || sortModel.countryName.contains(filterStr))
                        && !filterList.contains(sortModel)) {
                    filterList.add(sortModel);
                }
            }
        }

        // 2.2 查询条件的首字符不是数字或符号，此时要通过地区拼音或名称进行搜索
        else {
            // An empty query lands here because the number pattern needs at least one character,
            // and contains("") is true, so every entry that has a number and a name is returned.
            for (CountrySortModel sortModel : allCountriesList) {
                if (sortModel.countryNumber == null
                        || sortModel.countryName == null) {
                    continue;
                }
                // 通过地区名称和地区拼音两个途径来搜，只要满足二者之一即可
                if ((sortModel.countryName.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                        || sortModel.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(filterStr.toLowerCase(Locale.CHINESE))
                        || sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                        || sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)))
                        && !filterList.contains(sortModel)) {
                    filterList.add(sortModel);
                }
            }
        }

        // 3. 将过滤后的列表返回
        return filterList;
    }
}
