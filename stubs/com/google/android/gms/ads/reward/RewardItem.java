// Stand-in for Google Mobile Ads' reward.RewardItem (the ad service is not rebuilt): the reward a
// watched video hands to onRewarded.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
