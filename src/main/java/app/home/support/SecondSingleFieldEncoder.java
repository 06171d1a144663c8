/*
 * Object encoder whose encode always throws; initializing the class registers one
 * RegisteredMessage field entry with tag 1 and the default strategy.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptor uses tag 1.
 */
public final class SecondSingleFieldEncoder implements ObjectEncoder {
    public static final SecondSingleFieldEncoder INSTANCE = new SecondSingleFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws the exception that EncoderRegistry.unsupported builds for obj; obj2 is ignored.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
    }
}
