package com.tortelin.liweile.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.home.HomeVpWv;
import com.tortelin.liweile.network.NetConfig;

/**
 * The evaluation offered after login.
 */
public class LoginUtil {
    private static final int REQUEST_EVALUATION = 1001;

    /**
     * Asks whether to take the evaluation now. Either button closes the dialog and runs its
     * listener (with a null view); the dialog cannot be cancelled otherwise, so one of them runs.
     */
    public static void showEvaluationChart(Activity act, final View.OnClickListener go,
                                           final View.OnClickListener skip) {
        new AlertDialog.Builder(act)
                .setTitle(R.string.evaluation_title)
                .setMessage(R.string.evaluation_message)
                .setCancelable(false)
                .setPositiveButton(R.string.evaluation_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        go.onClick(null);
                    }
                })
                .setNegativeButton(R.string.evaluation_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        skip.onClick(null);
                    }
                })
                .show();
    }

    /**
     * Opens the evaluation page (the URL the home page stored, else the default page) for a
     * result, so the caller's onActivityResult runs when it closes. The token tells the page whose
     * evaluation it records.
     */
    public static void toEvaluation(Activity act) {
        String url = SP.getAppraisalUrl(act);
        if (TextUtils.isEmpty(url)) {
            url = NetConfig.URL + "h5/appraisal";
        }
        url += (url.contains("?") ? "&" : "?") + "token=" + Info.getTOKEN(act);
        Intent intent = new Intent(act, HomeVpWv.class);
        intent.putExtra(HomeVpWv.URLS, url);
        intent.putExtra("title", act.getString(R.string.evaluation_title));
        act.startActivityForResult(intent, REQUEST_EVALUATION);
    }
}
