// Stand-in for the sign-in service's ID-token result: the token, its issue and expiry times (ms) and its claims.
package com.google.firebase.auth

class GetTokenResult(val token: String, val issuedAt: Long, val expiresAt: Long, val claims: Map<String, Any?>)
