package com.tortelin.liweile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.tortelin.liweile.EmpMainActivity;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Info;

import java.util.Arrays;
import java.util.Locale;

/**
 * The app language ("cn" simplified Chinese, "tw" traditional Chinese, "en" English; default
 * "tw"). It is kept in its own preferences file so a logout does not reset it, applied to each
 * screen's resources and sent to the server.
 */
public class LangUtils {
    private static final String FILE = "lang";
    private static final String KEY = "lang";
    private static final String[] CODES = {"cn", "tw", "en"};
    private static final Locale[] LOCALES = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH};

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The language code, e.g. "tw", as sent in the "lang" form field.
     */
    public static String getLangParams(Context context) {
        return prefs(context).getString(KEY, "tw");
    }

    /**
     * "/" + the language code, appended to URL paths.
     */
    public static String getLangSuffix(Context context) {
        return "/" + getLangParams(context);
    }

    /**
     * Applies the stored language to the context's resources; call before setContentView.
     */
    public static void switchLang(Context context) {
        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(LOCALES[Arrays.asList(CODES).indexOf(getLangParams(context))]);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Lets the user pick a language; the choice is stored and then the listener runs (with a null
     * view).
     */
    public static void showLangSwitchDialog(final Activity act, final View.OnClickListener listener) {
        String[] names = {act.getString(R.string.lang_cn), act.getString(R.string.lang_tw),
                act.getString(R.string.lang_en)};
        new AlertDialog.Builder(act)
                .setTitle(R.string.lang_select)
                .setSingleChoiceItems(names, Arrays.asList(CODES).indexOf(getLangParams(act)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs(act).edit().putString(KEY, CODES[which]).apply();
                                dialog.dismiss();
                                listener.onClick(null);
                            }
                        })
                .show();
    }

    /**
     * Restarts the home screen (staff home when a staff SN is stored) in a new task, on the "my"
     * tab, so the new language applies everywhere.
     */
    public static void goMain(Activity act) {
        Class<?> home = TextUtils.isEmpty(Info.getSN(act)) ? MainActivity.class : EmpMainActivity.class;
        act.startActivity(new Intent(act, home).putExtra("status", "3")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Tells the user the product was not scanned; confirming runs the listener (with a null view).
     */
    public static void showNotScanDialog(Activity act, final View.OnClickListener listener) {
        new AlertDialog.Builder(act)
                .setMessage(R.string.not_scan_tip)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onClick(null);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
