/*
 * Generic base for a service that fetches one config object of type T from the server, keeps it in
 * config and caches it in DataCenter, reloading it at construction. checkConfigUpdate sends
 * getRequestAction with getRequestBaseData plus getRequestParams through postRequest, which parses
 * the reply into T and routes it to a RequestHandler. Success stores the object and its raw text;
 * a network or parse failure retries, up to three attempts; a server error code goes straight to
 * onUpdateConfigFailOver. Subclasses must bind T in their extends clause and override
 * getRequestAction.
 */
package com.ee.xs.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.ee.sdk.bean.BaseRespBean;
import com.ee.sdk.utils.HttpRequestHelper;
import com.ee.sdk.utils.UnityNative;
import com.ee.xs.database.DataCenter;
import com.ee.xs.utils.XSSDKDebug;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class BaseService<T extends BaseRespBean> {
    // =========================================================
    // 请求错误
    public static final int REQUEST_ERROR_NETWORK = 1;
    public static final int REQUEST_ERROR_DATAERROR = 2;
    // =========================================================
    // 配置
    public T config;
    // =========================================================
    // 内部成员变量
    private int retryCount = 3;
    /**
     * Monitor shared by waitForUpdate and onUpdateConfigSuccess, used only when isUpdateBlocked
     * returns true.
     */
    private final Object lock = new Object();

    /**
     * Cached T, resolved from the subclass's generic superclass; its toString is the DataCenter
     * key, e.g. "class com.ee.sdk.bean.InitConfig" for InitConfigService.
     */
    private Type serviceGenericType = null;

    public BaseService() {
        try {
            // If T can't be resolved, the exception is reported below and config stays null, so
            // isExpired reports true.
            serviceGenericType = getServiceGenericType();
            String configJson = DataCenter.getString(serviceGenericType.toString(), null);
            if (!TextUtils.isEmpty(configJson)) {
                config = JSON.parseObject(configJson, serviceGenericType);
            }
        } catch (Exception ex) {
            XSSDKDebug.onError("ERROR_" + getClass().getSimpleName() + "_init", ex);
        }
    }

    public String getRequestAction() {
        // Subclasses must override this; the base throws, so a service without an action fails as
        // soon as checkConfigUpdate runs.
        throw new RuntimeException();
    }

    public Map<String, Object> getRequestParams() {
        // Null makes postRequest send only the base device fields.
        return null;
    }


    public boolean isExpired() {
        return config == null;
    }

    public boolean isUpdateBlocked() {
        return false;
    }

    public void checkConfigUpdate() {
        if (!isExpired()) {
            return;
        }

        // A server error skips the retry path and goes straight to failover.
        postRequest(getRequestAction(), getRequestParams(), new RequestHandler<T>() {
            @Override
            public void onPostRequestSuccess(String action, T data, String plainTxt) {
                // Keeps the parsed object in memory and the raw response text in storage, so the
                // next construction reloads it.
                config = data;
                DataCenter.putString(serviceGenericType.toString(), plainTxt);
                onUpdateConfigSuccess();
            }

            @Override
            public void onPostRequestFail(String action, int requestCode, String failMsg) {
                onUpdateConfigFail();
            }

            @Override
            public void onPostRequestServerError(String action, String retCode, String retMsg) {
                onUpdateConfigFailOver();
            }
        });
    }

    public void onUpdateConfigFailOver() {

    }

    public void onUpdateConfigFail() {
        // retryCount starts at 3: the first and second failures take it to 2 and 1 and each sends
        // a new request at once; the third takes it to 0, resets it to 3 and reports failover, so
        // three attempts in all.
        retryCount -= 1;
        if (retryCount > 0) {
            checkConfigUpdate();
        } else {
            retryCount = 3;
            onUpdateConfigFailOver();
        }
    }

    public void onUpdateConfigSuccess() {
        retryCount = 3;
        // Wakes one thread blocked in waitForUpdate; this success path is the only place that
        // notifies.
        if (isUpdateBlocked()) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public void waitForUpdate() {
        if (isUpdateBlocked()) {
            try {
                synchronized (lock) {
                    // Interruption or any other exception ends the wait silently.
                    lock.wait();
                }
            } catch (Exception ex) {
            }
        }
    }


    public JSONObject getRequestBaseData() {
        JSONObject baseRequestData = new JSONObject();
        try {
            // Exceptions are swallowed, so a failure leaves the object holding only the fields put
            // before it.
            baseRequestData.put("phoneId", UnityNative.getTdid());
            baseRequestData.put("flag", UnityNative.GetRandomId());
            baseRequestData.put("ab", UnityNative.GetUAParam());
        } catch (Exception ex) {

        }

        return baseRequestData;
    }

    /**
     * The three outcomes of postRequest: a parsed reply, a network or parse failure with a
     * REQUEST_ERROR code, or a nonzero server code.
     */
    public interface RequestHandler<TK> {
        void onPostRequestSuccess(String action, TK data, String plainTxt);

        void onPostRequestFail(String action, int requestCode, String failMsg);

        void onPostRequestServerError(String action, String retCode, String retMsg);

    }

    public <TK extends BaseRespBean> void postRequest(final String action, final Map<String, Object> rParams, final RequestHandler<TK> requestHandler) {
        JSONObject requestBaseData = getRequestBaseData();

        if (rParams != null) {
            try {
                if (!rParams.isEmpty()) {
                    for (Map.Entry<String, Object> entry : rParams.entrySet()) {
                        // Same-named keys replace the base device fields; an exception stops the
                        // merge at that entry and only reports an event.
                        requestBaseData.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Exception ex) {
                UnityNative.OnEvent("ERROR_POSTREQUEST_PARAMS_" + action);
            }
        }


        HttpRequestHelper.post(action, requestBaseData.toString(), new HttpRequestHelper.RequestCallback() {
            @Override
            public void onRequestOk(String jsonStr) {
                try {
                    // The reply type comes from the handler class's first generic interface
                    // argument; a handler built here as RequestHandler<T> yields the type
                    // variable, printed as "T", so it falls back to serviceGenericType.
                    Type[] genericInterfaces = requestHandler.getClass().getGenericInterfaces();
                    Type responesDataType = ((ParameterizedType) (genericInterfaces[0])).getActualTypeArguments()[0];
                    responesDataType = "T".equals(responesDataType.toString()) ? serviceGenericType : responesDataType;

                    BaseRespBean baseRespBean = JSON.parseObject(jsonStr, responesDataType, new Feature[0]);

                    if (baseRespBean != null) {
                        // 异常请求，直接返回
                        if (!"0".equals(baseRespBean.code) && !"check/conf".equals(action)) {
                            requestHandler.onPostRequestServerError(action, baseRespBean.code, baseRespBean.msg);
                            return;
                        }

                        requestHandler.onPostRequestSuccess(action, (TK) baseRespBean, jsonStr);
                    } else {
                        requestHandler.onPostRequestFail(action, REQUEST_ERROR_DATAERROR, "数据处理异常");
                    }

                } catch (Exception ex) {
                    // Parse errors and exceptions thrown from the handler's own success or
                    // server-error callback both land here, so the handler can then also get a
                    // failure call.
                    try {
                        requestHandler.onPostRequestFail(action, REQUEST_ERROR_DATAERROR, "数据处理异常");
                        UnityNative.OnEvent("ERROR_POSTREQUEST_DATA_" + action);
                    } catch (Exception exi) {

                    }
                }
            }

            @Override
            public void onRequestError() {
                try {
                    requestHandler.onPostRequestFail(action, REQUEST_ERROR_NETWORK, "请检查您的网络链接");
                } catch (Exception ex) {

                }
            }
        });

    }

    /**
     * 恢复本地配置
     */
    public void restoreConfig() {
        if (this.config != null) {
            // Writes the in-memory config back as JSON under the same key, replacing the raw text
            // stored on success.
            DataCenter.putString(serviceGenericType.toString(), JSON.toJSONString(this.config));
        }
    }

    /**
     * 获取服务对象的泛型
     */
    public Type getServiceGenericType() {
        if (serviceGenericType == null) {
            // Requires getClass() to extend BaseService directly with a concrete type argument;
            // otherwise the cast or the lookup fails.
            serviceGenericType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return serviceGenericType;
    }
}
