/*
 * Single-method source of a risk payload string for code that needs one.
 */
package auth;

public interface RiskPayloadProvider {
    String getRiskPayload();
}
