/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), written for this project because no
 * registry serves that library. A small replacement with only the members the app calls:
 * getDefault() and post(event, tag). Nothing in the app registers a subscriber, so a posted
 * event has no receiver and post() delivers it to nobody.
 */
package org.simple.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Posts an event under a tag. With no registered subscribers there is nothing to deliver to.
     */
    public void post(Object event, String tag) {
    }
}
