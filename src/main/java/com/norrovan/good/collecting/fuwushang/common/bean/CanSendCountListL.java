package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * Payload type of CanSendCountListBean; no caller reads its members.
 */
public class CanSendCountListL {
}
