/*
 * Object encoder that rejects every encode call. Its static initializer registers three
 * RegisteredMessage field entries, with tags 1 to 3, using the default strategy, once per class
 * load.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 1 to 3.
 */
public final class FirstThreeFieldEncoder implements ObjectEncoder {
    public static final FirstThreeFieldEncoder INSTANCE = new FirstThreeFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception from EncoderRegistry.unsupported for obj; obj2 is ignored.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(3, EncodingStrategy.DEFAULT)));
    }
}
