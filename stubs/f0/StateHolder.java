// Stand-in for the runtime's holder of the scheduler's current state (a kotlinx MutableStateFlow).
package f0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
    public final MutableStateFlow<X_2> a = StateFlowKt.MutableStateFlow(X_2.Idle);

    public void k(Object value) {
        a.setValue((X_2) value);
    }
}
