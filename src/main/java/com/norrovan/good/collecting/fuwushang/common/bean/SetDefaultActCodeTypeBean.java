/*
 * Adds nothing to BaseNetCode and exposes only the inherited members.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class SetDefaultActCodeTypeBean extends BaseNetCode {
}
