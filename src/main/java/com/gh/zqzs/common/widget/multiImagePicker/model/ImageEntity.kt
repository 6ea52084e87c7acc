package com.gh.zqzs.common.widget.multiImagePicker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An image picked from the gallery: its file path. */
@Parcelize
data class ImageEntity(var path: String? = null) : Parcelable
