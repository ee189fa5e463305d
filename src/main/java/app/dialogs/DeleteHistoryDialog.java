/*
 * Confirmation dialog for deleting watch history. Cancel only closes it. Confirm closes it, then
 * takes the ids and host activity from the listener. If that activity has a presenter, it posts
 * the ids as JSON with the stored bearer token to the delete-history endpoint and sends the reply
 * to a HistoryResponseCallback built on that presenter. While no listener is set, neither button
 * does anything. The Builder carries the context and listener into the constructor.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.listeners.HistoryCallback;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.ui.activity.HistoryPresenter;
import com.live.overseavideo.ui.activity.HistoryResponseCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.ActivityHolder;
import base.BaseDialog;
import base.BasePresenter;

public final class DeleteHistoryDialog extends BaseDialog implements View.OnClickListener {

    public Context context;

    public DeleteHistoryListener listener;

    public TextView cancelTv;

    public TextView confirmTv;

    @Override
    public Context getDialogContext() {
        return context;
    }

    @Override
    public void initViews() {
        cancelTv = findViewById(R.id.cancel_tv);
        confirmTv = findViewById(R.id.confirm_tv);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_layout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_tv) {
            if (this.listener != null) {
                cancel();
            }

        } else if (view.getId() == R.id.confirm_tv) {

            if (this.listener != null) {
                // The listener has to be a HistoryCallback; any other DeleteHistoryListener makes this
                // cast throw ClassCastException.
                HistoryCallback callback = (HistoryCallback) listener;
                // The dialog is dismissed before the request goes out, whatever the request's
                // result turns out to be.
                cancel();
                ActivityHolder activity = callback.activity;
                BasePresenter presenter = activity.presenter;
                // With no presenter on the activity nothing is sent, though the dialog is already
                // closed.
                if (presenter != null) {
                    HistoryPresenter historyPresenter = (HistoryPresenter) presenter;
                    // The ids object is turned into text with toString, so the server gets
                    // whatever format that type produces, inside the single "id" field.
                    String ids = callback.ids.toString();
                    // With no stored token the header is still sent, as "Bearer " followed by
                    // nothing.
                    String token = DataCenter.getString("USER_TOKEN", "");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", "" + ids);
                    String json = new JSONObject(params).toString();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                    ApiBuilder builder = new ApiBuilder("https://api.service.example/business/delUserHistory")
                            .Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token)
                            .Body(body);
                    ApiClient.getInstance()
                            .doPost(builder, new HistoryResponseCallback(historyPresenter), BaseRequestBean.class);
                }
            }
        }
    }

    public void show() {
        super.show();
    }


    /**
     * Empty marker type: the dialog only checks it for null and casts it.
     */
    public interface DeleteHistoryListener {


    }


    /**
     * Fields are assigned directly before the builder is passed to the constructor; a listener
     * left null makes both buttons inert.
     */
    public static final class Builder {

        public Context context;
        public DeleteHistoryListener listener;

        public Builder(Context context) {
            this.context = context;
        }

    }

    public DeleteHistoryDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.listener = builder.listener;
    }

}
