/*
 * Configures an activity's toolbar title, support action bar, navigation icon and navigation
 * listener.
 */
package com.tortelin.liweile.comment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;

/**
 * Toolbar的辅助<br>
 * 
 */
public class ToolbarHelper {

	public static void setup(AppCompatActivity activity, String title , int homeAsUpIndicatorRes , View.OnClickListener onLeftClickListener){
		// Both views are looked up by id in the activity's current layout, so setup must run after
		// setContentView; otherwise findViewById returns null and the calls below throw
		// NullPointerException.
		Toolbar toolbar=(Toolbar) activity.findViewById(R.id.toolbar);
		TextView mToolbarTitle=(TextView) activity.findViewById(R.id.title);
		mToolbarTitle.setText(title);
		activity.setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(homeAsUpIndicatorRes);
		toolbar.setNavigationOnClickListener(onLeftClickListener);
	}
}
