/*
 * Sends the play-detail screen's actions to the server: likeOrCollect for like (type "3") and
 * favourite (type "2") toggles, and unlockPart for unlocking. Both build a JSON body from a string
 * map, add the stored bearer token, POST it through ApiClient and pass the parsed reply to a
 * callback. Only unlock replies reach back into the screen, through UnlockResponseCallback, which
 * casts playHost to PlayDetailActivity. RechargeListCallback casts view in the same way.
 */
package com.live.overseavideo.ui.activity;

import android.app.Activity;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.data.net.UnlockDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import base.BasePresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 影视详情的Presenter
 */
public final class PlayDetailPresenter extends BasePresenter<PlayDetailActivity> {

    /**
     * RechargeListCallback casts this to PlayDetailActivity, so it must be that activity or null.
     */
    public PlayDetailView view;
    public PlayDetailHost playHost;

    public PlayDetailPresenter(PlayDetailHost playHost, PlayDetailView view) {
        this.playHost = playHost;
        this.view = view;
    }

    public interface PlayDetailView {}

    public interface PlayDetailHost {}

    /**
     * Every value is sent as a string; for example, pid 12 and number "4" give
     * {"partId":"12","type":"3","number":"4"}, with key order not fixed because the map is a
     * HashMap.
     */
    public void likeOrCollect(Activity activity, String type, int pid, String number) {
        String token = DataCenter.getString("USER_TOKEN", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("partId", "" + pid);
        params.put("type", type);
        params.put("number", number);
        String jsonString = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        ApiBuilder builder = new ApiBuilder("https://api.shortdrama.example/user/userLikesOrFavorites")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Body(body);
        ApiClient.getInstance().doPost(builder, new LikeResponseCallback(), BaseRequestBean.class);
    }

    /**
     * gold and autoPlay are not sent; UnlockResponseCallback uses them after the reply to deduct
     * the stored USER_GOLD when type is "1" and, if autoPlay is set, to call markPlayed.
     */
    public void unlockPart(String type, String partId, String number, int gold, boolean autoPlay) {
        String token = DataCenter.getString("USER_TOKEN", "");
        HashMap<String, String> params = new HashMap<>();
        // This request uses the key part_id, whereas likeOrCollect sends partId.
        params.put("part_id", partId);
        params.put("number", number);
        params.put("type", type);
        String jsonString = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        ApiBuilder builder = new ApiBuilder("https://api.shortdrama.example/business/unlock")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Body(body);
        ApiClient.getInstance().doPost(builder, new UnlockResponseCallback(this, type, gold, autoPlay), UnlockDataBean.class);
    }
}
