package com.valbenex.Base;

/**
 * Reports the choices of the attribute dialog: one slot per attribute group, "" where the group
 * has no choice (value names and value ids).
 */
public interface SKUInterface {
    /** A value was chosen. */
    void selectedAttribute(String[] attributeNames, String[] attributeIds);

    /** A chosen value was cleared. */
    void uncheckAttribute(String[] attributeNames, String[] attributeIds);
}
