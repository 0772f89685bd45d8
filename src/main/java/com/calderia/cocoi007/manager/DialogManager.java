package com.calderia.cocoi007.manager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.doudou.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows an activity's dialogs one at a time: a dialog asked for while another is up waits its turn. */
public final class DialogManager {
    private static final Map<Activity, DialogManager> MANAGERS = new HashMap<>();
    private final List<BaseDialog> queue = new ArrayList<>();

    public static DialogManager getInstance(Activity activity) {
        DialogManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new DialogManager();
            MANAGERS.put(activity, manager);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        MANAGERS.remove(activity);
                    }
                });
            }
        }
        return manager;
    }

    /** Shows the dialog now if none of this activity's dialogs is up, else after the ones before it. */
    public void show(BaseDialog dialog) {
        addDialog(dialog);
    }

    public void addDialog(BaseDialog dialog) {
        if (queue.contains(dialog)) {
            return;
        }
        queue.add(dialog);
        dialog.addOnDismissListener(this::onDismissed);
        if (queue.size() == 1) {
            dialog.show();
        }
    }

    public void dismiss(BaseDialog dialog) {
        dialog.dismiss();
    }

    /** True when no dialog is up or waiting. */
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    private void onDismissed(BaseDialog dialog) {
        boolean wasFirst = !queue.isEmpty() && queue.get(0) == dialog;
        queue.remove(dialog);
        if (wasFirst && !queue.isEmpty()) {
            queue.get(0).show();
        }
    }
}
