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

    /**
     * Fetches the watch history and rebuilds the activity's list; the request body is always the
     * empty JSON object "{}" because no params are added.
     */
    public void loadHistory(Activity activity) {
        String token = DataCenter.getString("USER_TOKEN","");
        HashMap<String,String> params = new HashMap<>();
        String jsonString = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsonString);
        // Sent with doGet even though a JSON body is attached.
        ApiBuilder builder = new ApiBuilder("https://api.shortdrama.example/business/getRecordsList")
                .Headers("Content-Type","application/json")
                .Headers("Authorization","Bearer "+token)
                .Body(body);
        ApiClient.getInstance().doGet(builder, new CallBack() {
            @Override
            public void onResponse(Object obj) {
                HistoryDataBean dataBean = (HistoryDataBean) obj;
                // Only retCode 200 updates the screen; any other code leaves the list as it was.
                if(dataBean.retCode == 200){
                    // The view is cast to HistoryActivity, so only that activity may be passed as
                    // the view.
                    if(view!=null){
                        HistoryActivity ha = (HistoryActivity) view;
                        // Cleared before the empty check so an empty reply leaves no stale rows
                        // behind.
                        ha.beans.clear();
                        if(dataBean.data==null||dataBean.data.size()==0){
                            // With nothing listed, edit mode is left and the empty layout replaces
                            // the list.
                            ha.exitEditMode();
                            ha.emptyLayout.setVisibility(View.VISIBLE);
                            ha.recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        ha.emptyLayout.setVisibility(View.GONE);
                        ha.recyclerView.setVisibility(View.VISIBLE);
                        for(int i=0;i<dataBean.data.size();i++){
                            HistoryBean historyBean = new HistoryBean();
                            HistoryDataBean.HistroyBean vbb = dataBean.data.get(i);
                            historyBean.current = vbb.number;
                            historyBean.total = vbb.allNumber;
                            historyBean.img = vbb.images;
                            historyBean.name = vbb.name;
                            // Only collectOrNot == 1 counts as collected; any other value is
                            // false.
                            historyBean.collection = vbb.collectOrNot==1?true:false;
                            historyBean.id = vbb.id;
                            historyBean.partId = vbb.partId;
                            ha.beans.add(historyBean);
                        }
                        // The adapter holds ha.beans itself, so later loads refill that list and
                        // just notify.
                        if(ha.adapter==null){
                            ha.adapter = ha.new HistoryAdapter(ha.beans);
                            ha.recyclerView.setAdapter(ha.adapter);
                        }else{
                            ha.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Failures are ignored; the screen keeps its previous contents.
            @Override
            public void onFail(String error) {

            }
        },HistoryDataBean.class);
    }

}
