/*
 * Object encoder whose encode always throws; class initialization registers a single
 * RegisteredMessage field entry with tag 1 and the default strategy.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptor uses tag 1.
 */
public final class FirstSingleFieldEncoder implements ObjectEncoder {
    public static final FirstSingleFieldEncoder INSTANCE = new FirstSingleFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws the exception that EncoderRegistry.unsupported builds for obj.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
    }
}
