package com.seltanex.soltefen.blockchain.model;

import java.util.List;

/**
 * One list of strings per supported chain.
 */
public class CoinSupport {
    public List<String> ethereum;
    public List<String> bitcoin;
    public List<String> dogecoin;
}
