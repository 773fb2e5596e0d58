package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 银行卡签约结果（调用方只看返回码，不读其中字段）<br/>
 */

public class ServerProviderSign {
}
