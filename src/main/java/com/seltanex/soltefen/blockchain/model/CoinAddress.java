package com.seltanex.soltefen.blockchain.model;

import java.io.Serializable;

/**
 * One receiving address of a baby's piggy bank: the coin's numeric id, its name id and the
 * address the wallet derived for it. Posted inside CoinAddressPostBean and read back from
 * Baby.coin_addresses.
 */
public class CoinAddress implements Serializable {
    public int id;
    public String coin;
    public String address;

    public CoinAddress(int id, String coin, String address) {
        this.id = id;
        this.coin = coin;
        this.address = address;
    }
}
