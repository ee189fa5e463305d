/*
 * Click handler for one episode cell: it closes the picker, then, if a listener is set, passes it
 * the cell's number, whether isPlay is 1, and its gold value as text.
 */
package app.dialogs;

import android.view.View;

import com.live.overseavideo.data.net.TotalListBean;

public final class NumberClickListener implements View.OnClickListener {

    public final EpisodeSelectDialog.NumberAdapter adapter;
    public final TotalListBean.DetailBean detail;

    public NumberClickListener(EpisodeSelectDialog.NumberAdapter adapter, TotalListBean.DetailBean detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.cancel();

        if (adapter.dialog.listener != null) {
            adapter.dialog.listener.onNumberSelected(detail.number, detail.isPlay == 1, String.valueOf(detail.gold));
        }
    }
}
