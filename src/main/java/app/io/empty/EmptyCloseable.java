package app.io.empty;

import java.io.Closeable;

/** 비어있는 클로저 */
public final class EmptyCloseable implements Closeable {

    // 스태틱 변수 선언
    public static final EmptyCloseable EMPTY = new EmptyCloseable(false, null);

    /**
     * Both arguments are ignored.
     */
    public EmptyCloseable(boolean isFirst, Options options) {}

    /**
     * @param isFirst    설정
     * @param settings 설정
     * @return 비어있는 클로저 반환
     *
     */
    public static EmptyCloseable obtain(boolean isFirst, Settings settings) {
        // Always the shared instance, whatever arguments are passed.
        return EMPTY;
    }

    /** @noinspection EmptyMethod*/
    @Override
    public final void close() {
    }
}
