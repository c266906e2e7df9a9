/*
 * Lists the list screen's content states; there is only one.
 */
package net.mivorio.dev180329.app409842;

/**
 * What the list screen shows.
 */
enum ContentState {
    SHOW_YOUTUBE_CONTENT
}
