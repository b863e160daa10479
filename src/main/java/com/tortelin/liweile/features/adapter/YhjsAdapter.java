/*
 * Lists order coupons with a tick on each row and lets the user select them. The selection lives
 * in the shared strModel ("1" selected, "0" not), and the static order total in ConfirmOrderAct is
 * updated as coupons change. getView builds each row from the coupon and its strModel entry, and a
 * tap runs itemClicks and then notifyDataSetChanged, so every tick is redrawn. itemClicks acts
 * only while ConfirmOrderAct.STATUS is 0 or 2, caps the selection at 3 coupons and switches the
 * activity's toggleButton. strModel needs one entry per coupon, in the same order.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.home.ConfirmOrderAct;
import com.tortelin.liweile.model.ConfirmOrderModel;
import com.tortelin.liweile.model.InsertIdModel;
import com.tortelin.liweile.util.Ts;

public class YhjsAdapter extends BaseAdapter {


    private float bottomPrice;
    private ConfirmOrderModel model;
    private Context context;

    public YhjsAdapter(Context context, ConfirmOrderModel model, InsertIdModel strModel) {
        this.context = context;
        this.model = model;
        this.strModel = strModel;
    }

    /**
     * Field initializers run before the constructor body, so the caller's strModel replaces this
     * default. That shared instance is then changed in place through set.
     */
    InsertIdModel strModel = new InsertIdModel();

    @Override
    public int getCount() {
        return model.getContent().getCoupons().size();
    }

    @Override
    public Object getItem(int position) {
        return model.getContent().getCoupons().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.yhj_list_item, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivGou = (ImageView) view.findViewById(R.id. iv_gou);
        LinearLayout ll_yhj_item = (LinearLayout) view.findViewById(R.id.ll_yhj_item);
        tvContent.setText(context.getString(R.string.discount_paper)+"-"+model.getContent().getCoupons().get(position).getMoney());

        // The entry's id is compared with equals, so a null id throws. Any id other than "0" draws
        // the ticked image.
        if (strModel.getContent().get(position).getId().equals("0"))
            ivGou.setBackgroundResource(R.drawable.yhj_not_gou);
        else
            ivGou.setBackgroundResource(R.drawable.yhj_is_gou);
        ll_yhj_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemClicks(position);
                // Redrawing every row keeps all ticks in step with strModel after the toggle.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Recounted from strModel on each click rather than kept as a running total.
     */
    private int selectedCount = 0;
    /** Sum of the selected coupons, clamped part included. */
    private float couponSum = 0;

    private void itemClicks(int pos) {
        selectedCount = 0;
        if (ConfirmOrderAct.STATUS == 0 || (ConfirmOrderAct.STATUS == 2)) {
            // STATUS becomes 2 before the toggle. The loop below counts selections as they were
            // before this tap.
            ConfirmOrderAct.STATUS = 2;

            for (int i = 0; i < strModel.getContent().size(); i++) {      //计算优惠券选中数量
                if (strModel.getContent().get(i).getId().equals("1"))
                    selectedCount++;
            }

            // Example: with one coupon selected, tapping that coupon removes the last one, so the
            // button is enabled and STATUS returns to 0. Every other tap disables the button,
            // selecting a first coupon included.
            if (selectedCount == 1 && strModel.getContent().get(pos).getId().equals("1")) {
                ConfirmOrderAct.getInstance().toggleButton.setEnabled(true);   //取消唯一选中的优惠券后可以使用红点
                ConfirmOrderAct.STATUS = 0;
            } else
                ConfirmOrderAct.getInstance().toggleButton.setEnabled(false);  //否则红点不可用

            // With 3 already selected, tapping an unselected coupon only shows the hint and
            // selects nothing. Tapping a selected coupon still goes to the deselect branch.
            if (selectedCount >= 3 && strModel.getContent().get(pos).getId().equals("0")) {
                Ts.showShort(context,R.string.at_most_select_3_discount);
            }
            else if ("0".equals(strModel.getContent().get(pos).getId())) {   //如果没被选中
                InsertIdModel.ContentEntity entite = new InsertIdModel.ContentEntity();
                entite.setId("1");
                try {
                    // The money value must parse as a float. If it does not, the catch skips the
                    // price update, yet the coupon is still marked selected below.
                    float prices = Float.parseFloat(model.getContent().getCoupons().get(pos).getMoney());
                    couponSum += prices;
                    // The coupon is taken off the current total and clamped at 0. Example: a total
                    // of 10 and a coupon of 15 give -5, shown as 0, while couponSum records the
                    // full 15.
                    ConfirmOrderAct.bottomPrice =   ConfirmOrderAct.bottomPrice - prices;
                    if (ConfirmOrderAct.bottomPrice <= 0)
                        ConfirmOrderAct.bottomPrice = 0;
                    // The float's default text form is shown after the yen sign, so 10 appears as
                    // "¥10.0".
                    ConfirmOrderAct.tvBottomPrice.setText("¥" + ConfirmOrderAct.bottomPrice);         //优惠券被选中价格为原价-优惠价
                } catch (Exception e) {
                }
                strModel.getContent().set(pos, entite);  //插入数据选中
            } else {
                //此项被选中
                InsertIdModel.ContentEntity entite = new InsertIdModel.ContentEntity();
                entite.setId("0");
                try {
                    float prices = Float.parseFloat(model.getContent().getCoupons().get(pos).getMoney());
                    couponSum -= prices;
                    // Rebuilds the total as tempBottomPrice minus the coupons still selected, then
                    // clamps it between 0 and tempBottomPrice.
                    ConfirmOrderAct.bottomPrice  =   ConfirmOrderAct.tempBottomPrice - couponSum;         //优惠券没有被选中恢复原价
                    // The price is recomputed from tempBottomPrice and the coupons still selected,
                    // so the part clamped away above is not lost. Example: from the 0 above,
                    // removing the 15 coupon gives 10 again.
                    if ( ConfirmOrderAct.bottomPrice  >  ConfirmOrderAct.tempBottomPrice)
                        ConfirmOrderAct.bottomPrice = ConfirmOrderAct.tempBottomPrice;
                    else if ( ConfirmOrderAct.bottomPrice  <= 0.0f)
                        ConfirmOrderAct.bottomPrice = 0.0f;
                    ConfirmOrderAct.tvBottomPrice.setText("¥" +  ConfirmOrderAct.bottomPrice);
                } catch (Exception e) {
                }
                // The entry is replaced after the price work, so a failed parse still clears the
                // selection.
                strModel.getContent().set(pos, entite);  //插入数据没有选中
            }
        } else {
            // Outside STATUS 0 or 2 no selection or price changes, but the caller's
            // notifyDataSetChanged still runs.
            Ts.showShort(context, R.string.select_one_of_discount_and_points);
        }
    }

}
