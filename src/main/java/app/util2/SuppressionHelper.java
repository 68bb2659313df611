/*
 * Adds one throwable as suppressed to another by calling Throwable.addSuppressed through
 * reflection. The nested ThrowableMethods class finds that method once, when it is first loaded.
 * addSuppressedSafe checks both arguments for null, invokes the cached method if one was found and
 * otherwise does nothing. Any throwable raised along the way is rethrown unwrapped. createStrategy
 * returns a new JvmSuppressionStrategy on each call.
 */
package app.util2;

import java.lang.reflect.Method;

import app.collections.ArrayUtils;
import app.lang.KotlinChecks;

import app.strategy.JvmSuppressionStrategy;
import app.strategy.SuppressionStrategy;

public class SuppressionHelper {
    public void addSuppressedSafe(Throwable cause, Throwable exception) {
        try {
            KotlinChecks.checkParameterNotNull(cause, "cause");
            KotlinChecks.checkParameterNotNull(exception, "exception");
            Method addSuppressed = ThrowableMethods.addSuppressedMethod;
            if (addSuppressed != null) {
                // Errors thrown inside addSuppressed arrive wrapped in InvocationTargetException,
                // which is rethrown as is.
                addSuppressed.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException result type lets this line be
            // written as a throw statement.
            throw sneakyThrow(thrown);
        }

    }

    public SuppressionStrategy createStrategy() {
        return new JvmSuppressionStrategy();
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ThrowableMethods {
        public static final ThrowableMethods instance = new ThrowableMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods lists only the public methods of Throwable, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();
            KotlinChecks.checkExpressionNotNull(throwableMethods, "throwableMethods");
            int count = throwableMethods.length;

            Method addSuppressed = null;
            for (int i = 0; i < count; ++i) {
                Method method = throwableMethods[i];
                boolean matches = false;
                if (KotlinChecks.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    KotlinChecks.checkExpressionNotNull(parameterTypes, "it.parameterTypes");
                    // Matches only an addSuppressed overload taking exactly one Throwable
                    // parameter; the field stays null when none exists.
                    if (KotlinChecks.areEqual(ArrayUtils.singleOrNull(parameterTypes), Throwable.class)) {
                        matches = true;
                    }
                }

                if (matches) {
                    addSuppressed = method;
                    break;
                }
            }

            addSuppressedMethod = addSuppressed;

            Method getSuppressed = null;
            for (int i = 0; i < count; ++i) {
                Method method = throwableMethods[i];
                // Matches by name alone, taking the first method named getSuppressed.
                if (KotlinChecks.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }
    }
}
