/*
 * Sends GET and POST requests through Retrofit and parses each raw reply with Gson into the
 * BaseRequestBean subclass given as aClass, then reports the result through CallBack. A retCode of
 * 4001 does not reach the caller: it wipes the session keys in DataCenter and, unless a login is
 * already running as shown by logining, starts a guest login. A successful guest login stores the
 * new session and relaunches MainActivity. The doGet path swaps null header and query values for
 * empty strings first, while the doPost path sends its headers as given.
 */
package com.live.overseavideo.net;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ee.sdk.utils.HttpRequestHelper;
import com.ee.sdk.utils.UtilsHelper;
import com.ee.xs.database.DataCenter;
import com.google.gson.Gson;
import com.live.overseavideo.MMApplication;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.data.net.LoginDataBean;
import com.live.overseavideo.ui.activity.MainActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiClient {

    private static final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://videoapp.example/").build();
    private static ApiClient instance;

    /**
     * True while a guest login is in flight, so further 4001 replies do not start a second one;
     * both login callbacks reset it.
     */
    private boolean logining = false;

    /**
     * Lazily creates the single shared client on first use.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    /**
     * aClass must be a BaseRequestBean subclass that matches T; builder.params are not sent, and
     * builder.url is first passed through HttpRequestHelper.hostUrl.
     */
    public <T> void doPost(final ApiBuilder builder, final CallBack<T> callBack,final Class aClass) {
        getService().post(builder.headers, HttpRequestHelper.hostUrl(builder.url), builder.body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit returns a null body for non-2xx replies; for example, a 404 with
                    // the message "Not Found" yields 失败Not Found404.
                    if (response.body() == null) {
                        Log.e("xxx onResponse", builder.url + "\n" + response.message() + response.code());
                        callBack.onFail("失败" + response.message() + response.code());
                    } else {
                        // string() reads and closes the body, so it can be consumed only once.
                        String res = response.body().string();
                        Gson gson = new Gson();
                        // If aClass is not a BaseRequestBean, this cast throws and the catch below
                        // reports onFail.
                        BaseRequestBean body = (BaseRequestBean) gson.fromJson(res,aClass);
                        // 4001: drop the stored session and log in again as a guest
                        if (body!=null&&body.retCode == 4001) {
                            // On 4001 the caller's callback is never invoked, and if a login is
                            // already running the reply is dropped.
                            if (!logining){
                                clearData();
                                loginGuest();
                            }
                        }else {
                            // Any exception thrown inside the caller's onResponse, including a
                            // cast failure for a mismatched T, is caught below and reported
                            // through onFail.
                            callBack.onResponse((T) body);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                    callBack.onFail("失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport errors and cancellation; the message may be null.
                callBack.onFail(t.getMessage());
                Log.d("xxx onFailure", "" + t.getMessage());
            }
        });
    }

    public <T> void doGet(final ApiBuilder builder, final CallBack<T> callback, final Class aClass) {
        getService().get(checkHeaders(builder.headers), HttpRequestHelper.hostUrl(builder.url), checkParams(builder.params)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        int code = response.code();
                        // An empty body triggers onFail once, with the code and the error body's text.
                        callback.onFail("失败:code:" + code + ":msg:" + (response.errorBody() == null ? "" : response.errorBody().string()));
                    } else {
                        String res = response.body().string();
                        Gson gson = new Gson();
                        BaseRequestBean body = (BaseRequestBean) gson.fromJson(res,aClass);
                        // The 4001 handling here is the same as in doPost.
                        if (body!=null&&body.retCode == 4001) {
                            if (!logining){
                                clearData();
                                loginGuest();
                            }
                        }else {
                            callback.onResponse((T) body);
                        }


                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFail("失败");
                } catch (Exception e) {
                    // JSON syntax errors and cast failures land here and report 异常, while
                    // body-reading IOExceptions report 失败.
                    e.printStackTrace();
                    callback.onFail("异常");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFail(t.getMessage());
                Log.d("xxx fa", "" + t.getMessage());
            }
        });

    }

    /**
     * Builds a new service proxy from the shared Retrofit instance on every call.
     */
    public ApiService getService() {
        return retrofit.create(ApiService.class);

    }

    /**
     * Turns a null map into an empty one and replaces null values in place, for example
     * {token=null} becomes {token=""}. Putting a value for a key that already exists does not
     * change the map's structure, so the loop does not throw; the caller's map is modified.
     */
    public static Map<String, String> checkHeaders(Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }

        for (Map.Entry<String, String> entrys : headers.entrySet()) {
            if (entrys.getValue() == null) {
                headers.put(entrys.getKey(), "");
            }
        }
        return headers;
    }

    /**
     * Same null handling as checkHeaders, applied to query parameters.
     */
    public static Map<String, String> checkParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        for (Map.Entry<String, String> entrys : params.entrySet()) {
            if (entrys.getValue() == null) {
                params.put(entrys.getKey(), "");
            }
        }
        return params;
    }

    /**
     * Resets every session key, and the empty USER_TOKEN is what lets loginGuest go on.
     */
    private void clearData() {
        DataCenter.putString("USER_TOKEN", "");
        DataCenter.putString("USER_SHOW_ID", "");
        DataCenter.putString("USER_ID", "");
        DataCenter.putInt("USER_GOLD", 0);
        DataCenter.putString("USER_AUTO", "1");
        DataCenter.putInt("FIRST_UP", 0);
        DataCenter.putInt("USER_AD_UNLOCK", 2);


        DataCenter.putString("USER_NAME", "");
        DataCenter.putInt("USER_IS_BIND", 0);
        DataCenter.putString("USER_IMAG", "");
        DataCenter.putInt("USER_LOGIN_TYPE", 0);
    }

    /**
     * Does nothing while a token is stored. Otherwise it posts the Android ID as JSON to the login
     * endpoint, stores the returned session on retCode 200 and relaunches MainActivity.
     */
    private void loginGuest() {
        String userToken = DataCenter.getString("USER_TOKEN", "");
        if (!TextUtils.isEmpty(userToken))
            return;
        logining = true;

        HashMap<String,String> params = new HashMap<>();
        params.put("android",UtilsHelper.getAndroidid(MMApplication.context));
        String json = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        ApiBuilder builder = new ApiBuilder()
                .Url("https://videoapp.example/user/login")
                .Headers("Content-Type","application/json")
                .Body(body);

        getInstance().doPost(builder, new CallBack<LoginDataBean>() {
            @Override
            public void onFail(String msg) {
                android.os.Process.myTid();
                logining =false;
            }

            @Override
            public void onResponse(LoginDataBean bean) {
                // Any other retCode leaves the session that clearData emptied in place and only
                // clears the flag.
                if (bean.retCode ==  200){
                    DataCenter.putString("USER_TOKEN", bean.data.token);
                    DataCenter.putString("USER_SHOW_ID", bean.data.user_show_id+"");
                    DataCenter.putString("USER_ID", bean.data.user_id+"");
                    DataCenter.putInt("USER_GOLD", bean.data.gold);
                    DataCenter.putString("USER_AUTO", bean.data.is_auto+"");
                    DataCenter.putInt("FIRST_UP", bean.data.first_up);
                    DataCenter.putInt("USER_AD_UNLOCK", bean.data.advertisingNum);

                    DataCenter.putString("USER_NAME", bean.data.name);
                    DataCenter.putInt("USER_IS_BIND", bean.data.bindOrNot);
                    DataCenter.putString("USER_IMAG", bean.data.images);
                    DataCenter.putInt("USER_LOGIN_TYPE", bean.data.type);

                    restart();
                }
                logining = false;
            }


        },LoginDataBean.class);
    }

    private void restart(){
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
        Intent intent = new Intent(MMApplication.context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MMApplication.context.startActivity(intent);
    }

}
