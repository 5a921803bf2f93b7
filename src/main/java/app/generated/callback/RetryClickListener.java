package app.generated.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry callback of the data bindings: a Function0 that hands the call to its binding with the
 * callback's id.
 */
public final class RetryClickListener implements Function0<Unit> {
    final RetryClickHandler mListener;
    final int mSourceId;

    public RetryClickListener(RetryClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return mListener.onRetryClick(mSourceId);
    }

    public interface RetryClickHandler {
        Unit onRetryClick(int sourceId);
    }
}
