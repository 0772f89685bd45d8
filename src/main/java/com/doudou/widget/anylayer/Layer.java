package com.doudou.widget.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A view layer laid over an activity's window (added to its decor view) rather than a separate
 * window. Its view is made on the first show(), which then runs the initializers once.
 */
public abstract class Layer {

    public interface OnInitialize<L extends Layer> {
        void onInit(L layer);
    }

    protected final Context context;
    private final List<OnInitialize<?>> initializers = new ArrayList<>();
    private View view;
    private boolean shown;

    public Layer(Context context) {
        this.context = context;
    }

    /** Makes the layer's root view, a child of the activity's decor view. */
    protected abstract View onCreateView(ViewGroup parent);

    /** Animates the root view in after it was added. */
    protected void onShowAnim(View view) {
    }

    /** Animates the root view out, then runs end (which removes it). */
    protected void onDismissAnim(View view, Runnable end) {
        end.run();
    }

    protected void addInitializer(OnInitialize<?> initializer) {
        initializers.add(initializer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void show() {
        Activity activity = findActivity(context);
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean first = view == null;
        if (first) {
            view = onCreateView(decor);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        if (first) {
            for (OnInitialize initializer : initializers) {
                initializer.onInit(this);
            }
        }
        onShowAnim(view);
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        View current = view;
        onDismissAnim(current, () -> {
            if (!shown && current.getParent() instanceof ViewGroup) {
                ((ViewGroup) current.getParent()).removeView(current);
            }
        });
    }

    public boolean isShown() {
        return shown;
    }

    /** The view with this id in the layer, or null (also before the first show). */
    @Nullable
    public View getView(@IdRes int id) {
        return view == null ? null : view.findViewById(id);
    }

    @NonNull
    public View requireView(@IdRes int id) {
        View found = getView(id);
        if (found == null) {
            throw new IllegalStateException("No view with id " + id + " in this layer");
        }
        return found;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
