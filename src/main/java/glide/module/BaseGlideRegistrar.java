package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.h_2;

/** A {@link GlideRegistrarInitializer} implementation with no-op method implementations. */
public abstract class BaseGlideRegistrar implements GlideRegistrarInitializer {

  /** A no-op implementation. */
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull com.bumptech.glide.b_2 componentRegistry, @NonNull h_2 registry) {
    // Do nothing.
  }
}
