/*
 * Robolectric tests cover the My tab flows that cross several screens: changing the avatar through
 * the gallery and crop, picking a home region, and managing delivery addresses. Each test logs in,
 * drives the screens with helpers imported from MyTest or inherited from TestSupport, and then
 * checks both the UI text and the inherited backend's stored account and address records.
 * changeAvatar and pickRegion chain screens in order: a later step reads the intent or activity
 * the previous step started. mine, rows and confirm read backend addresses, wait for the address
 * list, and accept dialogs. The static instance kept by MyMgAddressAct is checked against activity
 * lifecycles.
 */
package com.tortelin.liweile.my;

import static com.tortelin.liweile.my.MyTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.my.AreaListActivity;
import com.tortelin.liweile.features.activities.my.CityListActivity;
import com.tortelin.liweile.features.activities.my.MyAddAddressAct;
import com.tortelin.liweile.features.activities.my.MyAddressDetail;
import com.tortelin.liweile.features.activities.my.MyEditAddressAct;
import com.tortelin.liweile.features.activities.my.MyInfoAct;
import com.tortelin.liweile.features.activities.my.MyMgAddressAct;
import com.tortelin.liweile.features.activities.my.MySetUpAct;
import com.tortelin.liweile.features.activities.my.ProviceListActivity;
import com.tortelin.liweile.network.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The My tab jobs that cross screens: avatar (G2), home region (G6), addresses (G9). */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoRegionAddressTest extends TestSupport {

    /** Taps the avatar, picks an image from the gallery, lets the crop return and waits for the upload. */
    private void changeAvatar(Activity host, int avatar) throws Exception {
        // Item 0 of the chooser dialog is the gallery choice, which starts ACTION_PICK for a
        // result.
        click(host, avatar);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 32×32 PNG is written to the cache dir so the URI returned as the pick result
        // points at a readable image.
        File img = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // Returning the pick result must start the crop activity next, and the crop result
        // triggers the upload.
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The toast is reset so the wait only passes on the success toast raised by this upload.
        ShadowToast.reset();
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> host.getString(R.string.up_success).equals(toast()));
    }

    @Test
    public void g2_avatarFromTheGalleryIsUploadedAndShown() throws Exception {
        login("13800138000", "123456");
        // The "status" extra "3" is how this test lands on the screen that holds iv_photo.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("status", "3")).setup().get();
        settle();
        changeAvatar(main, R.id.iv_photo);
        // The backend stores an upload URL as the photo, Info mirrors it, and fetching that URL
        // returns content.
        String photo = backend.account("13800138000").get("photo").getAsString();
        assertTrue(photo.startsWith(backend.url() + "upload/"));
        assertEquals(photo, Info.getPhoto(app()));
        assertTrue(http(photo, null).length() > 0);
        // A second change made from MyInfoAct must replace the first photo in both Info and the
        // backend.
        changeAvatar(start(MyInfoAct.class), R.id.rel_tx);
        assertTrue(!photo.equals(Info.getPhoto(app())));
        assertEquals(Info.getPhoto(app()), backend.account("13800138000").get("photo").getAsString());
    }

    /** Picks province, city and district in the region picker started from the given screen. */
    static List<Activity> pickRegion(Activity from, int province, int city, int area) {
        // Each picker is opened from the previous screen, and the arguments are list positions.
        // The district list reuses the id lv_city. The three screens are returned so callers can
        // check they all finish.
        List<Activity> screens = new ArrayList<>();
        Activity s = open(from, ProviceListActivity.class);
        screens.add(s);
        clickItem((ListView) s.findViewById(R.id.lv_province), province);
        s = open(s, CityListActivity.class);
        screens.add(s);
        clickItem((ListView) s.findViewById(R.id.lv_city), city);
        s = open(s, AreaListActivity.class);
        screens.add(s);
        clickItem((ListView) s.findViewById(R.id.lv_city), area);
        return screens;
    }

    @Test
    public void g6_homeRegionPickedProvinceCityDistrict() {
        login("13800138000", "123456");
        MyInfoAct info = start(MyInfoAct.class);
        click(info, R.id.lv_address);
        // Positions 1, 0 and 2 select the region whose joined name is asserted below.
        List<Activity> picker = pickRegion(info, 1, 0, 2);
        waitFor(() -> text(info, R.id.txt_addresss).equals("浙江省杭州市西湖区"));
        for (Activity a : picker) {
            // Choosing the district must close all three picker screens, not only the last.
            assertTrue(a.isFinishing());
        }
        JsonObject a = backend.account("13800138000");
        // The backend keeps region codes, not names, for province and city.
        assertEquals("330000/330100", a.get("province").getAsString() + "/" + a.get("city").getAsString());
        assertEquals("浙江省杭州市西湖区", text(start(MyInfoAct.class), R.id.txt_addresss));
    }

    /**
     * Keeps the backend addresses whose account_id is "1", in the order the backend lists them.
     */
    private List<JsonObject> mine() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : backend.addresses()) {
            if (x.get("account_id").getAsString().equals("1")) {
                l.add(x);
            }
        }
        return l;
    }

    private static ListView rows(Activity mg, int n) {
        ListView lv = (ListView) mg.findViewById(R.id.list_address);
        // The list holds one more item than there are addresses. For example, rows(mg, 1) waits
        // for 2 items, and position 1 is the extra row with btn_submit. rows(mg, 0) waits for that
        // row alone.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n + 1);
        return lv;
    }

    @Test
    public void g9_addAnAddressWithItsRegion() {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        click(set, R.id.lv_address);
        Activity mg = open(set, MyMgAddressAct.class);
        ListView lv = rows(mg, 1);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn_submit).performClick();
        Activity add = open(mg, MyAddAddressAct.class);
        type(add, R.id.edit_name, "陈明");
        type(add, R.id.edit_phone, "13700137000");
        type(add, R.id.edit_code, "518000");
        type(add, R.id.edit_address, "福华路 8 号");
        click(add, R.id.btn_save);
        // Saving without a region is refused with a toast, and the screen stays open.
        waitFor(() -> add.getString(R.string.area_must_not_be_empty).equals(toast()));
        click(add, R.id.ll_city);
        pickRegion(add, 0, 1, 1);
        assertEquals("广东省深圳市福田区", text(add, R.id.tv_addaddress_city));
        click(add, R.id.btn_save);
        // A successful save finishes the add screen, and the list then shows two addresses.
        waitFor(() -> add.isFinishing());
        assertEquals("Address added", toast());
        rows(mg, 2);
        // Index 1 is the address just added, saved with is_default "0" beside the existing one.
        JsonObject x = mine().get(1);
        assertEquals("陈明|福华路 8 号|440000|440300|440304|0", String.join("|", x.get("uname").getAsString(), x.get("address").getAsString(),
                x.get("province").getAsString(), x.get("city").getAsString(), x.get("district").getAsString(), x.get("is_default").getAsString()));
    }

    /**
     * Presses the positive button of the latest AlertDialog, then settles so the resulting request
     * and UI updates run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void g9_listSetDefaultDetailEditAndDelete() {
        login("13800138000", "123456");
        // A second address is added straight through Api, blocking until the backend answers, so
        // the list starts with two rows.
        Api.get().addAddress(app(), Info.getTOKEN(app()), "陈明", "13700137000", "福华路 8 号", "518000",
                "440000", "440300", "440304", "0", "0", "2").toBlocking().first();
        MyMgAddressAct mg = start(MyMgAddressAct.class);
        ListView lv = rows(mg, 2);
        // rel_right on row 1 makes that address the default, and the backend clears the flag on
        // the other.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.rel_right).performClick();
        waitFor(() -> mine().get(1).get("is_default").getAsString().equals("1"));
        assertEquals("0", mine().get(0).get("is_default").getAsString());

        clickItem(rows(mg, 2), 0);
        Activity detail = open(mg, MyAddressDetail.class);
        assertEquals("天河路 385 号 1203 室", text(detail, R.id.edit_address));
        assertEquals("广东省广州市天河区", text(detail, R.id.edit_location));
        click(detail, R.id.title_right_toolbar);
        Activity edit = open(detail, MyEditAddressAct.class);
        type(edit, R.id.edit_address, "天河路 1 号");
        click(edit, R.id.btn_save);
        waitFor(() -> edit.isFinishing());
        // Changing only the street keeps the district code the address already had.
        assertEquals("天河路 1 号|440106", mine().get(0).get("address").getAsString() + "|" + mine().get(0).get("district").getAsString());

        // Deleting from the detail page asks for confirmation, then finishes the page, leaving one
        // address.
        click(detail, R.id.rel_del);
        confirm();
        waitFor(() -> detail.isFinishing());
        assertEquals(1, mine().size());
        Activity mg2 = open(detail, MyMgAddressAct.class);
        ListView lv2 = rows(mg2, 1);
        // The remaining address is deleted with its row's delete button, and afterwards the list
        // holds only its extra row.
        lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.delete).performClick();
        confirm();
        waitFor(() -> mine().isEmpty());
        rows(mg2, 0);
    }

    @Test
    public void g9_closedAddressListIsLetGo() {
        login("13800138000", "123456");
        org.robolectric.android.controller.ActivityController<MyMgAddressAct> first = Robolectric.buildActivity(MyMgAddressAct.class).setup();
        org.robolectric.android.controller.ActivityController<MyMgAddressAct> second = Robolectric.buildActivity(MyMgAddressAct.class).setup();
        first.pause().stop().destroy();
        // The static instance follows the most recently created list. Destroying the older one
        // leaves the newer in place, and destroying the newer clears it to null.
        assertSame(second.get(), MyMgAddressAct.getInstance());
        second.pause().stop().destroy();
        assertNull(MyMgAddressAct.getInstance());
    }
}
