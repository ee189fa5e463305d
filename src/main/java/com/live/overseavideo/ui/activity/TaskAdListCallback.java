/*
 * Fills TaskActivity's daily ad list from the TaskAdDataBean reply requested by
 * TaskDataLoader.loadAdList. A 200 reply with a non-empty list updates the count text, rebuilds
 * the activity's items as DailyAdBean rows carrying gold and status, then attaches or refreshes
 * the adapter.
 */
package com.live.overseavideo.ui.activity;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.DailyAdBean;
import com.live.overseavideo.data.net.TaskAdDataBean;
import com.live.overseavideo.net.CallBack;

public final class TaskAdListCallback implements CallBack {
    public final TaskDataLoader loader;

    public TaskAdListCallback(TaskDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        var responseData = (TaskAdDataBean) response;
        // Other reply codes, a cleared target and failures all leave the list as it was.
        if (responseData.retCode == 200) {
            if (loader.adTarget != null) {
                var task = (TaskActivity) loader.adTarget;
                // A null or empty list keeps the previous rows and count text on screen.
                if (responseData.data != null && responseData.data.size() != 0) {
                    task.taskInfoTv.setText(task.getResources().getString(R.string.str_task_ad_info,
                            "" + responseData.data.size()));
                    // items is cleared and refilled in place; it is the same list the adapter was
                    // first built with.
                    task.items.clear();
                    for (int i = 0; i < responseData.data.size(); i++) {
                        var item = responseData.data.get(i);
                        var bean = new DailyAdBean();
                        bean.count = item.gold;
                        bean.status = item.status;
                        task.items.add(bean);
                    }
                    // The adapter is created on the first non-empty reply and reused on later
                    // ones.
                    if (task.adapter == null) {
                        task.adapter = task.new DailyAdAdapter(task.items);
                        task.adRv.setAdapter(task.adapter);
                    } else task.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onFail(String message) {
    }

}
