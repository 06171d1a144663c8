/*
 * Round-trips every safe-parcel type through SwitchParcelCreator under Robolectric. Each object is
 * written by its own writeToParcel, read back by its kind, and compared field by field. A second
 * test checks how reading deals with a missing header, out-of-order and unknown fields, and absent
 * fields.
 */
package app.auth.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.google.android.gms.auth.api.identity.*
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.identitycredentials.GetCredentialRequest
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchParcelCreatorTest {
  /**
   * The position is reset to 0 after writing; without that, createFromParcel would start reading
   * past the data.
   */
  private fun parcel(write: (Parcel) -> Unit) =
    Parcel.obtain().apply { write(this); setDataPosition(0) }

  /**
   * A new creator is made for each read, so the kind alone picks the type.
   */
  private fun read(kind: Int, p: Parcel) = SwitchParcelCreator(kind).createFromParcel(p)

  // Field by field; a ResultReceiver comes back as a new proxy to the same receiver.
  @Suppress("DEPRECATION")
  private fun same(a: Any?, b: Any?): Boolean = when (a) {
    is Bundle -> b is Bundle && a.keySet() == b.keySet() &&
      a.keySet().all { same(a.get(it), b.get(it)) }
    is List<*> -> b is List<*> && a.size == b.size && a.indices.all { same(a[it], b[it]) }
    is ByteArray -> b is ByteArray && a.contentEquals(b)
    is ResultReceiver -> b is ResultReceiver
    is Scope -> a == b
    is AbstractSafeParcelable -> a.javaClass == b?.javaClass &&
      a.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }
        .all { same(it.get(a), it.get(b)) }
    else -> a == b
  }

  @Test
  fun everyKindReadsBackWhatItsTypeWroteAndMakesArraysOfItsClass() {
    val pi = PendingIntent.getActivity(
      RuntimeEnvironment.getApplication(), 0, Intent("open"), PendingIntent.FLAG_IMMUTABLE)
    val b = Bundle().apply { putString("k", "v") }
    // n and e are used again further down, so kinds 22 and 25 check the same objects that are
    // nested here.
    val n = SelectableId("acct", true)
    val e = TokenRequestOptions(true, "sess", "start", true, "in", listOf("x"), true, listOf(n), "more")
    val multi = MultiFieldPayload("t", b, b, "r", "d", "i")
    // The list order is the kind order: index 0 is read with kind 0, and so on up to 29, which is
    // RevokeAccessRequest.
    val objects = listOf(
      FlagRequest(true), EmptyPayload(), EmptyResult(), FlagPayload(true), FlagResult(true),
      IntentHolder(pi, NamedBundle("n", b)), NamedBundle("n", b), multi, BundlePayload(b),
      BundleRecord(b), GetCredentialRequest(listOf(multi), b, "c", ResultReceiver(null)),
      BundleWrapper(b), IntentWrapper(pi), TokenOption(pi), EmptyRecord(), EmptyMarker(),
      EmptyInfo(), EmptyConfig(),
      AuthorizationRequest(
        listOf(Scope("s")), "client", true, true, Account("a", "t"), "hd", "pc", true, b, true, 7),
      AuthorizationResult("code", "tok", "s", listOf("dev"), GoogleSignInAccount("1", "e", "d", "t"), pi, b),
      BeginSignInRequest(SignInOptions(true), e, "nonce", true, 2, LoadingPaneOptions(true, byteArrayOf(1, 2), "r"), AccountSwitchOptions(true, "s"), true),
      BeginSignInResult(pi), n, ClearTokenRequest("c", "t"), SignInScreenOptions("t", "in", "out", "more", true, 3, listOf(n)),
      e, AccountSwitchOptions(true, "s"), LoadingPaneOptions(true, byteArrayOf(1, 2), "r"), SignInOptions(true),
      RevokeAccessRequest(listOf(Scope("s")), Account("a", "t"), "nonce"),
    )
    // For each kind, the object must come back equal after the round trip, and newArray must make
    // arrays of exactly its class.
    objects.forEachIndexed { kind, obj ->
      val back = read(kind, parcel { obj.writeToParcel(it, 0) })
      assertTrue("kind $kind", same(obj, back))
      assertEquals(obj.javaClass, SwitchParcelCreator(kind).newArray(2).javaClass.componentType)
    }
    // Kind -1 also gives RevokeAccessRequest arrays, the same class as kind 29.
    assertEquals(
      RevokeAccessRequest::class.java, SwitchParcelCreator(-1).newArray(0).javaClass.componentType)
  }

  @Test
  fun headerIsRequiredFieldsComeInAnyOrderUnknownOnesAreSkippedAbsentOnesDefault() {
    // Raw field data with no beginObjectHeader before it makes the read throw.
    assertThrows(RuntimeException::class.java) {
      read(23, parcel { it.writeInt(0x00080001); it.writeString("c") })
    }
    // The fields are written as ids 2, 9 and 1 in that order: the creator places each by its id
    // and skips the unknown 9.
    val shuffled = read(23, parcel {
      val header = SafeParcelWriter.beginObjectHeader(it)
      SafeParcelWriter.writeString(it, 2, "t", false)
      SafeParcelWriter.writeString(it, 9, "unknown", false)
      SafeParcelWriter.writeString(it, 1, "c", false)
      SafeParcelWriter.finishObjectHeader(it, header)
    }) as ClearTokenRequest
    assertEquals(listOf("c", "t"), listOf(shuffled.clientId, shuffled.tokenId))
    // Every field is null, so writeToParcel leaves every field out.
    val empty = MultiFieldPayload(null, null, null, null, null, null)
    val m = read(7, parcel { empty.writeToParcel(it, 0) }) as MultiFieldPayload
    // Absent fields do not all read back as null: type, displayName and id come back as empty
    // strings.
    assertEquals(
      listOf("", null, null, null, "", ""),
      listOf(m.type, m.credentialData, m.candidateData, m.redactedId, m.displayName, m.id))
  }
}
