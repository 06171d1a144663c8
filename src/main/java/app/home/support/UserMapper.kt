/*
 * Turns a Firebase ID-token result into a map under fixed keys.
 */
package app.home.support

import com.google.firebase.auth.GetTokenResult

object UserMapper {
    fun toUserData(result: GetTokenResult): Any? =
        mapOf("token" to result.token, "issuedAt" to result.issuedAt, "expiresAt" to result.expiresAt, "claims" to result.claims)
}
