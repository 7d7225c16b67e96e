package org.cytaza;

/**
 * The link a Subscriber receives in onSubscribe.
 */
public interface Subscription {
}
