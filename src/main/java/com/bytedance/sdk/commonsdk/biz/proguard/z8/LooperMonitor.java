package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Monitor Looper messages time, Limitations: can only used on main looper
 */
public final class LooperMonitor {
    /**
     * Default threshold value
     */
    public static final int DEFAULT_THRESHOLD = 5;

    /**
     * Message duration threshold
     */
    public static int threshold = DEFAULT_THRESHOLD;

    /**
     * Currently used listener, only one allowed at a time
     */
    public static DurationListener listener;

    public static MessageDispatcher monitor;
    public static boolean installed;

    public static Printer originalPrinter;

    /**
     * Directly add or remove printers very likely to cause ConcurrentModificationException,
     * a better way is add to pending list, which will be merged at begining of next incoming message.
     */
    public static void addPrinter(Printer customer) {
        if (customer == null) {
            return;
        }

        if (!monitor.pendingPrinters.contains(customer)) {
            monitor.pendingPrinters.add(customer);
            monitor.hasPending = true;
        }
    }

    public static Printer getOriginalPrinter() {
        Printer printer = null;
        try {
            Field printerField = Class.forName("android.os.Looper").getDeclaredField("mLogging");
            printerField.setAccessible(true);
            printer = (Printer) printerField.get(Looper.getMainLooper());
        } catch (Exception e) {
            // field not accessible, no original printer
        }

        return printer;
    }

    public static List<Printer> getPrinters() {
        MessageDispatcher monitor = LooperMonitor.monitor;
        if (monitor != null) {
            return monitor.printers;
        }
        return null;
    }

    public static void install() {
        if (installed) return;
        installed = true;
        monitor = new MessageDispatcher();

        originalPrinter = getOriginalPrinter();
        if (originalPrinter != null) {
            monitor.printers.add(originalPrinter);
        }
        Looper.getMainLooper().setMessageLogging(monitor);
    }

    public static void uninstall() {
        if (!installed) return;
        installed = false;

        Looper.getMainLooper().setMessageLogging(originalPrinter);
        monitor = null;
    }

    public static void addRemovablePrinter(Printer customer) {
        if (customer == null) {
            return;
        }

        if (!monitor.removablePrinters.contains(customer)) {
            monitor.removablePrinters.add(customer);
            monitor.hasRemovals = true;
        }
    }

    public static DurationListener getListener() {
        return listener;
    }

    public static int getThreshold() {
        return threshold;
    }

    /**
     * Set the threshold for messages
     *
     * @param threshold threshold for message duration
     */
    public static void setThreshold(int threshold) {
        LooperMonitor.threshold = threshold;
    }

    /**
     * Set the duration listener for dispatched messages, if null passed, no more
     * report for duration
     */
    public static void setListener(DurationListener listener) {
        LooperMonitor.listener = listener;
    }

    /**
     * A listener for the dispatching duration of each main looper message, in milliseconds
     */
    public interface DurationListener {
        void onDuration(long duration);
    }

    public static class MessageDispatcher implements Printer {
        public static final char START_CHAR = '>';
        public static final char END_CHAR = '<';

        public List<Printer> printers = new ArrayList<>();
        public List<Printer> removablePrinters = new ArrayList<>();
        public List<Printer> pendingPrinters = new ArrayList<>();

        public boolean hasRemovals = false;
        public boolean hasPending = false;

        private long dispatchStart = 0;

        @Override
        public void println(String x) {
            if (TextUtils.isEmpty(x)) return;

            long start = 0;
            if (LooperMonitor.getListener() != null) {
                start = System.currentTimeMillis();
            }
            if (x.charAt(0) == START_CHAR) {
                dispatchStart = start;
            }
            if (x.charAt(0) == START_CHAR && hasPending) {
                // merges pending printers
                for (Printer printer : pendingPrinters) {
                    if (!printers.contains(printer)) {
                        printers.add(printer);
                    }
                }
                pendingPrinters.clear();
                hasPending = false;
            }

            int size = printers.size();
            int threshold = LooperMonitor.threshold;
            for (Printer printer : printers) {
                if (printer != null) {
                    printer.println(x);
                }
            }

            if (x.charAt(0) == END_CHAR && this.hasRemovals) {
                // removes all removable printers
                for (Printer removable : removablePrinters) {
                    printers.remove(removable);
                    pendingPrinters.remove(removable);
                }
                removablePrinters.clear();
                hasRemovals = false;
            }
            DurationListener listener = LooperMonitor.listener;
            if (listener != null && x.charAt(0) == END_CHAR && dispatchStart > 0) {
                long duration = System.currentTimeMillis() - dispatchStart;
                dispatchStart = 0;
                listener.onDuration(duration);
            }
        }
    }
}
