/*
 * Mutable holder for one transaction's device keys, merchant and request settings, order,
 * processor, session and transaction identifiers, and security mode.
 */
package secure.sdk;

import b1.DeviceKeyStore;

public final class TransactionContext {
    /**
     * A single static slot shared across the process; nothing here assigns it, so it stays null
     * until other code sets it.
     */
    public static TransactionContext instance;
    public DeviceKeyStore deviceInfo;
    public MerchantInfo merchantConfig;
    public ResponseConfig requestConfig;
    public String orderId;
    public String processorId;
    public SecurityModeType securityMode;
    /**
     * Starts as an empty string rather than null.
     */
    public String sessionToken = "";
    public String transactionId;
}
