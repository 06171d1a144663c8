/*
 * Object encoder whose encode always throws. Class initialization registers two RegisteredMessage
 * field entries, with tags 1 and 2 and the default strategy.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 1 and 2.
 */
public final class TwoFieldEncoder implements ObjectEncoder {
    public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws the exception EncoderRegistry.unsupported creates for obj; obj2 is not read.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(2, EncodingStrategy.DEFAULT)));
    }
}
