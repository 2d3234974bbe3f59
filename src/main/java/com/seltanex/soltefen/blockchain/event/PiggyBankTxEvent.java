/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.seltanex.soltefen.blockchain.event;

public class PiggyBankTxEvent {
}
