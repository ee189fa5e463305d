package app.scar.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import callbacks.SignalCallback;
import requests.RequestSupplier;
import signals.SignalGenerator;
import signals.SignalListener;

public final class GmaScarSignalGenerator extends SignalGenerator {
    public RequestSupplier requestSupplier;

    public GmaScarSignalGenerator(RequestSupplier requestSupplier) {
        this.requestSupplier = requestSupplier;
    }

    @Override
    public final void generateQuery(Context context, String signalName, boolean interstitial, SignalCallback signalCallback, SignalListener signalListener) {
        AdRequest request = this.requestSupplier.buildAdRequest();
        // The ad format follows interstitial alone: true requests an interstitial query, false a rewarded
        // one. The signalName, signalCallback and signalListener arguments are not passed on, so results
        // reach only the new QueryInfoCallback.
        QueryInfo.generate(context, interstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, request, new QueryInfoCallback());
    }

    @Override
    public final void generateSignal(Context context, boolean interstitial, SignalCallback signalCallback, SignalListener signalListener) {
        // The signal name and the format in generateQuery both come from the same interstitial, so they
        // always agree.
        generateQuery(context, interstitial ? "gmaScarBiddingInterstitialSignal" : "gmaScarBiddingRewardedSignal", interstitial, signalCallback, signalListener);
    }
}
