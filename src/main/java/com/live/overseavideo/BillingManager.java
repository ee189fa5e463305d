/*
 * Connects to the Google Play billing service, looks up one in-app product, launches its purchase
 * screen, and forwards each new or already-owned purchase to a backend for verification.
 * startConnection builds the client around purchaseUpdateListener, binds the Play Store billing
 * service and, once setup reports code 0, calls queryPurchases. Every purchase that arrives
 * through queryPurchases or purchaseUpdateListener goes to sendPurchaseToServer, which posts the
 * package name, first product ID and purchase token with the stored user token. launchPurchaseFlow
 * queries details for a single product ID, checks and builds the flow parameters, fetches a
 * buy-intent bundle and starts ProxyBillingActivity with it. The billingClient field is the shared
 * state, and queryPurchases and launchPurchaseFlow quietly do nothing until startConnection has
 * created it.
 */
package com.live.overseavideo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ee.sdk.XStoneApplication;
import com.ee.xs.database.DataCenter;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.live.overseavideo.data.net.SendGoodsBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.safedk.android.utils.Logger;

import analytics.Analytics;
import billing.GetBasicBuyIntentTask;
import app.billing.GetBuyIntentTask;
import app.billing.GetPurchasesTask;
import app.billing.LoggingEvents;
import app.billing.ProductDetailsListener;
import billing.PurchaseBroadcastManager;
import billing.PurchaseUpdateListener;
import billing.PurchasesQueryListener;
import billing.PurchasesTimeoutTask;
import billing.SetupListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One instance is normally reached through InstanceHolder.INSTANCE, so billingClient and the
 * listeners below are shared by every caller that uses that holder.
 */
public final class BillingManager {
    /**
     * Created on the first startConnection call with purchaseUpdateListener and reused afterwards;
     * while it is null, queryPurchases and launchPurchaseFlow return without doing anything.
     */
    public com.android.billingclient.api.a_2 billingClient;
    public ResultCallback callback;
    /**
     * Only picks the analytics event name that purchaseUpdateListener logs per purchase: true
     * gives pay_success_activity and false gives pay_success_dialog.
     */
    public boolean useSuccessActivity = true;

    /**
     * 支付结果回调.
     */
    public interface ResultCallback {

        void onResult(boolean isSuccess);
    }

    /**
     * The JVM initialises this holder class the first time it is touched, so INSTANCE is built
     * lazily and exactly once, without explicit locking.
     */
    public static final class InstanceHolder {
        public static final BillingManager INSTANCE = new BillingManager();
    }

    /**
     * 发送购买验证.
     */
    public static void sendPurchaseToServer(BillingManager billingManager, Purchase purchase, boolean store) {
        // A null manager fails here with NullPointerException, before any purchase check or
        // network work.
        Objects.requireNonNull(billingManager);
        // A null purchase is dropped silently, with no request and no log.
        if (null == purchase) {
            return;
        }
        // Only the first entry of the list from purchase.a() is sent as productId; an empty list
        // or an empty first entry skips the upload entirely, so a purchase with several entries
        // reports just one.
        List<String> skus = purchase.a();
        if (skus.size() == 0 || TextUtils.isEmpty(skus.get(0))) {
            return;
        }

        // The bearer token comes from DataCenter under USER_TOKEN with an empty default, and the
        // request is still built when nothing is stored.
        String token = DataCenter.getString("USER_TOKEN", "");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", XStoneApplication.mApplication.getPackageName());
        map.put("productId", skus.get(0));
        map.put("token", purchase.b());
        // The three map entries become one JSON object such as {"packageName":…, "productId":…,
        // "token":…}; because the source is a HashMap, the key order in the text is not fixed.
        JSONObject jo = new JSONObject(map);
        String jo_str = jo.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jo_str);

