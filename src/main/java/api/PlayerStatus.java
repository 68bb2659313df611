/*
 * Each constant keeps its integer code. getStatusByCode maps a reported code back by scanning
 * values(), so every code must stay unique.
 */
package api;

/** The player's states, by the code that the native player reports them with. */
public enum PlayerStatus {
    UNKNOW_ERROR(-1),
    START(0),
    HANDSHAKE_SUCCESS(1),
    RECV_FIRST_IDR(2),
    CONNECT_FAILED(3),
    PARAM_ERROR(4),
    NETWORK_ERROR(5),
    DECODER_ERROR(6);

    private final int code;

    PlayerStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** A code that no state has gives UNKNOW_ERROR. */
    public static PlayerStatus getStatusByCode(int code) {
        // A linear scan over the eight values: a code outside -1..6, such as 7, falls through to
        // UNKNOW_ERROR, the same result that -1 itself gives.
        for (PlayerStatus status : values()) {
            if (status.code == code) return status;
        }
        return UNKNOW_ERROR;
    }
}
