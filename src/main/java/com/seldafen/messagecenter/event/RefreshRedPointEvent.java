/*
 * Bus event with no fields, for subscribers that only need its type as a signal.
 */
package com.seldafen.messagecenter.event;

public class RefreshRedPointEvent {
}
