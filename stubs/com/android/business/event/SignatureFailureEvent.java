// Stand-in for the app maker's signature-failure event (com.android.business.event.SignatureFailureEvent): the
// sticky EventBus event on which MainActivity closes.
package com.android.business.event;

public class SignatureFailureEvent {
}
