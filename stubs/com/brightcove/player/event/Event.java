// Stand-in for Brightcove player (Event): a player event, passed through only.
package com.brightcove.player.event;

public class Event {}
