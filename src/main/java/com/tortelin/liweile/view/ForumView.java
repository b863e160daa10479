/*
 * Screen contract for filling a forum ListView and setting title and URL.
 */
package com.tortelin.liweile.view;

import android.widget.ListView;

public interface ForumView {
    void initializeList(ListView list);

    void initializeViews(String title, String url);

}
