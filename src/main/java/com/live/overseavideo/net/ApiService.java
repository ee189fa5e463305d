/*
 * Retrofit endpoint declarations that all return a raw ResponseBody. ApiClient uses get and the
 * post overload that takes headers, a URL and a body, where @Url replaces the base URL with the
 * full address. The other methods put a relative path into the base URL through @Path. With
 * encoded=true the path is inserted as given; without it, Retrofit escapes special characters.
 */
package com.live.overseavideo.net;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * For example, "notice/a.html" stays as it is, so the request goes to the base URL plus
     * notice/a.html.
     */
    @GET("{name}")
    Call<ResponseBody> getNoticeHtml(@Path(value = "name", encoded = true) String address);


    @GET("{name}")
    Call<ResponseBody> getCityAndCommunityData(@Path(value = "name", encoded = true) String address, @Query("cityId") String cityId);

    /**
     * Without encoded=true a slash is escaped, so "a/b" becomes a%2Fb.
     */
    @GET("{name}")
    Call<ResponseBody> getBoundCommunity(@Path("name") String address);

    @GET("{name}")
    Call<ResponseBody> getPaymentList(@Path(value = "name", encoded = true) String address,
                                      @Query("houseId") String houseId,
                                      @Query("expenseId") String billIds);

    /**
     * Sends the map as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("{name}")
    Call<ResponseBody> postUnitData(@Path("name") String address, @FieldMap Map<String, String> args);

    @POST("{name}")
    Call<ResponseBody> submitRepair(@Path(value = "name", encoded = true) String address, @Body RequestBody body);

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> params);

    /**
     * A FormBody argument selects this overload at compile time, and any other RequestBody selects
     * the next one.
     */
    @POST
    Call<ResponseBody> post(@Url String url,@Body FormBody body);

    @POST
    Call<ResponseBody> post(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> post(@HeaderMap Map<String, String> headers,@Url String url);

    @POST
    Call<ResponseBody> post(@HeaderMap Map<String, String> headers,@Url String url, @Body RequestBody body);


}
