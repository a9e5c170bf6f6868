package com.dravilin.zombie.pirate.kingdom;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
