/*
 * Singleton that loads the init config once per process and passes the result to every caller that
 * asked while the request was pending. Callers queue in callbacks, the first one starts the
 * inherited request, and the success or failover override drains the queue under the instance
 * lock.
 */
package com.ee.xs.service;

import com.ee.sdk.bean.InitConfig;

import java.util.ArrayList;
import java.util.List;

public class InitConfigService extends BaseService<InitConfig> {
    /**
     * Starts true, so even a config cached in storage triggers one fresh request; it turns false
     * only on success.
     */
    private boolean expired = true;

    private static InitConfigService initService = null;

    private final List<InitConfigCallback> callbacks = new ArrayList<>();

    public static synchronized InitConfigService getInstance() {
        if (initService == null) {
            initService = new InitConfigService();
        }
        return initService;
    }

    public synchronized void checkConfigUpdate(InitConfigCallback callback) {
        if (!expired) {
            callback.onInitConfigResult(config);
        } else {
            // A caller that comes while a request is pending waits for that request's result.
            callbacks.add(callback);
            // Only the first queued caller starts a request; the inherited retries leave the queue
            // intact.
            if (callbacks.size() == 1) {
                checkConfigUpdate();
            }
        }
    }

    @Override
    public synchronized void onUpdateConfigFailOver() {
        super.onUpdateConfigFailOver();
        // Copying before clearing lets a callback call checkConfigUpdate again and start a new
        // request; expired stays true, so a later call retries.
        List<InitConfigCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (InitConfigCallback callback : waiting) {
            callback.onInitConfigResult(null);
        }
    }

    @Override
    public synchronized void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        expired = false;
        List<InitConfigCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (InitConfigCallback callback : waiting) {
            callback.onInitConfigResult(config);
        }
    }

    @Override
    public String getRequestAction() {
        // postRequest exempts this action from the response code check, so for this service the
        // server-error path never fires.
        return Constant.ACTION_CHECKCONFIG;
    }


    @Override
    public boolean isExpired() {
        return expired;
    }
}
