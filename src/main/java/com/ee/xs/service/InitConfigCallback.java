/*
 * Receives InitConfigService's result: the config, or null after failover.
 */
package com.ee.xs.service;

import com.ee.sdk.bean.InitConfig;

public interface InitConfigCallback {
    void onInitConfigResult(InitConfig initConfig);
}
