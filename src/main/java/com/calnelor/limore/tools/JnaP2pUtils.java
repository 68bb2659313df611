/*
 * JNA resolves each method by name in the library, so names and parameter types must match its
 * exported functions exactly.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * The native P2P agent (libp2pagent.so) through JNA: it registers this device, links it to a PC by
 * id and password, and reports the link's events. Each call takes and returns its structure by
 * value.
 */
public interface JnaP2pUtils extends Library {
    /**
     * Loaded when the interface is initialised; if the library can't be loaded, that
     * initialisation throws.
     */
    JnaP2pUtils INSTANCE = Native.load("p2pagent", JnaP2pUtils.class);

    /** Tells the agent this device's interface addresses, one "ip/prefix" a line. */
    void HackerCIDR(IpAdrr.ByValue ipAdrr);

    InitRet.ByValue P2PAgentInit(InitArg.ByValue initArg);

    void P2PAgentClose(StopArg.ByValue stopArg);

    void P2PAgentDone(DoneArg.ByValue doneArg);

    LinkRet.ByValue P2PAgentLink(LinkArg.ByValue linkArg);

    /** Blocks until the agent has an event, and returns it as JSON. */
    EventRet.ByValue P2PAgentEvent(EventArg.ByValue eventArg);
}
