/*
 * Content entry named "ctrlArgs" under parent "weichat". It is built empty or from a JSON object
 * handed to the Content superclass, and adds no accessors of its own.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

class ControlArguments extends Content {


    public static final String NAME = "ctrlArgs";
    public static final String PARENT_NAME = "weichat";


    ControlArguments() {
    }

    ControlArguments(JSONObject jsonObject) {
        super(jsonObject);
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
