/*
 * Tests ToolbarHelper.setup on a plain AppCompatActivity with the acts_toolbar layout. It also
 * calls couponScanCount and discussInfo against the backend that TestSupport starts, after logging
 * in and redeeming one coupon. Replies arrive from background threads, so results are collected in
 * arrays and waitFor drives the main looper until they show up.
 */
package com.tortelin.liweile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.ToolbarHelper;
import com.tortelin.liweile.model.CouponCount;
import com.tortelin.liweile.network.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** I2 and I5: the public helper and the Api calls that no screen makes yet. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends TestSupport {

    @Test
    public void toolbarHelperSetsTitleAndBackOnALayoutWithToolbarAndTitle() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create because AppCompat needs an AppCompat theme. The
        // NoActionBar variant leaves the bar to the layout's Toolbar.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.create().get();
        activity.setContentView(R.layout.acts_toolbar);
        // A one-element array lets the anonymous listener record the clicked view, since a
        // captured local must be final.
        final View[] clicked = new View[1];
        ToolbarHelper.setup(activity, "Title", R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        });
        assertEquals("Title", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The Toolbar's navigation button is an ImageButton child. Clicking every ImageButton
        // child reaches it without knowing its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(clicked[0] != null);
        assertTrue(activity.getSupportActionBar() != null);
    }

    @Test
    public void discussInfoAndCouponScanCountAnswerFromTheBackend() {
        final Object[] got = new Object[3];
        // The login supplies the token the later calls need. In got, slot 0 holds the token, slot
        // 1 the count reply and slot 2 the discuss reply.
        Api.get().login(RuntimeEnvironment.getApplication(), "13800138000", "123456", null, "2")
                .subscribe(m -> got[0] = m.getContent().getUserinfo().getToken());
        waitFor(() -> got[0] != null);
        String token = (String) got[0];
        // toBlocking().first() waits for the redeem to finish, so the scan count that follows
        // already includes it.
        Api.get().couponGo(RuntimeEnvironment.getApplication(), token, "ST1001", "0", "2", false)
                .toBlocking().first();
        Api.get().couponScanCount(RuntimeEnvironment.getApplication(), token, "0", "2")
                .subscribe(m -> got[1] = m, e -> got[1] = e);
        Api.get().discussInfo(RuntimeEnvironment.getApplication(), "41", "0", "2")
                .subscribe(m -> got[2] = m, e -> got[2] = e);
        waitFor(() -> got[1] != null && got[2] != null);
        // One coupon was redeemed above, so the count is expected to be 1.
        assertEquals(1, ((CouponCount) got[1]).getContent().getCount());
        assertEquals("0000", ((Base) got[2]).getReturnNo());
        // The content must hold a fixed text that the backend returns for discuss id "41".
        assertTrue(((Base) got[2]).getContent().toString().contains("第一次品鉴礼盒"));
    }
}
