/*
 * Shows the signed-in user's stored profile and lets the user change the head photo, gender and
 * location, and open other screens for the remaining fields. Values are read from Info when the
 * screen is created. Edits go through Api calls whose results are handled on the main thread, and
 * success writes the new value back into Info. A head change runs through a fixed chain of
 * activity results: camera (1) or gallery (2), then crop (3), then upload, then UpdateHead. The
 * path field carries the cropped file between startPhotoZoom and the crop result. A location
 * choice arrives as a MainEvent and is sent by editLocate.
 */
package com.tortelin.liweile.features.activities.my;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.event.MainEvent;
import com.tortelin.liweile.model.PhotoModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.BitmapUtils;
import com.tortelin.liweile.util.CircularImage;
import com.tortelin.liweile.util.Ts;
import com.squareup.picasso.Picasso;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的信息页面
 */
public class MyInfoAct extends BaseActivity {
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.title_right_toolbar)
	TextView titleRightToolbar;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.img_head)
	CircularImage imgHead;
	@Bind(R.id.txt_nickname)
	TextView txtNickname;
	@Bind(R.id.txt_phone)
	TextView txtPhone;
	@Bind(R.id.txt_sex)
	TextView txtSex;
	@Bind(R.id.txt_age)
	TextView txtAge;
	@Bind(R.id.txt_name)
	TextView txtName;
	@Bind(R.id.txt_position)
	TextView txtPosition;
	@Bind(R.id.txt_addresss)
	TextView txtAddresss;
	@Bind(R.id.lv_nickname)
	LinearLayout lvNickname;
	@Bind(R.id.lv_phone)
	LinearLayout lvPhone;
	@Bind(R.id.lv_sex)
	LinearLayout lvSex;
	@Bind(R.id.lv_age)
	LinearLayout lvAge;
	@Bind(R.id.lv_name)
	LinearLayout lvName;
	@Bind(R.id.lv_position)
	LinearLayout lvPosition;
	@Bind(R.id.lv_address)
	LinearLayout lvAddress;
	/**
	 * Holds the most recently created instance; it is null until the first onCreate and again
	 * once that instance is destroyed.
	 */
	private static MyInfoAct instance;
	/**
	 * File path of the compressed copy that the crop writes into. It is set in startPhotoZoom and
	 * read when request code 3 returns, so it must survive until the crop result comes back.
	 */
	String path;
	/**
	 * MediaStore row created by takePhoto as the camera's output target. It is the fallback source
	 * when the camera result carries no image.
	 */
	private Uri photoUri;
	/**
	 * The order matters: the dialog in onClick maps index 0 to the gallery and index 1 to the
	 * camera.
	 */
	String[] photoOptions = { "从相册中选取", "拍照" };
	String[] cityIds;
	String provinceId;
	String cityId;
	String areaId;
	/**
	 * Display name from the last MainEvent. editLocate's success handler stores it as the province
	 * name.
	 */
	private String eventCity;
	@Bind(R.id.rel_tx)
	RelativeLayout relTx;
	@Bind(R.id.tv_phone_label)
	TextView tvPhoneLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.bind, because bind looks up the views in
		// this layout and throws for any it cannot find.
		setContentView(R.layout.act_person_info);
		instance = this;
		ButterKnife.bind(this);
		initToolBar();
		initSource();
	}

	public static MyInfoAct getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer info screen may already have replaced this one.
		if (instance == this) instance = null;
	}

	/**
	 * The back icon and the back key act the same way. Any open MySetUpAct is finished, this
	 * screen is closed, and a fresh MySetUpAct is started.
	 */
	private void initToolBar() {
		title.setText(R.string.personal_info);
		toolbar.setNavigationIcon(R.drawable.icon_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (MySetUpAct.getInstance() != null) {
					MySetUpAct.getInstance().finish();
				}
				onBackPressed();
				startActivity(new Intent(mContext, MySetUpAct.class));
			}
		});
	}

	private void initSource() {
		txtNickname.setText(Info.getNickname(this));
		String phone = Info.getPHONE(this);
		// Accounts with no stored phone show the mail address under a mail label, so the row
		// always holds one of the two.
		if (TextUtils.isEmpty(phone)) {
			tvPhoneLabel.setText(R.string.mail_account);
			txtPhone.setText(Info.getMail(this));
		} else {
			tvPhoneLabel.setText(R.string.mobile_number);
			txtPhone.setText(phone);
		}
		String gender = Info.getGender(this);
		// Only "0" means female. Any other value, including null or an empty string, shows male.
		if ("0".equals(gender)) {
			txtSex.setText(R.string.female);
		} else {
			txtSex.setText(R.string.male);
		}
		txtAge.setText(Info.getAge(this));
		txtName.setText(Info.getRealname(this));
		txtPosition.setText(Info.getProfession(this));
		// The province and city names are joined with no separator. After editLocate the city name
		// is empty, so only the chosen name shows.
		txtAddresss.setText(Info.getProvinceName(this) + Info.getCityName(mContext));
		Picasso.with(mContext).load(Info.getPhoto(mContext)).placeholder(R.drawable.icon_user).into(imgHead);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 拍照
				Uri uri = null;
				// A camera may put a thumbnail bitmap in the "data" extra. When it also gives no
				// URI, the bitmap is saved to MediaStore to obtain one.
				if (data != null && data.hasExtra("data")) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (data.getData() != null) {
						uri = data.getData();
					} else {
						uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null));
					}
				}
				// With EXTRA_OUTPUT set, the camera usually returns no data. The image is then
				// already at photoUri.
				if (uri == null && photoUri != null) {
					uri = photoUri;
				}
				startPhotoZoom(uri);
				break;
			case 2:
				// Gallery picks from ACTION_PICK return the chosen image's content URI in data.
				uri = data.getData();
				startPhotoZoom(uri);
				break;
			case 3:
				// The crop was told to write to path, so that file is uploaded directly.
				UploadFile(new File(path));
				break;
			}
		}
	}

	/**
	 * Upload is the first of two calls. The id returned in the upload response is then sent to
	 * UpdateHead to set it as the head photo.
	 */
	public void UploadFile(File file){
		Loading.show(this, R.string.please_wait_a_moment);
		mSubscription = Api.get().uploadImage(mContext,file).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Base>() {
					@Override
					public void onCompleted() {
					}
					@Override
					public void onError(Throwable e) {
						Loading.dismiss();
						Ts.showShort(mContext, e.getMessage());
					}

					@Override
					public void onNext(Base model) {
						// Dismissed here, since onCompleted comes after UpdateHead has shown its
						// own dialog.
						Loading.dismiss();
						UpdateHead(model.getContent().toString());
					}
				});

	}

	public void UpdateHead(String photo){
		Loading.show(this, R.string.please_wait_a_moment);
		mSubscription = Api.get().updateHead(mContext, Info.getTOKEN(mContext),photo,"0","2").observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PhotoModel>() {
					@Override
					public void onCompleted() {
						Loading.dismiss();
					}

					@Override
					public void onError(Throwable e) {
						Loading.dismiss();
						Ts.showShort(mContext, e.getMessage());
					}

					@Override
					public void onNext(PhotoModel model) {
						Ts.showShort(mContext, R.string.up_success);
						// The new URL is shown and also stored in Info, so later screens and
						// initSource load the updated photo.
						Picasso.with(mContext).load(model.getContent().getPhoto_info().getUrl()).into(imgHead);
						Info.setPhoto(mContext,model.getContent().getPhoto_info().getUrl());
					}
				});

	}

	/**
	 * 修改所在地区
	 */
	public void editLocate(String provinceId,String cityId) {
		Loading.show(this, R.string.please_wait_a_moment);
		// Only the province and city ids are sent. areaId from the event is not part of the
		// request.
		mSubscription = Api.get().editLoc(mContext, Info.getTOKEN(mContext), provinceId,cityId,"0","2").observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onCompleted() {
						Loading.dismiss();
					}

					@Override
					public void onError(Throwable e) {
						Loading.dismiss();
						Ts.showShort(mContext, e.getMessage());
					}

					@Override
					public void onNext(Object userModel) {
						Ts.showShort(mContext, R.string.up_success);
						// Concatenating with "" turns a null eventCity into the text "null" rather
						// than failing.
						Info.setProvinceName(mContext, "" + eventCity);
						Info.setCityName(mContext, "");
						txtAddresss.setText(Info.getProvinceName(mContext));
					}
				});
	}

	@Override
	public void onEventMainThread(MainEvent event) {
		super.onEventMainThread(event);
		eventCity = event.city;
		cityIds = event.cityId.split("_");
		provinceId = cityIds[0];
		cityId = cityIds[1];
		if (cityIds.length == 2) {
			areaId = "";
		} else if (cityIds.length == 3) {
			areaId = cityIds[2];
		}
		editLocate(provinceId,cityId);
		Log.e("aaa", provinceId + cityId + areaId);
	}

	@OnClick({ R.id.lv_address, R.id.rel_tx, R.id.img_head, R.id.lv_nickname, R.id.lv_phone, R.id.lv_sex, R.id.lv_age, R.id.lv_name,
			R.id.lv_position })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_tx:
		case R.id.img_head:
			// The header row and the head image open the same two-choice dialog, either gallery or
			// camera.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setItems(photoOptions, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					switch (which) {
					case 0:
						onChoosePhoto();
						break;
					case 1:
						takePhoto();
						break;
					}
				}
			}).show();
			break;
		case R.id.lv_nickname:
			startActivity(new Intent(this, MyEditNickAct.class));
			break;
		case R.id.lv_sex:
			View sexView = LayoutInflater.from(mContext).inflate(R.layout.dialog_selector_sex, null);
			final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(sexView).show();
			(sexView.findViewById(R.id.man)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// "1" is sent for male and "0" for female, matching how initSource and
					// EditGender read the value.
					EditGender("1");
					dialog.cancel();
				}
			});
			(sexView.findViewById(R.id.woman)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditGender("0");
					dialog.cancel();
				}
			});
			break;
		case R.id.lv_age:
			startActivity(new Intent(this, MyEditAgeAct.class));
			break;
		case R.id.lv_name:
			startActivity(new Intent(this, MyEditRelaNameAct.class));
			break;
		case R.id.lv_position:
			startActivity(new Intent(this, MyEditJobAct.class));
			break;
		case R.id.lv_address:
			startActivity(new Intent(mContext, ProviceListActivity.class));
			break;
		}
	}

	/**
	 * The stored gender and the label change only in onCompleted, so a failed call leaves both as
	 * they were. onNext only shows the server's return text.
	 */
	public void EditGender(final String gender) {
		Loading.show(this, R.string.please_wait_a_moment);
		mSubscription = Api.get().accountEditGender(mContext, Info.getTOKEN(mContext), gender, "0", "2").observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Base>() {
					@Override
					public void onCompleted() {
						Loading.dismiss();
						Info.setGender(mContext, gender);
						if("0".equals(gender)){
							txtSex.setText(R.string.female);
						}else {
							txtSex.setText(R.string.male);
						}
					}
					@Override
					public void onError(Throwable e) {
						Loading.dismiss();
						Ts.showShort(mContext, e.getMessage());
					}

					@Override
					public void onNext(Base model) {
						Ts.showShort(mContext, "" + model.getReturnInfo());
					}
				});

	}

	/**
	 * Asks a crop activity for a square 1:1 image scaled to 500 by 500 and saved as JPEG. The
	 * source image's file path is resolved from the URI and compressed into a copy, and path
	 * records that copy. The crop output is written over that file, and with return-data false,
	 * the result is read from path when request code 3 returns.
	 */
	private void startPhotoZoom(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		int cropSize = 500;
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		String imgPath = BitmapUtils.INSTANCE.getPhotoPathFromContentUri(mContext, uri).toString();
		path = BitmapUtils.INSTANCE.compress(imgPath);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 3);
	}

	protected void onChoosePhoto() {
		Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(choosePictureIntent, 2);
	}

	private void takePhoto() {
		// Only runs when external storage is mounted. If MediaStore cannot create the empty row,
		// photoUri stays null and no camera is started.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				photoUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				if (photoUri != null) {
					Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//指定照相后图片的路径
					startActivityForResult(captureIntent, 1);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of the back key is consumed here, and it repeats the toolbar's back
		// behaviour. Every other key goes to the default handling.
		if ((KeyEvent.ACTION_DOWN == event.getAction()) && KeyEvent.KEYCODE_BACK == keyCode) {
			if (MySetUpAct.getInstance() != null) {
				MySetUpAct.getInstance().finish();
			}
			onBackPressed();
			startActivity(new Intent(mContext, MySetUpAct.class));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
