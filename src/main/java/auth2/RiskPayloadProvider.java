/*
 * Contract for supplying the risk payload string on demand.
 */
package auth2;

public interface RiskPayloadProvider {
    String getRiskPayload();
}
