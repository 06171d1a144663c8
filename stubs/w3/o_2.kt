// Stand-in for the sign-in service's ID-token result: the token, its issue and expiry times (ms) and its claims.
package w3

class o_2(val token: String, val issuedAt: Long, val expiresAt: Long, val claims: Map<String, Any?>)
