/*
 * Issues the task screen's two list requests and routes each reply to a callback that updates the
 * screen through one of three target fields. loadSignInList feeds SignInResponseCallback and
 * loadAdList feeds TaskAdListCallback, while the gold callbacks read actionTarget from this same
 * loader. Callbacks read the targets only when replies arrive, so setting a target to null stops
 * later updates.
 */
package com.live.overseavideo.ui.activity;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.SignInDataBean;
import com.live.overseavideo.data.net.TaskAdDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.BasePresenter;

public final class TaskDataLoader extends BasePresenter<TaskActivity> {
    /**
     * These marker interfaces have no methods; each callback casts its target to TaskActivity.
     */
    public interface SignInTarget {
    }

    public interface ActionTarget {
    }

    public interface AdTarget {
    }

    public SignInTarget signInTarget;
    public ActionTarget actionTarget;
    public AdTarget adTarget;

    public TaskDataLoader(SignInTarget signInTarget, ActionTarget actionTarget, AdTarget adTarget) {
        this.signInTarget = signInTarget;
        this.actionTarget = actionTarget;
        this.adTarget = adTarget;
    }

    public final void loadSignInList() {
        // The token is fetched on each call, so a new login applies to the next load.
        String token = DataCenter.getString("USER_TOKEN", "");
        Map<String, String> params = new HashMap<>();
        // An empty map serializes to an empty JSON object, so the body carries no fields.
        JSONObject jsonObj = new JSONObject(params);
        String json = jsonObj.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiBuilder builder = new ApiBuilder("https://api.example/user/getUserSignInList")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Body(body);

        ApiClient.getInstance().doGet(builder, new SignInResponseCallback(this), SignInDataBean.class);
    }

    public final void loadAdList() {
        // Uses the same empty JSON body and headers as loadSignInList; only the endpoint, the
        // reply type and the callback differ.
        String token = DataCenter.getString("USER_TOKEN", "");
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObj = new JSONObject(params);
        String json = jsonObj.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiBuilder builder = new ApiBuilder("https://api.example/user/getAdsList")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Body(body);

        ApiClient.getInstance().doGet(builder, new TaskAdListCallback(this), TaskAdDataBean.class);
    }

}
