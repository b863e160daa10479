/*
 * Fills the six view fields of DiscountAdapter.ViewHolder by id from a coupon row view and clears
 * them again in unbind; the ButterKnife.bind(this, view) call in that holder's constructor
 * performs this binding.
 */
package com.tortelin.liweile.features.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class DiscountAdapter$ViewHolder$$ViewBinder<T extends DiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the row,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_icon, "field 'txtIcon'");
    target.txtIcon = finder.castView(view, R.id.txt_icon, "field 'txtIcon'");
    view = finder.findRequiredView(source, R.id.tv_timeexpire, "field 'tvTimeexpire'");
    target.tvTimeexpire = finder.castView(view, R.id.tv_timeexpire, "field 'tvTimeexpire'");
    view = finder.findRequiredView(source, R.id.txt_yhj, "field 'txtYhj'");
    target.txtYhj = finder.castView(view, R.id.txt_yhj, "field 'txtYhj'");
    view = finder.findRequiredView(source, R.id.tv_istrue, "field 'tvIstrue'");
    target.tvIstrue = finder.castView(view, R.id.tv_istrue, "field 'tvIstrue'");
    view = finder.findRequiredView(source, R.id.lin_bag, "field 'linBag'");
    target.linBag = finder.castView(view, R.id.lin_bag, "field 'linBag'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so the holder no longer references the row's views.
    target.txtPrice = null;
    target.txtIcon = null;
    target.tvTimeexpire = null;
    target.txtYhj = null;
    target.tvIstrue = null;
    target.linBag = null;
  }
}
