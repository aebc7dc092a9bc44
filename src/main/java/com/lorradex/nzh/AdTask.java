package com.lorradex.nzh;

// one unit of ad-SDK background work, run by AdTaskDispatcher
public abstract class AdTask implements Runnable {
}
