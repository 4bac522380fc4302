package androidx.test.core;

public final class R {
    private R() {}

    public static final class id {
        public static final int view_tree_lifecycle_owner = 2131362912;

        private id() {}
    }
}
