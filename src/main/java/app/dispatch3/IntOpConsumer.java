/*
 * Carries one int and an op code and delivers the int to a target. run passes it to the session
 * stub, invoke always reports it as a mode change, and accept picks a setter by op.
 */
package app.dispatch3;

import common.PlayerListener;
import media.ValueSink;
import session.SessionPlayer;
import session.SessionStub;
import session.SessionTask;
import util.ValueAction;
import util.ValueCallback;

public final class IntOpConsumer implements ValueAction, ValueCallback, SessionTask {
    public final int op;
    public final int value;

    @Override public final void run(SessionStub c, int p) {
        c.setValue(value);
    }

    @Override public final void invoke(Object c) {
        ((PlayerListener)c).onModeChanged(value);
    }

    @Override public final void accept(Object c) {
        // Op 1 expects a ValueSink rather than a SessionPlayer. Ops 4, 5 and 6 set mode, index and
        // count, and any other op sets the level, so op 0 with value 3 calls setLevel(3).
        switch (op) {
            case 1:
                ((ValueSink)c).put(value);
                break;
            case 4:
                ((SessionPlayer)c).setMode(value);
                break;
            case 5:
                ((SessionPlayer)c).setIndex(value);
                break;
            case 6:
                ((SessionPlayer)c).setCount(value);
                break;
            default:
                ((SessionPlayer)c).setLevel(value);
        }
    }

    public IntOpConsumer(int value, int op) {
        this.op = op;
        this.value = value;
    }
}
