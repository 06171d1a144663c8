// Stand-in for the sign-in service's signed-in user: its id and the name of the app it belongs to.
package com.google.firebase.auth;

public class CurrentUser {
    public final String uid;
    /** The name of the app the user belongs to. */
    public final String appName;

    public CurrentUser(String uid, String appName) {
        this.uid = uid;
        this.appName = appName;
    }
}
