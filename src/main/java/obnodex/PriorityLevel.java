/*
 * Lists five priority levels as plain constants, with NONE first.
 */
package obnodex;

public enum PriorityLevel {
    NONE,
    STANDARD,
    HIGH,
    FREE,
    EXCLUSIVE;
}
