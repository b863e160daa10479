/*
 * Shows saved addresses as swipeable rows: swiping a row reveals a delete action, and tapping its
 * right-hand area asks the server to make that address the default. BaseSwipeAdapter calls
 * generateView to inflate a row and fillValues to bind it. Both read the list reference passed to
 * the constructor, which the adapter keeps as given. Delete taps go to the onDeleteAddress
 * listener. A default request goes through Api.get().addressEdit and then asks the address screen
 * to reload its list. Row colors follow each entry's is_default field, so they change only when
 * that field changes in the list.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.my.MyMgAddressAct;
import com.tortelin.liweile.model.AddressListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AddressAdapter extends BaseSwipeAdapter {

    /**
     * Reassigned by every setDefault call, so it holds only the latest request, not the one
     * passed to the constructor.
     */
    Subscription mSubscription;
    private List<AddressListModel.ContentBean.AddrListBean> list;
    private Context mContext;
    /**
     * Starts at -1, meaning no row chosen; setSelectItem stores the position of the row whose
     * right area was last tapped.
     */
    private int selectItem = -1;

    /**
     * Receives delete taps; with none set, tapping delete only closes the swipe.
     */
    private onDeleteAddress item;

    public void setItem(onDeleteAddress item) {
        this.item = item;
    }

    public AddressAdapter(Context context, List<AddressListModel.ContentBean.AddrListBean> list, Subscription mSubscription) {
        this.mContext = context;
        this.list = list;
        this.mSubscription = mSubscription;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Returns the same id for every position, and fillValues uses it to find the row's
        // SwipeLayout, so R.id.swipe must exist in item_address.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final RelativeLayout addressBackground = (RelativeLayout) convertView.findViewById(R.id.rl_address_background);
        final TextView addressInfo = (TextView) convertView.findViewById(R.id.txt_address_info);
        final TextView addressPhone = (TextView) convertView.findViewById(R.id.txt_address_phone);
        final TextView addressName = (TextView) convertView.findViewById(R.id.txt_address_name);
        final ImageView addressChecked = (ImageView) convertView.findViewById(R.id.img_checked);
        final RelativeLayout relRight = (RelativeLayout) convertView.findViewById(R.id.rel_right);
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // The position is captured when the row is bound, so the listener gets the index from the
        // last fillValues call for this view.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    item.deleteAddress(position);
                }
                // The swipe closes after the listener runs, and also when no listener is set.
                swipeLayout.close();
            }
        });
        addressName.setText(list.get(position).getUname());
        addressPhone.setText(list.get(position).getPhone());
        addressInfo.setText(list.get(position).getAddress());

        relRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so notifyDataSetChanged redraws before the server
                // answers, and the highlight moves only once is_default values in the list change.
                setDefault(position);
                setSelectItem(position);
                notifyDataSetChanged();
            }
        });
        // Both branches set the background, every text color and the check icon, so a reused row
        // never keeps the previous entry's look; INVISIBLE keeps the icon's space in the layout.
        if ("1".equals(list.get(position).getIs_default())) {
            addressBackground.setBackgroundColor(mContext.getResources().getColor(R.color.deep_green));
            addressInfo.setTextColor(mContext.getResources().getColor(R.color.white));
            addressName.setTextColor(mContext.getResources().getColor(R.color.white));
            addressPhone.setTextColor(mContext.getResources().getColor(R.color.white));
            addressChecked.setVisibility(View.VISIBLE);
        } else {
            addressBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            addressInfo.setTextColor(mContext.getResources().getColor(R.color.light_gray1));
            addressName.setTextColor(mContext.getResources().getColor(R.color.gray1));
            addressPhone.setTextColor(mContext.getResources().getColor(R.color.gray1));
            addressChecked.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the slot rather than the address when the list
        // changes.
        return position;
    }

    private void setDefault(int pos) {
        AddressListModel.ContentBean.AddrListBean entity = list.get(pos);
        // Every field comes from the stored entry, so the edit resends the current address with
        // the three fixed trailing arguments; observeOn makes the callbacks run on the main
        // thread, where the toasts are shown.
        mSubscription = Api.get()
                .addressEdit(mContext, Info.getTOKEN(mContext),
                        entity.getId(), entity.getUname(), entity.getPhone(), entity.getAddress(),
                        entity.getZipcode(), entity.getProvince(), entity.getCity(), entity.getDistrict(), "1", "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        // Loading is dismissed in both terminal callbacks, so it closes whether
                        // the call completes or fails.
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(Base model) {
                        // The server's returnInfo text is shown for any response that reaches
                        // onNext.
                        Ts.showShort(mContext, model.getReturnInfo());
                        // Reloads through the activity instance so the rows reflect the server
                        // state after the edit; there is none once the list screen is closed.
                        if (MyMgAddressAct.getInstance() != null) {
                            MyMgAddressAct.getInstance().getList();
                        }
                    }
                });
    }

    /**
     * Implemented by the host to remove the address at the given list position.
     */
    public interface onDeleteAddress {
        void deleteAddress(int pos);
    }

}
