/*
 * Carries one boolean and an op code and applies the boolean to the object it is given: invoke
 * reports it to a PlayerListener, and accept passes it to a SessionPlayer setter chosen by op. run
 * only dereferences the stub and ignores the flag.
 */
package app.dispatch3;

import common.PlayerListener;
import session.SessionPlayer;
import session.SessionStub;
import session.SessionTask;
import util.ValueAction;
import util.ValueCallback;

public final class BooleanOpConsumer implements ValueAction, SessionTask, ValueCallback {
    public final boolean flag;
    public final int op;

    @Override public final void run(SessionStub c, int p) {
        c.getClass();
    }

    @Override public final void invoke(Object c) {
        // Op 0 reports an enabled change, and every other op reports an active change.
        switch (op) {
            case 0:
                ((PlayerListener)c).onEnabledChanged(flag);
                break;
            default:
                ((PlayerListener)c).onActiveChanged(flag);
                break;
        };
    }
    @Override public final void accept(Object p) {
        // Op 5 sets enabled and op 6 sets active; any other op sets visibility, so new
        // BooleanOpConsumer(true, 2) makes accept call setVisible(true).
        switch (op) {
            case 5:
                ((SessionPlayer)p).setEnabled(flag);
                break;
            case 6:
                ((SessionPlayer)p).setActive(flag);
                break;
            default:
                ((SessionPlayer)p).setVisible(flag);
        }
    }

    public BooleanOpConsumer(boolean flag, int op) {
        this.op = op;
        this.flag = flag;
    }
}
