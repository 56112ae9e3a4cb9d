/*
 * Orders two strings alphabetically without regard to case, casting both arguments to String.
 */
package app.gallery.adapters;

import java.util.Comparator;

public class IgnoreCaseComparator implements Comparator {
    public IgnoreCaseComparator(FolderAdapter adapter) {
    }

    @Override
    public int compare(Object first, Object second) {
        return ((String) first).compareToIgnoreCase((String) second);
    }
}
