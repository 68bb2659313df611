package auth2

/**
 * 认证上下文数据类
 */
data class AuthenticationContext(
    val authState: AuthState,
    val publicCredential: String? = null
)
