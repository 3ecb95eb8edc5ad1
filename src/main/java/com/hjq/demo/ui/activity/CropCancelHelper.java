package com.hjq.demo.ui.activity;

/**
 * Default body of ImageCropActivity.CropListener.onCancel: a cancelled crop needs nothing done.
 */
final class CropCancelHelper {

    static void cancel(ImageCropActivity.CropListener listener) {
    }
}
