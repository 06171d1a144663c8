/*
 * Object encoder that rejects every direct encode call. When the class is initialized, it
 * registers eight field entries for RegisteredMessage, with tags 1 through 8, all using the
 * default strategy. Nothing is registered until INSTANCE or another static member is first
 * touched, and then it runs only once per class load.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 1 to 8.
 */
public final class EightFieldEncoder implements ObjectEncoder {
    public static final EightFieldEncoder INSTANCE = new EightFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception that EncoderRegistry.unsupported builds for obj; obj2 is
        // never read.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        // Runs after INSTANCE is assigned, because static initializers execute in source order.
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(4, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(5, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(6, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(7, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(8, EncodingStrategy.DEFAULT)));
    }
}
