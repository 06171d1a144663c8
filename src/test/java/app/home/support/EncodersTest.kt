/*
 * Checks that reading each encoder's INSTANCE registers its field configurations for
 * RegisteredMessage in tag order, and that encode refuses an Integer. The registry is shared by
 * all encoders, so each one's entries are taken as those appended after the count recorded just
 * before it.
 */
package app.home.support

import encoding.EncoderRegistry
import encoding.ObjectEncoder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncodersTest {
  @Test
  fun eachEncoderRegistersItsTagsInOrderAndRejectsValues() {
    val encoders = listOf(
      EightFieldEncoder::class.java to 1..8, ElevenFieldEncoder::class.java to 1..11,
      FifteenFieldEncoder::class.java to 1..15, FirstSevenFieldEncoder::class.java to 1..7,
      FirstSingleFieldEncoder::class.java to 1..1, FirstThreeFieldEncoder::class.java to 1..3,
      FourFieldEncoder::class.java to 1..4, FourthThreeFieldEncoder::class.java to 1..3,
      SecondSevenFieldEncoder::class.java to 1..7, SecondSingleFieldEncoder::class.java to 1..1,
      SecondThreeFieldEncoder::class.java to 1..3, TagThreeToFiveEncoder::class.java to 3..5,
      ThirdSingleFieldEncoder::class.java to 1..1, ThirdThreeFieldEncoder::class.java to 1..3,
      TwoFieldEncoder::class.java to 1..2,
    )
    for ((type, tags) in encoders) {
      // The count is taken before INSTANCE is read, since reading that static field initializes
      // the class and adds its entries.
      val before = EncoderRegistry.REGISTERED[RegisteredMessage::class.java]?.size ?: 0
      val encoder = type.getField("INSTANCE").get(null) as ObjectEncoder
      val added = EncoderRegistry.REGISTERED[RegisteredMessage::class.java]!!.drop(before)
      // The encoder's simple name is the assertion message, so a failure names the encoder whose
      // tags are wrong; for example TagThreeToFiveEncoder must add exactly tags 3, 4, 5.
      assertEquals(type.simpleName, tags.toList(), added.map { it.config.tag })
      // Every encoder rejects an Integer with the same message naming the value's class.
      val e = assertThrows(UnsupportedOperationException::class.java) { encoder.encode(5, null) }
      assertEquals("No encoder for java.lang.Integer", e.message)
    }
  }
}
