package com.calnelor.limore.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The data of a dialog that carries none. */
@Parcelize
class NullDataBean : Parcelable
