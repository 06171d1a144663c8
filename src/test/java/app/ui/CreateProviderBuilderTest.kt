/*
 * Checks PointerIconHelper.createProviderBuilder against a FirebaseAuth bound to an app registered
 * for this class: a valid provider id yields a builder carrying that id, and bad arguments are
 * refused.
 */
package app.ui

import com.google.android.gms.internal.firebase_auth_api.FacebookSignInCheck
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreateProviderBuilderTest {
  private val app = FirebaseApp.register(RuntimeEnvironment.getApplication(), "builder")
  private val auth = FirebaseAuth.getInstance(app)

  @Test
  fun buildsForProvider() {
    assertEquals("example.com", PointerIconHelper.createProviderBuilder("example.com", auth).providerId)
  }

  @Test
  fun refusesBadArguments() {
    // An empty provider id throws IllegalArgumentException and a null auth throws
    // NullPointerException.
    assertThrows(IllegalArgumentException::class.java) { PointerIconHelper.createProviderBuilder("", auth) }
    assertThrows(NullPointerException::class.java) { PointerIconHelper.createProviderBuilder("example.com", null) }
    // This provider id is refused until FacebookSignInCheck.allow is called for the app; after
    // that the builder keeps the auth instance it was given.
    assertThrows(IllegalArgumentException::class.java) { PointerIconHelper.createProviderBuilder("facebook.com", auth) }
    FacebookSignInCheck.allow(app)
    assertEquals(auth, PointerIconHelper.createProviderBuilder("facebook.com", auth).auth)
  }
}
