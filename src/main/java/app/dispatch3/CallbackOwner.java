/*
 * Turns any event into message 22, sent through the owner player's message handler, ignoring the
 * source and target.
 */
package app.dispatch3;

public final class CallbackOwner implements events.EventListener {
    public final PlaybackHost owner;

    @Override public final void onEvent(events.EventSource source, common.Target target) {
        ((PlayerImpl) owner.player).messageHandler.send(22);
    }

    public CallbackOwner(PlaybackHost c) {
        owner = c;
    }
}
