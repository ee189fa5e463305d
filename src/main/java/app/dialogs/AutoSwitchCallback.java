/*
 * Handles the reply to the auto-unlock toggle request: on a non-null reply it stores the requested
 * state and redraws the dialog's checkbox, while a failure changes nothing.
 */
package app.dialogs;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.CallBack;

public final class AutoSwitchCallback implements CallBack {

    public final UnlockDialog unlockDialog;

    public final int auto;

    public AutoSwitchCallback(UnlockDialog unlockDialog, int auto) {
        this.unlockDialog = unlockDialog;
        this.auto = auto;
    }


    @Override
    public void onResponse(Object response) {
        BaseRequestBean data = (BaseRequestBean) response;

        // A null reply leaves the stored flag and the icon as they were.
        if (data != null) {
            DataCenter.putString("USER_AUTO", String.valueOf(auto));

            unlockDialog.refreshAutoIcon();
        }
    }

    @Override
    public void onFail(String message) {

    }


}
