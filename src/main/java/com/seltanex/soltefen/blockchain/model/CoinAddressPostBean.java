/*
 * Nested data holder: a baby object wrapping a coin_addresses list.
 */
package com.seltanex.soltefen.blockchain.model;

import java.util.List;

public class CoinAddressPostBean {
    public BabyLite baby;

    public static class BabyLite {
        public List<CoinAddress> coin_addresses;
    }
}
