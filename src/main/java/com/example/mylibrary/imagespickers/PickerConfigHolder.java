/*
 * Keeps one static PickerConfig; getConfig returns it as is, null if never set.
 */
package com.example.mylibrary.imagespickers;

/**
 * Global Config
 */
public class PickerConfigHolder {

    private static PickerConfig config;

    public static PickerConfig getConfig() {
        return config;
    }
}
