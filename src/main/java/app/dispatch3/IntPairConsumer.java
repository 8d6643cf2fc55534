/*
 * Carries two ints and an op code. invoke always reports them to a listener as a size change.
 * accept sets a range when op is 1 and a size for any other op.
 */
package app.dispatch3;

import common.PlayerListener;
import session.SessionPlayer;
import util.ValueAction;
import util.ValueCallback;

public final class IntPairConsumer implements ValueAction, ValueCallback {
    public final int firstArg;
    public final int op;
    public final int secondArg;

    @Override public final void invoke(Object c) {
        ((PlayerListener)c).onSizeChanged(firstArg, secondArg);
    }

    @Override public final void accept(Object c) {
        switch (op) {
            case 1:
                ((SessionPlayer)c).setRange(firstArg, secondArg);
                break;
            default:
                ((SessionPlayer)c).setSize(firstArg, secondArg);
        }
    }

    /**
     * The constructor takes both ints first and the op last.
     */
    public IntPairConsumer(int firstArg, int secondArg, int op) {
        this.op = op;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