        // The builder starts with the endpoint and a JSON content type, then adds an Authorization
        // header of the form "Bearer <token>" and the JSON body.
        ApiBuilder builder = com.anythink.core.a.d_2.a("https://backend.example/google/googleOrder", "Content-Type", "application/json")
                .Headers("Authorization",
                "Bearer " + token)
                .Body(body);
        // The reply is parsed as SendGoodsBean and handed to PurchaseConsumeCallback along with
        // the purchase, its product list and the store flag, which is true from
        // purchaseUpdateListener and false from queryPurchases.
        ApiClient.getInstance().doPost(builder, new PurchaseConsumeCallback(billingManager,  store, purchase, skus), SendGoodsBean.class);
    }
    /**
     * Builds the client if needed, then either queries purchases at once when a() already reports
     * true, or sets up a listener and tries to bind the billing service; on every path, a setup
     * result with code 0 leads to queryPurchases.
     */
    public void startConnection(Context context) {
        if (billingClient == null) {
            PurchaseUpdateListener purchaseUpdateListener = this.purchaseUpdateListener;
            // The context and listener checks run only while a new client must be created; later
            // calls skip them and reuse the existing client.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (purchaseUpdateListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            // purchaseUpdateListener is given to the client here, which is how new-purchase
            // results reach this class.
            billingClient = new com.android.billingclient.api.a_2(context, purchaseUpdateListener);
        }

        if (!billingClient.a()) {
            com.android.billingclient.api.a_2 client = billingClient;
            // Only a setup result whose code a is 0 triggers queryPurchases; every other code is
            // dropped after the failure logging done by the caller.
            SetupListener billingClientStateListener = new SetupListener() {
                @Override
                public void onSetupFinished(com.android.billingclient.api.b_2 billingResult) {
                    if (billingResult.a == 0) {
                        Log.e("xxx", "onBillingSetupFinished OK");
                        queryPurchases();
                    }
                }
            };
            if (client.a()) {
                zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.f.logSuccess(LoggingEvents.buildErrorEvent(6));
                billingClientStateListener.onSetupFinished(com.android.billingclient.api.e_2.g);
            } else {
                // Analytics code for a failed bind: 41 when no service resolves, 40 when the first
                // service is not from com.android.vending or has no class name, 39 when
                // bindService returns false, and 1 stays when the resolved entry has no
                // serviceInfo.
                int errorCode = 1;
                // State 1 is logged as already connecting and 3 as closed; both answer the
                // listener at once with a fixed result instead of binding again.
                if (client.a == 1) {
                    zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                    com.android.billingclient.api.b_2 connectingResult = com.android.billingclient.api.e_2.c;
                    client.f.logFailure(LoggingEvents.buildAnalyticsEvent(37, 6, connectingResult));
                    billingClientStateListener.onSetupFinished(connectingResult);
                } else if (client.a == 3) {
                    zzb.zzj("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    com.android.billingclient.api.b_2 closedResult = com.android.billingclient.api.e_2.h;
                    client.f.logFailure(LoggingEvents.buildAnalyticsEvent(38, 6, closedResult));
                    billingClientStateListener.onSetupFinished(closedResult);
                } else {
                    // Connecting: register the purchase broadcasts, then bind the Play Store billing service.
                    client.a = 1;
                    // The receiver is registered for both the PURCHASES_UPDATED and
                    // ALTERNATIVE_BILLING actions before the bind is attempted, and requireNonNull
                    // stops the setup if the client has no broadcast manager.
                    PurchaseBroadcastManager broadcastManager = client.d;
                    Objects.requireNonNull(broadcastManager);
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    broadcastManager.receiver.register(broadcastManager.context, filter);
                    zzb.zzi("BillingClient", "Starting in-app billing setup.");
                    // The d_2 object is kept in client.h and passed to bindService below as its
                    // connection argument, together with the setup listener.
                    client.h = new com.android.billingclient.api.d_2(client, billingClientStateListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first service that resolves is considered, and it must belong to
                    // com.android.vending and name a class before a bind is tried.
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(componentName);
                                // The library version string from client.b goes along with the
                                // bind intent as playBillingLibraryVersion.
                                bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns
                                // here with state left at 1, so this method reports no result
                                // itself.
                                if (client.e.bindService(bindIntent, client.h, 1)) {
                                    zzb.zzi("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                            } else {
                                zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        }
                    } else {
                        errorCode = 41;
                    }
                    // Every bind failure ends here: state goes back to 0, so the next
                    // startConnection call takes the binding branch again, and the listener
                    // receives e_2.b with the chosen errorCode logged.
                    client.a = 0;
                    zzb.zzi("BillingClient", "Billing service unavailable on device.");
                    com.android.billingclient.api.b_2 unavailableResult = com.android.billingclient.api.e_2.b;
                    client.f.logFailure(LoggingEvents.buildAnalyticsEvent(errorCode, 6, unavailableResult));
                    billingClientStateListener.onSetupFinished(unavailableResult);
                }
            }
        } else {
            // When the client already reports a() true, no reconnection is attempted and owned
            // purchases are queried straight away.
            queryPurchases();
        }

    }

    /**
     * Asks the client for owned in-app purchases and uploads each one with store set to false; it
     * returns quietly, apart from a log line, when there is no client or a() reports false.
     */
    public void queryPurchases() {
        if (null == billingClient) {
            return;
        }

        if (!billingClient.a()) {
            Log.e("xxx", "BillingClient is not ready");
            return;
        }
        com.android.billingclient.api.a_2 client = billingClient;
        // On code 0 with a non-empty list, each purchase is logged by its orderId, with an empty
        // orderId logged as null, and then sent to the server; other codes and empty lists do
        // nothing.
        PurchasesQueryListener purchasesListener = new PurchasesQueryListener() {
            @Override
            public void onQueryResult(com.android.billingclient.api.b_2 bReq, List<Purchase> list) {
                if (bReq.a == 0) {
                    if (list != null && list.size() > 0) {
                        for (Purchase purchase : list) {
                            String orderId = purchase.c.optString("orderId");
                            if (TextUtils.isEmpty(orderId)) {
                                orderId = null;
                            }
                            Log.e("xxx", "queryPurchasesAsync:" + orderId);
                            sendPurchaseToServer(BillingManager.this, purchase, false);
                        }
                    }
                }

            }
        };
        Objects.requireNonNull(client);
        if (!client.a()) {
            com.android.billingclient.api.b_2 notReadyResult = com.android.billingclient.api.e_2.h;
            client.f.logFailure(LoggingEvents.buildAnalyticsEvent(2, 9, notReadyResult));
            purchasesListener.onQueryResult(notReadyResult, zzu.zzk());
        } else if (TextUtils.isEmpty("inapp")) {
            zzb.zzj("BillingClient", "Please provide a valid product type.");
            com.android.billingclient.api.b_2 invalidTypeResult = com.android.billingclient.api.e_2.d;
            client.f.logFailure(LoggingEvents.buildAnalyticsEvent(50, 9, invalidTypeResult));
            purchasesListener.onQueryResult(invalidTypeResult, zzu.zzk());
        } else if (client.g(new GetPurchasesTask(client, "inapp", purchasesListener), 30000L,
                new PurchasesTimeoutTask(client, purchasesListener), client.c()) == null) {
            com.android.billingclient.api.b_2 failedResult = client.e();
            client.f.logFailure(LoggingEvents.buildAnalyticsEvent(25, 9, failedResult));
            purchasesListener.onQueryResult(failedResult, zzu.zzk());
        }

    }

    /**
     * Receives purchase updates from the client it was passed to; only code 0 with a non-null list
     * uploads purchases (with store true), code 1 is logged as USER_CANCELED, and any other code
     * is logged with its number.
     */
    public PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener() {
        @Override
        public void onPurchasesUpdated(com.android.billingclient.api.b_2 billingResult, List<Purchase> list) {
            if (billingResult.a == 0
                && list != null) {
                for (Purchase purchase : list) {
                    sendPurchaseToServer(BillingManager.this, purchase, true);
                    Log.e("xxx", "PURCHASE OK");
                    // The analytics event is logged once per purchase, so an update carrying two
                    // purchases records two success events.
                    if (useSuccessActivity) {
                        Analytics.logEvent("pay_success_activity", null);
                    } else {
                        Analytics.logEvent("pay_success_dialog", null);
                    }
                }
            } else if (billingResult.a == 1) {
                Log.e("xxx", "USER_CANCELED");
            } else {
                Log.e("xxx", "billingResult Code" + billingResult.a);
            }
        }
    };

    /**
     * Builds a details query for exactly one product ID of type inapp and, if a client exists,
     * continues inside the details callback; with a null client the call does nothing and nothing
     * is logged.
     */
    public void launchPurchaseFlow(String sku, Activity activity) {

        List<com.android.billingclient.api.c_2.b_2> goodsList = new ArrayList<>();

        // The builder takes the product ID in a and the type "inapp" in b, and a() produces the
        // single list entry.
        com.android.billingclient.api.c_2.b_2.a_2 productParam = new com.android.billingclient.api.c_2.b_2.a_2();
        productParam.a = sku;
        productParam.b = "inapp";
        goodsList.add(productParam.a());

        com.android.billingclient.api.c_2.a_2 queryProductDetailsParams = new com.android.billingclient.api.c_2.a_2();
        queryProductDetailsParams.a(goodsList);

        com.android.billingclient.api.c_2 queryProductDetailsImplParams = new com.android.billingclient.api.c_2(queryProductDetailsParams);

        if (null != billingClient) {
            billingClient.b(queryProductDetailsImplParams, new ProductDetailsListener() {
                @Override
                public void onProductDetailsResponse(com.android.billingclient.api.b_2 billingResult, List<ProductDetails> queryProductDetailsResults) {
                    // Only the first returned product is used; an empty result list logs the
                    // result code and debug message and launches nothing.
                    if (queryProductDetailsResults.size() > 0) {

                        ProductDetails productDetails = queryProductDetailsResults.get(0);

                        List<BillingFlowParams.a_2> productDetailsParamsList = new ArrayList<>();
                        BillingFlowParams.a_2.a_3 productDetailsParamsBuilder = new BillingFlowParams.a_2.a_3();
                        productDetailsParamsBuilder.a = productDetails;
                        // The offer token is copied from productDetails.a().c only when a() is
                        // non-null; the zzm.zzc calls that follow name the details and the offer
                        // token as required.
                        if (productDetails.a() != null) {
                            Objects.requireNonNull(productDetails.a());
                            productDetailsParamsBuilder.b = productDetails.a().c;
                        }

                        zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                        zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                        BillingFlowParams.a_2 goodsReq = new BillingFlowParams.a_2(productDetailsParamsBuilder);

                        productDetailsParamsList.add(goodsReq);

                        // With the single entry built above, the type loop never compares anything
                        // and the package loop only compares the first product to itself.
                        ArrayList<BillingFlowParams.a_2> productDetailsParamsList2 = new ArrayList<>(productDetailsParamsList);

                        boolean hasProducts = !productDetailsParamsList2.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }

                        BillingFlowParams.a_2 firstProductParams = productDetailsParamsList2.get(0);

                        // Entry 0 sets the reference; every later entry must share its product
                        // type unless that entry is play_pass_subs, or an IllegalArgumentException
                        // is thrown.
                        for (int index = 0; index < productDetailsParamsList2.size(); ++index) {
                            BillingFlowParams.a_2 pdpIter = productDetailsParamsList2.get(index);
                            if (pdpIter == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }

                            if (index != 0) {
                                if (!pdpIter.a.d.equals(firstProductParams.a.d)
                                        && !pdpIter.a.d.equals("play_pass_subs")) {
                                    throw new IllegalArgumentException("All products should have same ProductType.");
                                }

                            }
                        }
                        String packageName = firstProductParams.a.b();
                        Iterator<BillingFlowParams.a_2> iterator = productDetailsParamsList2.iterator();

                        while (iterator.hasNext()) {
                            BillingFlowParams.a_2 extraProdDetailsParamsIter = iterator.next();
                            // Package names must match across entries unless the first or the
                            // current entry is play_pass_subs.
                            if (!firstProductParams.a.d.equals("play_pass_subs") && !extraProdDetailsParamsIter.a.d.equals("play_pass_subs")
                                    && !packageName.equals(extraProdDetailsParamsIter.a.b())) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }

                        BillingFlowParams flowParams = new BillingFlowParams();
                        // Flag a is true when the first product's b() string is non-empty, and
                        // that alone makes hasExtraParams true further down.
                        flowParams.a = hasProducts
                                && !productDetailsParamsList2.get(0).a.b().isEmpty();
                        flowParams.b = null;
                        flowParams.c = null;

                        boolean hasOldSkuInfo = !(TextUtils.isEmpty(null)
                                && TextUtils.isEmpty(null));
                        boolean hasOriginalTransactionId = !TextUtils.isEmpty(null);

                        if (hasOldSkuInfo && hasOriginalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }

                        // All update fields are null or zero, so no prorationMode,
                        // oldSkuPurchaseToken or originalExternalTransactionId extras are added
                        // later.
                        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams();
                        subscriptionUpdateParams.a = null;
                        subscriptionUpdateParams.c = 0;
                        subscriptionUpdateParams.d = 0;
                        subscriptionUpdateParams.b = null;
                        flowParams.d = subscriptionUpdateParams;
                        // f is left as an empty SkuDetails list, so the bundle below is filled
                        // from the product-details list in e.
                        flowParams.f = new ArrayList<>();
                        flowParams.g = false;

                        flowParams.e = zzu.zzj(productDetailsParamsList2);

                        com.android.billingclient.api.a_2 billingClientImpl = billingClient;
                        Activity activity1 = activity;
                        BillingFlowParams params = flowParams;

                        // When a() reports false, the launch stops here: the failure is logged as
                        // event 2 and reported through d().
                        if (!billingClientImpl.a()) {
                            com.android.billingclient.api.b_2 billingResult3 = com.android.billingclient.api.e_2.h;
                            billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(2, 2, billingResult3));
                            billingClientImpl.d(billingResult3);
                        } else {
                            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll(params.f);
                            List<BillingFlowParams.a_2> productDetailsParamsList_1 = params.e;
                            SkuDetails skuDetails = (SkuDetails)
                                    zzz.zza(skuDetailsList, (SkuDetails) null);
                            BillingFlowParams.a_2 productDetailsParams_1
                                    = (BillingFlowParams.a_2) zzz.zza(productDetailsParamsList_1,
                                    (BillingFlowParams.a_2) null);
                            if (skuDetails != null) {
                                throw null;
                            }

                            ProductDetails productDetails_1 = productDetailsParams_1.a;
                            String productIdentifier = productDetails_1.c;
                            String skuType = productDetails_1.d;

                            // A product whose type is subs is rejected when client flag i is
                            // false.
                            if (skuType.equals("subs") && !billingClientImpl.i) {
                                zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                                com.android.billingclient.api.b_2 billingResult4 = com.android.billingclient.api.e_2.j;
                                billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(9, 2, billingResult4));
                                billingClientImpl.d(billingResult4);
                            } else {
                                // hasExtraParams is false only when every field still holds its
                                // default; with the values set above, only a true flag a can make
                                // it true, and then client flag k is required.
                                boolean hasExtraParams = !(params.b == null && params.c == null
                                        && params.d.b == null && params.d.c == 0 && params.d.d == 0
                                        && !params.a && !params.g);
                                if (hasExtraParams && !billingClientImpl.k) {
                                    zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    com.android.billingclient.api.b_2 billingResult6 = com.android.billingclient.api.e_2.e;
                                    billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(18, 2, billingResult6));
                                    billingClientImpl.d(billingResult6);
                                } else if (skuDetailsList.size() > 1 && !billingClientImpl.o) {
                                    zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                                    com.android.billingclient.api.b_2 billingResult9 = com.android.billingclient.api.e_2.k;
                                    billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(19, 2, billingResult9));
                                    billingClientImpl.d(billingResult9);
                                } else if (!productDetailsParamsList_1.isEmpty()
                                        && !billingClientImpl.p) {
                                    zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    com.android.billingclient.api.b_2 billingResult10 = com.android.billingclient.api.e_2.m;
                                    billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(20, 2, billingResult10));
                                    billingClientImpl.d(billingResult10);
                                } else {
                                    Future buyIntentFuture;
                                    // With flag k, GetBuyIntentTask carries the full extras bundle
                                    // below; without it, GetBasicBuyIntentTask gets only the
                                    // product ID and type.
                                    if (billingClientImpl.k) {
                                        boolean enablePendingPurchases = billingClientImpl.l;
                                        boolean enableAlternativeBilling = billingClientImpl.s;
                                        // The extras bundle starts with the library version under
                                        // playBillingLibraryVersion; the remaining keys are added
                                        // only when their source value is set.
                                        Bundle extraParams = androidx.appcompat.widget.a_2.c("playBillingLibraryVersion", billingClientImpl.b);
                                        BillingFlowParams.SubscriptionUpdateParams updateParams = params.d;
                                        // prorationMode takes d when it is non-zero and falls back
                                        // to c; with both at 0 the key is left out.
                                        int paramValue = updateParams.d;
                                        if (paramValue != 0) {
                                            extraParams.putInt("prorationMode", paramValue);
                                        } else {
                                            paramValue = updateParams.c;
                                            if (paramValue != 0) {
                                                extraParams.putInt("prorationMode", paramValue);
                                            }
                                        }

                                        if (!TextUtils.isEmpty(params.b)) {
                                            extraParams.putString("accountId", params.b);
                                        }

                                        if (!TextUtils.isEmpty(params.c)) {
                                            extraParams.putString("obfuscatedProfileId", params.c);
                                        }

                                        if (params.g) {
                                            extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }

                                        if (!TextUtils.isEmpty(params.d.a)) {
                                            extraParams.putString("oldSkuPurchaseToken", params.d.a);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("oldSkuPurchaseId", null);
                                        }

                                        if (!TextUtils.isEmpty(params.d.b)) {
                                            extraParams.putString("originalExternalTransactionId", params.d.b);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("paymentsPurchaseParams", null);
                                        }

                                        if (enablePendingPurchases) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }

                                        if (enableAlternativeBilling) {
                                            extraParams.putBoolean("enableAlternativeBilling", true);
                                        }

                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsToken = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator skuDetailsIterator = skuDetailsList.iterator();
                                            if (skuDetailsIterator.hasNext()) {
                                                Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                                                throw null;
                                            }

                                            if (!skuDetailsToken.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsToken);
                                            }

                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> skusToIds = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> skusToTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                    throw null;
                                                }

                                                extraParams.putStringArrayList("additionalSkus", skusToIds);
                                                extraParams.putStringArrayList("additionalSkuTypes", skusToTypes);
                                            }
                                        } else {
                                            // For each product entry this collects its f token if
                                            // non-empty, its offer token, and its g value if
                                            // non-empty; entries after the first also add their ID
                                            // and type, so one product yields one offer token and
                                            // no additionalSkus.
                                            ArrayList<String> skusToIds = new ArrayList<>(productDetailsParamsList_1.size() - 1);
                                            ArrayList<String> skusToTypes = new ArrayList<>(productDetailsParamsList_1.size() - 1);
                                            ArrayList<String> skuDetailsToken = new ArrayList<>();
                                            ArrayList<String> skuOfferIdToken = new ArrayList<>();
                                            ArrayList<String> skusSerializedDocidList = new ArrayList<>();

                                            for (int index = 0; index < productDetailsParamsList_1.size(); index++) {
                                                BillingFlowParams.a_2 productDetailsParamsListIter = (BillingFlowParams.a_2) productDetailsParamsList_1.get(index);
                                                ProductDetails productDetails_2 = productDetailsParamsListIter.a;
                                                if (!productDetails_2.f.isEmpty()) {
                                                    skuDetailsToken.add(productDetails_2.f);
                                                }

                                                skuOfferIdToken.add(productDetailsParamsListIter.b);
                                                if (!TextUtils.isEmpty(productDetails_2.g)) {
                                                    skusSerializedDocidList.add(productDetails_2.g);
                                                }

                                                if (index > 0) {
                                                    skusToIds.add(((BillingFlowParams.a_2) productDetailsParamsList_1.get(index)).a.c);
                                                    skusToTypes.add(((BillingFlowParams.a_2) productDetailsParamsList_1.get(index)).a.d);
                                                }
                                            }

                                            // The offer-token list is added whenever this branch
                                            // runs, even if it holds a null offer token.
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdToken);
                                            if (!skuDetailsToken.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsToken);
                                            }

                                            if (!skusSerializedDocidList.isEmpty()) {
                                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skusSerializedDocidList);
                                            }

                                            if (!skusToIds.isEmpty()) {
                                                extraParams.putStringArrayList("additionalSkus", skusToIds);
                                                extraParams.putStringArrayList("additionalSkuTypes", skusToTypes);
                                            }
                                        }

                                        // Whenever the product-details branch ran,
                                        // SKU_OFFER_ID_TOKEN_LIST is present, so the launch needs
                                        // client flag m or it stops with e_2.l logged as event 21.
                                        if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.m) {
                                            com.android.billingclient.api.b_2 billingResult11 = com.android.billingclient.api.e_2.l;
                                            billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(21, 2, billingResult11));
                                            billingClientImpl.d(billingResult11);
                                            return;
                                        }

                                        if (skuDetails != null) {
                                            throw null;
                                        }

                                        boolean hasSkuPackageName;
                                        // skuPackageName is added only when the first product's
                                        // b() is non-empty, and hasSkuPackageName then feeds the
                                        // API version choice.
                                        if (!TextUtils.isEmpty(productDetailsParams_1.a.b())) {
                                            extraParams.putString("skuPackageName", productDetailsParams_1.a.b());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", (String) null);
                                        }

                                        // A PROXY_PACKAGE extra on the launching activity's intent
                                        // is forwarded with that package's versionName; if the
                                        // package is not installed, the text "package not found"
                                        // is sent instead of failing.
                                        Intent intent = activity1.getIntent();
                                        if (intent == null) {
                                            zzb.zzj("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackageName = intent.getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackageName);

                                            try {
                                                extraParams.putString("proxyPackageVersion", billingClientImpl.e
                                                        .getPackageManager()
                                                        .getPackageInfo(proxyPackageName, 0)
                                                        .versionName);
                                            } catch (PackageManager.NameNotFoundException ex) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }

                                        // API version trace: flag p with a non-empty product list
                                        // gives 17, otherwise flag n with a sku package name gives
                                        // 15, otherwise flag l gives 9, and else 6; on this path p
                                        // was already required and the list has one entry, so 17
                                        // is chosen.
                                        int apiVersion = billingClientImpl.p && !productDetailsParamsList_1.isEmpty() ? 17
                                                : billingClientImpl.n && hasSkuPackageName ? 15
                                                : billingClientImpl.l ? 9 : 6;
                                        // The buy-intent task is submitted through g with a 5000
                                        // ms limit, no timeout action, and client.c.
                                        buyIntentFuture = billingClientImpl.g(new GetBuyIntentTask(billingClientImpl, apiVersion, productIdentifier, skuType, params, extraParams), 5000L, null, billingClientImpl.c);
                                    } else {
                                        buyIntentFuture = billingClientImpl.g(new GetBasicBuyIntentTask(billingClientImpl, productIdentifier, skuType), 5000L, null, billingClientImpl.c);
                                    }

                                    try {
                                        // The calling thread blocks for up to 5000 ms waiting for
                                        // the bundle; a timeout lands in the TimeoutException
                                        // handler below.
                                        Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                        // A non-zero response code read from the bundle becomes a
                                        // new result carrying the code and debug message, which is
                                        // logged as event 3 and reported through d() without
                                        // starting any activity.
                                        int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                        String debugMessage = zzb.zzf(buyIntentBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            com.android.billingclient.api.b_2 errorResult = new com.android.billingclient.api.b_2();
                                            errorResult.a = responseCode;
                                            errorResult.b = debugMessage;
                                            billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(3, 2, errorResult));
                                            billingClientImpl.d(errorResult);
                                            return;
                                        }

                                        // The PendingIntent stored under BUY_INTENT is passed on
                                        // unchanged in a ProxyBillingActivity intent started from
                                        // the caller's activity.
                                        Intent buyIntent = new Intent(activity1, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        startActivityWithLog(activity1, buyIntent);
                                    } catch (TimeoutException | CancellationException ex) {
                                        zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                                        com.android.billingclient.api.b_2 billingResult18 = com.android.billingclient.api.e_2.i;
                                        billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(4, 2, billingResult18));
                                        billingClientImpl.d(billingResult18);
                                        return;
                                    } catch (Exception ex) {
                                        zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                                        com.android.billingclient.api.b_2 billingResult18 = com.android.billingclient.api.e_2.h;
                                        billingClientImpl.f.logFailure(LoggingEvents.buildAnalyticsEvent(5, 2, billingResult18));
                                        billingClientImpl.d(billingResult18);
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the details query returned no products; the result code and
                        // message are logged with no user-facing feedback.
                        Log.e("xxx", "商品ID无效" + billingResult.a + billingResult.b);
                    }
        }
            });
        }
    }

    /**
     * Writes a fixed trace line through Logger before every start attempt, then starts the
     * activity; a null intent is ignored after the log line.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
