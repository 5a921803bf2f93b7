package app.callback;

import android.view.View;

/**
 * Click callback of the data bindings: hands a click to its binding with the callback's id.
 */
public final class CallbackListener implements View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;

    public CallbackListener(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickListener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
