/*
 * Reports an earned ad reward for the task screen by posting the gold amount to the server with
 * the stored user token. The reply goes to AdGoldCallback along with the screen's data loader and
 * the same gold value.
 */
package app.listeners;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.ad.RewardListener;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.ui.activity.AdGoldCallback;
import com.live.overseavideo.ui.activity.TaskActivity;
import com.live.overseavideo.ui.activity.TaskDataLoader;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class TaskRewardListener implements RewardListener {
    public final TaskActivity activity;

    public final String gold;

    public TaskRewardListener(TaskActivity taskActivity, String gold) {
        this.activity = taskActivity;
        this.gold = gold;
    }

    @Override
    public final void onReward() {
        // Without a presenter, the reward is not reported at all.
        if (this.activity.presenter != null) {
            TaskDataLoader loader = (TaskDataLoader) this.activity.presenter;
            // A missing token yields an empty string, so the header becomes just "Bearer ".
            String token = DataCenter.getString("USER_TOKEN", "");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("gold", gold);
            // For gold "20" the body is {"gold":"20"}; the value stays a string.
            String json = new JSONObject(hashMap).toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            ApiBuilder request = new ApiBuilder().Url("https://api.service-host.example/user/setAdsGold").Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token).Body(body);
            ApiClient.getInstance().doPost(request, new AdGoldCallback(loader, gold), BaseRequestBean.class);
        }
    }
}
