package model;

/**
 * Posted on the EventBus when the game menu's charge button is tapped.
 */
public class ChargeEvent {
}
