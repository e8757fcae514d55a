/*
 * Each call starts a Glide request bound to the ImageView's context, with placeholder and error as
 * drawable resources, and loads the image plain, center-cropped or circle-cropped.
 */
package com.jalvazo.big.rentingmachine.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images (URLs or local paths) into views with Glide.
 */
public class ImageLoaderUtil {

    public static void load(String url, ImageView imageView, int placeholder, int error) {
        // The request follows that context's lifecycle, so Glide throws if the view belongs to an
        // Activity that is already destroyed.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadCenterCrop(String url, ImageView imageView, int placeholder, int error) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).centerCrop().into(imageView);
    }

    public static void loadCircle(String url, ImageView imageView, int placeholder, int error) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).circleCrop().into(imageView);
    }
}
