package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.h_2;

/** Registers custom components. */
@Deprecated
public interface GlideRegistrarInitializer {

  /**
   * Register components.
   *
   * @param context Context.
   * @param componentRegistry object to register components with.
   * @param registry {@link h_2} to register components with.
   */
  void registerComponents(
      @NonNull Context context,
      @NonNull com.bumptech.glide.b_2 componentRegistry,
      @NonNull h_2 registry);
}
