package com.ee.sdk.bean;

public class InitConfig extends BaseRespBean {
    public long splash_advert_most;//闪屏广告最大请求次数
    public long splash_advert_interval;//闪屏广告请求间隔
    public long inter_history_advert_most;//插屏广告最大请求次数
    public long inter_history_advert_interval;//插屏广告请求间隔
    public long inter_scan_advert_most;//插屏广告最大请求次数
    public long inter_scan_advert_interval;//插屏广告请求间隔
    public long inter_create_advert_most;//插屏广告最大请求次数
    public long inter_create_advert_interval;//插屏广告请求间隔

    public String splash_adunit_id;
    public String banner_adunit_id;
    public String native_adunit_id;
    public String inter_adunit_id;
    public String reward_id;

}
