/*
 * Static helpers for showing coin values. They shift raw integer strings by a coin's decimals,
 * trim trailing zeros, and format BigDecimal amounts with shared DecimalFormat fields. They also
 * pick a price-change color by device region and map coin ids to local drawables.
 */
package com.seltanex.soltefen.blockchain.helper;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;

public class CoinHelper {

    /**
     * These are shared static formatters: df has two decimals, df4 has four and df8 has eight, and
     * all use comma grouping.
     */
    public static DateFormat timeDf = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
    public static DecimalFormat df = new DecimalFormat("#,##0.00");
    public static DecimalFormat df4 = new DecimalFormat("#,##0.0000");
    public static DecimalFormat df8 = new DecimalFormat("#,##0.00000000");

    /**
     * 区块链：格式化余额显示，单位转换
     * @param source 原始数据，以区块链的形式存储，是字符串方式
     * @param coinInfo 货币信息
     */
    public static String getShowAmount(String source, CoinInfo coinInfo) {
        // Only the exact string "0" takes this shortcut.
        if ("0".equals(source)) {
            return "0.00";
        }
        StringBuilder fWallet = new StringBuilder();
        // loLen counts the digits left of the decimal point. With decimals 8, "150000000" has
        // loLen 1 and gives "1.50000000". "5000" has loLen -4, so four zeros are padded after
        // "0.", giving "0.00005000".
        int loLen = source.length() - coinInfo.decimals;
        if (loLen > 0) {
            fWallet.append(source.substring(0, loLen)).append(".");
            source = source.substring(loLen);
        } else {
            fWallet.append("0.");
            for (int i = 0; i < -loLen; i ++) {
                fWallet.append("0");
            }
        }
        return fWallet.toString() + source;
    }

    /**
     * 货币：根据上涨下跌情况获取显示颜色
     */
    public static int getPriceChangeColor(float priceChange) {
        // A rise is red when DeviceUtils reports Taiwan, Japan or Korea, and green otherwise. A
        // fall is green for Taiwan and Japan, blue for Korea, and red otherwise. Zero change is
        // grey. The color resource id is resolved through ResourceUtils before it is returned.
        int rs = R.color.th_green;
        if (priceChange > 0) {
            if (DeviceUtils.isTaiwan() || DeviceUtils.isJapan() || DeviceUtils.isKorea()) {
                rs = R.color.th_red;
            }
        } else if (priceChange < 0) {
            if (DeviceUtils.isTaiwan() || DeviceUtils.isJapan()) {
                rs = R.color.th_green;
            } else if (DeviceUtils.isKorea()) {
                rs = R.color.th_blue;
            } else {
                rs = R.color.th_red;
            }
        } else {
            rs = R.color.grey_6;
        }
        return ResourceUtils.getColorResource(rs);
    }

    /**
     * 根据货币id获取本地的货币icon，未知货币返回0
     */
    public static int getCoinIcon(String coinId) {
        // Matching is exact and case-sensitive, and any other id returns 0. A null coinId throws
        // NullPointerException from the string switch.
        switch (coinId) {
            case "bitcoin": return R.drawable.ic_coin_bitcoin;
            case "dogecoin": return R.drawable.ic_coin_dogecoin;
            case "ethereum": return R.drawable.ic_coin_ethereum;
            default: return 0;
        }
    }

    /**
     * 去掉数据后面的多余0，至少保留两位小数
     */
    public static String removeSuffixZero(String source) {
        if (source != null) {
            int loMinLen = 0;
            // loMinLen keeps the dot plus two digits. For "1,234.50000000" the dot is at index 5,
            // so loMinLen is 8 and trimming stops at "1,234.50". A null input is returned as null.
            int loDotIndex = source.indexOf(".");
            if (loDotIndex > 0) {
                loMinLen = loDotIndex + 2 + 1;
            }
            while (source.endsWith("0") && source.length() > loMinLen) {
                source = source.substring(0, source.length() - 1);
            }
        }
        return source;
    }

    /**
     * 获取格式化的余额显示，可以只显示4位余额小数点
     * @param keepZero 是否保留数据后面多余的0
     * @param withCoinName 是否显示货币名称，比如ETH，BTC等
     */
    public static String getShowAmount(BigDecimal amount, CoinInfo coinInfo, int priceColor, boolean withPrice, boolean keepZero, boolean withCoinName) {
        String loAmountShort;
        if (withPrice) {
            // withPrice picks four decimals; otherwise eight are used. Example: 1.5 with eight
            // decimals formats as "1.50000000", trims to "1.50", and with withCoinName gets a
            // space and coinInfo.symbol appended.
            loAmountShort = df4.format(amount);
        } else {
            loAmountShort = df8.format(amount);
        }
        if (!keepZero) {
            loAmountShort = CoinHelper.removeSuffixZero(loAmountShort);
        }
        return withCoinName ? loAmountShort + " " + coinInfo.symbol : loAmountShort;
    }

    public static String getShowAmount(BigDecimal amount, CoinInfo coinInfo) {
        // This short form uses eight decimals, trims zeros down to two, and appends the symbol.
        return getShowAmount(amount, coinInfo, 0, false, false, true);
    }
}
