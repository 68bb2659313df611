package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

/** Applies custom options. */
@Deprecated
public interface GlideOptionsInitializer {

  /**
   * Apply custom options.
   *
   * @param context Context.
   * @param builder builder to apply the options to.
   */
  void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.c_2 builder);
}
