/*
 * Runs the account screen. It shows either a logged-out panel or the stored avatar and name,
 * refreshes a coupon-count badge on each resume, and routes taps to account pages, a call prompt,
 * login or registration. Changing the avatar is a chain of activity results: gallery (request 2)
 * or camera (request 1) yields an image URI, startPhotoZoom compresses it and crops it into the
 * file at path (request 3), UploadFile sends that file, and UpdateHead saves and shows the
 * returned photo. The path and photoUri fields carry state between these separate callbacks.
 */
package com.tortelin.liweile.features.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.RegisterAct;
import com.tortelin.liweile.features.activities.my.MyDiscountAct;
import com.tortelin.liweile.features.activities.my.MyIntegralAct;
import com.tortelin.liweile.features.activities.my.MyPostAct;
import com.tortelin.liweile.features.activities.my.MyPromoAct;
import com.tortelin.liweile.features.activities.my.MySetUpAct;
import com.tortelin.liweile.features.activities.system.CommonQuestionAct;
import com.tortelin.liweile.model.CouponCount;
import com.tortelin.liweile.model.PhotoModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.BitmapUtils;
import com.tortelin.liweile.util.CircularImage;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.Ts;
import com.squareup.picasso.Picasso;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the one click listener for every tappable view it registers and dispatches on the view
 * ID in onClick.
 */
