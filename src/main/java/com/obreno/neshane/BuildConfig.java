package com.obreno.neshane;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
