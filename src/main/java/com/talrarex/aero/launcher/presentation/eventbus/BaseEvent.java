/*
 * Base for events: an int event code plus an optional payload of type T, both mutable through
 * setters; the no-argument constructor leaves the code at 0 and the payload null.
 */
package com.talrarex.aero.launcher.presentation.eventbus;

abstract class BaseEvent<T> {

    private int event;
    private T param;

    BaseEvent() {}

    BaseEvent(int event) {
        this.event = event;
    }

    BaseEvent(int event, T param) {
        this.event = event;
        this.param = param;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

}
