package com.jalnetor.ads;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlLayout.AdWhirlInterface;

/**
 * The AdWhirl layout's receiver of custom events: the activity and the layout that a custom ad
 * network loads into.
 */
class AccountViewHolder implements AdWhirlInterface {
    final Activity activity;
    final AdWhirlLayout layout;

    AccountViewHolder(Activity activity, AdWhirlLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
