/*
 * Shows one banner image as a pager page and opens its link in HomeVpWv when tapped. newInstance
 * packs the image URL and link into the arguments Bundle, onCreate reads them back, and
 * onCreateView loads the image with Glide and wires the tap. Create it through newInstance, since
 * onCreate reads getArguments() without a null check.
 */
package com.tortelin.liweile.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.home.HomeVpWv;
import com.tortelin.liweile.model.SyModel;
import com.bumptech.glide.Glide;

public class ImagePageFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores the image URL and the click link.
     */
    public static final String IMAGE_PAGE = "IMAGE_PAGE";
    public static final String CLICK_URL = "CLICK_URL";
    private String mImage;
    private ImageView mImageView;
    private String mLink;
    private Glide imageLoader;
    SyModel all;

    public static ImagePageFragment newInstance(String image,String link){
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_PAGE, image);
        bundle.putString(CLICK_URL, link);
        ImagePageFragment imageFragment = new ImagePageFragment();
        imageFragment.setArguments(bundle);
        return imageFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept across fragment recreation, so both values are restored here after a
        // rotation too.
        mImage = getArguments().getString(IMAGE_PAGE);
        mLink = getArguments().getString(CLICK_URL);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("viewpa",mImage);
        View view = inflater.inflate(R.layout.fragment_image_item,container,false);
        // The root of fragment_image_item must itself be an ImageView, or this cast throws.
        mImageView = (ImageView) view;
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ImagePageFragment","onClick : "+mLink);
                // Only an empty link is skipped; any other value, null included, starts HomeVpWv
                // with it under HomeVpWv.URLS.
                if (!"".equals(mLink)){
                    startActivity(new Intent(getActivity(), HomeVpWv.class).putExtra(HomeVpWv.URLS, mLink));

                }
            }
        });
        // Glide ties this load to the host activity's lifecycle.
        Glide.with(getActivity()).load(mImage).into(mImageView);
        return view;
    }

}
