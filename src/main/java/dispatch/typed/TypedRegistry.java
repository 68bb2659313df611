package dispatch.typed;

import androidx.annotation.NonNull;

import listener.TypedListener;

/**
 * The self-referencing bound lets register return the concrete registry type, so calls chain
 * without casts.
 */
public interface TypedRegistry<T extends TypedRegistry<T>> {

    /**
     * Registers a {@link TypedListener} for values of the given type.
     *
     * @param type - the {@link Class} to register the listener for.
     * @param typedListener - the {@link TypedListener} handling values of that type.
     * @param <U> - the registered type.
     * @return a {@link TypedRegistry} of type {@code T}.
     */
    @NonNull
    <U> T register(@NonNull Class<U> type, @NonNull TypedListener<? super U> typedListener);
}
