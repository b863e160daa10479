/*
 * Binds the seven view fields of a ForumDetailAct, including the comment box, the submit row, the
 * list and the refresh layout. bind looks each id up as a required view in the source and casts it
 * to the field's type. The quoted field description appears in the error raised when a view is
 * missing or has the wrong type. unbind clears the same seven fields, so code that touches them
 * after unbinding sees null.
 */
package com.tortelin.liweile.features.activities.forum;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

public class ForumDetailAct$$ViewBinder<T extends ForumDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    // lv is the ListView that ForumDetailAct later gives its header view and adapter.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.edit_comm, "field 'editComm'");
    target.editComm = finder.castView(view, R.id.edit_comm, "field 'editComm'");
    view = finder.findRequiredView(source, R.id.lin_submit, "field 'linSubmit'");
    target.linSubmit = finder.castView(view, R.id.lin_submit, "field 'linSubmit'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.titleRightToolbar = null;
    target.lv = null;
    target.editComm = null;
    target.linSubmit = null;
    target.swipeRefresh = null;
  }
}
