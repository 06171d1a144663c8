/*
 * Object encoder that rejects every encode call. Its static initializer registers seven field
 * entries for RegisteredMessage, with tags 1 through 7, each using the default strategy.
 * Registration runs once, at class initialization.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 1 to 7.
 */
public final class SecondSevenFieldEncoder implements ObjectEncoder {
    public static final SecondSevenFieldEncoder INSTANCE = new SecondSevenFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception EncoderRegistry.unsupported creates for obj; obj2 is unused.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        // Runs after INSTANCE is assigned, since static initializers execute in source order; an
        // exception here aborts class initialization.
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(4, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(5, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(6, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(7, EncodingStrategy.DEFAULT)));
    }
}
