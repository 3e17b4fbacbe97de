// Stand-in for Brightcove player (Video): a video, passed through only.
package com.brightcove.player.model;

public class Video {}
