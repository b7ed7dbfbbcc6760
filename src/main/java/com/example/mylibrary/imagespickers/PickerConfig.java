/*
 * Read-only bundle of picker options: crop on/off and size, grid column count, single or multi
 * select with a max count, max size, camera cell, toolbar, title and button colours, the image
 * loader, a preview adapter, preselected paths and a file path. Nothing in this class assigns the
 * fields, so they keep their defaults (false, 0, null) unless set elsewhere. ImageGridAdapter
 * reads getImageLoader for every image cell it draws.
 */
package com.example.mylibrary.imagespickers;

import com.example.mylibrary.imagespickers.adapter.PreviewImageAdapter;

import java.util.ArrayList;

public class PickerConfig {
    private boolean enableCrop;
    private int cropWidth;
    private int cropHeight;
    private int columnCount;
    private boolean multiSelect;
    private int maxCount;
    private int maxSize;
    private boolean showCamera;
    private ImageLoader imageLoader;
    private int toolbarColor;
    private int titleTextColor;
    private int buttonColor;
    private PreviewImageAdapter previewAdapter;
    /**
     * getSelectedPaths hands out this list itself, so a caller who changes it changes the config.
     */
    private ArrayList<String> selectedPaths;
    private String filePath;

    public PreviewImageAdapter getPreviewAdapter() {
        return previewAdapter;
    }

    public boolean isCropEnabled() {
        return enableCrop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public String getFilePath() {
        return filePath;
    }
}
