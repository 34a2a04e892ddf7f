// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which no registry serves: called members only.
package com.theartofdev.edmodo.cropper

class CropImageView {
    enum class ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    enum class CropShape { RECTANGLE, OVAL }
}
