package app.home.support;

/**
 * How int fields are encoded.
 */
public enum EncodingStrategy {
    DEFAULT
}
