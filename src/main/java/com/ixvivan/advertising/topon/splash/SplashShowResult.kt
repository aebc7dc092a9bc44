package com.ixvivan.advertising.topon.splash

/** How a splash show ended: app.ad.splash.ShowSuccess or SplashNotShown. */
interface SplashShowResult
