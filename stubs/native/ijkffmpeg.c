/*
 * Stand-in for libijkffmpeg.so, the FFmpeg build that the stream player links against and loads
 * first. Its codecs are only ever used from inside the real player library; the player's stand-in
 * (yoka_player.c) decodes nothing, so this library only has to load. It exports nothing.
 */
