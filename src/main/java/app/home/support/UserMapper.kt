package app.home.support

import w3.o_2

object UserMapper {
    fun toUserData(result: o_2): Any? =
        mapOf("token" to result.token, "issuedAt" to result.issuedAt, "expiresAt" to result.expiresAt, "claims" to result.claims)
}
