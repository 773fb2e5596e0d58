/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class SetDefaultActCodeType {
}
