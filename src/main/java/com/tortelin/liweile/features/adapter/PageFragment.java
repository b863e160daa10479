/*
 * Maps a pager index to a new fragment: 0 gives FragmentUndone, 1 gives FragmentCompleted, and any
 * other index, 2 included, falls back to FragmentUndone. Each call builds a fresh instance and
 * stores a matched index in the static CURRENT_PAGE; an unmatched index leaves it unchanged.
 */
package com.tortelin.liweile.features.adapter;

import android.support.v4.app.Fragment;

import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.features.fragment.FragmentCompleted;
import com.tortelin.liweile.features.fragment.FragmentUndone;

public class PageFragment{

    public static final String ARG_PAGE = "ARG_PAGE";
    private static final int ALL = 0;
    private static final int UNDERWAY = 1;
    private static final int OVER = 2;
    private static int CURRENT_PAGE = 0;
    private int mPage;

    public static Fragment newInstance(int page) {
        BaseFragment pageFragment = null;
        switch (page) {
            case ALL:
                CURRENT_PAGE = page;
                pageFragment = new FragmentUndone();
                break;
            case UNDERWAY:
                CURRENT_PAGE = page;
                pageFragment = new FragmentCompleted();
                break;
            default:
                break;
        }
        if (pageFragment == null){
            pageFragment = new FragmentUndone();
        }
        return pageFragment;
    }

}
