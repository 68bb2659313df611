/*
 * Returns the first provider of the given type found by java.util.ServiceLoader. next() throws
 * NoSuchElementException when none is registered, and any further providers are ignored.
 */
package viewmodel;

import java.util.ServiceLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final <T> T loadService(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "clazz");
        return ServiceLoader.load(cls).iterator().next();
    }
}
