package com.tortelin.liweile.util.myspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A spinner-like TextView: it shows the chosen item, and a tap opens a dropdown list anchored
 * to it; choosing an item sets the text.
 */
public class NiceSpinner extends TextView {
    private final ListPopupWindow popup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText((String) parent.getItemAtPosition(position));
                popup.dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
    }

    /** Sets the choices and shows the first one. */
    public void attachDataSource(List<String> dataset) {
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dataset));
        setText(dataset.get(0));
    }
}
