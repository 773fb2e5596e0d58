package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * Payload type of HsyServerProviderTransactionRecordBean; no caller reads its members.
 */
public class HsyServerProviderTransactionRecordL {
}
