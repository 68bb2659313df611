/*
 * Immutable holder that prints its marker object as Empty[value].
 */
package sync.mutex;

/**
 * Wraps a state marker object.
 */
public final class EmptyToken {

    public final Object value;

    public EmptyToken(final Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty[" + this.value + ']';
    }

}
