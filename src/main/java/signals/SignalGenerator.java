package signals;

import android.content.Context;

import callbacks.SignalCallback;

/**
 * Generates the bidding signal of an ad network: generateSignal picks the signal name and format,
 * generateQuery asks the network for it.
 */
public abstract class SignalGenerator {

    /**
     * Takes a signal name already chosen; interstitial selects which ad format the query is for.
     */
    public abstract void generateQuery(Context context, String signalName, boolean interstitial, SignalCallback signalCallback, SignalListener signalListener);

    /**
     * Chooses the signal name and format itself, then leads to generateQuery.
     */
    public abstract void generateSignal(Context context, boolean interstitial, SignalCallback signalCallback, SignalListener signalListener);
}
