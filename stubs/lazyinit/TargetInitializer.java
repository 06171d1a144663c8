// Stand-in for the camera library's initializer of a lazily looked-up quirk.
package lazyinit;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import kotlin.jvm.functions.Function0;
import quirks.QuirkRegistry;

public final class TargetInitializer implements Function0<Object> {
    public final Object owner;

    public TargetInitializer(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return QuirkRegistry.get(ExtraCroppingQuirk.class);
    }
}
