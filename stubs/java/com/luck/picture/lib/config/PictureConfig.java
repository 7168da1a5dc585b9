// Stand-in for PictureSelector's PictureConfig (2.2-style API): the request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
