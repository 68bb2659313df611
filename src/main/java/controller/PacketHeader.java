/*
 * Mutable data holder of seven short fields and two byte fields, with no methods.
 */
package controller;

public class PacketHeader {
   public short originX;
   public short originY;
   public short axisX;
   public byte axisY;
   public byte axisZ;
   public short axisRz;
   public short pressure;
   public short buttonState;
   public short hatState;
}
