/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package controller;

public interface SimpleCallback {

    void onCallback();
}
