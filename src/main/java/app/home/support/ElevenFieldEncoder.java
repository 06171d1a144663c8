/*
 * Object encoder that rejects every direct encode call. During class initialization it registers
 * eleven field entries for RegisteredMessage, with tags 1 through 11, each using the default
 * strategy. Registration runs once, the first time INSTANCE or another static member is used.
 */
package app.home.support;

import encoding.EncoderRegistry;
import encoding.ObjectEncoder;

/**
 * Encoder whose field descriptors use tags 1 to 11.
 */
public final class ElevenFieldEncoder implements ObjectEncoder {
    public static final ElevenFieldEncoder INSTANCE = new ElevenFieldEncoder();
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception built by EncoderRegistry.unsupported for obj, so this type
        // never encodes anything itself; obj2 is ignored.
        throw EncoderRegistry.unsupported(obj);
    }
    static {
        // One register call per tag, in ascending order, each pairing RegisteredMessage.class with
        // a fresh FieldConfig; this block runs after INSTANCE has been assigned.
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(4, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(5, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(6, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(7, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(8, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(9, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(10, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.createEntry(RegisteredMessage.class, new FieldConfig(11, EncodingStrategy.DEFAULT)));
    }
}
