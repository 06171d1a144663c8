// Stand-in for the runtime's renamed scheduler state.
package f0;

public enum X_2 {
    Idle,
    ShutDown
}
