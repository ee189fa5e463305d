package com.ee.xs.service;

import com.ee.sdk.bean.InitConfig;

public class InitConfigService extends BaseService<InitConfig> {
    private boolean expired = true;

    private static InitConfigService initService = null;

    private InitConfigCallback callback;

    public static synchronized InitConfigService getInstance() {
        if (initService == null) {
            initService = new InitConfigService();
        }
        return initService;
    }

    public void checkConfigUpdate(InitConfigCallback callback) {
        if (!expired) {
            callback.onInitConfigResult(config);
        } else {
            this.callback = callback;
            checkConfigUpdate();
        }
    }

    @Override
    public void onUpdateConfigFailOver() {
        super.onUpdateConfigFailOver();
        if (callback != null) {
            callback.onInitConfigResult(null);
            callback = null;
        }
    }

    @Override
    public void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        expired = false;
        if (callback != null) {
            callback.onInitConfigResult(config);
            callback = null;
        }
    }

    @Override
    public String getRequestAction() {
        return Constant.ACTION_CHECKCONFIG;
    }


    @Override
    public boolean isExpired() {
        return expired;
    }
}
