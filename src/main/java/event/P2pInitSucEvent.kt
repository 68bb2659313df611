package event

/**
 * Posted on the event bus when the P2P agent's init succeeds (P2pProcessManager.initAgent); the
 * Computer tab reloads its device list then.
 */
class P2pInitSucEvent
