/*
 * Stand-in for the game's C++ side (cocos2d-x), which is not part of this project. In the game
 * these calls are native methods; here each one only logs its name and arguments, so a run shows
 * what the game was told.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.belvirex.toolkit.model.MatchItemData;

import java.util.ArrayList;
import java.util.List;

public final class GameNative {
    public static final String TAG = "GameNative";

    private GameNative() {
    }

    private static void told(String call, Object... args) {
        StringBuilder text = new StringBuilder(call).append('(');
        for (int i = 0; i < args.length; i++) {
            text.append(i == 0 ? "" : ", ").append(args[i]);
        }
        Log.i(TAG, text.append(')').toString());
    }

    public static void updateBannerHeight(int height) {
        told("updateBannerHeight", height);
    }

    public static void onInterstitialAdClosed() {
        told("onInterstitialAdClosed");
    }

    public static void onRewardedAdLoaded() {
        told("onRewardedAdLoaded");
    }

    public static void onRewardedAdClosed(boolean earned) {
        told("onRewardedAdClosed", earned);
    }

    public static void onPurchaseFailed() {
        told("onPurchaseFailed");
    }

    public static void onConsumeSuccess(String productId) {
        told("onConsumeSuccess", productId);
    }

    public static void onUpdateMatchRankData(int matchType, List<MatchItemData> items) {
        List<String> members = new ArrayList<>();
        for (MatchItemData item : items) {
            members.add("{" + item.key + " " + item.name + " " + item.score + "}");
        }
        told("onUpdateMatchRankData", matchType, members);
    }

    public static void onJoinMatchSuc(int matchType, String groupName, String userKey) {
        told("onJoinMatchSuc", matchType, groupName, userKey);
    }
}
