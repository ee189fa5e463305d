// Stand-in for AppLovin MAX (not served): the reward handed to onUserRewarded; the app reads none of it.
package com.applovin.mediation;

public class MaxReward {
}
