/*
 * Reloads the history list after a reply with retCode 200, calling loadHistory on the presenter
 * stored on HistoryActivity.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.CallBack;

public final class HistoryResponseCallback implements CallBack {

        public final HistoryPresenter presenter;
        public HistoryResponseCallback(HistoryPresenter presenter){
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Object obj) {
            BaseRequestBean bean = (BaseRequestBean) obj;
            // host is cast to HistoryActivity, so it must be that activity; a null host drops the
            // reply.
            if(presenter.host!=null){
                HistoryActivity historyActivity = (HistoryActivity) presenter.host;
                if(historyActivity.presenter!=null&&bean.retCode == 200){
                    ((HistoryPresenter)historyActivity.presenter).loadHistory(historyActivity);
                }
            }
        }

        @Override
        public void onFail(String error) {

        }
    }
