/*
 * Builds HTTP request headers for a token call from a client id, through one shared instance
 * exposed to Java as a field and a static getter.
 */
package oauth

import android.util.Base64

import java.util.HashMap

class ClientAuthHeaders {
    fun buildHeaders(clientId: String): Map<String, String> {
        val bytes: ByteArray = clientId.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the Base64 text on one line, so no newline gets into the header value.
        val strEncodeAsStringBytes: String = Base64.encodeToString(bytes, Base64.NO_WRAP)

        val map: MutableMap<String, String> = HashMap<String, String>()

        map.put("Authorization", "Basic $strEncodeAsStringBytes")
        map.put("client_id", clientId)
        map.put(
            "PAYPAL-ENTRY-POINT",
            "http://uri.paypal.com/API_UNKNOWN/Server/oauth2/PlatformApiServ/POST_token?flow_type=nativexo"
        )

        return map
    }

    companion object {
        @JvmField
        val instance: ClientAuthHeaders = ClientAuthHeaders()

        @JvmStatic
        fun getInstance(): ClientAuthHeaders {
            return instance
        }
    }
}
