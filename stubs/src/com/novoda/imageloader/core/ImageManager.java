/*
 * Stand-in for the Novoda image loader's ImageManager, which no registry here serves: it loads the
 * image that a view's ImageTagFactory tag names, over HTTP on background threads.
 */
package com.novoda.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.novoda.imageloader.core.model.ImageTagFactory.ImageTag;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageManager {

    private static final String TAG = "ImageManager";

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns this manager itself in this stub; the Novoda library returns a separate Loader
     * object whose load does the work.
     */
    public ImageManager getLoader() {
        return this;
    }

    /**
     * Shows the tag's default image, then the first URL's image, else the second's, else the
     * tag's error image.
     */
    public void load(final ImageView imageView) {
        final ImageTag tag = (ImageTag) imageView.getTag();
        imageView.setImageResource(tag.defaultImageResId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap first = fetch(tag.url);
                final Bitmap bitmap = first != null ? first : fetch(tag.fallbackUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(tag.errorImageResId);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Could not load " + url + ": " + e);
            return null;
        }
    }
}
