/*
 * Lets the user redeem an exchange code, either typed in or scanned. A non-empty typed code is
 * handed to UtilWebview as codedContent with the isExchageCode flag set. The toolbar's right icon
 * opens CaptureActivity for scanning when the camera is usable, and the back arrow simply calls
 * onBackPressed.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.features.activities.qrcode.UtilWebview;
import com.tortelin.liweile.features.activities.qrcode.android.CaptureActivity;
import com.tortelin.liweile.util.PermissionTool;
import com.tortelin.liweile.util.Ts;

public class ExchangeCodeAct extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_save)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchange_code);

        ButterKnife.bind(this);
        initToolBar();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing and shows no message. Any other text, including
                // blanks only, is sent exactly as typed.
                if(!"".equals(etCode.getText().toString())){
                    Intent intent = new Intent(mContext,UtilWebview.class);
                    intent.putExtra("codedContent", etCode.getText().toString());
                    intent.putExtra("isExchageCode",true);
                    startActivity(intent);
                }
            }
        });
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera access the scanner is not started, and a short toast tells the
                // user about the missing permission.
                if(PermissionTool.isCameraCanUse()) {
                    startActivity(new Intent(mContext, CaptureActivity.class));
                }else{
                    Ts.showShort(mContext,getString(R.string.permissions_photo));
                }
            }
        });
    }

    /**
     * The listeners are attached in onCreate instead, so there is nothing to set up here.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * Gives the toolbar a back icon whose tap behaves like the system back button.
     */
    private void initToolBar(){
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
