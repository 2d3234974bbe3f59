/*
 * Event object carrying one CoinInfo, given to the constructor and readable publicly.
 */
package com.seltanex.soltefen.blockchain.event;

import com.seltanex.soltefen.blockchain.model.CoinInfo;

public class PiggyBankSelectedEvent {
    public CoinInfo coinInfo;
    public PiggyBankSelectedEvent(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }
}
