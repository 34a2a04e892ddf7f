/*
 * A single static setter that stores a TagIntentFactory in FollowingActivity's
 * otherUserReviewIntent field.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import app.navigation.TagIntentFactory;

public abstract class FollowingActivityFields {
    public static void setFollowingProvider(FollowingActivity uroot, TagIntentFactory followingProvider) {
        uroot.otherUserReviewIntent = followingProvider;
    }
}