public class FragmentMy extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lin_my_integral)
    LinearLayout linMyIntegral;
    @Bind(R.id.lin_my_promo)
    LinearLayout linMyPromo;
    @Bind(R.id.iv_photo)
    CircularImage ivPhoto;
    @Bind(R.id.lv_discount)
    LinearLayout lvDiscount;
    @Bind(R.id.lin_no_login)
    LinearLayout linNoLogin;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.ll_question)
    LinearLayout llQuestion;
    @Bind(R.id.lv_post)
    LinearLayout lvPost;
    @Bind(R.id.btn_phone)
    LinearLayout btnPhone;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    /**
     * Labels for the avatar chooser, filled in onCreateView. Their order fixes the chooser
     * positions, with gallery at 0 and camera at 1.
     */
    String[] photoOptions;
    @Bind(R.id.my_coupon_count)
    TextView myCouponCount;
    /**
     * Request code passed with the runtime camera permission request. It differs from the activity
     * request codes 1, 2 and 3 used for results.
     */
    public static final int CAMERA = 123;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_my, container, false);
        // The bound fields are only usable after this call, and everything below reads them.
        ButterKnife.bind(this, root_view);
        photoOptions = new String[]{getString(R.string.choose_from_gallery), getString(R.string.take_photo)};
        title.setText(R.string.title_my);
        toolbar.setNavigationIcon(R.drawable.ic_my_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left toolbar icon opens settings for a logged-in user and the login flow
                // otherwise.
                if (App.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), MySetUpAct.class));
                else
                    App.getInstance().goLogin(getActivity());
            }
        });
        // The number is shown only when one is stored, so for null or empty values the layout's
        // own text stays.
        if (SP.getTel(getActivity()) != null && !"".equals(SP.getTel(getActivity()))) {
            tvTel.setText(SP.getTel(getActivity()));
        }
        String token = Info.getTOKEN(getActivity());
        // A null or empty token counts as logged out. Only the login prompt panel is made visible,
        // and the name and avatar keep their layout defaults.
        if ("".equals(token) || token == null)
            linNoLogin.setVisibility(View.VISIBLE);
        else {
            txtName.setVisibility(View.VISIBLE);
            String nickname = Info.getNickname(getActivity());
            // The stored photo reference loads asynchronously, with the default user icon shown
            // until it arrives or if loading fails.
            Picasso.with(getActivity()).load(Info.getPhoto(getActivity())).placeholder(R.drawable.icon_user).into(ivPhoto);
            // The name falls back in the order nickname, phone, mail. For example, with no
            // nickname and no phone stored, the mail address is shown.
            if (TextUtils.isEmpty(nickname)) {
                txtName.setText(TextUtils.isEmpty(Info.getPHONE(getContext())) ?
                        Info.getMail(getContext())
                        :
                        Info.getPHONE(getContext()));
            } else {
                txtName.setText(Info.getNickname(getContext()));
            }
        }
        // Listeners are attached only after the views are bound and filled. The title and the
        // right toolbar text get none.
        initEvent();
        return root_view;
    }

    private void initEvent() {
        linMyIntegral.setOnClickListener(this);
        linMyPromo.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        lvDiscount.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        lvPost.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume rather than once at view creation, so the badge reflects changes
        // made in pages opened from this screen.
        checkDiscountCount();
    }

    private void checkDiscountCount() {
        // Sent with whatever token is stored, including an empty one when logged out. Results are
        // observed on the main thread because they touch the badge view.
        Api.get().couponDiscountCount(getContext(), Info.getTOKEN(getContext()), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponCount>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, and the badge keeps whatever state it had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CouponCount couponCount) {
                        // Only a non-zero count makes the badge visible, and the number is shown
                        // as plain text, e.g. 3 becomes "3". A zero count hides it again.
                        if (couponCount != null && couponCount.getContent() != null) {
                            if (couponCount.getContent().getCount() != 0) {
                                myCouponCount.setVisibility(View.VISIBLE);
                                myCouponCount.setText(couponCount.getContent().getCount() + "");
                            } else {
                                myCouponCount.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set in onCreateView, so the destroyed hierarchy is not held
        // by the fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches one bound view ID, and an unmatched ID does nothing.
        switch (v.getId()) {
            case R.id.lin_my_integral:
                // The same pattern covers each account page: when logged in the page opens,
                // otherwise goLogin takes over.
                if (App.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), MyIntegralAct.class));
                else App.getInstance().goLogin(getActivity());

                break;
            case R.id.lin_my_promo:
                if (App.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), MyPromoAct.class));
                else App.getInstance().goLogin(getActivity());

                break;
            case R.id.iv_photo:
                // Changing the avatar needs a login. The chooser is built from photoOptions, so its
                // positions are 0 and 1.
                if (App.getInstance().isLogin()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setItems(photoOptions, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    onChoosePhoto();
                                    break;
                                case 1:
                                    // Below API 23 the permission is granted at install time, so
                                    // the camera starts directly.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                            // When the system would not show a rationale, an
                                            // explanation dialog comes first and the request goes
                                            // out only if the user taps allow. Otherwise the
                                            // request is made at once.
                                            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                                showMessageOKCancel(getString(R.string.photographed_permissions),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                                        CAMERA);
                                                            }
                                                        });
                                                // takePhoto is not called on either
                                                // permission-request path, only when the permission
                                                // is already held.
                                                return;
                                            }
                                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                    CAMERA);

                                            return;
                                        }
                                        takePhoto();
                                    } else {
                                        takePhoto();
                                    }
                                    break;
                            }
                        }
                    }).show();
                } else
                    App.getInstance().goLogin(getActivity());

                break;
            case R.id.lv_discount:
                if (App.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), MyDiscountAct.class));
                else App.getInstance().goLogin(getActivity());

                break;
            case R.id.ll_question:
                if (App.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), CommonQuestionAct.class));
                else App.getInstance().goLogin(getActivity());

                break;
            case R.id.lv_post:
                if (App.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), MyPostAct.class));
                else App.getInstance().goLogin(getActivity());
                break;
            // Calling needs no login. The confirmation shows the stored number followed by a
            // full-width question mark.
            case R.id.btn_phone:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.to_make_calls) + SP.getTel(getActivity()) + "？")
                        .setPositiveButton(getString(R.string.call), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // ACTION_CALL dials immediately without showing the dialer and
                                // needs the CALL_PHONE permission; without it the dialer opens.
                                Intent intent = new Intent(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                                        ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + SP.getTel(getActivity())));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_login:
                // The login and register entries sit in the logged-out panel, so they open their
                // pages without a login check.
                startActivity(new Intent(getActivity(), LoginAct.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterAct.class));
                break;
        }
    }

    /**
     * Content URI created by takePhoto for the camera to write into. onActivityResult falls back
     * to it when the camera returns no thumbnail extra.
     */
    private Uri photoUri;
    /**
     * Path of the compressed image file, which the crop step overwrites and the upload step reads.
     * It is set in startPhotoZoom before request 3 starts.
     */
    String path;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so the chain stops and nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                // On a gallery pick, the returned content URI goes straight to cropping.
                case 2:
                    uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                // For the camera, a thumbnail in the data extra is preferred, taking its URI if
                // present or inserting the bitmap into MediaStore to get one. Without that extra,
                // the photoUri from takePhoto is used.
                case 1:
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            if (data.getData() != null) {
                                uri = data.getData();
                            } else {
                                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, null, null));
                            }
                        }
                    }
                    if (uri == null && photoUri != null) {
                        uri = photoUri;
                        Log.e("tag", uri + "1111");
                    }
                    startPhotoZoom(uri);
                    break;
                // Once the crop finishes, the file at path holds the cropped image and is
                // uploaded.
                case 3:
                    File file = new File(path);
                    UploadFile(file);
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog and uploads the file. On success it passes the server's returned
     * content to UpdateHead as the new avatar reference; on failure it closes the dialog and
     * toasts the error message.
     */
    public void UploadFile(File file) {
        Loading.show(getActivity(), R.string.please_wait_a_moment);
        mSubscription = Api.get().uploadImage(getActivity(), file).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Base>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Loading.dismiss();
                L.e("cxfdd", e.getMessage());
                Ts.showShort(getActivity(), e.getMessage());
            }

            @Override
            public void onNext(Base base) {
                // Dismissed here, since onCompleted comes after UpdateHead has shown its own
                // dialog.
                Loading.dismiss();
                // The content is passed on in its toString form, whatever object the reply holds.
                UpdateHead(base.getContent().toString());
            }

        });
    }

    /**
     * Sends the uploaded photo reference with the stored token. The reply's photo URL is shown at
     * once and saved with Info.setPhoto, so onCreateView loads it next time.
     */
    public void UpdateHead(String photo) {
        Loading.show(getActivity(), R.string.please_wait_a_moment);
        mSubscription = Api.get().updateHead(getActivity(), Info.getTOKEN(getActivity()), photo, "0", "2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhotoModel>() {

            @Override
            public void onCompleted() {
                // The dialog closes on completion as well as on error, because onNext only toasts
                // and updates the image.
                Loading.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Loading.dismiss();
                Ts.showShort(getActivity(), e.getMessage());
            }

            @Override
            public void onNext(PhotoModel model) {
                Ts.showShort(getActivity(), getString(R.string.up_success));
                Picasso.with(getActivity()).load(model.getContent().getPhoto_info().getUrl()).into(ivPhoto);
                Info.setPhoto(getActivity(), model.getContent().getPhoto_info().getUrl());
            }

        });
    }

    /**
     * Prepares cropping for a picked or taken image. The source is resolved to a file path and
     * compressed, and the crop tool writes its output over that compressed file, whose path is
     * kept in path for request 3.
     */
    private void startPhotoZoom(Uri uri) {
        // Both output sides are 500 pixels, which matches the 1:1 aspect set below.
        int cropSize = 500;

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX   aspectY   是宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX  outputY 是裁剪图片宽高
        intent.putExtra("outputX", cropSize);
        intent.putExtra("outputY", cropSize);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        String imagePaths = BitmapUtils.INSTANCE.getPhotoPathFromContentUri(getActivity(), uri).toString();
        // compress returns the path of the file it produced, and that file becomes the crop
        // output.
        path = BitmapUtils.INSTANCE.compress(imagePaths);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        // With return-data false, the cropped image comes back only through the output file, not
        // as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    protected void onChoosePhoto() {
        // Opens a picker over external images, and the result arrives as request 2.
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(choosePictureIntent, 2);
    }

    /**
     * Two-button dialog. Cancel has no listener, so it only closes the dialog and no permission
     * request is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(getString(R.string.allow), okListener)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    private void takePhoto() {
        // Proceeds only when external storage is mounted; otherwise the tap does nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ContentValues values;
            try {
                values = new ContentValues();
                // An empty MediaStore row gives a content URI for the camera to write the full
                // image into. If insert returns null, no camera is started.
                photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (photoUri != null) {
                    Log.e("tag", "photoUri" + photoUri);
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intentFromCapture, 1);
                }
            } catch (Exception e) {
                // Any exception while creating the entry or starting the camera is reported with a
                // toast.
                Ts.showShort(getActivity(), getString(R.string.open_the_pictures));
                e.printStackTrace();
            }
        }
    }
}
