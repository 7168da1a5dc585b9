// Stand-in for kongzue DialogV3's BaseDialog: the type handed to OnDialogButtonClickListener.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
