package app.network2

/**
 * A response that arrived but reports an error: its message is the server's.
 */
class ApiErrorException(message: String) : RuntimeException(message)
