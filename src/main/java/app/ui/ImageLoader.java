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
        // Both defaults point at the same resource, so placeholder and error images look alike.
        placeholderRes = LayoutIds.login_header;
        errorRes = ImageLoader.placeholderRes;
    }

    public static final void loadImage(final ImageView imageView, final String s,
                                       final int placeholderRes, final int errorRes) {
        Glide.with(imageView.getContext())
                .load(s)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(errorRes)
                .centerCrop()
                .into(imageView);
    }

    // Mask bits select the default placeholder and error images
    public static void loadImage(final ImageView imageView, final String s, int placeholderRes, int errorRes, final int n, final Object o) {
        if ((n & 0x2) != 0x0) {
            placeholderRes = ImageLoader.placeholderRes;
        }
        if ((n & 0x4) != 0x0) {
            errorRes = ImageLoader.errorRes;
        }
        loadImage(imageView, s, placeholderRes, errorRes);
    }

    public static void loadImageWithDefaults(final ImageView imageView, final String s) {
        loadImage(imageView, s, placeholderRes, errorRes);
    }

    public static final void loadRoundedImage(final ImageView imageView, final String s,
                                              final float n, final int placeholderRes,
                                              final int errorRes) {
        Glide.with(imageView.getContext())
                .load(s)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(errorRes)
                .transform(new RoundedCorners(SizeUtils.dp2px(n)))
                .into(imageView);
    }

    // Mask bits select the default placeholder and error images
    public static void loadRoundedImage(final ImageView imageView, final String s,
                                        final float n, int placeholderRes, int errorRes,
                                        final int n2, final Object o) {
        if ((n2 & 0x4) != 0x0) {
            placeholderRes = ImageLoader.placeholderRes;
        }
        if ((n2 & 0x8) != 0x0) {
            errorRes = ImageLoader.errorRes;
        }
        loadRoundedImage(imageView, s, n, placeholderRes, errorRes);
    }

    public static void loadRoundedImageWithDefaults(final ImageView imageView, final String s, final float n) {
        loadRoundedImage(imageView, s, n, placeholderRes, errorRes);
    }

    /**
     * Uses the header resource both while loading and on failure.
     */
    public static final void loadHeaderImage(final ImageView imageView, final String s) {
        final int login_header = LayoutIds.login_header;
        loadImage(imageView, s, login_header, login_header);
    }
}
