/*
 * Shows the user's promo code from Info as text and as an image fetched with Picasso. From here
 * the user can copy the code, save the image to the gallery or open ExchangeCodeAct. onCreate sets
 * the layout and binds the views through ButterKnife, which must happen before any field is
 * touched, and then attaches the listeners. The share path runs from a tap on titleRightToolbar to
 * showShareWindow, which reloads the image and then asks ShareUtils to open a window, with this
 * activity passed as the click listener.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.util.Utils;
import com.tortelin.liweile.utils.ShareUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MyPromoAct extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_exchange)
    Button btnExchange;
    @Bind(R.id.iv_ewm)
    ImageView ivEwm;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.btn_save)
    Button btnSave;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_promo);
        ButterKnife.bind(this);
        // Comparing from the literal side means a null type just leaves the button shown.
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if ("1".equals(Info.getRTYPE(mContext)))
            btnExchange.setVisibility(View.INVISIBLE);
        title.setText(R.string.my_promo_code);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The label and code are split over two lines: the label with a colon, then the raw code
        // below it.
        tv_code.setText(getResources().getString(R.string.discount_code) + ":\n" + Info.getRcode(mContext));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is enabled only long enough for getDrawingCache to render the
                // view. The bitmap is taken before the cache is switched off again.
                ivEwm.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(ivEwm.getDrawingCache());
                ivEwm.setDrawingCacheEnabled(false);
                Utils.saveImageToGallery(mContext, bitmap);
                Toast.makeText(mContext,R.string.save_successfully,Toast.LENGTH_LONG).show();
            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the older android.text.ClipboardManager, whose setText takes plain text.
                // Only the raw code is copied, without the label shown on screen.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(Info.getRcode(mContext));
                Toast.makeText(mContext, R.string.copy_successfully, Toast.LENGTH_LONG).show();
            }
        });

        initShare();
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareWindow();
            }
        });
        // The share icon gets its listener above but is then hidden with GONE, so it neither shows
        // nor takes taps unless made visible again.
        titleRightToolbar.setVisibility(View.GONE);
        // Loading is asynchronous, so ivEwm may stay empty for a moment after onCreate returns.
        Picasso.with(this).load(Info.getRcodeUrl(this)).into(ivEwm);

    }
    /**
     * Stays null until a load started by showShareWindow succeeds, and then holds the last loaded
     * bitmap.
     */
    Bitmap shareBitmap=null;
    private void showShareWindow() {
        // Each call starts a fresh load of the same URL instead of reading ivEwm. If the load
        // fails, onBitmapFailed does nothing and no share window opens.
        Picasso.with(mContext).load(Info.getRcodeUrl(mContext)).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                shareBitmap=bitmap;
                // The share window opens only after the bitmap has loaded, so shareBitmap is set
                // before any share button can be tapped.
                ShareUtils.showShareWindow(MyPromoAct.this,MyPromoAct.this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

    }

    private void initShare() {

    }

    /**
     * The generated binder's debouncing listener calls this when btn_exchange is tapped; the
     * View.OnClickListener overload below does not handle it.
     */
    @OnClick(R.id.btn_exchange)
    public void onClick() {
        startActivity(new Intent(this,ExchangeCodeAct.class));
    }

    /**
     * Any id other than the four share ids falls through the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wechat_share:
            case R.id.friend_circle_share:
            case R.id.qq_share:
            case R.id.qzone_share:
                onShare(v.getId());
                break;
        }

    }

    private void onShare(int id) {
        switch (id){
            case R.id.wechat_share:
                break;
            case R.id.friend_circle_share:
                break;
            case R.id.qq_share:
                break;
            case R.id.qzone_share:
                break;
        }
    }
}
