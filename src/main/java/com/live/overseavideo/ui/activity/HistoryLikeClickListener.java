/*
 * Handles a tap on a history row's like or favourite control. In edit mode the tap toggles
 * selection instead. Otherwise it posts a JSON body with partId, type "2" and the saved current
 * value as number. It then flips the bean's collection flag and redraws that row without looking
 * at the reply.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.local.HistoryBean;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import callback.EmptyResponseCallback;
import utils.ToastUtils;

public final class HistoryLikeClickListener implements View.OnClickListener {
  public final HistoryActivity.HistoryAdapter adapter;
  public final HistoryBean historyBean;
  public final int position;

  public HistoryLikeClickListener(HistoryActivity.HistoryAdapter adapter, HistoryBean historyBean, int position) {
    this.adapter = adapter;
    this.historyBean = historyBean;
    this.position = position;
  }

  public final void onClick(View view) {
    if(this.adapter.activity.editMode) {
      HistoryActivity.toggleSelection(this.adapter.activity, this.historyBean, this.position);
    } else if(!ToastUtils.isFastClick() && this.adapter.activity.presenter != null) {
      String number = this.historyBean.current + "";
      String token = DataCenter.getString("USER_TOKEN", "");
      String url = "https://api.videoserver.example/user/userLikesOrFavorites";
      // Every value is put in as a string, so the body reads like
      // {"partId":"42","type":"2","number":"5"}, though key order is not fixed.
      HashMap params = new HashMap();
      params.put("partId", this.historyBean.partId + "");
      params.put("type", "2");
      params.put("number", number);
      JSONObject obj = new JSONObject(params);
      String jsonObj = obj.toString();
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObj);
      ApiBuilder builder = new ApiBuilder(url).Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token).Body(requestBody);
      ApiClient.getInstance().doPost(builder, new EmptyResponseCallback(), BaseRequestBean.class);
      // The flag is flipped as soon as doPost returns; nothing here ties it to the server's
      // answer.
      this.historyBean.collection = !this.historyBean.collection;
      // Only the row at this position is rebound, through the activity's own adapter.
      this.adapter.activity.adapter.notifyItemChanged(this.position);
    }

  }
}
