/*
 * Fetches the user's history with the stored bearer token and rebuilds the HistoryActivity list
 * from the reply. loadHistory sends the request through ApiClient, and its callback turns each
 * server record into a HistoryBean. It then shows either the empty layout or the RecyclerView, and
 * creates or refreshes the adapter. Callbacks in this package cast view, host and playHost to
 * HistoryActivity, so each must be that activity or null. HistoryResponseCallback calls
 * loadHistory again after any reply with retCode 200.
 */
package com.live.overseavideo.ui.activity;

import android.app.Activity;
import android.view.View;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.local.HistoryBean;
import com.live.overseavideo.data.net.HistoryDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.net.CallBack;
import base.BasePresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class HistoryPresenter extends BasePresenter<HistoryActivity> {

    /**
     * Cast to HistoryActivity in the reply handler; while it is null, replies are discarded.
     */
    public HistoryView view;
    public HistoryHost host;
    public PlayDetailLauncher playHost;

    public HistoryPresenter(HistoryView view, HistoryHost host, PlayDetailLauncher playHost){
        this.view = view;
        this.host = host;
        this.playHost = playHost;
    }

    public interface HistoryView {}

    public interface HistoryHost {}

    public interface PlayDetailLauncher {}

    public void loadHistory(Activity activity) {
        String token = DataCenter.getString("USER_TOKEN","");
        HashMap<String,String> params = new HashMap<>();
        String jsonString = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsonString);
        ApiBuilder builder = new ApiBuilder("https://api.shortdrama.example/business/getRecordsList")
                .Headers("Content-Type","application/json")
                .Headers("Authorization","Bearer "+token)
                .Body(body);
        // ApiClient parses the reply into HistoryDataBean, which is why onResponse can cast obj
        // back to that type.
        ApiClient.getInstance().doGet(builder, new CallBack() {
            @Override
            public void onResponse(Object obj) {
                HistoryDataBean dataBean = (HistoryDataBean) obj;
                // Any retCode other than 200 leaves the screen exactly as it was.
                if(dataBean.retCode == 200){
                    if(view!=null){
                        HistoryActivity historyActivity = (HistoryActivity) view;
                        // Clearing first makes each load replace the list instead of appending,
                        // and an empty reply still removes the old rows before the empty layout
                        // shows.
                        historyActivity.beans.clear();
                        if(dataBean.data==null||dataBean.data.size()==0){
                            // With no records, edit mode is ended and the empty layout replaces
                            // the list; returning here skips adapter setup.
                            historyActivity.exitEditMode();
                            historyActivity.emptyLayout.setVisibility(View.VISIBLE);
                            historyActivity.recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        historyActivity.emptyLayout.setVisibility(View.GONE);
                        historyActivity.recyclerView.setVisibility(View.VISIBLE);
                        for(int i=0;i<dataBean.data.size();i++){
                            HistoryBean historyBean = new HistoryBean();
                            HistoryDataBean.HistroyBean record = dataBean.data.get(i);
                            historyBean.current = record.number;
                            historyBean.total = record.allNumber;
                            historyBean.img = record.images;
                            historyBean.name = record.name;
                            // collectOrNot 1 maps to true; any other value, including 0, maps to
                            // false.
                            historyBean.collection = record.collectOrNot==1?true:false;
                            historyBean.id = record.id;
                            historyBean.partId = record.partId;
                            historyActivity.beans.add(historyBean);
                        }
                        // The adapter holds historyActivity.beans itself, so later loads refill that list and
                        // just notify.
                        if(historyActivity.adapter==null){
                            historyActivity.adapter = historyActivity.new HistoryAdapter(historyActivity.beans);
                            historyActivity.recyclerView.setAdapter(historyActivity.adapter);
                        }else{
                            historyActivity.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {

            }
        },HistoryDataBean.class);
    }

}
