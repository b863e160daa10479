/*
 * Copies view references from the activity's inflated layout into the fields of a POrderDetailAct
 * and clears them again. bind walks a fixed list of layout ids. For each id it asks the finder for
 * the view inside source, casts it to the type of the matching field, and stores it on target.
 * unbind sets the same fields back to null. The two methods must name the same fields, and each
 * field must exist in the activity with the same name and type, or this class stops compiling.
 */
package com.tortelin.liweile.features.activities.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class POrderDetailAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.POrderDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity calls ButterKnife.bind(this) in onCreate, the activity serves as both target
   * and source. The single local view is reused for every lookup, so each find line must stay
   * directly before its cast line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the content
    // view, and the quoted text names the field in that error. Every id listed here must therefore
    // exist in act_porder_detail, including rows the activity later hides.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView returns the found view typed as the field it is assigned to, TextView here. A
    // layout element of an unrelated class fails here at bind time, not later when the activity
    // uses the field.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The field is the support-library Toolbar from the android.support.v7.widget import, so the
    // layout must use that class and not the platform Toolbar.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderid, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.txt_title_seo, "field 'tvTitleSeo'");
    target.tvTitleSeo = finder.castView(view, R.id.txt_title_seo, "field 'tvTitleSeo'");
    view = finder.findRequiredView(source, R.id.tv_title_sub, "field 'tvTitleSub'");
    target.tvTitleSub = finder.castView(view, R.id.tv_title_sub, "field 'tvTitleSub'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_yhj, "field 'tvYhj'");
    target.tvYhj = finder.castView(view, R.id.tv_yhj, "field 'tvYhj'");
    view = finder.findRequiredView(source, R.id.tv_fk_value, "field 'tvFk'");
    target.tvFk = finder.castView(view, R.id.tv_fk_value, "field 'tvFk'");
    view = finder.findRequiredView(source, R.id.txt_pay_status, "field 'txtPayStatus'");
    target.txtPayStatus = finder.castView(view, R.id.txt_pay_status, "field 'txtPayStatus'");
    view = finder.findRequiredView(source, R.id.ic_g, "field 'icG'");
    target.icG = finder.castView(view, R.id.ic_g, "field 'icG'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // lin_all is hidden by the activity in onCreate and made visible only when the order data
    // arrives, but it is still looked up here at bind time.
    view = finder.findRequiredView(source, R.id.lin_all, "field 'lin_all'");
    target.lin_all = finder.castView(view, R.id.lin_all, "field 'lin_all'");
    // From here on, the bindings are the status groups and their action rows. onCreate makes at
    // most one group visible for a given status code, yet every group is bound regardless of its
    // visibility.
    view = finder.findRequiredView(source, R.id.lin_wfh_status, "field 'linWfhStatus'");
    target.linWfhStatus = finder.castView(view, R.id.lin_wfh_status, "field 'linWfhStatus'");
    view = finder.findRequiredView(source, R.id.lin_wfh_sqsh, "field 'lin_wfh_sqsh'");
    target.lin_wfh_sqsh = finder.castView(view, R.id.lin_wfh_sqsh, "field 'lin_wfh_sqsh'");
    view = finder.findRequiredView(source, R.id.lin_wfk_status, "field 'lin_wfk_status'");
    target.lin_wfk_status = finder.castView(view, R.id.lin_wfk_status, "field 'lin_wfk_status'");
    view = finder.findRequiredView(source, R.id.lin_wfk_exit, "field 'lin_wfk_exit'");
    target.lin_wfk_exit = finder.castView(view, R.id.lin_wfk_exit, "field 'lin_wfk_exit'");
    view = finder.findRequiredView(source, R.id.lin_wfk_ljfk, "field 'lin_wfk_ljfk'");
    target.lin_wfk_ljfk = finder.castView(view, R.id.lin_wfk_ljfk, "field 'lin_wfk_ljfk'");
    view = finder.findRequiredView(source, R.id.lin_wsh_status, "field 'lin_wsh_status'");
    target.lin_wsh_status = finder.castView(view, R.id.lin_wsh_status, "field 'lin_wsh_status'");
    view = finder.findRequiredView(source, R.id.lin_wsh_qrsh, "field 'lin_wsh_qrsh'");
    target.lin_wsh_qrsh = finder.castView(view, R.id.lin_wsh_qrsh, "field 'lin_wsh_qrsh'");
    view = finder.findRequiredView(source, R.id.lin_wsh_ckwl, "field 'lin_wsh_ckwl'");
    target.lin_wsh_ckwl = finder.castView(view, R.id.lin_wsh_ckwl, "field 'lin_wsh_ckwl'");
    view = finder.findRequiredView(source, R.id.lin_sf_wsh_status, "field 'lin_sf_wsh_status'");
    target.lin_sf_wsh_status = finder.castView(view, R.id.lin_sf_wsh_status, "field 'lin_sf_wsh_status'");
    view = finder.findRequiredView(source, R.id.lin_sf_wsh_qrsh, "field 'lin_sf_wsh_qrsh'");
    target.lin_sf_wsh_qrsh = finder.castView(view, R.id.lin_sf_wsh_qrsh, "field 'lin_sf_wsh_qrsh'");
    view = finder.findRequiredView(source, R.id.lin_sf_wsh_ckwl, "field 'lin_sf_wsh_ckwl'");
    target.lin_sf_wsh_ckwl = finder.castView(view, R.id.lin_sf_wsh_ckwl, "field 'lin_sf_wsh_ckwl'");
    view = finder.findRequiredView(source, R.id.lin_tkz_status, "field 'lin_tkz_status'");
    target.lin_tkz_status = finder.castView(view, R.id.lin_tkz_status, "field 'lin_tkz_status'");
    view = finder.findRequiredView(source, R.id.lin_tkz_detail, "field 'lin_tkz_detail'");
    target.lin_tkz_detail = finder.castView(view, R.id.lin_tkz_detail, "field 'lin_tkz_detail'");
    view = finder.findRequiredView(source, R.id.rel_fk_time, "field 'rel_fk_time'");
    target.rel_fk_time = finder.castView(view, R.id.rel_fk_time, "field 'rel_fk_time'");
    // btnSqsh is the only Button bound here. The activity changes both its visibility and its text
    // depending on the status code.
    view = finder.findRequiredView(source, R.id.btn_sqsh, "field 'btnSqsh'");
    target.btnSqsh = finder.castView(view, R.id.btn_sqsh, "field 'btnSqsh'");
    view = finder.findRequiredView(source, R.id.lin_wc_status, "field 'lin_wc_status'");
    target.lin_wc_status = finder.castView(view, R.id.lin_wc_status, "field 'lin_wc_status'");
    view = finder.findRequiredView(source, R.id.lin_wc_del, "field 'lin_wc_del'");
    target.lin_wc_del = finder.castView(view, R.id.lin_wc_del, "field 'lin_wc_del'");
    view = finder.findRequiredView(source, R.id.lin_ytk_status, "field 'lin_ytk_status'");
    target.lin_ytk_status = finder.castView(view, R.id.lin_ytk_status, "field 'lin_ytk_status'");
    view = finder.findRequiredView(source, R.id.lin_ytk_del, "field 'lin_ytk_del'");
    target.lin_ytk_del = finder.castView(view, R.id.lin_ytk_del, "field 'lin_ytk_del'");
    view = finder.findRequiredView(source, R.id.lin_ytk_detail, "field 'lin_ytk_detail'");
    target.lin_ytk_detail = finder.castView(view, R.id.lin_ytk_detail, "field 'lin_ytk_detail'");
    // These last three text views are filled only after the order request returns: the pay time,
    // the creation time and the payment type label.
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
  }

  /**
   * unbind drops every reference that bind set, so the target no longer holds the views after it
   * is released. It nulls the same fields in the same order as bind. A field added to bind but not
   * here would keep its view referenced.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOrderId = null;
    target.tvTitle = null;
    target.tvTitleSeo = null;
    target.tvTitleSub = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvYhj = null;
    target.tvFk = null;
    target.txtPayStatus = null;
    target.icG = null;
    target.imageView = null;
    target.tvStatus = null;
    target.lin_all = null;
    target.linWfhStatus = null;
    target.lin_wfh_sqsh = null;
    target.lin_wfk_status = null;
    target.lin_wfk_exit = null;
    target.lin_wfk_ljfk = null;
    target.lin_wsh_status = null;
    target.lin_wsh_qrsh = null;
    target.lin_wsh_ckwl = null;
    target.lin_sf_wsh_status = null;
    target.lin_sf_wsh_qrsh = null;
    target.lin_sf_wsh_ckwl = null;
    target.lin_tkz_status = null;
    target.lin_tkz_detail = null;
    target.rel_fk_time = null;
    target.btnSqsh = null;
    target.lin_wc_status = null;
    target.lin_wc_del = null;
    target.lin_ytk_status = null;
    target.lin_ytk_del = null;
    target.lin_ytk_detail = null;
    target.tvPayTime = null;
    target.tvCreateTime = null;
    target.tv_pay_type = null;
  }
}
