package app.home.support;

/**
 * The message type whose field descriptors the encoders register.
 */
public final class RegisteredMessage {
}
