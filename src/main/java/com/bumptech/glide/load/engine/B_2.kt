package com.bumptech.glide.load.engine

/** The app's R8 copy of Glide's pooled LockedResource holder (package-private in Glide). */
class B_2
