package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base class (LitePal is not served; see org.litepal.LitePal).
 */
public class LitePalSupport {

    /**
     * Inserts this model as a new row (an earlier save is not updated) and fills its id field.
     */
    public boolean save() {
        // Unlike LitePal, which updates already-saved rows, this always inserts.
        return LitePal.insert(this) != -1;
    }
}
