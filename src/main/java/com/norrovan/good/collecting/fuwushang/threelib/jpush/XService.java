/*
 * Empty subclass of the JPush common service, with no behavior of its own.
 */
package com.norrovan.good.collecting.fuwushang.threelib.jpush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {// service必须在AndroidManifest配置
}
