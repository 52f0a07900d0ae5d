package app.io.empty;

/**
 * Options of an EmptyCloseable (it ignores them).
 */
public final class Options {
}
