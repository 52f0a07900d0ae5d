package app.io.empty;

/**
 * Settings of EmptyCloseable.obtain (it ignores them).
 */
public final class Settings {
}
