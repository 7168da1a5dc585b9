package com.ixvera.longdoctor.dialog;

/**
 * Hands the entry picked in a dialog to its host.
 */
public interface OnTextClickListener {
    void onTextClick(Object object);
}
