package com.bumptech.glide.load.engine.cache

import java.security.MessageDigest

/** The app's R8 copy of SafeKeyGenerator.PoolableDigestContainer: a pooled SHA-256 digest. */
class j_2(@JvmField val messageDigest: MessageDigest)
