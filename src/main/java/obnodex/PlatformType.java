/*
 * Lists six platform kinds as plain constants, with NONE first.
 */
package obnodex;

public enum PlatformType
{
    NONE,
    PC,
    ANDROID,
    BOX,
    WEB,
    IOS
}
