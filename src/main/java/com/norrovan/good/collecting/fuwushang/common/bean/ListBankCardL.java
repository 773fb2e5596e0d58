package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * Payload type of ListBankCardBean; no caller reads its members.
 */
public class ListBankCardL {
}
