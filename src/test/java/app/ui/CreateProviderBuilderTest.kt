package app.ui

import com.google.android.gms.internal.firebase_auth_api.a0_2
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import t3.g_2

@RunWith(RobolectricTestRunner::class)
class CreateProviderBuilderTest {
  private val app = g_2.register(RuntimeEnvironment.getApplication(), "builder")
  private val auth = FirebaseAuth.getInstance(app)

  @Test
  fun buildsForProvider() {
    assertEquals("example.com", PointerIconHelper.createProviderBuilder("example.com", auth).providerId)
  }

  @Test
  fun refusesBadArguments() {
    assertThrows(IllegalArgumentException::class.java) { PointerIconHelper.createProviderBuilder("", auth) }
    assertThrows(NullPointerException::class.java) { PointerIconHelper.createProviderBuilder("example.com", null) }
    assertThrows(IllegalArgumentException::class.java) { PointerIconHelper.createProviderBuilder("facebook.com", auth) }
    a0_2.allow(app)
    assertEquals(auth, PointerIconHelper.createProviderBuilder("facebook.com", auth).auth)
  }
}
