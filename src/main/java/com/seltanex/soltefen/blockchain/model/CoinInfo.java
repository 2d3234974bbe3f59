/*
 * Per-coin description holding chain identity, symbol, key and address parameters, and nested info
 * and explorer objects. It also carries locally filled amount, price and price-change values.
 */
package com.seltanex.soltefen.blockchain.model;

import java.math.BigDecimal;

public class CoinInfo {
    public String blockchain;
    public String id;
    public String symbol;
    public String xpub;
    public String xprv;
    /**
     * Number of fractional digits that CoinHelper.getShowAmount uses when placing the decimal
     * point in raw integer strings.
     */
    public int decimals;
    public String hrp;

    public class Info {
        public String url;
        public String client;
        public String clientPublic;
        public String clientDocs;
    }
    public Info info;

    public class Explorer {
        public String url;
        public String txPath;
        public String accountPath;
        public String sampleTx;
        public String sampleAccount;
    }
    public Explorer explorer;

    public String name;
    public long p2pkhPrefix;
    public long p2shPrefix;
    public int coinId;
    public String publicKeyType;
    public String curve;
    public String publicKeyHasher;
    public String base58Hasher;
    public String derivationPath;

    // 本地的数据请求，用来存放请求的价格等数据
    public transient BigDecimal amount;
    /**
     * Transient fields are skipped by Java serialization and by Gson's default settings.
     */
    public transient BigDecimal price;
    public transient float priceChange;


}
