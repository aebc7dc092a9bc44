package com.ixvivan.advertising.topon.splash

/** How a splash load ended: app.ad.splash.SplashSuccess or SplashFail. */
interface SplashLoadResult
