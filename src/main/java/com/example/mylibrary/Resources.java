package com.example.mylibrary;

/**
 * Resource ids used by the library's page classes, kept in one place.
 */
public final class Resources {

    public static final class Dimen {
        /** Distance a page must be dragged before it switches (PageBehavior). */
        public static final int gap = R.dimen.gap;
    }

    public static final class ViewIds {
        /** The first of the two stacked pages (PageBehavior follows it). */
        public static final int pageOne = R.id.pageOne;
    }
}
