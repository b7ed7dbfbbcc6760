/*
 * Declares an app-specific subclass of JPush's JCommonService that adds no behaviour.
 */
package com.valbenex.APP.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
