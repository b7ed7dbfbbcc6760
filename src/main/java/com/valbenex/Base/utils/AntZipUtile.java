/*
 * Unpacks a zip archive into a folder, reading every entry from one stream and copying file
 * entries out in 8 KB chunks. Each entry's name is resolved against the destination, and its
 * canonical path must stay inside that folder, or the whole unpack stops and reports false. Files
 * written before a failure stay on disk.
 */
package com.valbenex.Base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AntZipUtile {
    /** Unpacks the zip at zipPath into destDir (made if missing); false on any failure. */
    public static boolean unZip(String zipPath, String destDir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            File root = new File(destDir);
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                String rootPath = root.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // The equals check lets an entry that resolves to the root itself pass. The
                // separator suffix keeps a sibling such as root "/data/out" plus target
                // "/data/out2/a" from counting as inside.
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here because a file entry can come before its directory
                // entry, or have none at all.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // On a ZipInputStream, read returns data of the current entry only and gives
                    // -1 at that entry's end.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
