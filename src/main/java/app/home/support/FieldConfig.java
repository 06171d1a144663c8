package app.home.support;

/**
 * A field's tag number and int encoding strategy.
 */
public final class FieldConfig {
    public final int tag;
    public final EncodingStrategy strategy;

    public FieldConfig(int tag, EncodingStrategy strategy) {
        this.tag = tag;
        this.strategy = strategy;
    }
}
