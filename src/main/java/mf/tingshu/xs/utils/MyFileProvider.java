/*
 * Subclasses FileProvider without overriding anything, so it behaves like FileProvider.
 */
package mf.tingshu.xs.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
