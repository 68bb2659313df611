/*
 * Calls the P2P agent's native entry points through the JNA interface in one sequence.
 * P2PAgentInit signs the device in, P2PAgentLink then links a PC by id and password, and
 * P2PAgentEvent reads the event that the link raised. The calls are made in that order in a single
 * test, so the link follows a signed-in device. Each result reports success through its err field.
 */
package com.calnelor.limore.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The P2P agent through JNA, against its stand-in (stubs/native): sign in the device, link a PC. */
public class JnaP2pUtilsTest {
    @Test
    public void anInitialisedAgentLinksAPcByIdAndPasswordToItsAddress() {
        InitArg.ByValue init = new InitArg.ByValue();
        init.x_token = "user-token";
        init.device_kind = "android";
        init.protocol_id = "p2p/agent/1.0.0";
        init.private_key = "";
        InitRet initRet = JnaP2pUtils.INSTANCE.P2PAgentInit(init);
        assertEquals("nil", initRet.err);
        // The device id is passed as the assertion message, so a failure shows the value that did
        // not match nine digits.
        assertTrue(initRet.device_id, initRet.device_id.matches("\\d{9}"));
        assertFalse(initRet.private_key.isEmpty());

        LinkArg.ByValue link = new LinkArg.ByValue();
        link.device_id = "123456789";
        link.password = "654321";
        LinkRet linkRet = JnaP2pUtils.INSTANCE.P2PAgentLink(link);
        assertEquals("nil", linkRet.err);
        assertEquals("127.0.0.1", linkRet.ipaddress);
        // startport arrives as a string and must parse to a positive integer; a non-numeric value
        // fails the test with NumberFormatException.
        assertTrue(Integer.parseInt(linkRet.startport) > 0);
        assertFalse(linkRet.token.isEmpty());

        // The link's event, which the app's listener loop takes: its pipe is open.
        EventRet event = JnaP2pUtils.INSTANCE.P2PAgentEvent(new EventArg.ByValue());
        assertTrue(event.event, event.event.contains("\"kind\":\"EVT_L2R_PIPE\""));
    }
}
