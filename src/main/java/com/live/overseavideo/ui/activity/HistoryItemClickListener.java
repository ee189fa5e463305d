/*
 * Handles a tap on a history row. In edit mode the tap toggles the row's selection through
 * HistoryActivity. Otherwise it asks the server for the part list under the entry's partId and
 * hands the reply to PlayDetailResponseCallback, together with the entry's saved current value,
 * name and partId.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.local.HistoryBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

public final class HistoryItemClickListener implements View.OnClickListener {
  /**
   * Gives access to the owning activity's editMode flag and presenter.
   */
  public final HistoryActivity.HistoryAdapter adapter;
  public final HistoryBean historyBean;
  public final int position;

  public HistoryItemClickListener(HistoryActivity.HistoryAdapter adapter, HistoryBean historyBean, int position) {
    this.adapter = adapter;
    this.historyBean = historyBean;
    this.position = position;
  }

  public final void onClick(View view) {
    // Edit mode is checked first, so no request is sent while rows are being selected.
    if(this.adapter.activity.editMode) {
      HistoryActivity.toggleSelection(this.adapter.activity, this.historyBean, this.position);
    } else if(this.adapter.activity.presenter != null) {
      HistoryPresenter presenter = (HistoryPresenter)this.adapter.activity.presenter;
      String token = DataCenter.getString("USER_TOKEN", "");
      String url = "https://api.videoserver.example/business/getMinistryList";
      // String concatenation turns partId into the text of the id query parameter; for example, 42
      // becomes "42".
      String pId = "" + this.historyBean.partId;
      ApiBuilder builder = new ApiBuilder(url).Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token).Params("id", pId);
      ApiClient.getInstance().doGet(builder, new PlayDetailResponseCallback(presenter, this.historyBean.current, this.historyBean.name, this.historyBean.partId), TotalListBean.class);
    }

  }
}
