/*
 * Stand-in for the Novoda image loader's ImageTagFactory, which no registry here serves: it builds
 * the tags that the stand-in ImageManager loads. Images keep their own size and nothing is cached.
 */
package com.novoda.imageloader.core.model;

import android.content.Context;

public class ImageTagFactory {

    /** What to load into a view: a URL, the URL to try when it fails, and the images to show meanwhile and on failure */
    public static class ImageTag {
        public final String url;
        public final String fallbackUrl;
        public final int defaultImageResId;
        public final int errorImageResId;

        ImageTag(String url, String fallbackUrl, int defaultImageResId, int errorImageResId) {
            this.url = url;
            this.fallbackUrl = fallbackUrl;
            this.defaultImageResId = defaultImageResId;
            this.errorImageResId = errorImageResId;
        }
    }

    private int defaultImageResId;
    private int errorImageResId;

    public static ImageTagFactory newInstance() {
        return new ImageTagFactory();
    }

    /**
     * Ignored in this stub; the Novoda factory uses the width and height to scale the loaded
     * image.
     */
    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    /**
     * Ignored here; the Novoda factory uses this to keep a scaled copy in its file cache.
     */
    public void setSaveThumbnail(boolean saveThumbnail) {
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setErrorImageId(int errorImageResId) {
        this.errorImageResId = errorImageResId;
    }

    public ImageTag build(String url, String fallbackUrl, Context context) {
        return new ImageTag(url, fallbackUrl, defaultImageResId, errorImageResId);
    }
}
