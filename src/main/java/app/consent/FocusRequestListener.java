/*
 * One-shot listener: when its window gains focus while the given view already holds focus, it
 * posts a request to show the soft keyboard for that view.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public final class FocusRequestListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View view;



    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View view = this.view;
            if(view.isFocused())
                view.post(() -> ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0));

            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // Runs on every focus gain, whether or not the view is focused, so the listener fires
            // at most once. A focus loss leaves it registered.
            viewTreeObserver.removeOnWindowFocusChangeListener(this);
        }
    }

    public FocusRequestListener(EditText editText) {
        this.view = editText;
    }
}
