/*
 * Immutable: value is set once in the constructor and read directly.
 */
package model;

/**
 * Sticky EventBus event: how long the game has been connected, in seconds.
 */
public class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
