package secure.sdk;

/**
 * Three requirement levels, declared in the order REQUIRED, RECOMMENDED, OPTIONAL.
 */
public enum Requirement {
    REQUIRED(),
    RECOMMENDED(),
    OPTIONAL()
}
