/*
 * Fluent holder for one request: a URL, header and query maps, and an optional body. Each setter
 * returns this so calls can be chained. ApiClient.doGet sends the headers and params, and doPost
 * sends the headers and body but not params.
 */
package com.live.overseavideo.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ApiBuilder {
    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    public RequestBody body;

    /**
     * Both constructors create empty maps, so Headers and Params can add entries right away.
     */
    public ApiBuilder() {
        setParams(null);
    }

    public ApiBuilder(String Url) {
        setParams(Url);
    }

    private void setParams(String Url) {
        this.url = Url;
        params = new HashMap<>();
        headers = new HashMap<>();
    }

    public ApiBuilder Url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Merges into the existing map, and a later key replaces an earlier one; passing null throws,
     * because HashMap.putAll needs a map.
     */
    public ApiBuilder Headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public ApiBuilder Params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public ApiBuilder Headers(String headName, String headerData) {
        this.headers.put(headName, headerData);
        return this;
    }

    public ApiBuilder Params(String paramsName, String paramsData) {
        this.params.put(paramsName, paramsData);
        return this;
    }

    /**
     * Only doPost sends this body.
     */
    public ApiBuilder Body(RequestBody body) {
        this.body = body;
        return this;
    }

}
