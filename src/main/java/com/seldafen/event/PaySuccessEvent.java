/*
 * Bus event with no fields. Subscribers react to its type alone.
 */
package com.seldafen.event;

public class PaySuccessEvent {
}
