/*
 * Lists ten connection states as plain constants, with no behavior.
 */
package obnodex;

public enum ConnectStatus
{
    NONE,
    QUEUE,
    SUCCESS_CONNECT,
    ERROR_DIS_CONNECT,
    RESTART,
    WAITING,
    ON_OTHER_CONNECT,
    SWITCH_OTHER_CONNECT_ING,
    DIS_CONNECT,
    LOCAL_RESWITCH
}
