package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

/** A {@link GlideOptionsInitializer} implementation with no-op method implementations. */
public abstract class BaseGlideOptionsModule extends BaseGlideRegistrar implements GlideOptionsInitializer {
  /**
   * Returning true keeps manifest module parsing on for this module.
   */
  public boolean isManifestParsingEnabled() {
    return true;
  }

  /** A no-op implementation. */
  @Override
  public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.c_2 builder) {
    // Do nothing.
  }
}
