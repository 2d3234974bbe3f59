/*
 * Builds one transaction record from a JSON object, seen from selfAddress. Inputs from that
 * address mark the transaction as sent and add their values. Outputs to it add their values when
 * received, or subtract them as change when sent. Amount and fees are then rescaled by the coin's
 * decimals, and the counterpart address is taken from the first output or input.
 */
package com.seltanex.soltefen.blockchain.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;

import java.math.BigDecimal;

public class CoinTx {
    public String txid;
    /**
     * Boxed so that null can mean no input or output matched selfAddress, in which case init ends
     * false.
     */
    public Boolean sent;
    public long time;
    public int confirmations;
    public BigDecimal amount;
    public BigDecimal fees;
    /**
     * True only when parsing finished and a direction was set. Any exception, or no matching
     * address, leaves it false.
     */
    public boolean init;
    public String selfAddress;
    public String otherAddress;

    public CoinTx(CoinInfo coinInfo, String selfAddress, JsonObject data) {
        // A missing key, a wrong JSON type or a null selfAddress throws inside this block and sets
        // init false. Fields assigned earlier keep their values.
        try {
            this.selfAddress = selfAddress;
            txid = data.get("txid").getAsString();
            time = data.get("blockTime").getAsLong();
            confirmations = data.get("confirmations").getAsInt();
            fees = data.get("fees").getAsBigDecimal();
            amount = new BigDecimal(0);
            JsonArray vin = data.getAsJsonArray("vin");
            for (JsonElement item : vin) {
                JsonObject vinItem = item.getAsJsonObject();
                JsonArray addr = vinItem.get("addresses").getAsJsonArray();
                for (JsonElement address : addr) {
                    if (selfAddress.equals(address.getAsString())) {
                        sent = true;
                        if (vinItem.has("value")) {
                            amount = amount.add(vinItem.get("value").getAsBigDecimal());
                        }
                    }
                }
            }
            JsonArray vout = data.getAsJsonArray("vout");
            // spent is fixed once all inputs are read, so matches among the outputs cannot change
            // the direction the inputs chose.
            boolean spent = Boolean.TRUE.equals(sent);
            for (JsonElement item : vout) {
                JsonObject vinItem = item.getAsJsonObject();
                JsonArray addr = vinItem.get("addresses").getAsJsonArray();
                for (JsonElement address : addr) {
                    // Outputs to selfAddress set sent to false when no input was spent from self.
                    // Otherwise they are change, and their values are subtracted from amount.
                    if (selfAddress.equals(address.getAsString())) {
                        if (!spent) {
                            sent = false;
                        }
                        if (vinItem.has("value")) {
                            BigDecimal value = vinItem.get("value").getAsBigDecimal();
                            // Example: self spends inputs of 100000 and 50000 and gets 30000 back,
                            // so amount is 120000. With no self input, an output of 30000 gives
                            // amount 30000 and sent false.
                            amount = spent ? amount.subtract(value) : amount.add(value);
                        }
                    }
                }
            }
            // Values are treated as whole base units. With 8 decimals, "120000" becomes
            // "0.00120000" and is then parsed back.
            String amountSource = CoinHelper.getShowAmount(amount.toPlainString(), coinInfo);
            amount = new BigDecimal(amountSource);
            String feesSource = CoinHelper.getShowAmount(fees.toPlainString(), coinInfo);
            fees = new BigDecimal(feesSource);
            if (sent != null) {
                if (sent) {
                    // The counterpart is the first address of the first output for sent
                    // transactions, and of the first input otherwise. An empty array throws and
                    // sets init false.
                    otherAddress = vout.get(0).getAsJsonObject().get("addresses").getAsJsonArray().get(0).getAsString();
                } else {
                    otherAddress = vin.get(0).getAsJsonObject().get("addresses").getAsJsonArray().get(0).getAsString();
                }
                init = true;
            } else {
                init = false;
            }
        } catch (Exception e) {
            init = false;
        }
    }
}
