/*
 * Receives Boolean values through a suspend-style emit. A value of true binds the owner and host
 * through SettingsPanel.bind, using the current state snapshot, the binding and the state's scope,
 * but only while the host reports active. False, or an inactive host, unbinds the host. Each call
 * returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateCollector implements bk1 {
    public final BindingHost host;
    public final StateOwner owner;
    public final StateSource state;
    public final StateBinding bindState;

    public StateCollector(BindingHost host, StateOwner owner,
                          StateSource state, StateBinding bindState) {
        this.host = host;
        this.owner = owner;
        this.state = state;
        this.bindState = bindState;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Unboxing needs a non-null Boolean; a null throws NullPointerException and another type
        // throws ClassCastException.
        boolean active = (Boolean) value;
        boolean shouldBind = active && this.host.isActive();
        if(shouldBind) {
            StateValue snapshot = this.state.current();
            StateBinding binding = this.bindState;
            StateScope scope = this.state.scope;
            SettingsPanel.bind(this.owner, this.host, snapshot, binding, scope);
        }
        else {
            SettingsPanel.unbind(this.host);
        }
        return Unit.INSTANCE;
    }
}
