/*
 * Picks the OAuth2 token URL and the connect URL for one environment name in a constructor, after
 * which only the two getters read them. The one-argument constructor matches fixed names with
 * exact case. The two-argument one lowercases its input and fills stage URLs from templates. In
 * both, any name that matches nothing gets the live pair.
 */
package app.auth;

import java.util.Locale;

public class AuthEndpoints {

    public String stageTokenTemplate = "https://www.{stageName}/v1/oauth2/token";
    public String stageConnectTemplate = "https://www.{stageName}/connect";

    public String stage133TokenUrl = "https://www.stage2d0133.stage.paypal.com/v1/oauth2/token";
    public String stage133ConnectUrl = "https://www.stage2d0133.stage.paypal.com/connect";

    public String stageT24TokenUrl = "https://api.test24.stage.paypal.com/v1/oauth2/token";
    public String stageT24ConnectUrl = "https://www.test24.stage.paypal.com/connect";

    public String liveTokenUrl = "https://api.paypal.com/v1/oauth2/token";
    public String liveConnectUrl = "https://www.paypal.com/connect";

    public String mockTokenUrl = "https://mock.example/v1/oauth2/token";
    public String mockConnectUrl = "https://www.paypal.com/signin/authorize";

    public String sandboxTokenUrl = "https://www.sandbox.paypal.com/v1/oauth2/token";
    public String sandboxConnectUrl = "https://www.sandbox.paypal.com/connect";
    public String tokenUrl;
    public String connectUrl;

    public AuthEndpoints(String env) {

        // A String switch needs a non-null env or it throws NullPointerException. Matching is
        // exact, so "sandbox" in lower case falls to default and gets the live URLs, while
        // "Unknown" gets the sandbox pair.
        switch (env) {
            case "Stage133":
                this.tokenUrl = this.stage133TokenUrl;
                this.connectUrl = this.stage133ConnectUrl;

                break;

            case "StageT24":
                this.tokenUrl = this.stageT24TokenUrl;
                this.connectUrl = this.stageT24ConnectUrl;

                break;

            case "Sandbox":
            case "Unknown":
                this.tokenUrl = this.sandboxTokenUrl;
                this.connectUrl = this.sandboxConnectUrl;
                break;

            case "Mock":
                this.tokenUrl = this.mockTokenUrl;
                this.connectUrl = this.mockConnectUrl;
                break;

            case "Live":
            default:
                this.tokenUrl = this.liveTokenUrl;
                this.connectUrl = this.liveConnectUrl;
                break;
        }

    }

    public AuthEndpoints(String env, String stageName) {

        // A fixed locale makes the lowercasing independent of the device locale, so "STAGE" and
        // "Stage" both reach the "stage" case.
        String value = env.toLowerCase(Locale.ENGLISH);

        switch (value) {
            case "stage":
                this.tokenUrl = this.stageTokenTemplate.replace("{stageName}", stageName);
                this.connectUrl = this.stageConnectTemplate.replace("{stageName}", stageName);
                break;

            case "live":
            default:
                this.tokenUrl = this.liveTokenUrl;
                this.connectUrl = this.liveConnectUrl;
                break;
        }

    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

}
