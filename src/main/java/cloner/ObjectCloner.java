/*
 * A singleton whose one method writes an object to a byte array with ObjectOutputStream and reads
 * it straight back. The result is a new object graph built from every serializable field.
 */
package cloner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copies of the Serializable layout beans, so edits to a copy never reach the original.
 */
public final class ObjectCloner {
    public static final ObjectCloner INSTANCE = new ObjectCloner();

    private ObjectCloner() {
    }

    /** A copy of obj through Java serialization; null for null. */
    @SuppressWarnings("unchecked")
    public <T> T cloneObj(T obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // The cast throws for a non-Serializable object. Like a NotSerializableException
                // from any field inside, it is caught below and rethrown.
                out.writeObject((Serializable) obj);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                // transient fields come back with their default values.
                return (T) in.readObject();
            }
        } catch (Exception e) {
            // Every failure becomes an unchecked IllegalStateException that names the class and
            // keeps the cause.
            throw new IllegalStateException("cannot clone " + obj.getClass().getName(), e);
        }
    }
}
