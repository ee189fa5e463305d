/*
 * Handles the reply to an unlock request from the For You screen. When an unlock of type "1" is
 * confirmed, it lowers the locally stored gold balance by the cost given at construction.
 * Otherwise it shows the server's message, and a network failure shows a generic error toast.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.UnlockDataBean;
import com.live.overseavideo.net.CallBack;

import utils.ToastUtils;

public final class UnlockCallback implements CallBack {
    public final ContentPresenter presenter;
    public final String unlockType;
    public final int cost;

    public UnlockCallback(ContentPresenter presenter, String unlockType, int cost){
        this.presenter = presenter;
        this.unlockType = unlockType;
        this.cost = cost;
    }

    @Override
    public void onFail(String errorMsg) {
        if (presenter.unlockView != null) {
            FragmentActivity activity = ((ForYouFragment) presenter.unlockView).getActivity();
            ToastUtils.showToast(activity, activity.getString(R.string.str_network_error));
        }
    }

    @Override
    public void onResponse(Object response) {
        UnlockDataBean unlockDataBean = (UnlockDataBean)response;
        // A null reply or a cleared view ends handling here, without any message.
        if(unlockDataBean == null || presenter.unlockView == null){
            return;
        }
        Fragment fragment = (ForYouFragment) presenter.unlockView;
        FragmentActivity activity = fragment.getActivity();

        try {
            if(unlockDataBean.retCode == 200 && unlockDataBean.data != null){
                // A count of zero or less means nothing was unlocked, so only the message is
                // shown. A count that is not a number throws, and the exception is caught below.
                if(Integer.parseInt(unlockDataBean.data.num) <= 0){
                    ToastUtils.showToast(activity, unlockDataBean.message);
                }else{
                    if("1".equals(unlockType)){
                        // The result is floored at zero: a balance of 100 with cost 30 leaves 70,
                        // and a balance of 20 with cost 30 leaves 0. Other unlock types leave the
                        // balance unchanged.
                        DataCenter.putInt("USER_GOLD", Math.max(DataCenter.getInt("USER_GOLD", 0) - cost, 0));
                    }
                }
            }else{
                ToastUtils.showToast(activity, unlockDataBean.message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
