// Stand-in for the PictureSelector library's image-loading hook, which the app implements with Glide.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
