/*
 * Declares three operations on a phone call: end it, answer it, or silence the ringer.
 */
package com.valrodex.solutions.full.screen.caller.id.Interface;

public interface ITelephony {

    boolean endCall();

    void answerRingingCall();

    void silenceRinger();
}
