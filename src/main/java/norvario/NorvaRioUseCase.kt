/*
 * Runs one token-to-code exchange and reports the outcome to the caller's listener and, when a
 * tracker is present, to analytics. Each invoke builds a fresh repository from the core
 * component's API and logs a triggered event with the intent name, then awaits the exchange. On
 * success it hands the auth code to the listener and logs success with the correlation id. On a
 * network failure it passes the code, message and correlation id to the listener, then logs an
 * error event.
 */
package norvario

import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.getAuthApi
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect

import tracking.AnalyticsTracker

import analytics.AnalyticsEvents

class NorvaRioUseCase(
    private val clientConfig: ClientConfig,
    private val authCoreComponent: AuthCoreComponent,
    private val analyticsTracker: AnalyticsTracker?
) {

    suspend operator fun invoke(
        token: String,
        intentName: String,
        listener: ThirdPartyIdentityConnect.Listener
    ) {
        // No dispatcher is passed, so the repository uses its IO default.
        val repository = NorvaRioRepositoryImpl(
            clientConfig,
            authCoreComponent.getAuthApi(NorvaRioApiService::class.java)
        )

        analyticsTracker?.onTrackEvent(
            AnalyticsEvents.buildEvent(
                "native_auth_token_to_code_call",
                "triggered",
                "IntentName: $intentName"
            )
        )

        when (
            val tokenExchange =
                repository.exchangeNorvaRio(NorvaRioInputData(token = token, intentName = intentName), listener)
        ) {
            is ResultStatus.Success -> {
                analyticsTracker?.onTrackEvent(
                    AnalyticsEvents.buildEvent(
                        "native_auth_token_to_code_call",
                        "success",
                        correlationId = tokenExchange.correlationId
                    )
                )

                // The listener receives a one-entry map whose key "code" holds the auth code from
                // the mapped result.
                listener.onSuccess(
                    ThirdPartyIdentityConnect.NorvaRioSuccessData(
                        mapOf("code" to tokenExchange.data.result.authCode)
                    )
                )
            }

            is ResultStatus.Failure -> {
                // Only AuthenticationError.Network failures are forwarded; any other exception
                // type reaches neither the listener nor the tracker.
                if (tokenExchange.exception is AuthenticationError.Network) {
                    // The listener is notified before the error event is logged, and gets the same
                    // code and correlation id that the event records.
                    listener.onError(
                        ThirdPartyIdentityConnect.NorvaRioError(
                            (tokenExchange.exception as AuthenticationError.Network).code,
                            tokenExchange.exception.message,
                            tokenExchange.correlationId,
                            ""
                        )
                    )

                    analyticsTracker?.onTrackEvent(
                        AnalyticsEvents.buildErrorEvent(
                            "native_auth_token_to_code_call",
                            status = "failure",
                            error = tokenExchange.exception.message,
                            errorKey = (tokenExchange.exception as AuthenticationError.Network).code,
                            tokenExchange.correlationId
                        )
                    )
                }
            }
        }
    }
}
