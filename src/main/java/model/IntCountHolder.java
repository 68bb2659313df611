/*
 * Immutable: the constructor sets count once and subscribers read the public field.
 */
package model;

/**
 * Posted on the EventBus when another connection type (transport) is chosen in the settings.
 */
public class IntCountHolder {
    public final int count;

    public IntCountHolder(int count) {
        this.count = count;
    }
}
