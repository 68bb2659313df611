/*
 * Loads URL images into ImageViews with Glide, using DiskCacheStrategy.ALL, either center-cropped
 * or with rounded corners. Placeholder and error images come from explicit arguments, from the
 * class defaults, or per bit of a mask in the overloads that take one. Both defaults are set from
 * LayoutIds.login_header when the class loads.
 */
package app.ui;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader {
    public static final int placeholderRes;
    public static final int errorRes;

    static {
        placeholderRes = LayoutIds.login_header;
        errorRes = ImageLoader.placeholderRes;
    }

    public static final void loadImage(final ImageView imageView, final String url,
                                       final int placeholderRes, final int errorRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(errorRes)
                .centerCrop()
                .into(imageView);
    }

    // Mask bits select the default placeholder and error images
    public static void loadImage(final ImageView imageView, final String url, int placeholderRes, int errorRes, final int defaultsMask, final Object o) {
        // Bit 0x2 replaces the placeholder and bit 0x4 the error image. Mask 6 uses both defaults,
        // and mask 0 keeps the passed values.
        if ((defaultsMask & 0x2) != 0x0) {
            placeholderRes = ImageLoader.placeholderRes;
        }
        if ((defaultsMask & 0x4) != 0x0) {
            errorRes = ImageLoader.errorRes;
        }
        loadImage(imageView, url, placeholderRes, errorRes);
    }

    public static void loadImageWithDefaults(final ImageView imageView, final String url) {
        loadImage(imageView, url, placeholderRes, errorRes);
    }

    /**
     * Converts radiusDp to pixels with SizeUtils.dp2px for RoundedCorners. Unlike loadImage, this
     * path applies no center crop.
     */
    public static final void loadRoundedImage(final ImageView imageView, final String url,
                                              final float radiusDp, final int placeholderRes,
                                              final int errorRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(errorRes)
                .transform(new RoundedCorners(SizeUtils.dp2px(radiusDp)))
                .into(imageView);
    }

    // Mask bits select the default placeholder and error images
    public static void loadRoundedImage(final ImageView imageView, final String url,
                                        final float radiusDp, int placeholderRes, int errorRes,
                                        final int defaultsMask, final Object o) {
        // Here the bits are 0x4 and 0x8, one position higher than in loadImage, so mask 4 replaces
        // only the placeholder.
        if ((defaultsMask & 0x4) != 0x0) {
            placeholderRes = ImageLoader.placeholderRes;
        }
        if ((defaultsMask & 0x8) != 0x0) {
            errorRes = ImageLoader.errorRes;
        }
        loadRoundedImage(imageView, url, radiusDp, placeholderRes, errorRes);
    }

    public static void loadRoundedImageWithDefaults(final ImageView imageView, final String url, final float radiusDp) {
        loadRoundedImage(imageView, url, radiusDp, placeholderRes, errorRes);
    }

    /**
     * Uses login_header for both the placeholder and the error image, the same values the default
     * overloads apply.
     */
    public static final void loadHeaderImage(final ImageView imageView, final String url) {
        final int login_header = LayoutIds.login_header;
        loadImage(imageView, url, login_header, login_header);
    }
}
