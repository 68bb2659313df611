/*
 * Exchanges a caller's token for an authorization code and turns every outcome into a
 * ResultStatus. It posts a request built from the client configuration, with a bearer header,
 * through the injected API service. buildRequest assembles the body from ClientConfig and the
 * input's intent name. exchangeNorvaRio adds the headers, runs the call on the dispatcher and maps
 * the response. Successful bodies go through NorvaRioMapper, error bodies are parsed by
 * JsonConverter into one of two error shapes chosen by status code, and IOExceptions become
 * network errors.
 */
package norvario

import androidx.annotation.VisibleForTesting

import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.AuthHeaderBuilder
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiRequest
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeOperationErrorServerResponse401
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeOperationErrorServerResponseNon401
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import json.JsonConverter

import repository.TokenToCodeRepository

/**
 * The dispatcher defaults to IO, so the blocking call and the error-body reads run off the
 * caller's thread; tests can pass a different one.
 */
class NorvaRioRepositoryImpl(
    private val clientConfig: ClientConfig,
    private val norvaRioApiService: NorvaRioApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TokenToCodeRepository {

    @VisibleForTesting
    fun buildRequest(inputData: NorvaRioInputData): TokenToCodeApiRequest {
        val jsonConverter = JsonConverter()
        return TokenToCodeApiRequest(
            jsonConverter.toJson(clientConfig.appInfo),
            jsonConverter.toJson(clientConfig.deviceInfo),
            clientConfig.riskData,
            intentName = inputData.intentName,
            redirectUri = clientConfig.redirectUri,
            clientId = clientConfig.clientId,
        )
    }

    /**
     * HTTP and I/O failures come back as a Failure result instead of being thrown. The first
     * matching branch of the when decides the result, so the order of the branches matters.
     */
    override suspend fun exchangeNorvaRio(inputData: NorvaRioInputData, listener: ThirdPartyIdentityConnect.Listener):
            ResultStatus<TokenToCodeData> = withContext(dispatcher) {
        try {
            // Header Map
            val headerMap = AuthHeaderBuilder(
                clientConfig
            ).buildHeaderMap()
            // This replaces any Authorization entry from the header builder; a null token yields
            // the header "Bearer " with nothing after it.
            headerMap["Authorization"] = "Bearer ${inputData.token.orEmpty()}"

            // Request
            val request = buildRequest(inputData)

            // Response
            val response = norvaRioApiService.exchangeToken(request, headerMap)
            when {
                //2XX
                response.isSuccessful -> {
                    // A 2XX response with a null body is reported as NO_DATA_FOUND instead of a
                    // success.
                    response.body()?.let {
                        return@withContext ResultStatus.withSuccess(
                            NorvaRioMapper.map(it),
                            NorvaRioMapper.map(it).metadata?.correlationId
                        )
                    }
                    ?: return@withContext ResultStatus.withException(AuthenticationError.Network(
                            message = "Data not found", code = "NO_DATA_FOUND"))
                }

                // This check comes before the status-code branches because both of them read
                // errorBody with a non-null assertion.
                response.errorBody() == null -> return@withContext ResultStatus.withException(AuthenticationError.Network(
                    message = "network exception", code = "NETWORK_EXCEPTION"))

                // A 401 has its own error body type and carries no correlation id
                response.code() == 401 -> {
                    val errorResponse = JsonConverter().fromJson(
                        response.errorBody()!!.string(),
                        TokenToCodeOperationErrorServerResponse401::class.java
                    )
                    // If the error or error_description field is missing, it falls back to
                    // GENERIC_ERROR.
                    return@withContext ResultStatus
                        .withException(
                            AuthenticationError.Network(
                                message = errorResponse.error_description ?: "GENERIC_ERROR",
                                code = errorResponse.error ?: "GENERIC_ERROR",
                            )
                            , "NO_CAL_ID_WITH_401"
                        )
                }
                //Non 2XX
                else -> {
                    // Non-401 errors use a body with a result object and metadata; its correlation
                    // id, if present, is passed on with the failure.
                    val errorResponse = JsonConverter().fromJson(
                        response.errorBody()!!.string(),
                        TokenToCodeOperationErrorServerResponseNon401::class.java
                    )
                    return@withContext ResultStatus
                        .withException(
                            AuthenticationError.Network(
                                message = errorResponse.result.message
                                    ?: "GENERIC_ERROR",
                                code = errorResponse.result.code
                                    ?: "GENERIC_ERROR",
                            ),
                            errorResponse.metadata?.correlationId
                        )
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here. The message falls back to empty and the code is
            // always NETWORK_EXCEPTION, the same code as the missing-error-body case, so callers
            // cannot tell the two apart by code.
            return@withContext ResultStatus
                .withException(
                    AuthenticationError.Network(
                        message = e.message.orEmpty(),
                        cause = e.cause,
                        code = "NETWORK_EXCEPTION"
                    )
                )
        }
    }
}
