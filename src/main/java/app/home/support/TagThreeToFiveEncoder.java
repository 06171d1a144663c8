/*
 * Object encoder that rejects every encode call. At class initialization it registers three
 * RegisteredMessage field entries, with tags 3, 4 and 5 and the default strategy; no entries with
 * tags 1 or 2 are registered here.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 3 to 5.
 */
public final class TagThreeToFiveEncoder implements ObjectEncoder {
    public static final TagThreeToFiveEncoder INSTANCE = new TagThreeToFiveEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception built by EncoderRegistry.unsupported for obj.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(4, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(5, EncodingStrategy.DEFAULT)));
    }
}
