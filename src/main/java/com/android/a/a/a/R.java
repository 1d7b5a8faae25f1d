package com.android.a.a.a;

public final class R {
    public static final class id {
        public static final int dataBinding = 2131755012;
        public static final int onAttachStateChangeListener = 2131755016;
        public static final int onDateChanged = 2131755017;
        public static final int textWatcher = 2131755021;

    }
}
