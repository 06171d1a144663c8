// Stand-in for the compose runtime's recomposer: its state lock, close cause and state.
package androidx.compose.runtime;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class Recomposer {
    public enum State {
        Idle,
        ShutDown
    }

    public final Object stateLock = new Object();
    public Throwable closeCause;
    public final MutableStateFlow<State> state = StateFlowKt.MutableStateFlow(State.Idle);
}
