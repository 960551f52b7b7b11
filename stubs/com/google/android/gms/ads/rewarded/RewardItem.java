/* Stand-in for Google Mobile Ads' RewardItem: the reward that a watched rewarded ad grants. */
package com.google.android.gms.ads.rewarded;

/**
 * This stub has no amount or type, unlike the library's RewardItem.
 */
public class RewardItem {
    RewardItem() {}
}
