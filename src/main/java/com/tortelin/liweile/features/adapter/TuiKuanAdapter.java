package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortelin.liweile.R;

import java.io.File;
import java.util.List;

/**
 * Thumbnails of the photos picked for a refund (local file paths), for ApplyRefundAct's grid.
 */
public class TuiKuanAdapter extends RowAdapter<String> {

    public TuiKuanAdapter(Context context, List<String> paths) {
        super(context, paths, R.layout.item_tui_kuan);
    }

    @Override
    void bind(View row, String path) {
        // Glide decodes a down-sampled bitmap of the view's size, not the full photo.
        Glide.with(context).load(new File(path)).centerCrop().into((ImageView) row.findViewById(R.id.iv_photo));
    }
}
