package callback;

import android.view.View;

/**
 * Click listener of a binding's view: a click is handed to the binding with the number the
 * binding gave this listener, so one handler serves all its views.
 */
public final class BindingClickListener implements View.OnClickListener {
    private final BindingClickHandler handler;

    private final int sourceId;

    public BindingClickListener(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    public interface BindingClickHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
