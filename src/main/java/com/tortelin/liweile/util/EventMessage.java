package com.tortelin.liweile.util;

/**
 * EventBus message: a state plus any payload.
 */
public class EventMessage {
    public Object obj;
    public State what;

    public enum State {
        SUCCESS
    }
}
