/*
 * Creates the one AnalyticsStub lazily; the JVM runs the initializer once, on first access.
 */
package net.mivorio.dev180329.app409842;

/**
 * Holder idiom: the stub tracker is made when the class is first read.
 */
final class AnalyticsStubHolder {
    static final AnalyticsStub instance = new AnalyticsStub();
}
