/*
 * Non-cancelable dialog offering to unlock an episode with coins or by watching an ad. It shows
 * the price and the stored coin balance, greys out the unlock button when the price exceeds the
 * balance, and shows the watch-ad row only when the builder's adAvailable is set. Unlock and watch
 * taps go to the listener, which decides what happens next and whether to close the dialog. Close
 * dismisses the dialog and calls onClose. The auto-unlock checkbox sends a toggle request, and
 * AutoSwitchCallback stores the new state and redraws the icon.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import analytics.Analytics;
import base.BaseDialog;

public final class UnlockDialog extends BaseDialog implements View.OnClickListener {

    public Context context;

    public UnlockDialogListener listener;

    public String price;
    /**
     * Taken from the builder's adAvailable flag.
     */
    public boolean showWatch;

    public TextView priceTv;
    public TextView balanceTv;

    public LinearLayout watchLl;
    public LinearLayout unlockLl;

    public ImageView autoIv;

    @Override
    public Context getDialogContext() {
        return context;
    }

    @Override
    public void initViews() {
        setCancelable(false);

        priceTv = findViewById(R.id.price_tv);
        balanceTv = findViewById(R.id.balance_tv);
        watchLl = findViewById(R.id.watch_ll);
        watchLl.setVisibility(showWatch ? View.VISIBLE : View.GONE);
        unlockLl = findViewById(R.id.unlock_ll);
        autoIv = findViewById(R.id.auto_iv);

        // Price and balance use the same string resource, each filled with its own number.
        priceTv.setText(context.getString(R.string.str_lock_dialog_current_coins, price));
        int balance = DataCenter.getInt("USER_GOLD", 0);
        balanceTv.setText(context.getString(R.string.str_lock_dialog_current_coins, String.valueOf(balance)));

        refreshAutoIcon();
        autoIv.setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);

        // grey out the unlock button when the balance is too low
        try {
            // Example: price 30 with balance 20 gives the grey background, and 20 with 20 gives
            // the normal one. A non-integer price throws, and the error is printed. The click
            // listener is set either way, so a grey button still calls onUnlock.
            if (Integer.parseInt(price) > balance) {
                unlockLl.setBackgroundResource(R.drawable.rectangle_dark_grey_8);
            } else {
                unlockLl.setBackgroundResource(R.drawable.rectangle_common_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        unlockLl.setOnClickListener(this);
        watchLl.setOnClickListener(this);

        Analytics.logEvent("lock_page_show", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lock_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.unlock_ll) {
            if (listener != null) {
                // The dialog is not closed here; the listener receives it and must dismiss it
                // itself.
                listener.onUnlock(this);
                Analytics.logEvent("unlock_click", null);
            }

        } else if (id == R.id.watch_ll) {
            if (listener != null) {
                listener.onWatchAd(this);
                Analytics.logEvent("watch_ad_click", null);
            }

        } else if (id == R.id.close_iv) {
            // cancel runs before onClose, so the listener is called after the dialog is already
            // closed.
            cancel();
            if (listener != null) {
                listener.onClose();
            }

        } else if (id == R.id.auto_iv) {
            switchAuto();
        }
    }


    private void switchAuto() {
        String token = DataCenter.getString("USER_TOKEN", "");
        // "0" means auto unlock is off, so the request turns it on
        int switchAuto = "0".equals(DataCenter.getString("USER_AUTO", "")) ? 1 : 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("isAuto", switchAuto + "");
        String json = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiBuilder builder = new ApiBuilder("https://api.service.example/user/setUserAuto")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Body(body);
        // The stored flag and the icon change only when the reply arrives, through
        // AutoSwitchCallback.
        ApiClient.getInstance().doPost(builder, new AutoSwitchCallback(this, switchAuto), BaseRequestBean.class);
    }

    /**
     * Only "0" shows the unchecked box; an empty or any other stored value shows it checked.
     */
    public void refreshAutoIcon() {
        if ("0".equals(DataCenter.getString("USER_AUTO", ""))) {
            autoIv.setImageResource(R.mipmap.check_unselect);
        } else {
            autoIv.setImageResource(R.mipmap.check_selected);
        }
    }


    public interface UnlockDialogListener {

        void onUnlock(Dialog dialog);

        void onWatchAd(Dialog dialog);

        void onClose();

    }

    public void show() {
        super.show();
    }


    /**
     * adAvailable becomes showWatch; price must be an integer string for the balance check to
     * work.
     */
    public static final class UnlockDialogBuilder {

        public Context context;
        public UnlockDialog.UnlockDialogListener listener;

        public String price;
        public boolean adAvailable;

        public UnlockDialogBuilder(Context context) {
            this.context = context;
        }
    }

    public UnlockDialog(UnlockDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.price = builder.price;
        this.listener = builder.listener;
        this.showWatch = builder.adAvailable;
    }

}
