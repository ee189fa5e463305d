package com.ee.sdk.utils;

public class ChannelTools {

    private static String channel = "MARKET-GP-01";

    public static String getChannel() {

        return channel;
    }

}
