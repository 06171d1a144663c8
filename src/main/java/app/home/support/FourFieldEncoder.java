/*
 * Object encoder that rejects every encode call. When the class initializes, it registers four
 * RegisteredMessage field entries, with tags 1 to 4, each with the default strategy.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 1 to 4.
 */
public final class FourFieldEncoder implements ObjectEncoder {
    public static final FourFieldEncoder INSTANCE = new FourFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception EncoderRegistry.unsupported returns for obj; obj2 is never
        // used.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        // Runs after INSTANCE is assigned; a failing register call here aborts class
        // initialization.
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(4, EncodingStrategy.DEFAULT)));
    }
}
