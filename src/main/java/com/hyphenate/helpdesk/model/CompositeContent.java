package com.hyphenate.helpdesk.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

/**
 * A group of {@link Content} objects.
 */
public abstract class CompositeContent {

    protected Collection<Content> contents = new ArrayList<>();

    CompositeContent() {}

    CompositeContent(JSONObject jsonObject) {
        // the JSON object is not parsed here
    }

    public boolean isNull() {
        // Reports null whenever no Content has been added, so an empty group counts as absent.
        return contents.size() == 0;
    }

    public Collection<Content> getContents() {
        return contents;
    }

    /**
     * Subclasses fill contents here; nothing in this class calls it.
     */
    protected abstract void fillContents();

    /**
     * @return the parent name of this content.
     */
    public abstract String getParentName();


}
