/*
 * Sends the For You screen's requests for liking an item, marking a series as watched and
 * unlocking a part, each as a JSON POST that carries the stored user token. Every method builds a
 * string map, wraps it in a JSON body and hands it to the shared API client along with a callback.
 * The like and watch requests use a callback that ignores the reply. Unlocking passes an
 * UnlockCallback, which reads the public unlockView field and the type and cost given here. The
 * four view interfaces declare nothing, and the callbacks cast the stored views to ForYouFragment.
 */
package app.home;

import utils.MapUtils;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.data.net.UnlockDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import java.util.HashMap;

import callback.EmptyResponseCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.BasePresenter;

public final class ContentPresenter extends BasePresenter<ForYouFragment> {
    /**
     * These fields are public because the callbacks read them directly; when one is null, the
     * callback that reads it skips its UI work.
     */
    public ContentView view;
    public PageView pageView;
    public UnlockView unlockView;
    public RechargeView rechargeView;

    public ContentPresenter(ContentView view, PageView pageView, UnlockView unlockView, RechargeView rechargeView){
        this.view = view;
        this.pageView = pageView;
        this.unlockView = unlockView;
        this.rechargeView = rechargeView;
    }

    /**
     * Always reports a count of one for the given item, and the id is sent as a decimal string, so
     * 42 becomes "42".
     */
    public void likeItem(String favType, int id){
        // With no stored token, the empty default gives an Authorization header of just "Bearer ".
        String token = DataCenter.getString("USER_TOKEN", "");
        var map = new HashMap<String, String>();
        map.put("partId", ""+id);
        map.put("type", favType);
        map.put("number", "1");

        JSONObject json = new JSONObject(map);

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, json.toString());

        ApiBuilder apiBuilder = new ApiBuilder("https://api.videoapp.example/user/userLikesOrFavorites")
            .Headers("Content-Type", "application/json")
            .Headers("Authorization", "Bearer "+token)
            .Body(requestBody);

        ApiClient.getInstance().doPost(apiBuilder, new EmptyResponseCallback(), BaseRequestBean.class);
    }

    /**
     * Posts the series id as its only field, with the same headers as likeItem.
     */
    public void setUserLook(int seriesId){
        String token = DataCenter.getString("USER_TOKEN", "");
        var map = new HashMap<String, String>();
        map.put("id", ""+seriesId);

        JSONObject json = new JSONObject(map);

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, json.toString());

        ApiBuilder apiBuilder = new ApiBuilder("https://api.videoapp.example/user/setUserLook")
            .Headers("Content-Type", "application/json")
            .Headers("Authorization", "Bearer "+token)
            .Body(requestBody);

        ApiClient.getInstance().doPost(apiBuilder, new EmptyResponseCallback(), BaseRequestBean.class);
    }


    /**
     * Type, part id and number go into the body as given. Cost is not sent; it goes to
     * UnlockCallback, which subtracts it from the stored gold balance once the server confirms the
     * unlock.
     */
    public void unlockPart(String type, String partId, String number, int cost, boolean is_all){
        String token = DataCenter.getString("USER_TOKEN", "");
        var map = MapUtils.hashMapOf("part_id", partId, "number", number);
        map.put("type", type);

        JSONObject json = new JSONObject(map);

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, json.toString());

        ApiBuilder apiBuilder = new ApiBuilder("https://api.videoapp.example/business/unlock")
            .Headers("Content-Type", "application/json")
            .Headers("Authorization", "Bearer "+token)
            .Body(requestBody);

        // The reply is parsed as UnlockDataBean so that UnlockCallback can read its count and
        // message.
        ApiClient.getInstance().doPost(apiBuilder, new UnlockCallback(this, type, cost), UnlockDataBean.class);
    }

    public interface ContentView{}

    public interface PageView{}

    public interface UnlockView{}

    public interface RechargeView{}
}
