// Stand-in for Brightcove player (EventListener): receives player events.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
