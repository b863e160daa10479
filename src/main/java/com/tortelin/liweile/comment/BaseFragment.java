package com.tortelin.liweile.comment;

import android.support.v4.app.Fragment;

import rx.Subscription;

/**
 * Base of the tab and list fragments. The request held in mSubscription is dropped with the
 * fragment's views, so its callbacks never touch unbound views.
 */
public class BaseFragment extends Fragment {
    protected Subscription mSubscription;

    @Override
    public void onDestroyView() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
