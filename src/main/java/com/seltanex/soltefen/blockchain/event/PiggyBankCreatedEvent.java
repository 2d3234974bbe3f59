package com.seltanex.soltefen.blockchain.event;

/**
 * 钱包创建成功，关闭之前所有页面
 */
public class PiggyBankCreatedEvent {
}
