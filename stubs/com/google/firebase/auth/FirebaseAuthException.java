// Stand-in for the sign-in service's failure: an error code and a message.
package com.google.firebase.auth;

public class FirebaseAuthException extends RuntimeException {
    public final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
