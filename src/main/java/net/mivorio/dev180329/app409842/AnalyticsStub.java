package net.mivorio.dev180329.app409842;

/**
 * The stub tracker. Loading it is all that its callers do with it.
 */
final class AnalyticsStub {
}
