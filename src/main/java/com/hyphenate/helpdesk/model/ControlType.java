/*
 * Content entry named "ctrlType" under parent "weichat"; unlike its sibling entries, its
 * constructor takes a plain string value rather than a JSON object.
 */
package com.hyphenate.helpdesk.model;

class ControlType extends Content {
    public static final String NAME = "ctrlType";
    public static final String PARENT_NAME = "weichat";

    ControlType() {
    }

    ControlType(String value) {
        super(value);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }
}
